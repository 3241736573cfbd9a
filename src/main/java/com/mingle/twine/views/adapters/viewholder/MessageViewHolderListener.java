/*
 * Both methods return nothing, so a row gets no answer through this interface;
 * launchActivityForResult takes a non-null Intent.
 */
package com.mingle.twine.views.adapters.viewholder;

import android.content.Intent;

import androidx.annotation.NonNull;

/**
 * What a message row asks of the screen that shows it: to open another screen for a result, or
 * the media picker.
 */
public interface MessageViewHolderListener {
    void launchActivityForResult(@NonNull Intent intent);

    void onMediaPickerRequested();
}
