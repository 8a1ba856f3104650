/*
 * Wraps a house object and reaches its two int fields, width and length, by reflection through
 * field names kept in the companion. When no object is given, init builds an instance of the class
 * named className under basePackage through its no-argument constructor. getDeclaredField only
 * searches the object's own runtime class, so both fields must be declared there.
 */
package testpackage.beans

import testpackage.utils.basePackage
import testpackage.utils.loadClass

class HouseBeanReflect (data: Any? = null) : BeanReflect(){

    constructor(classReflexion: Class<*>) : this(classReflexion.getDeclaredConstructor().newInstance())

    init {
        super.data = data ?: loadClass("$basePackage.beans.$className").getDeclaredConstructor().newInstance()
    }
    var width: Int
        get() = data!!.javaClass.getDeclaredField(Companion.width).apply{ isAccessible = true }.getInt(data)
        set(v) = data!!.javaClass.getDeclaredField(Companion.width).apply{ isAccessible = true }.setInt(data, v)

    var length: Int
        get() = data!!.javaClass.getDeclaredField(Companion.length).apply{ isAccessible = true }.getInt(data)
        set(v) = data!!.javaClass.getDeclaredField(Companion.length).apply{ isAccessible = true }.setInt(data, v)

    /**
     * Makes two separate reflective writes, width first; setAttr(3, 4) then makes toString give
     * HouseBean[width=3, length=4].
     */
    fun setAttr(width: Int,len: Int){
            this.width = width
            this.length = len
        }

    override fun toString() = "$className[width=$width, length=$length]"


    companion object {
        var className = "HouseBean"
        var width ="width"
        var length= "length"

        var listField = listOf(
            Triple(width,Int::class.java.simpleName,GetSet.BOTH),
            Triple(length,Int::class.java.simpleName,GetSet.BOTH)
        )
    }
}
