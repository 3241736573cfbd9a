/*
 * Shows a feed user's test-mode details as full-screen "label: value" lines. The caller passes the
 * user to setFeedUser before the view is built. onViewCreated then wires the close button and
 * renders the text once from that stored field.
 */
package com.mingle.twine.fragments.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.innovate.KoreaSocial.R
import com.mingle.twine.databinding.DialogTestModeBinding
import com.mingle.twine.models.FeedUser
import kotlin.Pair

class TestModeInfoDialog : BaseDialogFragment() {

    /**
     * Set only through setFeedUser. If it stays null, every value in the dialog prints as "null".
     */
    private var feedUser: FeedUser? = null
    private lateinit var binding: DialogTestModeBinding

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogTestModeBinding.inflate(inflater, container, false)
        return binding.root
    }

    fun setFeedUser(feedUser: FeedUser?) {
        this.feedUser = feedUser
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set in onCreate, before the dialog is created, so that the
        // full-screen theme without a title bar applies.
        setStyle(STYLE_NO_TITLE, R.style.Dialog_FullScreen)
    }

    override fun onStart() {
        super.onStart()
        if (dialog != null) {
            // Sized in onStart because the dialog's window exists by then, which stretches it to
            // fill the screen.
            dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.closeButton.setOnClickListener {
            onCloseClicked(it)
        }
        showTestInfo(feedUser)
    }

    private fun showTestInfo(feedUser: FeedUser?) {
        val i = feedUser?.testModeInfo
        binding.infoText.text = formatLines(
                "ID" to feedUser?.id?.toString(),
                "Inbox user ID" to feedUser?.inboxUserId?.toString(),
                "AB test group" to i?.abTestGroup,
                "Net source (channel)" to i?.netSource,
                "Register at" to i?.registerAt,
                "Platform" to i?.platform,
                "Email/phone number" to i?.emailPhone,
                "PA" to i?.pa,
                "Coins left" to i?.coinsLeft?.toString(),
                "Location" to i?.location,
                "Verified" to i?.verified?.toString(),
                "Meet page score" to i?.meetPageScore?.toString()
        )
    }

    private fun onCloseClicked(view: View) {
        dismiss()
    }

    /**
     * Joins the pairs as "label: value\n" lines. The string template writes a null value as
     * "null", so "Coins left" to null gives "Coins left: null\n". With no pairs the result is an
     * empty string.
     */
    private fun formatLines(vararg strings: Pair<String, String?>): String {
        var value = ""
        for (s in strings) {
            value += s.first
            value += ": ${s.second}\n"
        }
        return value
    }
}
