/*
 * Holds an expected result and up to three arguments for one test call, and renders those
 * arguments as a bracketed call string.
 */
package testpackage.beans

import testpackage.utils.writeParam

class TestCondition(var res : Any?,var nbParam : Int = 0, var p1 : Any? = null, var p2 : Any? = null, var p3 : Any? = null){

    var justCompare = false
    var compareObject : Any? = null

    fun paramCall() : String{
        var sortie = "(" + if (nbParam > 0) p1.writeParam(false) else ""
        sortie += if (nbParam > 1) "," + p2.writeParam(false) else ""
        sortie += if (nbParam > 2) "," + p3.writeParam(false) else ""
        return "$sortie)"
    }

}
