package com.mingle.twine.activities.mymedia;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the camera screens. They stand outside BaseTwineActivity, and TwineApplication tracks
 * them as the current activity all the same.
 */
public abstract class AbstractCameraActivity extends AppCompatActivity {
}
