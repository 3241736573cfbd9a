/*
 * Review screen whose three actions are wired in onCreateContent: opening the store listing,
 * showing a feedback dialog, and picking a screenshot from the gallery. The picker result comes
 * back through onActivityResult. That method turns the returned content URI into a file path and
 * records it in the application under a generated .jpg name.
 */
package com.mingle.twine.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.innovate.KoreaSocial.R;
import com.mingle.twine.TwineApplication;
import com.mingle.twine.databinding.ReviewUsBinding;
import com.mingle.twine.utils.AppUtils;
import com.mingle.twine.utils.DialogUtils;

public class ReviewUsActivity extends BaseActivity2 implements View.OnClickListener {

    /**
     * Request code used both by startActivityForResult in onClick and by the check in
     * onActivityResult, so the two must stay equal.
     */
    private static final int PICK_IMAGE_FROM_GALLERY_REQUEST_CODE = 2001;

    private ReviewUsBinding binding;

    private void setupToolbar() {
        setSupportActionBar(binding.toolbar);
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(getString(R.string.tw_review_us));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick started from this screen, with a result Intent, is handled here;
        // cancels and other request codes only reach super.
        if (requestCode == PICK_IMAGE_FROM_GALLERY_REQUEST_CODE && resultCode == RESULT_OK && data != null) {
            // The media store's DATA column holds the file path of the picked image, and that path
            // is the value saved below.
            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            // Get the cursor
            if (data.getData() != null) {
                Cursor cursor = getContentResolver().query(data.getData(), filePathColumn, null, null, null);
                if (cursor != null) {
                    cursor.moveToFirst();
                    int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                    String imgDecodableString = cursor.getString(columnIndex);
                    cursor.close();

                    // A fresh name from AppUtils with a .jpg suffix becomes the key paired with
                    // the picked path.
                    String fileName = AppUtils.createFileName() + ".jpg";
                    // store photoPath
                    TwineApplication.getInstance().savePhotoPath(fileName, imgDecodableString);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v == binding.btnRateUs) {
            try {
                // The store app's URI is tried first. When no activity can handle it,
                // startActivity throws ActivityNotFoundException and the web listing is opened
                // instead.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.innovate.KoreaSocial")));
            } catch (ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.innovate.KoreaSocial")));
            }
        } else if (v == binding.btnFeedback || v == binding.tvFeedback) {
            // The feedback button and the feedback text share this branch, so both open the same
            // dialog.
            DialogUtils.showDialog(this);
        } else if (v == binding.btnUploadScreenshot) {
            // The picked image comes back in onActivityResult under
            // PICK_IMAGE_FROM_GALLERY_REQUEST_CODE.
            startActivityForResult(new Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI), PICK_IMAGE_FROM_GALLERY_REQUEST_CODE);
        }
    }

    @Override
    protected void onCreateContent(Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_review_us);
        setupToolbar();
        // This activity is the listener for all four views, so onClick tells them apart by
        // comparing identity with the binding fields.
        binding.btnRateUs.setOnClickListener(this);
        binding.btnFeedback.setOnClickListener(this);
        binding.btnUploadScreenshot.setOnClickListener(this);
        binding.tvFeedback.setOnClickListener(this);
    }
}
