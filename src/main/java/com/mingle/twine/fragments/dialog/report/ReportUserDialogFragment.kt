/*
 * Shows a dialog for reporting another user, where the user picks reasons across three pager pages
 * and then submits. The companion's show packs the target ids and name into arguments, and
 * onCreate reads them back and passes them to an activity-scoped ReportReasonViewModel. It
 * dismisses at once when no user id arrived. onViewCreated builds the pager and then only reacts
 * to view model events: currentLayer moves the page and sets button visibility, submitEnabled
 * styles the submit button, loading toggles the spinner, and reportSuccess and reportError notify
 * the host activity or show messages before dismissing.
 */
package com.mingle.twine.fragments.dialog.report

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import com.innovate.KoreaSocial.R
import com.mingle.twine.TwineApplication
import com.mingle.twine.activities.BaseTwineActivity
import com.mingle.twine.data.UserDataManager
import com.mingle.twine.databinding.DialogReportReasonBinding
import com.mingle.twine.fragments.dialog.BaseDialogFragment
import com.mingle.twine.utils.TwineDialogHelper
import com.mingle.twine.utils.ViewPager2Util
import com.mingle.twine.viewmodels.ReportReasonViewModel
import com.mingle.twine.viewmodels.livedata.EventObserver
import com.mingle.twine.views.adapters.ReportUserPagerAdapter
import retrofit2.HttpException

class ReportUserDialogFragment : BaseDialogFragment() {


    /**
     * Scoped to the host activity, so the state outlives this dialog; onCreate hands it the
     * current target each time the dialog is created.
     */
    private val viewModel: ReportReasonViewModel by activityViewModels()
    private lateinit var binding: DialogReportReasonBinding

    private var userId: Int = 0
    private var inboxUserId: Int = 0
    private var userName: String = ""

