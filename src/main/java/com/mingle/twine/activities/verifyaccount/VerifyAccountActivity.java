/*
 * Collects a phone number, rejects blank or ill-formed input with an inline error, and finishes
 * with the trimmed number as its result. Nothing is set as a result until the number passes the
 * check.
 */
package com.mingle.twine.activities.verifyaccount;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.databinding.DataBindingUtil;

import com.innovate.KoreaSocial.R;
import com.mingle.twine.activities.BaseTwineActivity;

/**
 * Verifies the account with a phone number, opened for a result by the account settings. The
 * number goes back under KEY_SMS_PHONE_NUMBER with RESULT_OK, on which the settings load the
 * account again; no SMS is sent from this machine. Back cancels.
 */
public class VerifyAccountActivity extends BaseTwineActivity {

    /**
     * The key the caller reads the number under from the result intent.
     */
    public static final String KEY_SMS_PHONE_NUMBER = "com.innovate.KoreaSocial.KEY_SMS_PHONE_NUMBER";

    private EditText phoneNumberInput;

    @Override
    protected boolean hasToolbar() {
        return true;
    }

    @Override
    protected void onCreateContent(Bundle savedInstanceState) {
        DataBindingUtil.setContentView(this, R.layout.activity_verify_account);
        phoneNumberInput = findViewById(R.id.et_phone_number);
        findViewById(R.id.btn_verify).setOnClickListener(v -> verify());
    }

    private void verify() {
        // Trimmed first, so surrounding spaces neither fail the pattern nor reach the caller.
        String phoneNumber = phoneNumberInput.getText().toString().trim();
        // Platform phone pattern; on failure the error is shown on the field, the screen stays
        // open and no result is set.
        if (TextUtils.isEmpty(phoneNumber) || !android.util.Patterns.PHONE.matcher(phoneNumber).matches()) {
            phoneNumberInput.setError(getString(R.string.tw_verify_account_invalid_phone));
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra(KEY_SMS_PHONE_NUMBER, phoneNumber));
        finish();
    }
}
