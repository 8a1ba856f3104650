/*
 * Wraps an instance of the class named className in basePackage + ".beans", and reads and writes
 * its fields place1 and place2 by name through reflection. The caller never compiles against that
 * class. The field names and class name are mutable companion vars, and listField lists each
 * expected field with its type name and accessor kind. Every access looks the field up again and
 * forces it accessible, so private fields work.
 */
package testpackage.beans

import java.lang.reflect.InvocationTargetException
import testpackage.utils.basePackage
import testpackage.utils.loadClass

class AirportBeanReflect(data: Any? = null) : BeanReflect() {

    init {
        var d = data
        if (d == null) {
            // Without a given object, the named class is loaded and built with its no-argument
            // constructor. A missing class or constructor propagates as an exception.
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
    /**
     * Instantiates the given class instead of the one named by className.
     */
    constructor(classReflexion : Class<*>) : this(
        classReflexion.getDeclaredConstructor().newInstance()
    )

    /**
     * Returns the raw field value, with no wrapper.
     */
    var place1 : Any?
        get() {
            // getDeclaredField sees only fields declared on the runtime class itself, not
            // inherited ones, and throws NoSuchFieldException otherwise.
            val field = this.getData().javaClass.getDeclaredField(AirportBeanReflect.place1)
            field.isAccessible = true
            return field.get(this.getData())
        }
        set(value) {
            val field = this.getData().javaClass.getDeclaredField(AirportBeanReflect.place1)
            field.isAccessible = true
            field.set(this.getData(), value)
        }

    var place2 : Any?
        get() {
            val field = this.getData().javaClass.getDeclaredField(AirportBeanReflect.place2)
            field.isAccessible = true
            return field.get(this.getData())
        }
        set(value) {
            val field = this.getData().javaClass.getDeclaredField(AirportBeanReflect.place2)
            field.isAccessible = true
            field.set(this.getData(), value)
        }


    /**
     * Only place1's declared type is read. place2's type is not checked.
     */
    fun planeBeanReflexion() : Class<*>{
        val field = this.getData().javaClass.getDeclaredField(AirportBeanReflect.place1)
        return field.type
    }

    override fun toString(): String {
        return AirportBeanReflect.className + "[place1=" + place1 +
                ", place2=" + place2 + ']'
    }

    companion object {
        /**
         * Reassigning place1 here redirects every accessor, but listField keeps the names it
         * captured when the companion was initialized.
         */
        var className : String = "AirportBean"
        var place1 = "place1"
        var place2 = "place2"

        // field name, type name, expected accessors
        var listField: List<Triple<String, String, GetSet>> = listOf(
            Triple(AirportBeanReflect.place1, PlaneBeanReflect.className, GetSet.NONE),
            Triple(AirportBeanReflect.place2, PlaneBeanReflect.className, GetSet.NONE),
        )
    }
}
