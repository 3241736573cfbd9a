package com.mingle.twine.activities.myprofile;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.innovate.KoreaSocial.R;
import com.mingle.twine.activities.BaseTwineActivity;
import com.mingle.twine.databinding.ActivityMediasGuidelinesBinding;
import com.mingle.twine.utils.DebouncedOnClickListener;

/**
 * Only the back button is wired up here; the screen has no other actions.
 */
public class MediasGuidelinesActivity extends BaseTwineActivity {

    private ActivityMediasGuidelinesBinding binding;

    @Override
    protected void onCreateContent(Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_medias_guidelines);
        binding.btnBack.setOnClickListener(backClickListener);
    }

    /**
     * Field initialiser, so the listener exists before onCreateContent attaches it. binding is read only
     * when a click arrives, which is after setContentView.
     */
    private final DebouncedOnClickListener backClickListener = new DebouncedOnClickListener(500) {
        @Override
        public void onDebouncedClick(View v) {
            // The identity check means no other view reusing this listener can close the screen.
            if (v == binding.btnBack) {
                finish();
            }
        }
    };

}