    companion object {

        @JvmStatic
        fun showDialog(context: Context, userId: Int, inboxUserId: Int, userName: String) = show(context, userId, inboxUserId, userName)

        @JvmStatic
        fun show(context: Context, userId: Int, inboxUserId: Int, userName: String) {
            // Any other context, or an activity whose canShowDialog is false, quietly shows
            // nothing.
            if (context is BaseTwineActivity) {

                if (context.canShowDialog()) {
                    val dialog = ReportUserDialogFragment()
                    // These keys must match the ones read back in onCreate.
                    val params = Bundle().apply {
                        putInt("BUNDLE_REPORT_USER_ID", userId)
                        putInt("BUNDLE_REPORT_INBOX_USER_ID", inboxUserId)
                        putString("BUNDLE_REPORT_USER_NAME", userName)
                    }
                    dialog.arguments = params
                    dialog.show(
                        context.supportFragmentManager,
                        ReportUserDialogFragment::class.java.simpleName
                    )
                }
            }

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Missing arguments fall back to 0 and an empty name; a userId of 0 counts as having no
        // target.
        userId = arguments?.getInt("BUNDLE_REPORT_USER_ID") ?: 0
        inboxUserId = arguments?.getInt("BUNDLE_REPORT_INBOX_USER_ID") ?: 0
        userName = arguments?.getString("BUNDLE_REPORT_USER_NAME") ?: ""

        // Dismissing here still lets creation finish, but the view model is never told about a
        // user.
        if (userId == 0)
            dismiss()
        else {
            viewModel.setReportedUser(userId, inboxUserId)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireActivity(), R.style.DialogFragmentStyle)
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
        return dialog
    }

    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogReportReasonBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.tvDescription.text = getString(R.string.flag_wont_tell, userName)

        ViewPager2Util.fixRecyclerViewId(binding.viewPager)

        // Pages are ordered by position: layer 1 is page 0, layer 2 is page 1 and layer 3 is page
        // 2, which the visibility checks below rely on.
        val adapter = ReportUserPagerAdapter(childFragmentManager, lifecycle)

        adapter.addFragment(ReportReasonLayer1Fragment())
        adapter.addFragment(ReportReasonLayer2Fragment())
        adapter.addFragment(ReportReasonLayer3Fragment())

        binding.viewPager.adapter = adapter

        // With a limit of 3 and only three pages, every layer stays created while the dialog is
        // open.
        binding.viewPager.offscreenPageLimit = 3

        // Swiping is off, so the page changes only when currentLayer emits a position.
        binding.viewPager.isUserInputEnabled = false


        binding.btnBack.setOnClickListener { onBackClicked(it) }
        binding.btnClose.setOnClickListener { onCloseClicked(it) }
        binding.btnSubmit.setOnClickListener { onSubmitClicked(it) }


        viewModel.currentLayer().observe(viewLifecycleOwner, EventObserver { pagePosition ->

            binding.viewPager.currentItem = pagePosition

            // When the first layer is skipped, page 1 is the first visible page and has no back
            // button. For example, page 1 shows back only if isFirstLayerShown is true, while page
            // 2 always shows it.
            binding.btnBack.visibility =
                if ((viewModel.isFirstLayerShown() && pagePosition > 0) || (!viewModel.isFirstLayerShown() && pagePosition > 1)) View.VISIBLE else View.GONE
            // Submit and its divider appear only on the last page, at position 2.
            binding.btnSubmit.visibility = if (pagePosition == 2) View.VISIBLE else View.GONE
            binding.buttonDivider.visibility = if (pagePosition == 2) View.VISIBLE else View.GONE


        })


        viewModel.submitEnabled().observe(viewLifecycleOwner, EventObserver { aBoolean ->
            binding.btnSubmit.isEnabled = aBoolean
            // The colour follows the enabled state, red when the button can be pressed and gray
            // when it cannot.
            binding.btnSubmit.setTextColor(
                if (aBoolean) ContextCompat.getColor(
                    requireContext(),
                    R.color.tw_redPrimary
                ) else ContextCompat.getColor(requireContext(), R.color.tw_gray)
            )
        })


        viewModel.loading().observe(viewLifecycleOwner, EventObserver { isLoading ->
            binding.progressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
        })


        // A false result is ignored, so the dialog stays open.
        viewModel.reportSuccess().observe(viewLifecycleOwner, EventObserver { result ->
            if (result) {
                TwineDialogHelper.showToast(activity, getString(R.string.flag_success), 0)

                // Shadows the nullable activity property used for the toast just above.
                val activity = requireActivity()
                if (activity is BaseTwineActivity) {
                    // The host is told before dismiss, while the fragment is still attached.
                    activity.onUserReported(
                        userId,
                        inboxUserId,
                        true
                    )
                    activity.onReportCompleted()

                }

                dismiss()

            }
        })


        // Every error dismisses the dialog; only an HttpException has its body parsed for a server
        // message.
        viewModel.reportError().observe(viewLifecycleOwner, EventObserver {

            if (it is HttpException)
                handleReportError(requireActivity(), it, userId)
            else {
                TwineDialogHelper.showMessage(
                    requireActivity(),
                    requireActivity().getString(R.string.tw_report_failed),
                    null
                )
            }

            dismiss()

        })
    }

    private fun onBackClicked(view: View) {
        viewModel.previousLayer()

    }

    private fun onCloseClicked(view: View) {
        dismiss()
    }

    private fun onSubmitClicked(view: View) {
        // The outcome returns asynchronously through the loading, reportSuccess and reportError
        // observers.
        viewModel.submitReport(true)
    }

    /**
     * When the server errorType is already_flagged_user, the user id is recorded locally. The
     * server message is shown, or the already-flagged text when it is empty. If parseError yields
     * null, nothing is shown.
     */
    private fun handleReportError(activity: Activity, errorBody: Throwable, feedUserId: Int) {
        val retrofitHelper =
            (activity.application as TwineApplication).retrofitHelper
        val errorModel = retrofitHelper.parseError(errorBody)
        var message = errorModel?.message
        errorModel?.let {
            if ("already_flagged_user".equals(it.errorType, ignoreCase = true)) {
                UserDataManager.recordFeedUser(feedUserId)
            }
            if (TextUtils.isEmpty(message)) {
                message = activity.getString(R.string.tw_already_flagged_user)
            }
            TwineDialogHelper.showMessage(activity, message, null)
        }

    }

}
