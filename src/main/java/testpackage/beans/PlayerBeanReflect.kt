/*
 * Wraps a PlayerBean instance loaded by name and exposes its name, score and cup fields through
 * reflection. Construction either adopts a given object or calls the bean's one-String constructor
 * with the name argument, which is ignored when data is supplied. The cup field is bridged to
 * CupBeanReflect: reads wrap the stored object and writes unwrap one.
 */
package testpackage.beans

import testpackage.utils.basePackage
import testpackage.utils.loadClass

class PlayerBeanReflect(
    data: Any?=null,
    name:String="Toto"
) : BeanReflect() {
    companion object{
        var className:String = "PlayerBean"
        var name:String = "name"
        var score:String = "score"
        var cup:String = "cup"
        /**
         * The cup entry records its type as CupBeanReflect.className, not a JVM simple name; score
         * uses Int's Java class, whose simple name is "int".
         */
        var listField:List<Triple<String, String, GetSet>> = listOf(
            Triple<String,String,GetSet>(PlayerBeanReflect.name,String::class.java.simpleName,GetSet.BOTH),
            Triple<String,String,GetSet>(PlayerBeanReflect.score,Int::class.java.simpleName,GetSet.BOTH),
            Triple<String,String,GetSet>(PlayerBeanReflect.cup,CupBeanReflect.className,GetSet.BOTH),
        )

    }
    init{
        // Without wrapped data, a fresh bean is built through its (String) constructor
        val d = data?:
            loadClass("$basePackage.beans.$className").getDeclaredConstructor(String::class.java).newInstance(name)

        setData(d)
    }
    /**
     * Instantiates the given class directly rather than the one loadClass would find, then passes
     * the result on as data, so init builds nothing.
     */
    constructor(classReflexion: Class<*>, name:String="Toto") : this(classReflexion.getDeclaredConstructor(String::class.java).newInstance(name))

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
    fun getScore():Int{
        val field = getData().javaClass.getDeclaredField(score)
        field.isAccessible = true
        return field.getInt(getData())
    }
    fun setScore(value: Int){
        val field = getData().javaClass.getDeclaredField(score)
        field.isAccessible = true
        field.setInt(getData(),value)
    }
    fun getCup():CupBeanReflect?{
        val field = getData().javaClass.getDeclaredField(cup)
        field.isAccessible = true
        // Each call builds a new CupBeanReflect around whatever the field currently holds, null
        // included.
        return  CupBeanReflect(field.get(getData()))
    }
    fun setCup(value: CupBeanReflect?){
        val field = getData().javaClass.getDeclaredField(cup)
        field.isAccessible = true
        field.set(getData(),value?.getData())
    }
    override fun toString(): String {
        return "$className[name=${getName()}, score=${getScore()}, cup=${getCup()}]"
    }
}
