/*
 * Sends blocking HTTP calls to the server at urlServeur, using the shared client for transport and
 * gson to decode errors. createStudent checks the name locally, posts the student as JSON and
 * copies the numeric id the server replies with onto the same bean. sendExo posts a list of
 * exercises for a student id. Both go through sendPost, which, like sendGet, throws an Exception
 * for any non-success status: it carries the server's error message when the body has a "message"
 * key, and the status code otherwise. Successful responses come back open, so the caller must read
 * or close them.
 */
package testpackage

import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import testpackage.beans.ErrorBean
import testpackage.beans.ExerciceBean
import testpackage.beans.StudentBean
import testpackage.utils.toJson

class ServerAPI {

    companion object {

        fun createStudent(name: String) =
            createStudent(StudentBean(name = name))

        fun createStudent(student: StudentBean): StudentBean {
            if (student.name.isBlank())
                throw Exception("Le nom doit être rempli")
            // A name needs at least one space: "Ada Lovelace" passes, "Ada" throws before any
            // request is made.
            if (!student.name.contains(" "))
                throw Exception("Il faut écrire son prénom et son nom séparés par un espace")
            val url = urlServeur + "/createStudent"
            val paramJson = student.toJson()
            val response = sendPost(url, paramJson)
            // Reading the body as a string consumes it, which also releases the response.
            val res = response.body?.string()
            // Only a positive Long is accepted. A reply of "42" sets id to 42, while "0", "-1", an
            // empty body or non-numeric text all throw with the raw reply.
            val id = res?.toLongOrNull()
            if (id != null && id > 0) {
                student.id = id
                return student
            } else {
                throw Exception("Problème avec l'id. Recu=" + res)
            }
        }

        fun sendExo(list: List<ExerciceBean>, idStudent: Long) {
            // The student id travels only as a query parameter. The JSON body holds just the
            // exercises.
            val url = urlServeur + "/setExercices" + "?idStudent=" + idStudent
            val paramJson = list.toJson()
            // The response is closed unread; a non-success status still throws inside sendPost.
            sendPost(url, paramJson).close()
        }

        fun sendGet(url: String): Response {
            println("url=$url")
            val request = Request.Builder().url(url).build()
            val response = client.newCall(request).execute()
            if (!response.isSuccessful) {
                val res = response.body?.string()
                // This is a plain substring test, so a non-JSON body that happens to contain
                // "message" still goes to gson and can fail there instead.
                if (res != null && res.contains("\"message\"")) {
                    val error = gson.fromJson(res, ErrorBean::class.java)
                    throw Exception(error.message)
                } else {
                    throw Exception("Réponse du serveur incorrect : " + response.code)
                }
            }
            // The response is left unclosed for the caller.
            return response
        }

        fun sendPost(url: String, paramJson: String): Response {
            println("url=$url")
            val body = paramJson.toRequestBody(MEDIA_TYPE_JSON)
            val request = Request.Builder().url(url).post(body).build()
            val response = client.newCall(request).execute()
            if (!response.isSuccessful) {
                val res = response.body?.string()
                if (res != null && res.contains("\"message\"")) {
                    val error = gson.fromJson(res, ErrorBean::class.java)
                    throw Exception(error.message)
                } else {
                    throw Exception("Réponse du serveur incorrect : " + response.code)
                }
            }
            return response
        }

    }

}
