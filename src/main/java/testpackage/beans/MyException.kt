/*
 * Turns a mismatch between a received and an expected value into a readable report and throws it
 * as MyException.
 */
package testpackage.beans

import testpackage.utils.writeParam

class MyException(message : String ) :Exception (message) {
    companion object{
        /**
         * Never returns normally and always ends by throwing. With conditionDepart "given",
         * methodName "roll" and callParam "(2)", the action line reads "given roll(2)". The start
         * and end instance lines appear only when those instances are non-null.
         */
        fun generate(methodName: String, callParam: String,  receive:Any?, expect: Any?, instanceDebut: BeanReflect? = null, instanceFin: BeanReflect? = null, conditionDepart: String? = null) {
            var entrer = methodName+callParam
            var instanceString= ""
            var instanceFinString= ""
            if (instanceDebut != null) instanceString= "\n\t-Instance début\t : $instanceDebut"
            if (instanceFin != null) instanceFinString= "\n\t-Instance fin\t : $instanceFin"

            if (conditionDepart != null) entrer="$conditionDepart $entrer"

            throw MyException("Resultat incorrect $instanceString\n\t-Action\t : $entrer$instanceFinString\n\t-Recu\t : ##${receive.writeParam(false)}##\n\t-Attendu : ##${expect.writeParam(false)}##")
        }
    }
}
