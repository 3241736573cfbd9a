/*
 * Sends the sign-up form's e-mail to the server for a check and, on success, moves the wizard
 * forward. submit reads the e-mail held by the base class and asks AppRepository to validate it.
 * onEmailChecked then does one of two things: it passes the e-mail and password up to
 * SignUpInfoActivity and opens the name and age step, or it marks the e-mail field with an error.
 */
package com.mingle.twine.fragments.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import com.innovate.KoreaSocial.R
import com.mingle.twine.activities.onboarding.SignUpInfoActivity
import com.mingle.twine.databinding.FragmentSignupInfoBinding
import com.mingle.twine.models.response.ValidateAttribute
import com.mingle.twine.repository.AppRepository
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider

/**
 * First step of the e-mail sign-up: e-mail, password and its confirmation. The server must take
 * the e-mail (not malformed, not already taken) before the wizard goes on to name and age.
 */
class SignupInfoFragment : BaseEmailPasswordConfirmFragment() {

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return FragmentSignupInfoBinding.inflate(inflater, container, false).root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTermsAndPrivacyText(view.findViewById(R.id.tvTermsPrivacy))
    }

    override fun submit() {
        // With no e-mail (null), nothing is sent and no feedback is shown here.
        val email = email ?: return
        // The subscription ends at ON_DESTROY, so a reply after the fragment is destroyed reaches
        // neither handler; a failed request goes to showError and leaves the form as it was.
        AppRepository.getInstance().validateEmail(email)
            .`as`(AutoDispose.autoDisposable<ValidateAttribute>(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
            .subscribe({ result -> onEmailChecked(email, result) }, { showError(it) })
    }

    private fun onEmailChecked(email: String, result: ValidateAttribute) {
        // A host other than SignUpInfoActivity, or no host after detaching, drops the result.
        val activity = activity as? SignUpInfoActivity ?: return
        if (result.isValid()) {
            // The e-mail captured for the request is what gets stored, so the activity receives
            // the value the server accepted.
            activity.setGoogleEmail(email)
            activity.setPassword(password)
            activity.showNameAge(true)
        } else {
            setEmailError(true, getString(R.string.tw_setting_invalid_email))
        }
    }
}
