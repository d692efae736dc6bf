/*
 * Turns a user-picked image into a school pass photo, keeps it in a per-user file, binds a SNILS
 * passenger and loads pass presets and the school wallet id. processPhoto loads the bitmap,
 * detects faces and crops around the largest one. savePhoto, getPhoto, deletePhoto and
 * syncSchoolPhoto all build the same file name from the current user id. getBinding picks a
 * passenger and compares its id with the one stored under REF_KEY to decide whether the saved
 * photo is dropped.
 */
package ru.lorririx.volga.interactor

import android.graphics.Bitmap
import android.graphics.Point
import android.net.Uri
import di.factories.PreferenceStore
import di.factories.SchoolRepository
import files.FileManager
import interactor.AuthInteractor
import interactor.ImageProcessor
import interactor.WalletInteractor
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import java.io.File
import javax.inject.Inject
import mapper.PassMapper
import pass.Pass
import recognition.Face
import recognition.ImageRecognizer
import app.common.ResourceProvider
import ru.lorririx.volga.model.school.SnilsConfirmCode
import ru.lorririx.volga.model.school.SnilsPassenger
import ru.datapax.izhevsk.R

class SchoolPassInteractor @Inject constructor(
    private val authInteractor: AuthInteractor,
    private val mainInteractor: WalletInteractor,
    private val cropInteractor: ImageProcessor,
    private val schoolRepo: SchoolRepository,
    private val prefRepo: PreferenceStore,
    private val imageRecognition: ImageRecognizer,
    private val passMapper: PassMapper,
    private val fileManager: FileManager,
    private val rm: ResourceProvider
) {

    companion object {
        /**
         * Holds the id of the passenger for whom the photo was last reset, so repeated resets for
         * that passenger keep the current photo.
         */
        private const val REF_KEY = "pref_snils_for_reset"
    }

    // Returns the face with the largest area; throws NoSuchElementException on an empty list
    private fun findLargestFace(faces: List<Face>): Face {
        val largest: Face? = faces.maxBy { it.width * it.height }
        return largest ?: Face(Point(), 0f, 0f)
    }

    /**
     * The name is rebuilt from the user id on each subscription. For example, id 42 gives
     * "school_photo_42.jpg".
     */
    private val currentUserName: Single<String>
        get() = authInteractor.getCurrentUserId().map { id -> "school_photo_%s.jpg".format(id.toString()) }

    // Crops the photo around the largest detected face
    private fun cropFaceRegion(faces: List<Face>, photo: Bitmap): Single<PhotoResult> {
        val face = findLargestFace(faces)
        // The crop side is one and a half times the face height, so a 200-pixel-tall face yields a
        // 300-pixel crop.
        val size = (face.height * 1.5).toInt()
        return cropInteractor.cropBitmap(photo, face.location, size)
            .map { PhotoResult(it, true) }
    }

    /**
     * With stored id 5, passenger 7 and reset true, the photo is deleted, 7 is stored and
     * BindingResult(7, null, true) is emitted. A later call for 7 returns the existing photo file
     * with isReset false.
     */
    private fun getBindingResult(passenger: SnilsPassenger, reset: Boolean): Single<BindingResult> {
        return prefRepo.getLong(REF_KEY).flatMap { pendingKey ->
            if (!reset || passenger.id == pendingKey) {
                getPhoto().map { BindingResult(passenger.id, it, false) }
            } else {
                deletePhoto()
                    .andThen(prefRepo.putLong(REF_KEY, passenger.id))
                    .andThen(Single.just(BindingResult(passenger.id, null, true)))
            }
        }
    }

    fun getPhoto(): Single<File> {
        // fromCallable defers the file lookup to subscription time. The file need not exist yet.
        return currentUserName.flatMap { fileName ->
            Single.fromCallable { fileManager.getPhotoFile(fileName) }
        }
    }

    fun getPresets(locationId: Int): Observable<List<Pass>> {
        // combineLatest emits nothing until both sources have emitted, then re-maps on every new
        // preset list or balance.
        return Observable.combineLatest(
            schoolRepo.getWalletPresets(locationId),
            mainInteractor.getBalance(),
            BiFunction { presetList, balance -> passMapper.map(presetList, balance.wallets) }
        ).subscribeOn(Schedulers.io())
    }

    fun getLocationWalletId(locationId: Long): Single<Int> {
        return mainInteractor.getWalletTypes()
            .first(emptyList())
            .map { walletTypes ->
                walletTypes.firstOrNull { walletType ->
                    walletType.locationId == locationId && walletType.categoryId == 3
                }?.id ?: throw NoSchoolException()
            }
    }

    fun processPhoto(uri: Uri, maxSize: Int): Single<PhotoResult> {
        return cropInteractor.loadBitmap(uri, maxSize).flatMap { photo ->
            imageRecognition.detectFaces(photo).flatMap { faces ->
                if (faces.isEmpty()) {
                    // Without a face, the original uri is returned with hasFace false, so callers
                    // can tell that no crop happened.
                    Single.just(PhotoResult(uri, false))
                } else {
                    cropFaceRegion(faces, photo)
                }
            }
        }
    }

    fun deletePhoto(): Completable {
        return getPhoto().flatMapCompletable { photo ->
            Completable.defer {
                if (photo.exists()) {
                    photo.delete()
                }
                Completable.complete()
            }
        }
    }

    fun savePhoto(file: File): Completable {
        return currentUserName.flatMapCompletable { photoName ->
            Completable.fromCallable { fileManager.savePhoto(file, photoName) }
        }
    }

    fun syncSchoolPhoto(): Completable {
        return currentUserName
            .flatMapCompletable { photoName -> Completable.fromCallable { fileManager.syncPhoto(photoName) } }
            .subscribeOn(Schedulers.io())
    }

    fun getBinding(resetPhoto: Boolean): Observable<BindingResult> {
        return schoolRepo.getSnilsPassengers()
            .map { passengerList ->
                val pending = passengerList.maxByOrNull { it.id }
                pending ?: throw IllegalStateException(rm.getString(R.string.school_empty_pending))
            }
            .flatMapSingle { pending -> getBindingResult(pending, resetPhoto) }
            .subscribeOn(Schedulers.io())
    }

    /**
     * Only moves the repository call onto the io scheduler.
     */
    fun getConfirmationCode(userId: Long): Observable<SnilsConfirmCode> {
        return schoolRepo.getConfirmationCode(userId).subscribeOn(Schedulers.io())
    }

    // -----------------------------------------------------------------------
    // Data Models & Exceptions
    // -----------------------------------------------------------------------

    class NoSchoolException : Exception()

    /**
     * uri is the cropped image when hasFace is true, and otherwise the image the user picked.
     */
    data class PhotoResult(val uri: Uri, val hasFace: Boolean)

    /**
     * photo is null exactly when isReset is true, because the stored photo was just deleted.
     */
    data class BindingResult(val id: Long, val photo: File?, val isReset: Boolean)
}
