/*
 * Runs one reflective test of an instance method. It records the current exercise, loads the class
 * from the base package plus an optional sub-package, checks the method's signature, and lets the
 * injected testAndAddTest callback fill testAFaire with conditions. For each condition, the method
 * is invoked on that instance's data and the result is compared with the expected value. The
 * shared CallBean carries the call text and the expected and received values to generateException
 * when they differ. If the run ends without an exception, currentExo is marked successful and
 * moved to listExo.
 */
package testpackage.beans

import java.lang.reflect.Method
import java.lang.reflect.Modifier
import testpackage.currentExo
import testpackage.ihm.listExo
import testpackage.utils.exceptionName
import testpackage.utils.basePackage
import testpackage.utils.loadClass
import testpackage.utils.printStackTraceWithoutInvocation
import testpackage.utils.testMethode

class TestInstance(var className : String, var methodName: String, var params : List<String>, var returnType : String,
                   var questionNumber : Int, var packageInt: String = "",val testAndAddTest : (ArrayList<TestInstanceCondition>,Method,CallBean,Class<*>) ->Unit): TestBean {

    /**
     * Filled by testAndAddTest during test() before the invocation loop reads it.
     */
    val testAFaire = ArrayList<TestInstanceCondition>()

    override fun test(){
        currentExo  = ExerciceBean(questionNumber,className,"TestInstance : $methodName")
        var finalPackage = basePackage
        // Example: basePackage "a.b" with packageInt "x" gives "a.b.x", while a blank packageInt
        // leaves "a.b" unchanged.
        finalPackage += if(!packageInt.isBlank()) ".$packageInt" else ""
        val callBean = CallBean(methodName,"()",null,null)
        try {
            val classReflexion: Class<*> = loadClass(finalPackage+".$className")
            val method = testMethode(classReflexion, Modifier.PUBLIC, false, returnType, methodName, params)
            // The callback gets the resolved Method and class so it can build instances and add
            // conditions, so it must run before the loop below.
            testAndAddTest.invoke(testAFaire,method,callBean,classReflexion)

            testAFaire.forEach{condition ->
                callBean.callParam = condition.paramCall()
                callBean.expect = condition.res
                callBean.instance = condition.instance
                // The argument count picks the invoke form. Any nbParam above 3 gives null, which
                // fails the type check below unless res is also null.
                callBean.receive = when(condition.nbParam){
                    0 -> method.invoke(condition.instance.data)
                    1 -> method.invoke(condition.instance.data,condition.p1)
                    2 -> method.invoke(condition.instance.data,condition.p1,condition.p2)
                    3 -> method.invoke(condition.instance.data,condition.p1,condition.p2,condition.p3)
                    else -> null
                }
                // Differing runtime classes, including null against non-null, fail at once, so the
                // branches below only see matching types.
                if(callBean.receive?.javaClass != condition.res?.javaClass){
                    callBean.generateException()
                }
                else if(callBean.receive is IntArray){
                    if(!(callBean.receive as IntArray).contentEquals(condition.res as IntArray)){
                        callBean.generateException()
                    }
                }
                else if(callBean.receive?.javaClass?.simpleName == HouseBeanReflect.className){
                    if(HouseBeanReflect(callBean.receive!!).toString() != HouseBeanReflect(condition.res!!).toString()){
                        callBean.generateException()
                    }
                }
                else if(callBean.receive?.javaClass?.simpleName == StudentBeanReflect.className){
                    if(StudentBeanReflect(callBean.receive!!).toString() != StudentBeanReflect(condition.res!!).toString()){
                        callBean.generateException()
                    }
                }
                else{
                    if(callBean.receive != condition.res)
                        callBean.generateException()
                }
            }
        } catch (e: ClassNotFoundException) {
            throw MyException("Il faut que la class $className soit dans le package $finalPackage");
        } catch(e : MyException){
            throw e
        } catch(e : Exception){
            // Other failures, such as errors raised through reflective invocation, are printed and
            // reported through generateException with the exception's name.
            e.printStackTraceWithoutInvocation()
            callBean.generateException(e.exceptionName())
        }
        // Reached only when nothing above threw, and currentExo is reset to null after being
        // stored in listExo.
        currentExo?.let {
            it.success = true
            listExo.add(it)
            currentExo = null
        }
    }

}
