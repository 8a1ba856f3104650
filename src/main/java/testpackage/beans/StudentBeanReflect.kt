/*
 * Wraps a StudentBean instance loaded by name and reads or writes its name and note fields through
 * reflection. setAttr writes name first and then note, so if the name write throws, note is left
 * as it was.
 */
package testpackage.beans

import testpackage.utils.basePackage
import testpackage.utils.loadClass

class StudentBeanReflect(data: Any? = null) : BeanReflect() {
    companion object {
        var className = "StudentBean"
        var name = "name"
        var note = "note"

        var listField:List<Triple<String, String, GetSet>> = listOf(
            Triple<String,String,GetSet>(StudentBeanReflect.name,String::class.java.simpleName,GetSet.BOTH),
            Triple<String,String,GetSet>(StudentBeanReflect.note,Int::class.java.simpleName,GetSet.BOTH),
        )
    }

    init {
        // Without wrapped data, a fresh bean is built through its no-arg constructor
        val d = data ?: loadClass("$basePackage.beans.$className")
            .getDeclaredConstructor().newInstance()
        setData(d)
    }

    /**
     * Instantiates the given class with its no-arg constructor; the result becomes data, so init
     * skips loadClass.
     */
    constructor(classReflexion: Class<*>) : this(
        classReflexion.getDeclaredConstructor().newInstance()
    )

    fun getName(): String? {
        // The safe cast yields null when the field holds something other than a String, instead of
        // throwing.
        return getData().javaClass.getDeclaredField(name).get(getData()) as? String
    }

    fun setName(value: String?) {
        getData().javaClass.getDeclaredField(name).set(getData(), value)
    }

    fun getNote(): Int {
        return getData().javaClass.getDeclaredField(note).getInt(getData())
    }

    fun setNote(value: Int) {
        getData().javaClass.getDeclaredField(note).setInt(getData(), value)
    }

    fun setAttr(name: String?, note: Int) {
        setName(name)
        setNote(note)
    }

    override fun toString(): String {
        return "$className[name=${getName()}, note=${getNote()}]"
    }
}
