/*
 * Wraps an instance of the class named className and accesses its two dice fields, d1 and d2,
 * through reflection. Unlike plain values, each die is handed out as a DiceBeanReflect built
 * around the stored object. Setting a die stores the wrapped object back into the field. listField
 * records that both fields are expected to have a getter and a setter.
 */
package testpackage.beans

import java.lang.reflect.InvocationTargetException
import testpackage.utils.basePackage
import testpackage.utils.loadClass

class CupBeanReflect(data: Any? = null) : BeanReflect() {

    init {
        var d = data
        if (d == null) {
            d = loadClass(basePackage + ".beans." + className).getDeclaredConstructor().newInstance()
        }
        setData(d)
    }

    @Throws(
        IllegalAccessException::class,
        InstantiationException::class,
        NoSuchMethodException::class,
        InvocationTargetException::class
    )
    constructor(classReflexion : Class<*>) : this(
        classReflexion.getDeclaredConstructor().newInstance()
    )

    var d1 : DiceBeanReflect?
        get() {
            val field = this.getData().javaClass.getDeclaredField(CupBeanReflect.d1)
            field.isAccessible = true
            // Builds a new wrapper on every read, so two reads are different objects. The result
            // is never null, even when the field holds null.
            return DiceBeanReflect(field.get(this.getData()))
        }
        set(value) {
            val field = this.getData().javaClass.getDeclaredField(CupBeanReflect.d1)
            field.isAccessible = true
            // Stores the underlying object, not the wrapper. A null argument clears the field.
            field.set(this.getData(), value?.getData())
        }

    var d2 : DiceBeanReflect?
        get() {
            val field = this.getData().javaClass.getDeclaredField(CupBeanReflect.d2)
            field.isAccessible = true
            return DiceBeanReflect(field.get(this.getData()))
        }
        set(value) {
            val field = this.getData().javaClass.getDeclaredField(CupBeanReflect.d2)
            field.isAccessible = true
            field.set(this.getData(), value?.getData())
        }

    /**
     * Reports d1's declared type only, as the dice class.
     */
    fun diceBeanReflexion() : Class<*>{
        val field = this.getData().javaClass.getDeclaredField(CupBeanReflect.d1)
        return field.type
    }

    override fun toString(): String {
        // Goes through the getters, so each die prints through a freshly built DiceBeanReflect.
        return CupBeanReflect.className + "[d1=" + d1 +
                ", d2=" + d2 + ']'
    }

    companion object {
        var className : String = "CupBean"
        var d1 = "d1"
        var d2 = "d2"

        // field name, type name, expected accessors
        var listField: List<Triple<String, String, GetSet>> = listOf(
            Triple(d1, DiceBeanReflect.className, GetSet.BOTH),
            Triple(d2, DiceBeanReflect.className, GetSet.BOTH),
        )
    }
}
