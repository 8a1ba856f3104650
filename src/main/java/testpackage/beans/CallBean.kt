package testpackage.beans

/**
 * The call under test: method, parameters as written, expected and received values, and the
 * instance it was made on.
 */
class CallBean(var methodName: String, var callParam: String, var expect: Any?, var receive: Any?) {

    var instance: BeanReflect? = null

    /**
     * Always throws: exceptionName, when given, stands for the received value.
     */
    fun generateException(exceptionName: String? = null) {
        MyException.generate(methodName, callParam, exceptionName ?: receive, expect, instance)
    }
}
