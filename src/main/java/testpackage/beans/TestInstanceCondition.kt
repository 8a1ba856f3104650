package testpackage.beans

import testpackage.utils.writeParam

/**
 * nbParam sets how many of p1..p3 are passed to the method, in order, on instance.data.
 */
class TestInstanceCondition (var res :Any?,var instance : BeanReflect, var nbParam : Int = 0, var p1 : Any? = null, var p2 : Any? = null, var p3 : Any? = null) {

    fun paramCall() : String {
        var sortie = "(" + if (nbParam > 0) writeParam(p1,false) else ""
        sortie += if (nbParam > 1) "," + writeParam(p2,false) else ""
        sortie += if (nbParam > 2) "," + writeParam(p3,false) else ""
        return "$sortie)"
    }

}
