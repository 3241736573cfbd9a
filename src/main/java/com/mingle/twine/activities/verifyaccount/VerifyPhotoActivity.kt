/*
 * Runs the photo verification screen. newIntent logs the open and stores a Source under
 * "from_screen", and getSource reads it back to hide the close button for SCAMMER_LOGIN and to
 * pass its value to the view model. onCreateContent sets up the toolbar and has the title follow
 * the view model's verification result. It also decides once whether a code-of-conduct panel
 * replaces the photo preview, whose action button swaps the preview back in. VerifyPhotoFragment
 * fills layoutContent.
 */
package com.mingle.twine.activities.verifyaccount

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.Menu
import android.view.MenuItem
import android.view.View

import androidx.appcompat.app.ActionBar
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider

import com.innovate.KoreaSocial.R
import com.mingle.twine.activities.BaseTwineActivity
import com.mingle.twine.databinding.ActivityVerifyPhotoBinding
import com.mingle.twine.fragments.verifyaccount.VerifyPhotoFragment
import com.mingle.twine.models.response.VerificationResult
import com.mingle.twine.utils.SingleDebounceClickListener
import com.mingle.twine.utils.font.CalligraphyTypefaceSpan
import com.mingle.twine.utils.tracking.TrackingUtil
import com.mingle.twine.utils.TwineUtils
import com.mingle.twine.viewmodels.VerifyPhotoViewModel

class VerifyPhotoActivity : BaseTwineActivity() {
    companion object {
        @JvmStatic
        fun newIntent(context: Context, source: Source?): Intent {
            // Tracking fires when the intent is built, even if it is never started; a null source
            // logs a null value.
            TrackingUtil.logVerifyByPhotoOpen(source?.value)

            val intent = Intent(context, VerifyPhotoActivity::class.java)
            intent.putExtra("from_screen", source)
            return intent
        }
    }

    private lateinit var binding: ActivityVerifyPhotoBinding
    private lateinit var viewModel: VerifyPhotoViewModel

    private var homeMenuItem: MenuItem? = null

    /**
     * Only the panel's action button reacts, undoing the hiding done in
     * checkToDisplayLayoutExplanation; the debounce drops repeat taps.
     */
    private val clickListener = object : SingleDebounceClickListener(300) {
        override fun onDebounceClick(v: View?) {
            if (v == binding.bottomSection.actionButton) {
                binding.photoPreview.visibility = View.VISIBLE
                binding.photoInstructions.visibility = View.VISIBLE
                binding.bottomSection.conductContainer.visibility = View.GONE
            }
        }
    }

    private fun checkToDisplayLayoutExplanation(verificationResult: VerificationResult?) {
        // A missing result counts as rejected, so a user with no result yet sees the panel
        // whenever the view model requires the code of conduct.
        val isRejected = verificationResult == null || verificationResult.isRejected

        if (viewModel.isCodeOfConductRequired() && isRejected) {
            binding.photoPreview.visibility = View.GONE
            binding.photoInstructions.visibility = View.GONE
            binding.bottomSection.conductContainer.visibility = View.VISIBLE
            val text = getString(R.string.code_of_conduct)
            val spannableString = SpannableStringBuilder(text)
            val length = spannableString.length
            // Every span covers the whole string, from 0 to its length, so the full text is
            // underlined, bold and tappable.
            spannableString.setSpan(UnderlineSpan(), 0, length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            spannableString.setSpan(CalligraphyTypefaceSpan(Typeface.DEFAULT_BOLD), 0, length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            spannableString.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    runAction { showCodeOfConduct() }
                }
            }, 0, length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            // The span takes the text view's current color, so the link keeps the label's color.
            val color = binding.bottomSection.conductText.currentTextColor
            spannableString.setSpan(ForegroundColorSpan(color), 0, length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            // Without LinkMovementMethod, taps never reach the ClickableSpan.
            binding.bottomSection.conductText.movementMethod = LinkMovementMethod.getInstance()
            binding.bottomSection.conductText.text = spannableString
            binding.bottomSection.actionButton.setOnClickListener(clickListener)
        } else {
            binding.photoPreview.visibility = View.VISIBLE
            binding.photoInstructions.visibility = View.VISIBLE
            binding.bottomSection.conductContainer.visibility = View.GONE
        }
    }

    private fun setupActionBar() {
        setSupportActionBar(binding.toolbar)
        val actionBar: ActionBar? = supportActionBar
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(R.drawable.ic_close)
            // A user sent here by the scammer login gets no toolbar close button.
            actionBar.setDisplayHomeAsUpEnabled(getSource() != Source.SCAMMER_LOGIN)
            actionBar.setDisplayShowTitleEnabled(false)
        }
    }

    override fun onCreateContent(savedInstanceState: Bundle?) {
        // Both viewModel and binding must be set before checkToDisplayLayoutExplanation runs,
        // since it reads both lateinit fields.
        viewModel = ViewModelProvider(this).get(VerifyPhotoViewModel::class.java)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_verify_photo)

        setupActionBar()
        // Approved is checked before available and rejected, so a result flagged as more than one
        // takes the first match; a null result shows the default title.
        viewModel.verificationResult.observe(this) {
            if (it != null && it.isApproved) {
                binding.titleText.text = null
            } else if (it != null && it.isAvailable) {
                binding.titleText.text = getText(R.string.tw_verify_photo_title_verifying)
            } else if (it != null && it.isRejected) {
                binding.titleText.text = getText(R.string.tw_verify_photo_title_do_it_again)
            } else {
                binding.titleText.text = getText(R.string.tw_verify_photo_title)
            }
        }
        // The panel is chosen once, from the value at creation time; later results only change the
        // title, not the panel.
        checkToDisplayLayoutExplanation(viewModel.verificationResult.value)

        // Without a source, the view model's from-screen value is never set.
        getSource()?.let { viewModel.setFromScreen(it.value) }

        // commitAllowingStateLoss still commits if the state was already saved, and replace keeps
        // one fragment tagged by its simple name.
        supportFragmentManager
                .beginTransaction()
                .replace(R.id.layoutContent, VerifyPhotoFragment(), VerifyPhotoFragment::class.java.simpleName)
                .commitAllowingStateLoss()
    }

    /**
     * The log-in that sent a suspected scammer here starts again from the splash screen, which
     * asks the server for the session: with the photo approved it goes on to the main screen.
     */
    fun continueLogin(onRelaunched: () -> Unit) {
        // onRelaunched runs right after the relaunch request, in this activity.
        TwineUtils.relaunchApp(false, false)
        onRelaunched()
    }

    /**
     * as? gives null when the extra is absent or not a Source.
     */
    fun getSource() = intent?.getSerializableExtra("from_screen") as? Source

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            // The toolbar close button behaves like the back button.
            onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        val result = super.onPrepareOptionsMenu(menu)
        homeMenuItem = menu.findItem(android.R.id.home)

        return result
    }

    /**
     * value is the string passed to tracking and to the view model.
     */
    enum class Source(val value: String?) {
        ME("me"),
        CONVERSATION("conversation"),
        SCAMMER_LOGIN("scammer_login")
    }
}
