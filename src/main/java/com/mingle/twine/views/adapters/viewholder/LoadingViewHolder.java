/*
 * Holds the list's loading row and starts its Lottie dot animation once, when the holder is
 * created, so the animation runs from the moment the row is first made.
 */
package com.mingle.twine.views.adapters.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.innovate.KoreaSocial.R;

public class LoadingViewHolder extends RecyclerView.ViewHolder {
    LottieAnimationView animationView;

    public LoadingViewHolder(View itemView) {
        super(itemView);
        animationView = (LottieAnimationView) itemView.findViewById(R.id.loadingAnimDot);
        animationView.playAnimation();
    }

}
