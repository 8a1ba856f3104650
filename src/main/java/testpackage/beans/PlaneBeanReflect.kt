/*
 * Wraps an instance of a PlaneBean class loaded by name and reads or writes its name field through
 * reflection. Construction either adopts a given object or builds a new one. Each accessor looks
 * the field up again on the wrapped object's runtime class.
 */
package testpackage.beans

import testpackage.utils.basePackage
import testpackage.utils.loadClass

class PlaneBeanReflect(data: Any?=null) : BeanReflect() {
    companion object{
        var className:String = "PlaneBean"
        var name:String = "name"
        /**
         * Each triple holds a field name, a type name and a GetSet mode; here the type is String's
         * simple name, "String".
         */
        var listField:List<Triple<String, String, GetSet>> = listOf(
            Triple<String,String,GetSet>(PlaneBeanReflect.name,String::class.java.simpleName,GetSet.BOTH),
        )
    }
    init{
        // Without wrapped data, a fresh bean is built through its no-arg constructor
        val d = data?:
            loadClass("$basePackage.beans.$className").getDeclaredConstructor().newInstance()
        setData(d)
    }
    constructor(classReflexion: Class<*>) : this(classReflexion.getDeclaredConstructor().newInstance())

    fun getName():String?{
        val field = getData().javaClass.getDeclaredField(name)
        field.isAccessible = true
        return  field.get(getData()) as String?
    }
    fun setName(value: String?){
        val field = getData().javaClass.getDeclaredField(name)
        field.isAccessible = true
        field.set(getData(),value)
    }
    override fun toString(): String {
        return "$className[name=${getName()}]"
    }
}
