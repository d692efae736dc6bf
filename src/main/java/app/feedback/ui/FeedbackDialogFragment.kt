/*
 * Shows a bottom-sheet rating prompt whose buttons call into FeedbackPresenter and mostly dismiss
 * the sheet. Yes calls enableSettings, starts the Play in-app review flow and closes; No calls
 * disableSettings and swaps the question panel for a support panel without closing; the support
 * button asks the presenter to open a mail screen and closes. The presenter arrives by method
 * injection and is handed to the base class through getViewModel, so the click handlers use ?. in
 * case it is still null.
 */
package app.feedback.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.BaseBottomSheet
import app.ui.binding.RateAppDialogBinding
import com.google.android.play.core.review.ReviewManagerFactory
import app.common.ViewUtils
import javax.inject.Inject

class FeedbackDialogFragment : BaseBottomSheet<FeedbackPresenter>() {

    private lateinit var binding: RateAppDialogBinding
    private var presenter: FeedbackPresenter? = null

    override fun getViewModel(): FeedbackPresenter? {
        return presenter
    }

    @Inject
    fun setPresenter(presenter: FeedbackPresenter) {
        this.presenter = presenter
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated against the parent container but not attached, since the fragment system
        // attaches the returned root itself.
        binding = RateAppDialogBinding.inflate(LayoutInflater.from(context), container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.closeBtn.setOnClickListener(this::onCloseClick)
        binding.yesBtn.setOnClickListener(this::onRateAppClick)
        binding.noBtn.setOnClickListener(this::onNegativeAnswerClick)
        binding.supportBtn.setOnClickListener(this::onSupportClick)
    }

    private fun onCloseClick(v: View) {
        dismiss()
    }

    private fun onRateAppClick(v: View) {
        presenter?.enableSettings()
        launchReviewFlow()
        // dismiss runs right after launchReviewFlow returns; the review request continues
        // asynchronously using the activity captured before dismissal.
        dismiss()
    }

    private fun onNegativeAnswerClick(v: View) {
        presenter?.disableSettings()
        binding.questionContent.visibility = View.GONE
        binding.supportContent.visibility = View.VISIBLE
    }

    private fun onSupportClick(v: View) {
        presenter?.openSupportScreen()
        dismiss()
    }

    // Requests the in-app review flow and launches it once it is available
    private fun launchReviewFlow() {
        val activity = requireActivity()
        ViewUtils.runSafely {
            val manager = ReviewManagerFactory.create(activity)
            val info = manager.requestReviewFlow()
            info.addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    ViewUtils.runSafely {
                        // The outcome of the review flow is ignored
                        manager.launchReviewFlow(activity, task.result).addOnCompleteListener {
                        }
                    }
                }
            }
        }
    }
}
