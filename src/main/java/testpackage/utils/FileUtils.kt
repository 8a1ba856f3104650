/*
 * Saves a single StudentBean as JSON in temp.project, relative to the working directory, and reads
 * it back. Only the first line is parsed when loading, and a missing file yields null.
 */
package testpackage.utils

import java.io.File
import testpackage.gson
import testpackage.beans.StudentBean

class FileUtils {
    companion object {
        private const val fileName: String = "temp.project"

        fun loadStudent(): StudentBean? {
            val file = File(fileName)
            return if (file.exists()) {
                // An empty file passes "" to Gson, which returns null.
                gson.fromJson(file.readLines().firstOrNull() ?: "", StudentBean::class.java)
            } else {
                null
            }
        }

        fun saveStudent(student: StudentBean) {
            val file = File(fileName)
            file.writeText(gson.toJson(student))
        }
    }
}
