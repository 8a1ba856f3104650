package testpackage.beans

/**
 * Base of the *BeanReflect wrappers: data is the student's object that they read and write by
 * reflection. No getter or setter is generated for the field, so getData() can give it as non-null.
 */
open class BeanReflect {
    @JvmField
    var data: Any? = null

    fun getData(): Any = data!!

    fun setData(d: Any?) {
        data = d
    }
}
