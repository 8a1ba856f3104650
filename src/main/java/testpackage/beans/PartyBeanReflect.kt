/*
 * Wraps a party object that holds two players, the current player and a round count, and reaches
 * each field by reflection. Player fields are read back as fresh PlayerBeanReflect wrappers around
 * the stored object and are set from a wrapper's data. When no data is given, the party class is
 * built through its two-String constructor using the player names.
 */
package testpackage.beans

import testpackage.utils.basePackage
import testpackage.utils.loadClass

class PartyBeanReflect (data: Any? = null, nameJ1: String = "Toto", nameJ2: String = "Tata") : BeanReflect(){
    init {
        // The loaded class must declare a (String, String) constructor, or getDeclaredConstructor
        // throws NoSuchMethodException.
        super.data = data ?: loadClass("$basePackage.beans.$className").getDeclaredConstructor(String::class.java, String::class.java).newInstance(nameJ1,nameJ2)
    }

    /**
     * Passes an already built instance to the primary constructor, so init keeps it and loads
     * nothing.
     */
    constructor(classReflexion: Class<*>, nameJ1: String="Toto", nameJ2: String="Tata") : this(classReflexion.getDeclaredConstructor(String::class.java, String::class.java).newInstance(nameJ1, nameJ2))


    var round: Int
        get() = data!!.javaClass.getDeclaredField(Companion.round).apply{ isAccessible = true }.getInt(data)
        set(v) = data!!.javaClass.getDeclaredField(Companion.round).apply{ isAccessible = true }.setInt(data, v)


    /**
     * Each read creates a new wrapper, so two reads give distinct wrappers over the same object. A
     * null field reads as null, and setting null clears the field.
     */
    var j1: PlayerBeanReflect?
        get() = data!!.javaClass.getDeclaredField(Companion.j1).apply{ isAccessible = true }.get(data)?.let {
            PlayerBeanReflect(it)
        }
        set(v) = data!!.javaClass.getDeclaredField(Companion.j1).apply{ isAccessible = true }.set(data, v?.data)


    var j2: PlayerBeanReflect?
        get() = data!!.javaClass.getDeclaredField(Companion.j2).apply{ isAccessible = true }.get(data)?.let {
            PlayerBeanReflect(it)
        }
        set(v) = data!!.javaClass.getDeclaredField(Companion.j2).apply{ isAccessible = true }.set(data, v?.data)


    var currentPlayer: PlayerBeanReflect?
        get() = data!!.javaClass.getDeclaredField(Companion.currentPlayer).apply{ isAccessible = true }.get(data)?.let {
            PlayerBeanReflect(it)
        }
        set(v) = data!!.javaClass.getDeclaredField(Companion.currentPlayer).apply{ isAccessible = true }.set(data, v?.data)



    override fun toString() = "$className[j1=${j1}, j2=${j2}, round=$round, currentPlayer=$currentPlayer]"


    companion object {
        var className = "PartyBean"
        var j1 = "j1"
        var j2 = "j2"
        var round = "round"
        var currentPlayer = "currentPlayer"


        /**
         * Player fields carry PlayerBeanReflect.className as their type name, not a simple Java
         * type name.
         */
        var listField = listOf(
            Triple(j1,PlayerBeanReflect.className,GetSet.BOTH),
            Triple(j2,PlayerBeanReflect.className,GetSet.BOTH),
            Triple(currentPlayer,PlayerBeanReflect.className,GetSet.BOTH),
            Triple(round,Int::class.java.simpleName,GetSet.BOTH)
        )
    }
}
