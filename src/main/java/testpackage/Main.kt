/*
 * Holds the shared values that the server calls use (server address, one HTTP client, the JSON
 * media type and Gson) and starts the tester with three exercises: a static sum in Exo1 and the
 * area and perimeter of HouseBean.
 */
package testpackage

import com.google.gson.Gson
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import testpackage.beans.ExerciceBean
import testpackage.beans.HouseBeanReflect
import testpackage.beans.TestCondition
import testpackage.beans.TestInstance
import testpackage.beans.TestInstanceCondition
import testpackage.beans.TestStatic
import testpackage.ihm.TestResultControler

/**
 * The course server; by default the stand-in of stubs/server on this machine.
 */
var urlServeur = "http://localhost:8080"
/**
 * ServerAPITest reads this client's connection pool after sendExo to check that no connection is
 * left in use.
 */
val client = OkHttpClient()
val MEDIA_TYPE_JSON = "application/json; charset=utf-8".toMediaType()
val gson = Gson()

/**
 * The exercise being tested, recorded as failed by the controller when its test throws.
 */
var currentExo: ExerciceBean? = null

fun main() {
    // The controller shows the window and starts the first run itself, so main has nothing left to
    // do after building it.
    TestResultControler(listOf(
        TestStatic("Exo1", "somme", listOf("int", "int"), "int", "exo1", 1) { ctc, _, _ ->
            ctc.add(TestCondition(5, 2, 2, 3))
            // The expected value comes first and the last two values are the arguments, so
            // somme(-4, 4) must give 0.
            ctc.add(TestCondition(0, 2, -4, 4))
        },
        TestInstance("HouseBean", "area", listOf(), "int", 2, "beans") { ctc, _, _, classReflexion ->
            ctc.add(TestInstanceCondition(12, HouseBeanReflect(classReflexion).apply { setAttr(3, 4) }))
        },
        TestInstance("HouseBean", "perimeter", listOf(), "int", 2, "beans") { ctc, _, _, classReflexion ->
            ctc.add(TestInstanceCondition(14, HouseBeanReflect(classReflexion).apply { setAttr(3, 4) }))
        }
    ))
}
