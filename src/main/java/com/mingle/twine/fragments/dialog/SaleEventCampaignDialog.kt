/*
 * Shows a sale-event campaign dialog built from three strings passed as fragment arguments: an
 * event color, a banner image URL and an end date. newInstance stores them in a Bundle, onCreate
 * reads them back into the lateinit fields, and createContentView uses them to color the banner
 * placeholder and primary button, load the banner, and start a countdown that dismisses the dialog
 * when it finishes. Taps on the close icon, primary button and "show tomorrow" text all pass
 * through one debounced listener, which either dismisses or forwards to listeners set by the
 * caller. The countdown timer is cancelled in onDestroy, and every dismissal is reported through
 * OnDismissListener.
 */
package com.mingle.twine.fragments.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import com.innovate.KoreaSocial.R
import com.mingle.global.utils.GlideUtil
import com.mingle.twine.databinding.DialogSaleEventCampaignBinding
import com.mingle.twine.utils.DebouncedOnClickListener
import com.mingle.twine.utils.TextCountDownHelper
import com.mingle.twine.utils.TwineUtils

import java.lang.ref.WeakReference

class SaleEventCampaignDialog : BaseDialogFragment() {

    private lateinit var binding: DialogSaleEventCampaignBinding
    private lateinit var colorString: String
    private lateinit var bannerUrl: String
    private lateinit var endDate: String
    private lateinit var saleEventCountDownHelper: TextCountDownHelper
    /**
     * Called from the debounced listener when the primary button is tapped; it can be set directly
     * or through setOnUpgradeClickListener.
     */
    var primaryClickListener: View.OnClickListener? = null
    /**
     * Called when the underlined show-tomorrow text is tapped; setOnCloseClickListener writes this
     * same field.
     */
    var secondaryClickListener: View.OnClickListener? = null
    private var dismissListener: OnDismissListener? = null

    companion object {
        @JvmStatic
        fun newInstance(colorString: String, bannerUrl: String, endDate: String): SaleEventCampaignDialog {
            return SaleEventCampaignDialog().apply {
                arguments = Bundle().apply {
                    // These keys must match the ones read back in onCreate; the arguments Bundle
                    // is how the values come back after the fragment is recreated.
                    putString("event_color", colorString)
                    putString("banner_url", bannerUrl)
                    putString("end_date", endDate)
                }
            }
        }
    }

    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogSaleEventCampaignBinding.inflate(inflater, container, false)
        // One parsed color serves as the banner's placeholder and error fill and as the primary
        // button tint. A string that parseEventColor cannot parse falls back to tw_primaryColor.
        val backgroundColor = requireContext().parseEventColor(colorString)
        GlideUtil.withRequestManager(binding.bannerImageView.context) { requestManager ->
            val builder = requestManager.load(bannerUrl)
                    .placeholder(ColorDrawable(backgroundColor))
                    .error(ColorDrawable(backgroundColor))
                    .dontAnimate()
            builder.into(binding.bannerImageView)
        }

        // tintBackground is applied to the fetched drawable, and only then is that drawable set as
        // the button background.
        val drawable = ContextCompat.getDrawable(binding.primaryButton.context, R.drawable.tw_dialog_primary_button_background)
        TwineUtils.tintBackground(backgroundColor, drawable)
        binding.primaryButton.background = drawable

        // Must run after binding is inflated, because the helper writes into
        // saleCountDownTextView.
        startCountDown(endDate)
        val tomorrowText = getString(R.string.tw_sale_event_show_tomorrow)
        val spaStringContent = SpannableString(tomorrowText)
        // The underline spans the whole text, from index 0 to its length.
        spaStringContent.setSpan(UnderlineSpan(), 0, spaStringContent.length, 0)
        binding.showTomorrowTextView.text = spaStringContent

        binding.closeImageView.setOnClickListener(clickListener)
        binding.primaryButton.setOnClickListener(clickListener)
        binding.showTomorrowTextView.setOnClickListener(clickListener)

        return binding.root
    }

    private fun startCountDown(endDateString: String) {
        saleEventCountDownHelper = TextCountDownHelper(WeakReference(context), endDateString,
            object : TextCountDownHelper.CallBack {
                // Closes the dialog once the sale has ended, also when that is after the
                // activity saved its state
                override fun onCountDownFinished() {
                   dismissAllowingStateLoss()
                }
            },
            binding.saleCountDownTextView,
            getString(R.string.tw_sale_event_sale_ends_in)
        )
        saleEventCountDownHelper.start2()
    }

    /**
     * One listener serves all three views, and it picks the action by comparing the tapped view
     * with the binding's views. Any other view does nothing. binding is read only at click time,
     * so it is already inflated by then.
     */
    private val clickListener = object : DebouncedOnClickListener() {
        override fun onDebouncedClick(v: View) {
            when (v) {
                binding.closeImageView -> {
                    dismiss()
                }

                binding.primaryButton -> {
                    primaryClickListener?.onClick(v)
                }

                binding.showTomorrowTextView -> {
                    secondaryClickListener?.onClick(v)
                }
            }
        }
    }

    private fun Context.parseEventColor(eventColor: String): Int {
        return try {
            // Strings that Color.parseColor rejects throw IllegalArgumentException, which is
            // caught below.
            Color.parseColor(eventColor)
        } catch (ex: Exception) {
            ex.printStackTrace()
            ContextCompat.getColor(this, R.color.tw_primaryColor)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // getString with a default returns that default for a missing key instead of null, so all
        // three lateinit fields get assigned.
        arguments?.let {
            colorString = it.getString("event_color", "")
            bannerUrl = it.getString("banner_url", "")
            endDate = it.getString("end_date", "")
        } ?: run {
            dismiss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // With both flags false, neither the back button nor an outside touch closes the dialog.
        // Only the close icon, the countdown end or the caller can dismiss it.
        return Dialog(requireActivity(), R.style.DialogFragmentStyle).apply {
            setCancelable(false)
            setCanceledOnTouchOutside(false)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        saleEventCountDownHelper.cancelTimer()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs for every dismissal path, including the one triggered by the countdown finishing.
        dismissListener?.onDismiss()
    }

    fun setDismissListener(listener: OnDismissListener?) {
        dismissListener = listener
    }

    fun setOnDismissListener(listener: OnDismissListener?) = setDismissListener(listener)

    fun setOnUpgradeClickListener(listener: View.OnClickListener?) {
        primaryClickListener = listener
    }

    fun setOnCloseClickListener(listener: View.OnClickListener?) {
        secondaryClickListener = listener
    }

    interface OnDismissListener {
        fun onDismiss()
    }
}
