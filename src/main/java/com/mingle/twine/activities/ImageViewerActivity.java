/*
 * Shows one full-screen image whose URL comes from the "arg_image_path" intent extra, with a
 * loading view that is hidden once the load succeeds or fails, and closes on the close button.
 */
package com.mingle.twine.activities;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.innovate.KoreaSocial.R;
import com.mingle.twine.databinding.ActivityImageDetailViewBinding;
import com.mingle.twine.utils.ImageLoader;

public class ImageViewerActivity extends BaseActivity2 {

    private ActivityImageDetailViewBinding binding;

    @Override
    protected void initContent(Bundle savedInstanceState) {
        binding  = DataBindingUtil.setContentView(this, R.layout.activity_image_detail_view);
        binding.closeButton.setOnClickListener(v -> onCloseClicked(v));
        loadImage(getIntent().getStringExtra("arg_image_path"));
    }

    private void loadImage(String imageUrl) {
        // Shown before the request starts; both listener outcomes below hide it.
        binding.loadingView.setVisibility(View.VISIBLE);
        ImageLoader.with(this)
                .load(imageUrl)
                .i0(R.drawable.tw_place_holder_black)
                .i1()
                .M0(new RequestListener<Drawable>() {
                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        binding.loadingView.setVisibility(View.GONE);
                        // Returning false lets the loader still deliver the result to the image
                        // view.
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        binding.loadingView.setVisibility(View.GONE);
                        // Returning false leaves failure handling to the loader's own behavior for
                        // the target.
                        return false;
                    }
                }).into(binding.imageView);
    }

    private void onCloseClicked(View v) {
        finish();
    }
}
