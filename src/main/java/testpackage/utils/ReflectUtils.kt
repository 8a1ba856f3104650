package testpackage.utils

import java.lang.reflect.Method
import java.lang.reflect.Modifier
import testpackage.beans.MyException

/**
 * The student's root package: every exercise class is loaded under it.
 */
var basePackage = "student"

fun loadClass(name: String): Class<*> = Class.forName(name)

/**
 * Gives the method methodName(params) of classReflexion, once checked against the exercise:
 * modifiers, static or not, and return type. Types are written by simple name ("int", "int[]",
 * "HouseBean"). Throws MyException telling the student what to write.
 */
fun testMethode(classReflexion: Class<*>, modifier: Int, isStatic: Boolean, returnType: String,
                methodName: String, params: List<String>): Method {
    val static = if (isStatic) " static" else ""
    val signature = "${Modifier.toString(modifier)}$static $returnType $methodName(${params.joinToString(", ")})"
    val method = classReflexion.declaredMethods.firstOrNull { m ->
        m.name == methodName && m.parameterTypes.map { it.simpleName } == params
    } ?: throw MyException("Il faut écrire la méthode $signature dans la class ${classReflexion.simpleName}")
    if ((method.modifiers and modifier) != modifier || Modifier.isStatic(method.modifiers) != isStatic
        || method.returnType.simpleName != returnType)
        throw MyException("La méthode $methodName de la class ${classReflexion.simpleName} doit être déclarée : $signature")
    return method
}
