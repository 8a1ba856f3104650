/*
 * Runs exercise checks directly, without the window, against classes under the student package.
 * Exo1 and HouseBean answer correctly, Faux gives wrong results and Absente cannot be loaded.
 * listExo is shared by every test, so it is cleared before each one.
 */
package testpackage.beans

import java.io.File
import java.lang.reflect.Modifier
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import testpackage.ihm.listExo
import testpackage.utils.FileUtils
import testpackage.utils.loadClass
import testpackage.utils.testMethode

class ExerciseTest {

    /**
     * Builds the sum exercise for any class and package, with res as the expected value of
     * somme(2, 3).
     */
    private fun somme(className: String, packageInt: String, res: Int) =
        TestStatic(className, "somme", listOf("int", "int"), "int", packageInt, 1) { ctc, _, _ ->
            ctc.add(TestCondition(res, 2, 2, 3))
        }

    @Before
    fun clear() = listExo.clear()

    @Test
    fun passingExercisesAreRecordedAsSuccess() {
        somme("Exo1", "exo1", 5).test()
        TestInstance("HouseBean", "area", listOf(), "int", 2, "beans") { ctc, _, _, classReflexion ->
            ctc.add(TestInstanceCondition(12, HouseBeanReflect(classReflexion).apply { setAttr(3, 4) }))
        }.test()
        // A passing static exercise is recorded under its method name, and an instance exercise as
        // "TestInstance : " followed by the method.
        assertEquals(listOf("somme", "TestInstance : area"), listExo.map { it.text })
        assertEquals(listOf(true, true), listExo.map { it.success })
    }

    @Test
    fun wrongResultOrStudentExceptionFails() {
        val wrong = assertThrows(MyException::class.java) { somme("Faux", "faux", 5).test() }
        // Faux.somme returns a - b, so 2 and 3 give -1 against the expected 5.
        assertEquals("Resultat incorrect \n\t-Action\t : somme(2,3)\n\t-Recu\t : ##-1##\n\t-Attendu : ##5##", wrong.message)
        val thrown = assertThrows(MyException::class.java) {
            TestStatic("Faux", "divise", listOf("int", "int"), "int", "faux", 1) { ctc, _, _ ->
                ctc.add(TestCondition(0, 2, 1, 0))
            }.test()
        }
        // A division by zero in the student's code is reported with the exception's class name as
        // the received value.
        assertTrue(thrown.message!!.contains("-Recu\t : ##\"java.lang.ArithmeticException\"##"))
        // A failing test() throws without adding anything to listExo, because the controller
        // records failures itself.
        assertTrue(listExo.isEmpty())
    }

    @Test
    fun missingClassIsNamedWithItsPackage() {
        val static = assertThrows(MyException::class.java) { somme("Absente", "faux", 5).test() }
        // The static exercise takes its package from packageInt ("faux"). The instance exercise
        // takes it from its "beans" argument.
        assertEquals("Il faut que la class Absente soit dans le package student.faux", static.message)
        val instance = assertThrows(MyException::class.java) {
            TestInstance("Absente", "area", listOf(), "int", 2, "beans") { _, _, _, _ -> }.test()
        }
        assertEquals("Il faut que la class Absente soit dans le package student.beans", instance.message)
    }

    @Test
    fun testMethodeAsksForTheExpectedSignature() {
        val faux = loadClass("student.faux.Faux")
        val missing = assertThrows(MyException::class.java) { testMethode(faux, Modifier.PUBLIC, true, "int", "produit", listOf("int[]")) }
        assertEquals("Il faut écrire la méthode public static int produit(int[]) dans la class Faux", missing.message)
        // max exists but is not public, so the lookup finds it and the modifier check then fails.
        val notPublic = assertThrows(MyException::class.java) { testMethode(faux, Modifier.PUBLIC, true, "int", "max", listOf("int", "int")) }
        assertEquals("La méthode max de la class Faux doit être déclarée : public static int max(int, int)", notPublic.message)
    }

    @Test
    fun houseBeanReflectReadsAndWritesTheStudentBean() {
        val house = HouseBeanReflect()
        house.setAttr(3, 4)
        house.width = 5
        // area runs on the student's own object: width set to 5 after setAttr(3, 4) gives 5 × 4 =
        // 20.
        assertEquals(20, house.getData().javaClass.getMethod("area").invoke(house.data))
        assertEquals("HouseBean[width=5, length=4]", house.toString())
    }

    @Test
    fun savedStudentIsLoadedBack() {
        try {
            FileUtils.saveStudent(StudentBean("Jean Dupont", 3))
            assertEquals(StudentBean("Jean Dupont", 3), FileUtils.loadStudent())
        } finally {
            // The file is deleted in finally, so a failed check doesn't leave a saved student
            // behind.
            File("temp.project").delete()
        }
    }
}
