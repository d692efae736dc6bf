/*
 * Runs a screen that offers school passes and walks the user through a photo for a pass binding.
 * Passes load in dispatchCreate and again on matching push events. If that load fails with some
 * server codes, the binding is fetched instead, and it either shows a stored photo and loads a
 * confirmation code or asks for a new photo. The camera path goes: permission, then openCamera,
 * then a result with request code 1, then detectFace, then the storage permission, then savePhoto,
 * then loadConfirmCode. bindingId, photoFile, photoUri and presetCount carry state between these
 * asynchronous steps.
 */
package ru.lorririx.volga.ui.school

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import app.base.AuthViewModel2
import camera.CameraService
import app.common.SingleLiveEvent
import dialogs.DialogFactory
import interactor.AuthInteractor
import interactor.BalanceInteractor
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.io.File
import javax.inject.Inject
import app.navigation.DialogLaunch
import app.navigation.Screen
import pass.Pass
import permissions.PermissionInteractor
import permissions.PermissionResult
import permissions.PermissionsService
import app.push.PushEventBus
import ru.lorririx.volga.exception.ApiErrorException
import ru.lorririx.volga.interactor.SchoolPassInteractor
import ru.lorririx.volga.model.PushEvent
import ru.lorririx.volga.model.UrlResponse
import ru.lorririx.volga.ui.widget.location.SelectLocationFragment
import ru.datapax.izhevsk.R

/**
 * authInteractor goes only to the base class, while the other injected services are kept for the
 * flows below.
 */
