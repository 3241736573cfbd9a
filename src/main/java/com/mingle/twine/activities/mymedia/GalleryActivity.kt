/*
 * Lets the user pick a photo or video and returns its file path to the caller as the activity
 * result. Media or storage permission is obtained first, and then PhotoFragment is shown. Tapping
 * an item resolves its file path off the main thread and opens MediaPreviewActivity through
 * mediaPreviewResultLauncher. When the preview returns RESULT_OK, the chosen path goes through
 * returnPhotoResult or returnVideoResult, which set the result and finish. A denied permission
 * either leads to the settings dialog or closes the activity.
 */
package com.mingle.twine.activities.mymedia

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.Window
import android.view.WindowManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import com.innovate.KoreaSocial.R
import com.mingle.global.utils.PathUtils
import com.mingle.twine.activities.BaseTwineActivity
import com.mingle.twine.gallery.ui.MediaPreviewActivity
import com.mingle.twine.gallery.ui.PhotoFragment
import com.mingle.twine.gallery.ui.adapter.AlbumMediaAdapter
import com.mingle.twine.utils.AppPermissionUtils
import com.mingle.twine.utils.TwineDialogHelper
import com.mingle.twine.utils.TwineUtils
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class GalleryActivity : BaseTwineActivity() {

    /**
     * Registered in onCreate before super.onCreate, because result launchers must be registered
     * before the activity is started. It is launched only from the media click handler.
     */
    private lateinit var mediaPreviewResultLauncher: ActivityResultLauncher<Intent>

    /**
     * One dialog action opens the app settings page, and the other finishes the activity.
     */
    private fun showPermissionDialog() {
        TwineDialogHelper.showConfirmDialog(
            getActivity(),
            "", getString(R.string.tw_recommend_user_allow_permissions), { view ->
                TwineUtils.openAppSettings(getActivity())
            },
            { view ->
                finish()
            }
        )
    }

    /**
     * On Android 13 and above, each grant calls this method again. Images are asked for first,
     * then video, and the fragment appears only once both are held. For example, with only images
     * granted, the first check passes and video is requested; its grant re-enters here and reaches
     * showPhotoFragment.
     */
    private fun requestMediaPermissions() {
        val apiVersion = Build.VERSION.SDK_INT
        // Android 13+ asks for image and video access separately
        if (apiVersion >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(
                    this,
                    android.Manifest.permission.READ_MEDIA_IMAGES
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                AppPermissionUtils.requestPermission(
                    this,
                    android.Manifest.permission.READ_MEDIA_IMAGES,
                    REQUEST_READ_MEDIA,
                    object : AppPermissionUtils.RequestPermissionCallback {
                        override fun onPermissionDenied() {
                            showPermissionDialog()
                        }

                        override fun onPermissionGranted() {
                            requestMediaPermissions()
                        }
                    }
                )
                return
            }
            if (ContextCompat.checkSelfPermission(
                    this,
                    android.Manifest.permission.READ_MEDIA_VIDEO
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                AppPermissionUtils.requestPermission(
                    this,
                    android.Manifest.permission.READ_MEDIA_VIDEO,
                    REQUEST_READ_MEDIA,
                    object : AppPermissionUtils.RequestPermissionCallback {
                        override fun onPermissionDenied() {
                            showPermissionDialog()
                        }

                        override fun onPermissionGranted() {
                            requestMediaPermissions()
                        }
                    }
                )
                return
            }

            showPhotoFragment()
        } else {
            // Below Android 10 the write permission is requested, and from Android 10 to 12 the
            // read one. This path passes no callback, so the answer arrives in
            // onRequestPermissionsResult.
            var permission = android.Manifest.permission.WRITE_EXTERNAL_STORAGE
            if (apiVersion >= Build.VERSION_CODES.Q) {
                permission = android.Manifest.permission.READ_EXTERNAL_STORAGE
            }
            val hasPermission = AppPermissionUtils.hasPermission(this, permission)
            if (hasPermission) {
                showPhotoFragment()
            } else {
                AppPermissionUtils.requestPermissions(
                    this,
                    arrayOf(permission),
                    REQUEST_READ_MEDIA
                )
            }
        }
    }

    /**
     * Reads the tab flags set by newIntent, which default to photos on, video off and auto-delete
     * off. It adds the fragment over the whole window content only if none is already present
     * under its tag.
     */
    private fun showPhotoFragment() {
        val enablePhotoTab = intent?.extras?.getBoolean(KEY_ENABLE_PHOTO, true) ?: true
        val enableVideoTab = intent?.extras?.getBoolean(KEY_ENABLE_VIDEO, false) ?: false
        val enableAutoDeleteTab =
            intent?.extras?.getBoolean(ENABLE_AUTO_DELETE, false) ?: false

        var fragment =
            supportFragmentManager.findFragmentByTag(PhotoFragment::class.java.simpleName)
        if (fragment !is PhotoFragment) {
            fragment = PhotoFragment.newInstance(
                false,
                false,
                enablePhotoTab,
                enableVideoTab
            )
            supportFragmentManager.beginTransaction()
                .add(
                    android.R.id.content, fragment,
                    PhotoFragment::class.java.simpleName
                )
                .commitAllowingStateLoss()
        }
        // The listener is attached to a new fragment and to one restored with the activity.
        fragment.setOnMediaClickListener(object : PhotoFragment.OnMediaClickListener {

            override fun onMediaClick(event: AlbumMediaAdapter.MediaClickEvent) {

                // A tap on an item without a URI does nothing, and so does onEmptyMediaClick.
                if (event.item != null && event.item.uri != null) {
                    // The path lookup runs on the IO scheduler and the launch runs on the main
                    // thread. Each path extra is set only for the matching media type, so an image
                    // carries a null video_path and a video a null photo_path. AutoDispose ends
                    // the subscription at ON_DESTROY, so a lookup that finishes after destruction
                    // never launches the preview. Errors are only printed.
                    Single.fromCallable {
                        val intent = Intent(
                            this@GalleryActivity,
                            MediaPreviewActivity::class.java
                        )
                        intent.putExtra(
                            "photo_path",
                            if (event.item.isImage()) PathUtils.getPath(
                                this@GalleryActivity,
                                event.item.getContentUri()
                            ) else null
                        )
                        intent.putExtra(
                            "video_path",
                            if (event.item.isVideo()) PathUtils.getPath(
                                this@GalleryActivity,
                                event.item.getContentUri()
                            ) else null
                        )
                        // Sent to the preview under enable_auto_delete, while the preview's answer
                        // is read back under auto_delete.
                        intent.putExtra("enable_auto_delete", enableAutoDeleteTab)
                        intent
                    }.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .`as`(
                            AutoDispose.autoDisposable<Intent>(
                                AndroidLifecycleScopeProvider.from(
                                    lifecycle,
                                    Lifecycle.Event.ON_DESTROY
                                )
                            )
                        )
                        .subscribe(
                            { inten ->
                                mediaPreviewResultLauncher.launch(inten)
                            },
                            { err ->
                                err.printStackTrace()
                            }
                        )
                }
            }

            override fun onEmptyMediaClick() {

            }
        })
    }

    /**
     * The gallery appears only after the permission flow in requestMediaPermissions succeeds.
     */
    override fun onCreateContent(savedInstanceState: Bundle?) {
        addAccountObservers = true
        requestMediaPermissions()
    }

    /**
     * The title is removed and the window made fullscreen before super.onCreate, because window
     * features must be requested before any content is added.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        mediaPreviewResultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == RESULT_OK && result.data != null) {
                val data = result.data
                val videoFilePath: String? = data?.getStringExtra("video_path")
                val photoFilePath: String? = data?.getStringExtra("photo_path")
                val isAutoDeleteEnabled: Boolean =
                    data?.getBooleanExtra("auto_delete", false) ?: false

                // A non-empty photo path wins over a video path. If both are empty, nothing is
                // returned and the activity stays open. The file name is a fresh random id with an
                // extension that matches the media type.
                if (!TextUtils.isEmpty(photoFilePath)) {
                    returnPhotoResult(
                        "${TwineUtils.randomId()}.jpg",
                        photoFilePath,
                        isAutoDeleteEnabled
                    )
                } else if (!TextUtils.isEmpty(videoFilePath)) {
                    returnVideoResult(
                        "${TwineUtils.randomId()}.mp4",
                        videoFilePath,
                        isAutoDeleteEnabled
                    )
                }
            }
        }
        super.onCreate(savedInstanceState)
    }

    /**
     * Handles only REQUEST_READ_MEDIA. If all permissions are granted, the gallery is shown, and a
     * non-empty denial closes the activity. If isAllGranted is false and grantResults is empty,
     * neither branch runs, and the activity stays open without the gallery.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        when (requestCode) {
            REQUEST_READ_MEDIA -> {
                if (AppPermissionUtils.isAllGranted(grantResults)) {
                    showPhotoFragment()
                } else if (grantResults.isNotEmpty()) {
                    finish()
                }
            }

            else -> super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    /**
     * Sets RESULT_OK before finishing so the caller receives the extras. The path and flag keys
     * match the ones this activity reads back from the preview.
     */
    fun returnPhotoResult(
        fileName: String,
        photoFilePath: String?,
        autoDelete: Boolean
    ) {
        val data = Intent()
        data.putExtra("photo_path", photoFilePath)
        data.putExtra("file_name", fileName)
        data.putExtra("auto_delete", autoDelete)
        setResult(RESULT_OK, data)
        finish()
    }

    /**
     * Works like returnPhotoResult, but the path goes under video_path, so a caller can tell the
     * media type by which key is present.
     */
    fun returnVideoResult(
        fileName: String,
        videoFilePath: String?,
        autoDelete: Boolean
    ) {
        val data = Intent()
        data.putExtra("video_path", videoFilePath)
        data.putExtra("file_name", fileName)
        data.putExtra("auto_delete", autoDelete)
        setResult(RESULT_OK, data)
        finish()
    }

    companion object {
        private const val KEY_ENABLE_PHOTO = "KEY_ENABLE_PHOTO"
        private const val KEY_ENABLE_VIDEO = "KEY_ENABLE_VIDEO"
        private const val ENABLE_AUTO_DELETE = "ENABLE_AUTO_DELETE"
        /**
         * Used by both permission request paths and checked in onRequestPermissionsResult.
         */
        private const val REQUEST_READ_MEDIA = 0

        /**
         * Each flag is stored under the key that showPhotoFragment reads back.
         */
        @JvmStatic
        fun newIntent(
            context: Context,
            enablePhoto: Boolean,
            enableVideo: Boolean,
            enableAutoDelete: Boolean
        ): Intent {
            return Intent(context, GalleryActivity::class.java)
                .putExtra(KEY_ENABLE_PHOTO, enablePhoto)
                .putExtra(KEY_ENABLE_VIDEO, enableVideo)
                .putExtra(ENABLE_AUTO_DELETE, enableAutoDelete)
        }
    }
}
