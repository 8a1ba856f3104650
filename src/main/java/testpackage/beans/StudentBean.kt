package testpackage.beans

/**
 * The student; id is 0 until the server gives one.
 */
data class StudentBean(var name: String, var id: Long = 0)
