/*
 * Wraps a SubmarineBean instance loaded by name, reading and writing its name and depth fields
 * through reflection and forwarding dive calls to the bean. listField marks depth with GetSet.GET,
 * although setDepth is present here.
 */
package testpackage.beans

import testpackage.utils.basePackage
import testpackage.utils.loadClass

class SubmarineBeanReflect(data: Any?=null) : BeanReflect() {
    companion object{
        var className="SubmarineBean"
        var name="name"
        var depth="depth"
        var listField:List<Triple<String, String, GetSet>> = listOf(
            Triple<String,String,GetSet>(SubmarineBeanReflect.name,String::class.java.simpleName,GetSet.BOTH),
            Triple<String,String,GetSet>(SubmarineBeanReflect.depth,Int::class.java.simpleName,GetSet.GET),
        )
    }
    init {
        // Without wrapped data, a fresh bean is built through its no-arg constructor
        val d = data?:
            loadClass("$basePackage.beans.$className").getDeclaredConstructor().newInstance()
        setData(d)
    }
    /**
     * Builds the bean from the given class with its no-arg constructor and hands it to the primary
     * constructor as data.
     */
    constructor(classReflexion: Class<*>) : this(classReflexion.getDeclaredConstructor().newInstance())
    fun getDepth():Int{
        val field = getData().javaClass.getDeclaredField(depth)
        field.isAccessible = true
        return field.getInt(getData())
    }
    fun setDepth(value: Int){
        val field = getData().javaClass.getDeclaredField(depth)
        field.isAccessible = true
        field.setInt(getData(),value)
    }

    fun getName():String?{
        val field = getData().javaClass.getDeclaredField(
            name)
        field.isAccessible = true
        return  field.get(getData()) as String?
    }
    fun setName(value: String?){
        val field = getData().javaClass.getDeclaredField(name)
        field.isAccessible = true
        field.set(getData(),value)
    }
    fun dive(){
        // Calls the bean's public dive() when it has one
        getData().javaClass.methods.firstOrNull {
            it.name == "dive"
        }?.invoke(getData())
    }
    override fun toString(): String {
        return "$className[name=${getName()}, depth=${getDepth()}]"
    }
}
