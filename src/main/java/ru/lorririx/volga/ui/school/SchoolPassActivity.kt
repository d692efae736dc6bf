/*
 * Runs a school pass flow: the user takes a photo, confirms it, sees a confirmation code, and then
 * gets either a list of passes or an error message. The injected view model publishes observable
 * streams, and each handler shows one panel (take photo, confirm photo, passes or location) while
 * hiding the others. Button clicks go back to the view model along with a PermissionsService built
 * on this activity. The one exception is the common pass button, which opens the replenish screen.
 * The binding has to be inflated before any observer fires, because every handler writes through
 * it.
 */
package ru.lorririx.volga.ui.school

import android.graphics.Point
import android.net.Uri
import android.os.Bundle
import app.base.BaseActivity
import app.common.ViewUtils
import app.ui.binding.SchoolPassActivityBinding
import javax.inject.Inject
import kotlin.math.min
import app.navigation.Screen
import app.navigation.ScreenLaunch
import pass.Pass
import permissions.PermissionsService
import ru.lorririx.volga.ui.school.SchoolPassViewModel.PhotoStatus
import ru.datapax.izhevsk.R

class SchoolPassActivity : BaseActivity<SchoolPassViewModel>() {
    private lateinit var binding: SchoolPassActivityBinding

    /**
     * Nullable because it is set by method injection after construction. Every use goes through ?.
     * so a missing injection turns the calls into no-ops.
     */
    private var viewModel: SchoolPassViewModel? = null

    /**
     * The three states map to buttons as follows. OK shows retake and confirm. ERROR shows retake
     * and the face-detect error label. HIDE hides all three.
     */
    private fun updatePhotoButtons(status: PhotoStatus) {
        binding.confirmPhotoLayout.run {
            ViewUtils.setVisible(retakePhotoBtn, status != PhotoStatus.HIDE)
            ViewUtils.setVisible(confirmPhotoBtn, status == PhotoStatus.OK)
            ViewUtils.setVisible(faceDetectErrorLabel, status == PhotoStatus.ERROR)
        }
    }

    /**
     * An empty code hides both the hint and the code labels, which is how the confirmation screen
     * clears a code left over from an earlier photo.
     */
    private fun showCode(code: String) {
        binding.confirmPhotoLayout.run {
            ViewUtils.setVisible(codeHintLabel, code.isNotEmpty())
            ViewUtils.setVisible(codeLabel, code.isNotEmpty())
            codeLabel.text = code
        }
    }

    /**
     * Shows the captured photo and clears any previous code, so the code labels stay hidden until
     * the view model sends a new one.
     */
    private fun showPhotoConfirmation(uri: Uri) {
        ViewUtils.setVisible(binding.takePhotoLayout.root, false)
        ViewUtils.setVisible(binding.confirmPhotoLayout.root, true)
        showCode("")
        ViewUtils.setVisible(binding.passesView, false)
        ViewUtils.setVisible(binding.locationLayout, false)
        binding.confirmPhotoLayout.photo.setImageURI(uri)
    }

    /**
     * The order matters here. showPasses first hides the common pass button and sets the
     * empty-list text, and only then does this method show the button and overwrite that text with
     * the holidays message.
     */
    private fun showHolidaysError() {
        val viewBinding = binding.passesView.binding
        showPasses(emptyList())
        ViewUtils.setVisible(viewBinding.passCommonBtn, true)
        viewBinding.passesInfoLabel.setText(R.string.school_holidays_error)
    }

    private fun showLocationLayout() {
        ViewUtils.setVisible(binding.takePhotoLayout.root, false)
        ViewUtils.setVisible(binding.confirmPhotoLayout.root, false)
        ViewUtils.setVisible(binding.locationLayout, true)
    }

    /**
     * Uses the same order as showHolidaysError, so the no-support text replaces the empty-list
     * text written by showPasses.
     */
    private fun showNoSupportError() {
        val passesViewBinding = binding.passesView.binding
        showPasses(emptyList())
        ViewUtils.setVisible(passesViewBinding.passCommonBtn, true)
        passesViewBinding.passesInfoLabel.setText(R.string.school_no_support_error)
    }

