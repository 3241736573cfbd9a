/*
 * Hosts a full-screen preview of one photo or video whose file path arrives in the launching
 * intent. It places the matching preview fragment, or reuses one with the same tag if it already
 * exists. The preview fragments call back into returnPhotoResult or returnVideoResult, which hand
 * the path, file name and auto-delete flag to the caller as an OK result and close the activity.
 */
package com.mingle.twine.gallery.ui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment

import com.innovate.KoreaSocial.R
import com.mingle.twine.activities.BaseTwineActivity
import com.mingle.twine.databinding.ActivityPreviewMediaBinding
import com.mingle.twine.fragments.mymedia.PhotoPreviewFragment
import com.mingle.twine.fragments.mymedia.VideoPreviewFragment

import java.io.File

class MediaPreviewActivity : BaseTwineActivity() {

    private lateinit var binding: ActivityPreviewMediaBinding

    private fun showMediaFromIntent() {
        val videoPath = intent?.getStringExtra(INTENT_VIDEO_PATH)
        val photoPath = intent?.getStringExtra(INTENT_PHOTO_PATH)
        // Reads the literal key enable_auto_delete and defaults to true when it is absent; a null
        // intent gives null, and null != false is also true.
        val autoDeleteEnable = intent?.getBooleanExtra("enable_auto_delete", true) != false

        // A video path wins when both paths are present; with neither, nothing is added and the
        // screen stays empty.
        if (videoPath != null) {
            showVideoPreview(Uri.fromFile(File(videoPath)), autoDeleteEnable)
        } else if (photoPath != null) {
            showPhotoPreview(Uri.fromFile(File(photoPath)), autoDeleteEnable)
        }
    }

    private fun showPhotoPreview(photoUri: Uri, autoDeleteEnable: Boolean) {
        val fragmentManager = supportFragmentManager
        // The tag is the class's simple name, so after recreation the fragment restored by the
        // manager is found here instead of being added a second time.
        val fragment : Fragment? = fragmentManager.findFragmentByTag(PhotoPreviewFragment::class.java.simpleName)
        val fragmentTransaction = fragmentManager.beginTransaction()
        if (fragment == null) {
            fragmentTransaction.add(R.id.container, PhotoPreviewFragment.newInstance(photoUri, autoDeleteEnable), PhotoPreviewFragment::class.java.simpleName)
            fragmentTransaction.commitAllowingStateLoss()
        } else if (fragment is PhotoPreviewFragment) {
            // A reused fragment only gets the new URI; the auto-delete flag passed in is not
            // applied to it.
            fragment.updatePhotoUri(photoUri)
            fragmentTransaction.show(fragment)
            fragmentTransaction.commitAllowingStateLoss()
        }
    }

    private fun showVideoPreview(videoUri: Uri, autoDeleteEnable: Boolean) {
        val fragmentManager = supportFragmentManager
        val fragment : Fragment? = fragmentManager.findFragmentByTag(VideoPreviewFragment::class.java.simpleName)
        val fragmentTransaction = fragmentManager.beginTransaction()
        if (fragment == null) {
            // Unlike the photo preview, the video fragment goes into the window's root content
            // view rather than the layout's container.
            fragmentTransaction.add(android.R.id.content, VideoPreviewFragment.newInstance( videoUri, autoDeleteEnable), VideoPreviewFragment::class.java.simpleName)
            fragmentTransaction.commitAllowingStateLoss()
        } else if (fragment is VideoPreviewFragment) {
            fragment.updateVideoUri(videoUri)
            fragmentTransaction.show(fragment)
            fragmentTransaction.commitAllowingStateLoss()
        }
    }

    override fun onCreateContent(savedInstanceState: Bundle?) {
        // The layout must be set before showMediaFromIntent, because the photo preview is added
        // into R.id.container from this layout.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_preview_media)
        showMediaFromIntent()
    }

    /**
     * The result carries the path under INTENT_PHOTO_PATH, so a caller can tell it from a video
     * result by which path key is set.
     */
    fun returnPhotoResult(fileName: String,photoFilePath: String, autoDelete: Boolean) {
        val returnBundle = Intent()
        returnBundle.putExtra(INTENT_PHOTO_PATH, photoFilePath)
        returnBundle.putExtra(INTENT_FILE_NAME, fileName)
        returnBundle.putExtra(INTENT_AUTO_DELETE, autoDelete)
        setResult(Activity.RESULT_OK, returnBundle)
        finish()
    }

    fun returnVideoResult(fileName: String, videoFilePath: String, autoDelete: Boolean) {
        val returnBundle = Intent()
        returnBundle.putExtra(INTENT_VIDEO_PATH, videoFilePath)
        returnBundle.putExtra(INTENT_FILE_NAME, fileName)
        returnBundle.putExtra(INTENT_AUTO_DELETE, autoDelete)
        setResult(Activity.RESULT_OK, returnBundle)
        finish()
    }

    companion object {
        const val INTENT_VIDEO_PATH = "video_path"
        const val INTENT_PHOTO_PATH = "photo_path"
        const val INTENT_FILE_NAME = "file_name"
        const val INTENT_AUTO_DELETE = "auto_delete"
    }
}
