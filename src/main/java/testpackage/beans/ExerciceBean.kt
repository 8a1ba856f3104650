package testpackage.beans

/**
 * One exercise's result, as sent to the server.
 */
data class ExerciceBean(var questionNumber: Int, var className: String, var text: String) {
    var success = false
}
