/*
 * Shows a three-page dialog for picking a reason to report a chat message, then submits it through
 * a view model scoped to the host activity. The companion `show` puts the message id and user name
 * into the arguments and attaches the callback. `onCreate` reads them back and either hands the id
 * to the view model or dismisses. `onViewCreated` sends button taps to the view model and reacts
 * to its events: page events move the pager and set which buttons are visible, success reports
 * back through the callback, and errors show a toast. Both success and error close the dialog.
 */
package com.mingle.twine.fragments.dialog.report

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.viewpager2.widget.ViewPager2
import com.innovate.KoreaSocial.R
import com.mingle.twine.activities.BaseTwineActivity
import com.mingle.twine.databinding.DialogReportReasonBinding
import com.mingle.twine.fragments.dialog.BaseDialogFragment
import com.mingle.twine.utils.ViewPager2Util
import com.mingle.twine.viewmodels.ReportReasonViewModel
import com.mingle.twine.viewmodels.livedata.EventObserver
import com.mingle.twine.views.adapters.ReportUserPagerAdapter

class ReportMessageDialogFragment : BaseDialogFragment() {

    interface Callback {
        fun onMessageReported(messageId: Long)
    }

    private lateinit var binding : DialogReportReasonBinding
    /**
     * Scoped to the host activity, so this state outlives the dialog, and any fragment that asks
     * for the same activity-scoped model gets this instance.
     */
    private val viewModel : ReportReasonViewModel by activityViewModels()
    /**
     * Set only by `show` and not kept in the arguments, so an instance the system recreates has a
     * null callback and reports no result.
     */
    private var callback : Callback? = null
    /**
     * This fallback applies only when there are no arguments at all.
     */
    private val noMessageId = -1L
    private var messageId : Long = -1L
    private var userName : String = ""

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogReportReasonBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        messageId = arguments?.getLong(BUNDLE_REPORT_MESSAGE_ID)?:noMessageId
        userName = arguments?.getString(BUNDLE_REPORT_USER_NAME)?:""
        // Without a message id the dialog closes at once and the view model is never given an id.
        if (messageId == noMessageId) {
            dismiss()
        } else {
            viewModel.setMessageId(messageId)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Cancelable, and a touch outside the content also closes it.
        val dialog = Dialog(requireActivity(), R.style.DialogFragmentStyle)
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.textWontTell.text = getString(R.string.flag_wont_tell, userName)
        binding.btnBack.setOnClickListener { viewModel.goBack() }
        binding.btnSubmit.setOnClickListener { viewModel.submit(true) }
        binding.btnClose.setOnClickListener { dismiss() }

        viewModel.apply {
            val myViewModel = viewModel
            val pager : ViewPager2 = binding.viewPager
            // While no reasons are loaded, a progress bar is shown in place of the pager until the
            // first page switch settles.
            if (viewModel.hasReasons()) {
                pager.visibility = View.VISIBLE
                binding.progressBar.visibility = View.GONE
            }else {
                pager.visibility = View.INVISIBLE
                binding.progressBar.visibility = View.VISIBLE
            }
            ViewPager2Util.fixRecyclerViewId(pager)
            val adapter = ReportUserPagerAdapter(childFragmentManager, lifecycle)
            adapter.addFragment(ReportReasonLayer1Fragment())
            adapter.addFragment(ReportReasonLayer2Fragment())
            adapter.addFragment(ReportReasonLayer3Fragment())
            pager.adapter = adapter
            // A limit of 3 keeps all three reason pages alive at once.
            pager.offscreenPageLimit = 3
            // Swiping is off, so the pager moves only when the view model emits a page.
            pager.isUserInputEnabled = false
            currentPage.observe(viewLifecycleOwner, EventObserver { page: Int ->
                pager.post{
                    if (!myViewModel.hasReasons()) {
                        // Reveal the pager once the page switch has settled
                        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                            override fun onPageScrollStateChanged(state: Int) {
                                super.onPageScrollStateChanged(state)
                                if (state == ViewPager2.SCROLL_STATE_IDLE) {
                                    try {
                                        pager.visibility = View.VISIBLE
                                        binding.progressBar.visibility = View.GONE
                                        // Unregistering makes the reveal run only once.
                                        pager.unregisterOnPageChangeCallback(this)
                                    } catch (t: Throwable) {
                                        t.printStackTrace()
                                    }
                                }
                            }
                        })
                    }
                    pager.currentItem = page
                }
                // With reasons loaded, Back shows from page 1 on; without them it shows only from
                // page 2, so on page 1 Back stays hidden.
                binding.btnBack.visibility = if ((myViewModel.hasReasons() && page > 0) ||
                    (!myViewModel.hasReasons() && page > 1)
                ) View.VISIBLE else View.GONE
                // Page index 2 is the last of the three pages, the only one where Submit and its
                // divider appear.
                binding.btnSubmit.visibility = if (page == 2) View.VISIBLE else View.GONE
                binding.buttonDivider.visibility = if (page == 2) View.VISIBLE else View.GONE
            })
            submitEnabled.observe(viewLifecycleOwner, EventObserver { enabled: Boolean ->
                binding.btnSubmit.isEnabled = enabled
                // The text is red when submitting is allowed and gray otherwise.
                binding.btnSubmit.setTextColor(if (enabled) ContextCompat.getColor(requireContext(), R.color.tw_redPrimary) else ContextCompat.getColor(requireContext(), R.color.tw_gray))
            })
            loading.observe(viewLifecycleOwner, EventObserver { loading: Boolean -> binding.progressBar.visibility = if (loading) View.VISIBLE else View.GONE })
            submitted.observe(viewLifecycleOwner, EventObserver { submitted: Boolean ->
                if (submitted) {
                    Toast.makeText(requireContext(), R.string.flag_success, Toast.LENGTH_SHORT).show()
                    // The id passed is the one read from the arguments in `onCreate`.
                    callback?.onMessageReported(messageId)
                    dismiss()
                }
            })
            error.observe(viewLifecycleOwner, EventObserver { err: Throwable? ->
                if (err == null || err.message == null || err.message!!.isEmpty()) {
                    Toast.makeText(requireContext(), R.string.tw_report_failed, Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(requireContext(), getString(R.string.tw_report_failed) + ": " + err.message, Toast.LENGTH_SHORT).show()
                }
                // The dialog closes after any error, so the user must reopen it to try again.
                dismiss()
            })
        }
    }

    override fun onDestroyView() {
        binding.viewPager.adapter?.let {
            if (it is ReportUserPagerAdapter) {
                // Only a `ReportUserPagerAdapter` gets this call, and it runs before `super` so
                // the views still exist.
                it.destroyFragments()
            }
        }
        super.onDestroyView()
    }

    companion object {
        private const val BUNDLE_REPORT_MESSAGE_ID = "BUNDLE_REPORT_MESSAGE_ID"
        private const val BUNDLE_REPORT_USER_NAME = "BUNDLE_REPORT_USER_NAME"

        @JvmStatic
        fun show(context: Context, messageId: Long, userName : String, callback: Callback){
            // If the context is not a `BaseTwineActivity` or `canShowDialog` returns false,
            // nothing is shown and the callback is never called.
            if (context is BaseTwineActivity && context.canShowDialog()) {
                val fragment = ReportMessageDialogFragment()
                val args = Bundle()
                args.putLong(BUNDLE_REPORT_MESSAGE_ID, messageId)
                args.putString(BUNDLE_REPORT_USER_NAME, userName)
                fragment.arguments = args
                fragment.callback = callback
                // The simple class name is used as the fragment tag.
                fragment.show(context.supportFragmentManager, ReportMessageDialogFragment::class.java.simpleName)
            }
        }
    }
}