    /**
     * The content layout and common button are reset on every call, so a list shown earlier does
     * not leave stale visibility behind.
     */
    private fun showPasses(passes: List<Pass>) {
        ViewUtils.setVisible(binding.takePhotoLayout.root, false)
        ViewUtils.setVisible(binding.confirmPhotoLayout.root, false)
        ViewUtils.setVisible(binding.passesView, true)
        binding.passesView.setData(passes)

        binding.passesView.binding.run {
            ViewUtils.setVisible(passesContentLayout, true)
            ViewUtils.setVisible(passCommonBtn, false)
            // Three cases: an empty list hides the content and shows the empty label; a list with
            // at least one inactive pass keeps the content and also shows the has-label hint; an
            // all-active list hides the label.
            if (passes.isEmpty()) {
                ViewUtils.setVisible(passesContentLayout, false)
                ViewUtils.setVisible(passesInfoLabel, true)
                passesInfoLabel.setText(R.string.school_pass_empty_label)
            } else {
                if (passes.any { !it.isActive }) {
                    ViewUtils.setVisible(passesInfoLabel, true)
                    passesInfoLabel.setText(R.string.school_pass_has_label)
                } else {
                    ViewUtils.setVisible(passesInfoLabel, false)
                }
            }
        }
    }

    /**
     * Hiding only affects the take-photo panel. The other panels are switched off only when it
     * becomes visible.
     */
    private fun setTakePhotoVisible(visible: Boolean) {
        ViewUtils.setVisible(binding.takePhotoLayout.root, visible)
        if (visible) {
            ViewUtils.setVisible(binding.confirmPhotoLayout.root, false)
            ViewUtils.setVisible(binding.passesView, false)
            ViewUtils.setVisible(binding.locationLayout, false)
        }
    }

    /**
     * Returns the shorter side of the display; a 1080×2340 screen gives 1080.
     */
    private fun getMinScreenSide(): Int {
        val display = windowManager.defaultDisplay
        val point = Point()
        display.getSize(point)
        return min(point.x, point.y)
    }

    /**
     * One PermissionsService instance is shared by all three photo buttons. Retake and take-photo
     * both start the camera permission request.
     */
    private fun setupClickListeners() {
        val permissionsService = PermissionsService(this)
        binding.takePhotoLayout.photoBtn.setOnClickListener { viewModel?.requestCameraPermission(permissionsService) }
        binding.confirmPhotoLayout.retakePhotoBtn.setOnClickListener { viewModel?.requestCameraPermission(permissionsService) }
        binding.confirmPhotoLayout.confirmPhotoBtn.setOnClickListener { viewModel?.requestStoragePermission(permissionsService) }
        binding.passesView.binding.passCommonBtn.setOnClickListener { navigateTo(ScreenLaunch(Screen.ReplenishPassScreen)) }
        binding.passesView.setPassClickListener { pass -> viewModel?.onPassClick(pass) }
    }

    @Inject
    fun injectViewModel(viewModel: SchoolPassViewModel) {
        this.viewModel = viewModel
    }

    override fun getViewModel(): SchoolPassViewModel? {
        return viewModel
    }

    override fun hideProgress() {
        ViewUtils.setVisible(binding.progressView, false)
    }

    /**
     * The progress value is not used; the view is only made visible.
     */
    override fun showProgress(progress: Int) {
        ViewUtils.setVisible(binding.progressView, true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SchoolPassActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)

        // Subscribes after the binding is inflated, since each callback updates views through it.
        // If viewModel is null, no observer is registered.
        with(viewModel) {
            this?.photoRetake?.observe(this@SchoolPassActivity, ::setTakePhotoVisible)
            this?.photoUriEvent?.observe(this@SchoolPassActivity, ::showPhotoConfirmation)
            this?.photoStatus?.observe(this@SchoolPassActivity, ::updatePhotoButtons)
            this?.confirmationCode?.observe(this@SchoolPassActivity, ::showCode)
            this?.noPassesEvent?.observe(this@SchoolPassActivity, { showLocationLayout() })
            this?.passes?.observe(this@SchoolPassActivity, ::showPasses)
            this?.passNotFoundEvent?.observe(this@SchoolPassActivity, { showHolidaysError() })
            this?.noSchoolEvent?.observe(this@SchoolPassActivity, { showNoSupportError() })
        }

        setupClickListeners()
        // Passes the shorter screen side to the view model after the observers and click listeners
        // are in place.
        viewModel?.setPhotoMode(getMinScreenSide())
    }
}
