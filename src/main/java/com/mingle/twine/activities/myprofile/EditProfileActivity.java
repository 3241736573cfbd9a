package com.mingle.twine.activities.myprofile;

import android.os.Bundle;
import android.view.Menu;

import com.innovate.KoreaSocial.R;
import com.mingle.twine.activities.BaseTwineActivity;

/**
 * The editor of the user's own profile, under its toolbar. Its content, EditProfileFragment and
 * the sections it opens, comes in with the step that brings those fragments in (as the main
 * screen's tabs do).
 */
public class EditProfileActivity extends BaseTwineActivity {

    private boolean saveButtonEnabled = true;

    @Override
    protected boolean hasToolbar() {
        return true;
    }

    @Override
    protected void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_edit_profile);
    }

    /**
     * A section sheet turns the way back off while it edits, and on again when it is done.
     */
    public void setNavigationEnabled(boolean enabled) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(enabled);
        }
    }

    public void setSaveButtonEnabled(boolean enabled) {
        saveButtonEnabled = enabled;
        invalidateOptionsMenu();
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        for (int i = 0; i < menu.size(); i++) {
            menu.getItem(i).setEnabled(saveButtonEnabled);
        }
        return super.onPrepareOptionsMenu(menu);
    }
}
