/*
 * Pairs an expected result with a target instance and up to three arguments. For example, nbParam
 * 2 renders "(" + written p1 + "," + written p2 + ")".
 */
package testpackage.beans

import testpackage.utils.writeParam

class TestInstanceCondition (var res :Any?,var instance : BeanReflect, var nbParam : Int = 0, var p1 : Any? = null, var p2 : Any? = null, var p3 : Any? = null) {

    fun paramCall() : String {
        var sortie = "(" + if (nbParam > 0) p1.writeParam(false) else ""
        sortie += if (nbParam > 1) "," + p2.writeParam(false) else ""
        sortie += if (nbParam > 2) "," + p3.writeParam(false) else ""
        return "$sortie)"
    }

}
