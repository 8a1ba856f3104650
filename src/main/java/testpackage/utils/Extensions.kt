/*
 * Holds extension helpers for argument formatting, reflection exceptions, array conversion, string
 * trimming, JSON output and Swing clicks. writeParam renders values as call-argument text and
 * recurses into arrays. exceptionName and printStackTraceWithoutInvocation look through
 * InvocationTargetException to the exception the invoked code threw.
 */
package testpackage.utils

import java.awt.event.MouseAdapter
import java.awt.event.MouseEvent
import javax.swing.JLabel
import testpackage.gson
import testpackage.beans.HouseBeanReflect
import testpackage.beans.StudentBeanReflect

/**
 * Example: arrayOf("a", null) with braces goes "(" then "[", then "\"a\", null, "; the last ", "
 * is removed and "])" appended, giving (["a", null]).
 */
fun Any?.writeParam(withBrace: Boolean = true): String {
    var res = ""
    if (withBrace) res += "("
    res += when {
        this == null -> "null"
        this is String -> "\"$this\""
        // IntArray is matched before the generic array branch so it uses contentToString.
        this is IntArray -> this.contentToString()
        this.javaClass.isArray -> {
            var v = "["
            java.lang.reflect.Array.getLength(this).let { i ->
                var index = 0
                while (index < i) {
                    v += ("${java.lang.reflect.Array.get(this, index++).writeParam(false)}, ")
                }
            }
            v.removeSuffix(", ") + "]"
        }
        this.javaClass.simpleName == HouseBeanReflect.className -> {
            HouseBeanReflect(this).toString()
        }
        this.javaClass.simpleName == StudentBeanReflect.className -> {
            StudentBeanReflect(this).toString()
        }
        else -> toString()
    }
    if (withBrace) res += ")"
    return res
}

fun Exception.printStackTraceWithoutInvocation() {
    if (this is java.lang.reflect.InvocationTargetException) {
        targetException.printStackTrace()
    } else {
        printStackTrace()
    }
}

fun Exception.exceptionName(): String {
    return if (this is java.lang.reflect.InvocationTargetException) {
        this.targetException.javaClass.name
    } else {
        this.javaClass.name
    }
}

fun Any.toArrayList(): ArrayList<Any> {
    // Arrays, primitive ones included, are boxed element by element through
    // java.lang.reflect.Array; any non-array becomes a one-element list.
    return if (this.javaClass.isArray) {
        val res = arrayListOf<Any>()
        java.lang.reflect.Array.getLength(this).let { i ->
            var index = 0
            while (index < i) {
                res.add(java.lang.reflect.Array.get(this, index++))
            }
        }
        res
    } else {
        val res = arrayListOf<Any>()
        res.add(this)
        res
    }
}

fun String.trimplus(): String {
    // Every space and carriage return is removed, not just the ends: "a b\r\n" becomes "ab".
    return this.trim().replace("\r","").replace(" ","")
}

fun Any.toJson():String {
    return gson.toJson(this)
}


fun JLabel.click(action: ()->Unit){
    // Each call adds another listener, so calling it twice runs the action twice per click.
    addMouseListener(object : MouseAdapter() {
        override fun mouseClicked(e: MouseEvent) {
            action()
        }
    })
}
