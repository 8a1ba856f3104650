/*
 * A run clears listExo and calls each exercise's test() in list order. It records an exercise that
 * throws as failed through currentExo, then builds one blue heading per question followed by a
 * green or red line for each exercise. The labels and the first failure reach the window through
 * invokeLater. The results go to the server only when a student has been saved.
 */
package testpackage.ihm

import javax.swing.SwingUtilities
import kotlin.concurrent.thread
import temp.TestResultIHM
import testpackage.ServerAPI
import testpackage.beans.ExerciceBean
import testpackage.beans.MyException
import testpackage.beans.TestBean
import testpackage.currentExo
import testpackage.utils.FileUtils
import testpackage.utils.exceptionName

/**
 * The exercises of the last run, in the order they were tested.
 */
val listExo = ArrayList<ExerciceBean>()

/**
 * Joins the window to the exercises, the saved student and the server. Tests and requests run off
 * the Swing thread; worker is the last one started.
 */
class TestResultControler(private val listTest: List<TestBean>) {

    val ihm = TestResultIHM(this)
    // This is null when no student was saved, and showStudent then offers the name field and save
    // button instead of the name.
    private var student = FileUtils.loadStudent()
    var worker: Thread

    init {
        ihm.btSave.addActionListener { worker = save() }
        ihm.btTest.addActionListener { worker = runTests() }
        showStudent()
        ihm.frame.isVisible = true
        // runTests disables the test button, and the button is enabled again only once the results
        // are on screen.
        worker = runTests()
    }

    private fun showStudent() {
        ihm.tvName.text = student?.name ?: ""
        ihm.tvName.isVisible = student != null
        ihm.etName.isVisible = student == null
        ihm.btSave.isVisible = student == null
    }

    private fun save() = thread {
        val error = try {
            // The student is written to file only after the server returns it. Any exception,
            // including the name checks, leaves student unchanged, and its message goes to the
            // console.
            student = ServerAPI.createStudent(ihm.etName.text).also { FileUtils.saveStudent(it) }
            null
        } catch (e: Exception) {
            e.message
        }
        SwingUtilities.invokeLater { if (error == null) showStudent() else ihm.tvConsole.text = error }
    }

    private fun runTests(): Thread {
        ihm.progressBar.isVisible = true
        ihm.btTest.isEnabled = false
        return thread {
            listExo.clear()
            var firstError: String? = null
            listTest.forEach {
                try {
                    it.test()
                } catch (e: Exception) {
                    // A throwing exercise is added only if it set currentExo. Clearing it stops a
                    // later failure from adding the same exercise again.
                    currentExo?.let { exo ->
                        exo.success = false
                        listExo.add(exo)
                        currentExo = null
                    }
                    // Only the first failure is shown: a MyException gives its message for the
                    // student, and any other exception gives its exceptionName().
                    if (firstError == null) firstError = if (e is MyException) e.message else e.exceptionName()
                }
            }
            val labels = ArrayList<MyJLabel>()
            // groupBy keeps the order in which questions first appear: results for questions 2, 1,
            // 2 give "Question 2" with two lines, then "Question 1".
            listExo.groupBy { it.questionNumber }.forEach { (question, exos) ->
                labels.add(MyJLabel("Question $question", ColorConsole.BLUE.color, true))
                exos.forEach {
                    val color = if (it.success) ColorConsole.GREEN else ColorConsole.RED
                    labels.add(MyJLabel("${it.className} : ${it.text}", color.color))
                }
            }
            SwingUtilities.invokeLater {
                ihm.fillExo(labels)
                ihm.tvConsole.text = firstError ?: "Tous les exercices sont réussis"
                ihm.progressBar.isVisible = false
                ihm.btTest.isEnabled = true
            }
            // Sending starts after the window update is queued, so a slow server only delays
            // tvSendData.
            val sent = student?.let {
                try {
                    ServerAPI.sendExo(listExo, it.id)
                    "Résultats envoyés"
                } catch (e: Exception) {
                    "Envoi impossible : ${e.message}"
                }
            } ?: "Enregistrez votre nom pour envoyer"
            SwingUtilities.invokeLater { ihm.tvSendData.text = sent }
        }
    }
}
