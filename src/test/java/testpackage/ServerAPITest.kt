/*
 * Tests the server calls two ways. One is the course server, started once on a free port and
 * shared by the whole class. The other is a MockWebServer that replays one queued answer. Each
 * helper sets urlServeur to the server its test needs before any call is made.
 */
package testpackage

import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import server.CourseServer
import testpackage.beans.ExerciceBean

class ServerAPITest {

    companion object {
        /**
         * Port 0 lets the system choose a free port, which useCourseServer reads back from the
         * address.
         */
        private val courseServer = CourseServer.start(0)

        @AfterClass
        @JvmStatic
        fun stop() = courseServer.stop(0)
    }

    private val mock = MockWebServer()

    @After
    fun shutdown() = mock.shutdown()

    private fun useCourseServer() {
        urlServeur = "http://localhost:${courseServer.address.port}"
    }

    private fun answer(code: Int, body: String) {
        mock.enqueue(MockResponse().setResponseCode(code).setBody(body))
        urlServeur = "http://localhost:${mock.port}"
    }

    private fun failure(call: () -> Unit) = assertThrows(Exception::class.java, call).message

    @Test
    fun nameChecksStopBeforeAnyRequest() {
        answer(200, "1")
        assertEquals("Le nom doit être rempli", failure { ServerAPI.createStudent("   ") })
        assertEquals("Il faut écrire son prénom et son nom séparés par un espace", failure { ServerAPI.createStudent("Jean") })
        // Both name checks throw before any request is sent, so the queued answer is never taken.
        assertEquals(0, mock.requestCount)
    }

    @Test
    fun goodNameGetsTheServerId() {
        useCourseServer()
        val student = ServerAPI.createStudent("Jean Dupont")
        assertEquals("Jean Dupont", CourseServer.students[student.id])
    }

    @Test
    fun idThatIsNotPositiveIsRefused() {
        // A zero id and a body that is not a number are both refused, and the message quotes the
        // body.
        for (body in listOf("0", "abc")) {
            answer(200, body)
            assertEquals("Problème avec l'id. Recu=$body", failure { ServerAPI.createStudent("Jean Dupont") })
        }
    }

    @Test
    fun errorAnswerGivesItsMessageOrCode() {
        useCourseServer()
        // The course server's 404 message is passed on as it is. The mock's plain "erreur" body
        // carries no message, so the status code is reported instead.
        assertEquals("Élève inconnu : 999", failure { ServerAPI.sendExo(listOf(), 999) })
        answer(500, "erreur")
        assertEquals("Réponse du serveur incorrect : 500", failure { ServerAPI.sendExo(listOf(), 1) })
    }

    @Test
    fun sendExoReachesTheServer() {
        useCourseServer()
        val student = ServerAPI.createStudent("Marie Curie")
        ServerAPI.sendExo(listOf(ExerciceBean(1, "Exo1", "somme").apply { success = true }), student.id)
        assertEquals("""[{"questionNumber":1,"className":"Exo1","text":"somme","success":true}]""",
            CourseServer.exercises[student.id])
    }

    @Test
    fun sendExoReleasesTheConnection() {
        answer(200, "OK")
        ServerAPI.sendExo(listOf(), 1)
        // When every pooled connection is idle, the response of sendExo was released.
        assertEquals(client.connectionPool.connectionCount(), client.connectionPool.idleConnectionCount())
    }
}
