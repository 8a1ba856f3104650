package testpackage.beans

/**
 * One exercise: test() records it in listExo when it passes, and throws when it fails.
 */
interface TestBean {
    fun test()
}
