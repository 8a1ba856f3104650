/*
 * Wraps an instance of the class named className and reads and writes its name, population and
 * area fields by name through reflection. The instance is either given, built from a supplied
 * class, or loaded by name. Each accessor looks the field up afresh and forces it accessible. The
 * numeric properties go through Field's primitive getters and setters, which is why listField
 * expects the primitive type names.
 */
package testpackage.beans

import java.lang.reflect.InvocationTargetException
import testpackage.utils.basePackage
import testpackage.utils.loadClass

class CountryBeanReflect(data: Any? = null) : BeanReflect() {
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
    constructor(classReflexion: Class<*>) : this(
        classReflexion.getDeclaredConstructor().newInstance())

    var name: String?
        get() {
            val field = getData().javaClass.getDeclaredField(CountryBeanReflect.name)
            field.isAccessible = true
            // The cast throws ClassCastException if the field holds something other than a String.
            return field[getData()] as String?
        }
        set(`val`) {
            val field = getData().javaClass.getDeclaredField(CountryBeanReflect.name)
            field.isAccessible = true
            field[getData()] = `val`
        }

    var population: Double
        get() {
            val field = getData().javaClass.getDeclaredField(CountryBeanReflect.population)
            field.isAccessible = true
            // getDouble accepts a primitive field that widens to double, such as int or float. A
            // field of a non-widening type is rejected with IllegalArgumentException.
            return field.getDouble(getData())
        }
        set(`val`) {
            val field = getData().javaClass.getDeclaredField(CountryBeanReflect.population)
            field.isAccessible = true
            // setDouble must fit the field without narrowing, so a float or int field throws
            // IllegalArgumentException here even though reading it works.
            field.setDouble(getData(), `val`)
        }

    var area: Long
        get() {
            val field = getData().javaClass.getDeclaredField(CountryBeanReflect.area)
            field.isAccessible = true
            // getLong widens an int field, but setLong on that same field throws.
            return field.getLong(getData())
        }
        set(`val`) {
            val field = getData().javaClass.getDeclaredField(CountryBeanReflect.area)
            field.isAccessible = true
            field.setLong(getData(), `val`)
        }

    override fun toString(): String {
        // Reads all three fields reflectively, so a missing field surfaces here as an exception.
        return "$className[name=$name, population=$population, area=$area]"
    }

    companion object {
        var className: String = "CountryBean"
        var name = "name"
        var population = "population"
        var area = "area"

        // field name, type name, expected accessors
        var listField: List<Triple<String, String, GetSet>> = listOf(
            Triple(name, String::class.java.simpleName, GetSet.BOTH),
            Triple(population, Double::class.javaPrimitiveType!!.simpleName, GetSet.BOTH),
            Triple(area, Long::class.javaPrimitiveType!!.simpleName, GetSet.BOTH),
        )
    }
}