class SchoolPassViewModel @Inject constructor(
    authInteractor: AuthInteractor,
    private val schoolInteractor: SchoolPassInteractor,
    private val replenishInteractor: BalanceInteractor,
    private val permissionInteractor: PermissionInteractor,
    private val pushEventBus: PushEventBus,
    private val cameraService: CameraService
) :
    AuthViewModel2(authInteractor) {
    /**
     * Set to true when a binding has no usable photo, on the first binding or after a reset, and
     * to false when face detection starts.
     */
    val photoRetake = SingleLiveEvent<Boolean>()
    val photoUriEvent = SingleLiveEvent<Uri>()
    /**
     * HIDE while a photo is processed or uploaded, then OK or ERROR from the face check, and back
     * to OK if the confirmation code fails.
     */
    val photoStatus = SingleLiveEvent<PhotoStatus>()
    val confirmationCode = SingleLiveEvent<String>()
    /**
     * Only loadPasses with trySilent set to true posts here.
     */
    val passes = MutableLiveData<List<Pass>>()
    val noSchoolEvent = SingleLiveEvent<Unit>()
    val noPassesEvent = SingleLiveEvent<Unit>()
    val passNotFoundEvent = SingleLiveEvent<Unit>()

    /**
     * Passed unchanged to processPhoto, and stays 0 until setPhotoMode is called.
     */
    private var photoMode = 0

    /**
     * The count handed to getPresets, replaced by the value that getLocationWalletId returns for a
     * chosen location.
     */
    private var presetCount = 6
    /**
     * Null until the first binding result, and while null loadConfirmCode does nothing and
     * onBindingResult treats the result as the first one.
     */
    private var bindingId: Long? = null
    /**
     * The raw camera file, held from openCamera until detectFace finishes.
     */
    private var photoFile: File? = null
    /**
     * The processed image from detectFace, which savePhoto needs before it can upload.
     */
    private var photoUri: Uri? = null
    /**
     * Kept apart from addDisposable so it can be disposed in dispatchDestroy.
     */
    private var pushDisposable: Disposable? = null

    override fun onCleared() {
        super.onCleared()

        deleteTempFile()

        // delete the processed image as well
        photoUri?.path?.let { File(it).deleteOnExit() }
    }

    fun setPhotoMode(photoMode: Int) {
        this.photoMode = photoMode

        showLoading()
    }

    override fun dispatchCreate() {
        super.dispatchCreate()

        observePushEvents()

        // A photo file that is still set means the camera result is pending, so the activity
        // result path handles it instead of a pass reload.
        if (photoFile == null) {
            loadPasses(false)
        }
    }

    override fun dispatchDestroy() {
        super.dispatchDestroy()

        pushDisposable?.dispose()
    }

    override fun dispatchActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A local copy lets the null check smart-cast the mutable property.
        val photoFile = photoFile

        if (resultCode == Activity.RESULT_OK) {
            // Parsed every time, but only used when the result did not come from the camera.
            val selectLocation = SelectLocationFragment.getLocation(data)

            // 1 is the request code of the camera screen opened in openCamera()
            if (requestCode == 1 && photoFile != null) {
                Uri.fromFile(photoFile)?.let { detectFace(it) }
            } else if (selectLocation != null) {
                loadPassesById(selectLocation.id)
            }
        }

        super.dispatchActivityResult(requestCode, resultCode, data)
    }

    fun onPassClick(pass: Pass) {
        // Buys the preset for this pass, then opens the URL from the response in a web view, with
        // loading shown while the request runs.
        replenishInteractor.buyPresetWallet(pass.id, pass.walletTypeId)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { showLoading() }
            .doOnTerminate { hideLoading() }
            .subscribeObservable { openWebView(it) }
    }

    fun requestCameraPermission(permissionsService: PermissionsService) {
        permissionInteractor.requestPermissions(cameraPermissions, permissionsService)
            .subscribeResult {
                onCameraPermissionResult(
                    it
                )
            }
    }

    fun requestStoragePermission(permissionsService: PermissionsService) {
        permissionInteractor.requestPermissions(storagePermissions, permissionsService)
            .subscribeResult {
                onStoragePermissionResult(
                    it
                )
            }
    }


    /**
     * The result is nullable, and null or any unlisted result does nothing.
     */
    private fun onStoragePermissionResult(result: PermissionResult?) {
        when (result) {
            PermissionResult.GRANTED_ALREADY,
            PermissionResult.GRANTED_NEW -> savePhoto()
            PermissionResult.SETTINGS -> showStorageSettingsDialog()
            else -> Unit
        }
    }

    private fun onCameraPermissionResult(result: PermissionResult?) {
        when (result) {
            PermissionResult.GRANTED_ALREADY,
            PermissionResult.GRANTED_NEW -> openCamera()
            PermissionResult.SETTINGS -> showCameraSettingsDialog()
            else -> Unit
        }
    }

    private fun openWebView(response: UrlResponse) {
        val screen = Screen.WebViewBaseScreen.WebViewRootScreen(response.url)

        navigateTo(screen)
    }

    private fun openCamera() {
        // If either the file or the intent comes back null, nothing is launched, though the file
        // may already be stored in photoFile.
        cameraService.createImageFile("school_photo")?.let { file ->
            photoFile = file

            cameraService.getCameraIntent(file)?.let { intent ->
                val screen = Screen.IntentScreen(intent)
                navigateToForResult(screen, 1)
            }
        }
    }

    private fun savePhoto() {
        // Returns silently when no processed photo exists yet.
        val path = photoUri?.path ?: return

        showLoading()
        photoStatus.value = PhotoStatus.HIDE

        // On success it goes on to loadConfirmCode, and loading stays visible until the code
        // arrives or fails.
        addDisposable {
            schoolInteractor.savePhoto(File(path))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ loadConfirmCode() }, errorHandler)
        }
    }

    private fun loadConfirmCode() {
        val bindingId = bindingId ?: return

        addDisposable {
            schoolInteractor.getConfirmationCode(bindingId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        hideLoading()

                        confirmationCode.value = it.code
                    },
                    {
                        // Shows the photo as accepted again before the error is handled.
                        photoStatus.value = PhotoStatus.OK

                        errorHandler.accept(it)
                    })
        }
    }

    private fun deleteTempFile() {
        // deleteOnExit only schedules deletion for when the JVM exits. The reference is cleared
        // right away, so dispatchCreate treats the screen as having no pending photo.
        photoFile?.deleteOnExit()
        photoFile = null
    }

    private fun detectFace(uri: Uri) {
        photoRetake.value = false
        photoStatus.value = PhotoStatus.HIDE

        // doFinally runs on success and on error, so the raw file reference is always dropped
        // after processing.
        addDisposable {
            schoolInteractor.processPhoto(uri, photoMode)
                .doOnSubscribe { showLoading() }
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally {
                    hideLoading()

                    deleteTempFile()
                }
                .subscribe({
                    photoUri = it.uri

                    photoUriEvent.value = it.uri

                    // hasFace decides the status, for example false gives ERROR while the
                    // processed image is still shown.
                    photoStatus.value = if (it.hasFace) PhotoStatus.OK else PhotoStatus.ERROR
                }, errorHandler)
        }
    }

    /**
     * withReset is true only for server code 50.
     */
    private fun loadBinding(withReset: Boolean = false) {
        addDisposable {
            schoolInteractor.getBinding(withReset)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ onBindingResult(it) }, errorHandler)
        }
    }

    private fun onBindingResult(result: SchoolPassInteractor.BindingResult) {
        hideLoading()

        // Read before bindingId is overwritten.
        val firstTime = bindingId == null

        bindingId = result.id

        val resultPhotoUri = result.photo

        // A stored photo that exists on disk is shown and its code fetched. If the photo is
        // missing on a later, non-reset result, nothing changes.
        if (resultPhotoUri != null && resultPhotoUri.exists()) {
            photoUriEvent.value = Uri.fromFile(resultPhotoUri)

            loadConfirmCode()
        } else if (firstTime || result.isReset) {
            photoRetake.value = true
        }
    }

    /**
     * takeLast(1) keeps only the final emission of getPresets. Errors go to handleBindingError
     * rather than straight to errorHandler.
     */
    private fun loadPasses(trySilent: Boolean) {
        addDisposable {
            schoolInteractor.getPresets(presetCount)
                .takeLast(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // With trySilent true, the list is posted. With false, only noPassesEvent
                    // fires and passes stays unchanged.
                    if (trySilent) {
                        passes.value = it

                        hideLoading()
                    } else {
                        noPassesEvent.sendNull()
                    }
                }, { handleBindingError(it) })
        }
    }

    private fun loadPassesById(locationId: Long) {
        addDisposable {
            schoolInteractor.getLocationWalletId(locationId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // The returned value becomes the count for the following getPresets call.
                    presetCount = it

                    loadPasses(true)
                }, {
                    // NoSchoolException gets its own event, and any other error goes to the shared
                    // handler.
                    if (it is SchoolPassInteractor.NoSchoolException) {
                        noSchoolEvent.sendNull()

                        hideLoading()
                    } else {
                        errorHandler.accept(it)
                    }
                })
        }
    }

    private fun handleBindingError(error: Throwable) {
        // A non-API error or a missing server error gives a null code, which lands in the else
        // branch.
        val code = (error as? ApiErrorException)?.serverError?.code

        // server error codes
        when (code) {
            // 46 loads the binding as it is, 50 loads it with a reset, and 48 reports that the
            // pass was not found.
            46 -> loadBinding()
            50 -> loadBinding(true)
            48 -> {
                hideLoading()

                passNotFoundEvent.sendNull()
            }
            else -> {
                hideLoading()

                errorHandler.accept(error)
            }
        }
    }

    private fun observePushEvents() {
        // Only ScreenEvent pushes for these two deep screens reload the passes, and a stream error
        // is ignored, which ends the subscription.
        pushDisposable = pushEventBus.events
            .filter {
                it is PushEvent.ScreenEvent &&
                    (it.deepScreen == "SCHOOL_PASSES" || it.deepScreen == "SCHOOL_PHOTO")
            }
            .subscribe(
                { loadPasses(false) },
                {})
    }

    private fun showCameraSettingsDialog() {
        val dialog = DialogFactory
            .newInstance(R.string.camera_settings_dlg_title, R.string.camera_settings_dlg_message)

        dialogEvent.value = DialogLaunch(dialog, "tag_dlg_camera_settings")
    }

    private fun showStorageSettingsDialog() {
        val dialog = DialogFactory
            .newInstance(R.string.storage_settings_dlg_title, R.string.storage_settings_dlg_message)

        dialogEvent.value = DialogLaunch(dialog, "tag_dlg_storage_settings")
    }

    /**
     * The photo-status values posted to photoStatus.
     */
    enum class PhotoStatus{
        HIDE,
        ERROR,
        OK,
    }

    // Shorthands for the base subscribe: the value goes to the block, an error to errorHandler.
    private fun <T> Observable<T>.subscribeObservable(onNext: (T) -> Unit) = this@SchoolPassViewModel.subscribe(this, onNext)

    /**
     * Used for the permission requests, whose results arrive as a Single.
     */
    private fun <T> Single<T>.subscribeResult(onSuccess: (T) -> Unit) = this@SchoolPassViewModel.subscribe(this, onSuccess)

    companion object {
        // Passed to the permission interactor as the permission set each request asks for.
        private val cameraPermissions = arrayOf("android.permission.CAMERA")
        private val storagePermissions = arrayOf("android.permission.WRITE_EXTERNAL_STORAGE")
    }
}
