/*
 * Base for onboarding screens that collect an email, a password and its confirmation, validating
 * each field as the user types and handing the save action to a subclass's submit(). Each input's
 * TextWatcher cancels and reposts its validation Runnable on a main-thread Handler 600 ms out, so
 * checks run only after a pause in typing. Each task shows or clears its field's error, sets
 * isValidated, and enables or dims Save from isFormValid. onViewCreated must run first: it binds
 * the optional views, loads the error strings and attaches the listeners.
 */
package com.mingle.twine.fragments.onboarding

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout
import com.innovate.KoreaSocial.R
import com.mingle.twine.TwineApplication
import com.mingle.twine.activities.settings.PrivacyPolicyActivity
import com.mingle.twine.activities.settings.TermConditionsActivity
import com.mingle.twine.fragments.BaseFragment
import com.mingle.twine.utils.DebouncedOnClickListener
import com.mingle.twine.utils.PixelUtil
import com.mingle.twine.utils.TwineDialogHelper
import com.mingle.twine.utils.TwineUtils
import com.mingle.twine.utils.font.CalligraphyTypefaceSpan
import java.util.Locale

/**
 * Common Email & Password + Confirmation Fragment
 */
abstract class BaseEmailPasswordConfirmFragment : BaseFragment() {

    /**
     * Exposed read-only so subclasses can see the bound controls; onViewCreated assigns them, and
     * each stays null if the layout lacks its id.
     */
    var backArrow: View? = null
        private set
    var cancelButton: View? = null
        private set
    var saveButton: View? = null
        private set
    private var parentView: View? = null
    private var backgroundView: View? = null
    private var emailLayout: TextInputLayout? = null
    private var passwordLayout: TextInputLayout? = null
    private var confirmPasswordLayout: TextInputLayout? = null
    private var emailInput: EditText? = null
    private var passwordInput: EditText? = null
    private var confirmPasswordInput: EditText? = null
    private var errorIcon: View? = null
    /**
     * Loaded from resources in onViewCreated and shown by the validation tasks.
     */
    private var emailFormatError: String? = null
    private var passwordError: String? = null
    private var passwordLengthError: String? = null
    private var passwordEmailError: String? = null
    private var passwordMismatchError: String? = null
    /**
     * False after any edit to a watched field and true once a debounced validation task has run;
     * Save calls submit() only while it is true. It records that checks ran, not that they passed;
     * Save's enabled state carries the result.
     */
    var isValidated = false

    /**
     * Uses the main looper so the delayed validation tasks touch views on the UI thread.
     */
    val handler = Handler(Looper.getMainLooper())

    /**
     * Runs 600 ms after the last confirm-password edit, or inline from passwordValidationTask.
     */
    private val confirmValidationTask = Runnable {
        isValidated = true
        if (isPasswordMatching) {
            setConfirmPasswordError(false, null)
        } else {
            setConfirmPasswordError(true, passwordMismatchError)
        }
        setSaveEnabled(isFormValid)
    }

    private val emailValidationTask = Runnable {
        isValidated = true
        if (isEmailValid) {
            setEmailError(false, null)
        } else {
            setEmailError(true, emailFormatError)
        }
        setSaveEnabled(isFormValid)
    }

    private val passwordValidationTask = Runnable {
        isValidated = true
        // A non-null message means the password fails one of the rules in checkPasswordError.
        this.checkPasswordError?.let { error ->
            setPasswordError(true, error)
        } ?: run {
            setPasswordError(false, null)
        }

        // A changed password can make an already typed confirmation match or stop matching, so the
        // mismatch error is rechecked at once rather than on the next confirm edit;
        // confirmValidationTask sets isValidated back to true.
        if (confirmPasswordInput?.text?.isNotEmpty() == true) {
            isValidated = false
            confirmValidationTask.run() // Confirm password again
        }
        setSaveEnabled(isFormValid)
    }

