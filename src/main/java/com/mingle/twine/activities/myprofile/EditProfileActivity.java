package com.mingle.twine.activities.myprofile;

import android.os.Bundle;

import com.innovate.KoreaSocial.R;
import com.mingle.twine.activities.BaseTwineActivity;

/**
 * The editor of the user's own profile, under its toolbar. Its content, EditProfileFragment and
 * the sections it opens, comes in with the step that brings those fragments in (as the main
 * screen's tabs do).
 */
public class EditProfileActivity extends BaseTwineActivity {

    @Override
    protected boolean hasToolbar() {
        return true;
    }

    @Override
    protected void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_edit_profile);
    }
}
