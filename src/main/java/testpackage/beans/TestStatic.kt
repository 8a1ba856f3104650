/*
 * Checks one public static method that is loaded by reflection, then records the exercise as
 * passed. test() builds the class name from basePackage and the optional packageInt, and finds the
 * method through testMethode. The testAndAddTest callback then fills testAFaire. Each condition in
 * that list is invoked or compared against its expected result, and every mismatch goes to
 * CallBean.generateException. The shared currentExo is set at the start and, if still set at the
 * end, is marked successful, added to listExo and cleared.
 */
package testpackage.beans

import java.lang.reflect.Method
import java.lang.reflect.Modifier
import testpackage.currentExo
import testpackage.ihm.listExo
import testpackage.utils.basePackage
import testpackage.utils.exceptionName
import testpackage.utils.loadClass
import testpackage.utils.printStackTraceWithoutInvocation
import testpackage.utils.testMethode

class TestStatic(
    var className: String, var methodName: String, var params: List<String>, var returnType: String,
    var packageInt: String = "",
    val questionNumber: Int,
    val testAndAddTest: (ctc: ArrayList<TestCondition>,
                         method: Method,
                         currentTest: CallBean) -> Unit
) : TestBean {

    /**
     * Filled by the testAndAddTest callback inside test(), just before the checking loop walks it.
     */
    val testAFaire: ArrayList<TestCondition> =
        ArrayList()

    override fun test() {
        var finalPackage = basePackage
        // For example, with packageInt "q1" the class is loaded as basePackage + ".q1." +
        // className.
        if (packageInt.isNotBlank()) finalPackage += ".$packageInt"
        currentExo = ExerciceBean(questionNumber, className, methodName)
        // One CallBean is reused for every condition, so expect and receive are overwritten on
        // each pass.
        val test = CallBean(methodName, "()", null, null)
        try {
            val classReflexion = loadClass("$finalPackage.$className")
            val method = testMethode(classReflexion, Modifier.PUBLIC, true, returnType, methodName, params)
            testAndAddTest(testAFaire, method, test)
            testAFaire.forEach {
                // callParam is only filled while still blank or "()", so normally only the first
                // condition's parameter text is kept.
                if (test.callParam.isBlank() || test.callParam == "()")
                    test.callParam = it.paramCall()
                test.expect = it.res
                // A justCompare condition skips the invocation and checks p1 itself against res.
                if (it.justCompare) test.receive = it.p1
                else {
                    // The receiver is null, so only static methods can be invoked; a condition
                    // with more than three parameters leaves receive as null.
                    test.receive = when (it.nbParam) {
                        0 -> method(null)
                        1 -> method(null, it.p1)
                        2 -> method(null, it.p1, it.p2)
                        3 -> method(null, it.p1, it.p2, it.p3)
                        else -> null
                    }
                }
                if (it.compareObject != null) {
                    test.receive = it.compareObject
                }
                // Classes are compared first; when both values are null the classes match and the
                // final != check passes.
                if (test.receive?.javaClass != it.res?.javaClass) {
                    test.generateException()
                } else {
                    // IntArray is compared by content, because equals on arrays compares identity.
                    if (test.receive is IntArray) {
                        if (!(test.receive as IntArray).contentEquals(it.res as IntArray)) {
                            test.generateException()
                        }
                    } else if (test.receive?.javaClass?.simpleName == HouseBeanReflect.className) {
                        val currentObjectTxt = HouseBeanReflect(test.receive!!).toString()
                        val expectTXt = HouseBeanReflect(it.res!!).toString()
                        if (currentObjectTxt != expectTXt) {
                            test.generateException()
                        }
                    } else if (test.receive?.javaClass?.simpleName == StudentBeanReflect.className) {
                        val currentObjectTxt = StudentBeanReflect(test.receive!!).toString()
                        val expectTXt = StudentBeanReflect(it.res!!).toString()
                        if (currentObjectTxt != expectTXt) {
                            test.generateException()
                        }
                    } else if (test.receive != it.res) {
                        test.generateException()
                    }
                }
            }
        } catch (err: java.lang.ClassNotFoundException) {
            throw MyException("Il faut que la class $className soit dans le package $finalPackage")
        } catch (err: NoClassDefFoundError) {
            throw MyException("Il faut que la class $className soit dans le package $finalPackage")
        } catch (err: MyException) {
            throw err
        } catch (err: java.lang.Exception) {
            err.printStackTraceWithoutInvocation()
            test.generateException(err.exceptionName())
        }
        currentExo?.let {
            it.success = true
            listExo.add(it)
            currentExo = null
        }
    }
}