    private val confirmPasswordChangeListener = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            isValidated = false
            // Removing the pending task before reposting debounces: typing 'abc' within 600 ms
            // validates once, 600 ms after the 'c'.
            handler.removeCallbacks(confirmValidationTask)
            handler.postDelayed(confirmValidationTask, 600)
        }

        override fun afterTextChanged(s: Editable?) {}
    }

    private val passwordChangeListener = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            isValidated = false
            handler.removeCallbacks(passwordValidationTask)
            handler.postDelayed(passwordValidationTask, 600)
        }

        override fun afterTextChanged(s: Editable?) {}
    }

    private val emailChangeListener = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        // Unlike the password watchers, this one reacts in afterTextChanged; either way every edit
        // restarts the 600 ms timer.
        override fun afterTextChanged(s: Editable?) {
            isValidated = false
            handler.removeCallbacks(emailValidationTask)
            handler.postDelayed(emailValidationTask, 600)
        }
    }

    private val debounceClick = object : DebouncedOnClickListener() {

        override fun onDebouncedClick(v: View) {
            // v is never null, so a null backArrow or cancelButton cannot match a click.
            when (v) {
                backArrow, cancelButton -> withActivity { it.finish() }
                saveButton -> {
                    // Ignores taps made after an edit but before its debounced validation has run.
                    if (isValidated) {
                        submit()
                    }
                }
            }
        }
    }

    abstract fun submit()

    /**
     * Trimmed, unlike password and the text isEmailValid checks; checkPasswordError compares
     * against this trimmed value.
     */
    val email: String?
        get() = this.emailInput?.text?.toString()?.trim()

    val password: String?
        get() = this.passwordInput?.text?.toString()

    open val isPasswordMatching: Boolean
        get() {
            val password = this.passwordInput?.text?.toString()
            val confirmPassword = this.confirmPasswordInput?.text?.toString()

            // Plain equality, so two empty fields, or two missing inputs (both null), count as
            // matching.
            return password == confirmPassword
        }

    open val isEmailValid: Boolean
        get() {
            val email = this.emailInput?.text?.toString()
            // With no email input the field is treated as invalid.
            return if (email != null) TwineUtils.isValidEmail(email) else false
        }

    open val checkPasswordError: String?
        get() {
            val email = this.email
            val pwd = this.password

            // Rules are checked in order and only the first failure is reported. Example:
            // 'abc1234' has 7 characters, so passwordError is returned whatever its contents.
            if (pwd == null || pwd.length < 8) {
                return this.passwordError
            } else if (!TwineUtils.hasDigit(pwd) || !TwineUtils.hasNonDigit(pwd)) {
                return this.passwordLengthError
            } else if (email != null && this.isEmailValid && pwd != null && pwd.lowercase(Locale.ROOT).contains(
                    email.lowercase(Locale.ROOT)
                )
            ) {
                return this.passwordEmailError
            }
            return null
        }

    private val isFormValid: Boolean
        get() {
            // Each rule applies only when its TextInputLayout was found, so a subclass layout
            // without, say, the confirm field is judged on the others alone. The checks read the
            // inputs directly, so they reflect the current text even while a debounced task is
            // pending.
            if (this.emailLayout != null && !this.isEmailValid) {
                return false
            } else if (this.passwordLayout != null && this.checkPasswordError != null) {
                return false
            } else if (this.confirmPasswordLayout != null && !this.isPasswordMatching) {
                return false
            }
            return true
        }

    open fun setEmailError(show: Boolean, errorStr: String?) {
        this.emailLayout?.isErrorEnabled = show
        this.emailLayout?.error = errorStr
        // Only the email error toggles the shared errorIcon.
        this.errorIcon?.visibility = if (show) View.VISIBLE else View.GONE
    }

    private fun setSaveEnabled(isEnable: Boolean) {
        saveButton?.isEnabled = isEnable
        // Half alpha marks the button as disabled; onViewCreated also starts it at 0.5.
        saveButton?.alpha = if (isEnable) 1f else 0.5f
    }

    private fun setConfirmPasswordError(show: Boolean, errorStr: String?) {
        this.confirmPasswordLayout?.isErrorEnabled = show
        this.confirmPasswordLayout?.error = errorStr
    }

    private fun setPasswordError(show: Boolean, errorStr: String?) {
        this.passwordLayout?.isErrorEnabled = show
        this.passwordLayout?.error = errorStr
    }

    /**
     * Builds a clickable string from R.string.tw_sign_up_terms_privacy, which must contain at
     * least two '%' markers; with fewer, an index stays -1 and setSpan rejects it. The earlier
     * marker becomes the privacy policy link and the last one becomes the terms link.
     */
    open fun setTermsAndPrivacyText(tvTermsAndPrivacy: TextView) {

        val fullString = getString(R.string.tw_sign_up_terms_privacy)
        val builder = SpannableStringBuilder(fullString)

        // Search Special character position
        var firstSpecialCharIndex = -1
        var secondSpecialCharIndex = -1
        // Scanning backwards, firstSpecialCharIndex gets the last '%' and secondSpecialCharIndex
        // the one before it; any earlier '%' is ignored.
        for (i in builder.length - 1 downTo 0) {
            if (firstSpecialCharIndex == -1 && builder[i] == '%') {
                firstSpecialCharIndex = i
                continue
            } else if (builder[i] == '%') {
                secondSpecialCharIndex = i
                break
            }
        }

        // Init first Text span
        builder.setSpan(UnderlineSpan(), secondSpecialCharIndex, secondSpecialCharIndex + 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        // Each span covers only the marker's first character and is attached before the marker
        // text is replaced below.
        builder.setSpan(CalligraphyTypefaceSpan(
                Typeface.DEFAULT_BOLD),
                secondSpecialCharIndex, secondSpecialCharIndex + 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        builder.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                startActivity(Intent(requireActivity(), PrivacyPolicyActivity::class.java))
            }
        }, secondSpecialCharIndex, secondSpecialCharIndex + 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        // Colors the link with the TextView's own current text color.
        builder.setSpan(ForegroundColorSpan(tvTermsAndPrivacy.currentTextColor)
                , secondSpecialCharIndex, secondSpecialCharIndex + 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE)

        // Init second spanText
        builder.setSpan(UnderlineSpan(), firstSpecialCharIndex, firstSpecialCharIndex + 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        builder.setSpan(CalligraphyTypefaceSpan(
                Typeface.DEFAULT_BOLD),
                firstSpecialCharIndex, firstSpecialCharIndex + 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        builder.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                startActivity(Intent(requireActivity(), TermConditionsActivity::class.java))
            }
        }, firstSpecialCharIndex, firstSpecialCharIndex + 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        builder.setSpan(ForegroundColorSpan(tvTermsAndPrivacy.currentTextColor),
                firstSpecialCharIndex, firstSpecialCharIndex + 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE)

        // Replace left string
        var privacyString = getString(R.string.tw_policy_privacy_title)
        // The earlier marker is replaced first, so its length change must be added to the later
        // index below.
        builder.replace(secondSpecialCharIndex, secondSpecialCharIndex + 2, privacyString)
        var termsString = getString(R.string.tw_policy_term_conditions)
        // Each marker is taken as two characters, so the last marker shifts by
        // privacyString.length - 2. For example, with markers at 10 and 20 and a 7-character
        // privacy title, the last marker moves to 25 and the range [25, 27) is replaced with the
        // terms title.
        builder.replace(firstSpecialCharIndex + privacyString.length - 2, firstSpecialCharIndex + privacyString.length, termsString)

        // LinkMovementMethod lets taps reach the ClickableSpan onClick handlers.
        tvTermsAndPrivacy.movementMethod = LinkMovementMethod.getInstance()
        tvTermsAndPrivacy.setText(builder)
    }

    open fun showError(throwable: Throwable) {
        // Errors that parse to null or carry an empty message are dropped without any dialog.
        var twineError = TwineApplication.getInstance().retrofitHelper.parseError(throwable)
        if (twineError != null && !TextUtils.isEmpty(twineError.message)) {
            TwineDialogHelper.showErrorDialog(activity, twineError.message, null)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        parentView = view.findViewById(R.id.parentView)
        backgroundView = view.findViewById(R.id.ivBackground)
        // Sizes the background to the full screen width and to the screen height minus the status
        // bar, but only when it already has layout params.
        backgroundView?.let {
            val lp = it.layoutParams
            if (lp != null) {
                lp.width = PixelUtil.getScreenWidth(TwineApplication.getInstance())
                lp.height = PixelUtil.getScreenHeight(TwineApplication.getInstance()) - PixelUtil.getStatusBarHeight(TwineApplication.getInstance())

                it.setLayoutParams(lp)
            }
        }

        // Error strings are loaded before the text watchers are attached, so every validation task
        // finds them set.
        this.emailFormatError = this.resources.getString(R.string.tw_feedback_validate_email_invalid_format)
        this.passwordError = this.resources.getString(R.string.tw_password_error)
        this.passwordLengthError = this.resources.getString(R.string.tw_password_atleast_error)
        this.passwordEmailError = this.resources.getString(R.string.tw_password_related_email_error)
        this.passwordMismatchError = this.resources.getString(R.string.tw_password_not_match)

        this.backArrow = view.findViewById(R.id.ivBackArrow)
        this.cancelButton = view.findViewById(R.id.btnCancel)
        this.saveButton = view.findViewById(R.id.btnSave)
        this.emailInput = view.findViewById(R.id.etEmail)
        this.passwordInput = view.findViewById(R.id.etPassword)
        this.confirmPasswordInput = view.findViewById(R.id.etConfirmPassword)
        this.errorIcon = view.findViewById(R.id.ivError)
        this.emailLayout = view.findViewById(R.id.textLayoutEmail)
        this.passwordLayout = view.findViewById(R.id.textLayoutPassword)
        this.confirmPasswordLayout = view.findViewById(R.id.textLayoutConfirmPassword)

        this.backArrow?.setOnClickListener(this.debounceClick)
        this.cancelButton?.setOnClickListener(this.debounceClick)
        this.saveButton?.setOnClickListener(this.debounceClick)
        // Save starts dimmed; only the validation tasks call setSaveEnabled.
        this.saveButton?.alpha = 0.5f
        // Listeners are attached after all views are bound, since the tasks and isFormValid read
        // the layouts and inputs.
        this.emailInput?.addTextChangedListener(this.emailChangeListener)
        this.passwordInput?.addTextChangedListener(this.passwordChangeListener)
        this.confirmPasswordInput?.addTextChangedListener(this.confirmPasswordChangeListener)
    }

    companion object
}
