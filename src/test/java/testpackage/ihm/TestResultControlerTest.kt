/*
 * Drives a real controller and window. Each test waits for the worker thread it started, then
 * checks the labels, colors and console text that the Swing thread received, and disposes the
 * frame.
 */
package testpackage.ihm

import java.awt.event.MouseEvent
import javax.swing.JLabel
import javax.swing.SwingUtilities
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import testpackage.beans.TestCondition
import testpackage.beans.TestStatic
import testpackage.utils.click

class TestResultControlerTest {

    private fun somme(className: String, packageInt: String, questionNumber: Int) =
        TestStatic(className, "somme", listOf("int", "int"), "int", packageInt, questionNumber) { ctc, _, _ ->
            ctc.add(TestCondition(5, 2, 2, 3))
        }

    /** Waits for the controller's last run or request, then for what it handed to the Swing thread. */
    private fun TestResultControler.await() {
        worker.join()
        // The empty invokeAndWait returns only after the tasks the worker queued with invokeLater
        // have run, because the event queue is first in, first out.
        SwingUtilities.invokeAndWait {}
    }

    @Test
    fun runShowsEachExerciseAndTheFirstFailure() {
        val controler = TestResultControler(listOf(somme("Exo1", "exo1", 1), somme("Faux", "faux", 2)))
        controler.await()
        // Faux.somme gives -1 for 2 and 3, so question 2 fails while Exo1 passes.
        assertEquals(listOf(true, false), listExo.map { it.success })
        val labels = controler.ihm.llExo.components.map { it as MyJLabel }
        assertEquals(listOf("Question 1", "Exo1 : somme", "Question 2", "Faux : somme"), labels.map { it.text })
        assertEquals(listOf(ColorConsole.BLUE, ColorConsole.GREEN, ColorConsole.BLUE, ColorConsole.RED).map { it.color },
            labels.map { it.foreground })
        assertTrue(controler.ihm.tvConsole.text.startsWith("Resultat incorrect"))
        controler.ihm.frame.dispose()
    }

    @Test
    fun refusedNameIsShownInTheConsole() {
        val controler = TestResultControler(listOf())
        controler.await()
        // The click happens on the Swing thread and sets worker to the save thread, which the next
        // await joins.
        SwingUtilities.invokeAndWait {
            controler.ihm.etName.text = "Jean"
            controler.ihm.btSave.doClick()
        }
        controler.await()
        assertEquals("Il faut écrire son prénom et son nom séparés par un espace", controler.ihm.tvConsole.text)
        controler.ihm.frame.dispose()
    }

    @Test
    fun clickRunsTheActionOnEachClickOnly() {
        var clicks = 0
        val label = JLabel("Exo1 : somme")
        label.click { clicks++ }
        assertEquals(0, clicks)
        label.dispatchEvent(MouseEvent(label, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false))
        assertEquals(1, clicks)
    }
}
