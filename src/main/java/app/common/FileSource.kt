/*
 * Wraps a file path in a Serializable value whose equality and hash code depend only on that path.
 */
package app.common

import android.content.Context
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.InputStream
import java.io.Serializable

class FileSource(private val filePath: String) : Serializable {
    fun getFilePath(): String = filePath

    /**
     * File.length returns 0 for a missing file, so a zero size does not show that the file exists.
     */
    fun getFileSize(): Long = File(filePath).length()

    @Throws(FileNotFoundException::class)
    fun openInputStream(context: Context): InputStream {
        // Throws FileNotFoundException when the path cannot be opened; the caller owns the
        // returned stream and must close it.
        return FileInputStream(filePath)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other::class.java) return false
        val that = other as FileSource
        return filePath == that.filePath
    }

    override fun hashCode(): Int {
        return filePath.hashCode()
    }

    companion object {
    }
}
