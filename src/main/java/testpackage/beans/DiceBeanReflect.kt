/*
 * Wraps an object and reads or writes its int field by reflection. The companion supplies the
 * class name that is loaded when no object is given, the field name, and a descriptor list.
 */
package testpackage.beans

import testpackage.utils.basePackage
import testpackage.utils.loadClass

class DiceBeanReflect (data: Any? = null) : BeanReflect(){

    constructor(classReflexion: Class<*>) : this(classReflexion.getDeclaredConstructor().newInstance())

    init {
        super.data = data ?: loadClass("$basePackage.beans.$className").getDeclaredConstructor().newInstance()
    }

    /**
     * Companion.value names the field here; a bare value would refer to this property itself.
     */
    var value: Int
        get() = data!!.javaClass.getDeclaredField(Companion.value).apply{ isAccessible = true }.getInt(data)
        set(v) = data!!.javaClass.getDeclaredField(Companion.value).apply{ isAccessible = true }.setInt(data, v)

    override fun toString() = "$className[value=$value]"


    companion object {
        var className = "DiceBean"
        var value = "value"


        var listField = listOf(
            Triple(value,Int::class.java.simpleName,GetSet.BOTH)
        )
    }
}
