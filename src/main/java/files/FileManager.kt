package files

import android.content.Context
import java.io.File
import java.io.IOException
import javax.inject.Inject

/**
 * The pupil's photo for the school pass, kept in the app's own storage (files/school_photos), one
 * file per name; SchoolPassInteractor names it after the signed-in passenger.
 */
class FileManager @Inject constructor(private val context: Context) {

    private val photoDir: File
        get() = File(context.filesDir, PHOTO_DIR)

    /** The file the named photo is kept in; it does not exist while no photo was saved. */
    fun getPhotoFile(name: String): File = File(photoDir, name)

    /**
     * Copies the picture in [file] into the store under [name], replacing an earlier photo. The copy
     * is written beside the target first and then renamed, so a reader never sees half a photo.
     */
    fun savePhoto(file: File, name: String) {
        val dir = photoDir.apply { mkdirs() }
        val target = File(dir, name)
        val part = File(dir, "$name$PART_SUFFIX")
        file.copyTo(part, overwrite = true)
        if (!part.renameTo(target)) {
            part.delete()
            throw IOException("can not save photo $name")
        }
    }

    /**
     * Brings the store in line with the signed-in passenger: only the photo under [name] is kept;
     * photos left by another account, and copies never finished, are deleted.
     */
    fun syncPhoto(name: String) {
        photoDir.listFiles()?.filter { it.name != name }?.forEach { it.delete() }
    }

    private companion object {
        const val PHOTO_DIR = "school_photos"
        const val PART_SUFFIX = ".part"
    }
}
