/*
 * The photo Uri is read from the arguments in onCreate, and Glide draws it into the ImageView
 * whenever a view exists. updatePhotoUri() swaps in a new Uri, writes it back into the arguments
 * so a recreated fragment keeps it, and redraws the photo. The auto-delete flag from the arguments
 * both shows the box and ticks it by default. "Use" passes a random .jpg name, the Uri's path and
 * the box state to the host MediaPreviewActivity.
 */
package com.mingle.twine.fragments.mymedia

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.innovate.KoreaSocial.R
import com.mingle.twine.gallery.ui.MediaPreviewActivity
import com.mingle.twine.utils.TwineUtils

/**
 * Shows the photo picked in the gallery; "use" hands it back through MediaPreviewActivity. With
 * auto-delete on, a box lets the user keep or drop it for this photo.
 */
class PhotoPreviewFragment : Fragment() {

    private var photoUri: Uri? = null
    /**
     * Held only between onCreateView and onDestroyView; null means there is no view, and
     * showPhoto() then skips drawing.
     */
    private var photoView: ImageView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        photoUri = arguments?.getParcelable(KEY_URI)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_media_preview, container, false)
        photoView = view.findViewById(R.id.preview_photo)
        val autoDelete: CheckBox = view.findViewById(R.id.preview_auto_delete)
        // Missing arguments count as false, so the box stays hidden and unticked.
        val autoDeleteEnable = arguments?.getBoolean(KEY_AUTO_DELETE, false) ?: false
        autoDelete.visibility = if (autoDeleteEnable) View.VISIBLE else View.GONE
        autoDelete.isChecked = autoDeleteEnable
        view.findViewById<View>(R.id.preview_close).setOnClickListener { activity?.finish() }
        view.findViewById<View>(R.id.preview_use).setOnClickListener {
            // A Uri without a path makes the button do nothing, and so does a host that is not a
            // MediaPreviewActivity.
            val path = photoUri?.path ?: return@setOnClickListener
            (activity as? MediaPreviewActivity)?.returnPhotoResult(
                "${TwineUtils.randomId()}.jpg", path, autoDelete.isChecked
            )
        }
        showPhoto()
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        photoView = null
    }

    fun updatePhotoUri(uri: Uri) {
        photoUri = uri
        // Keeps the arguments in step with the shown Uri, so onCreate reads the new one after
        // recreation; skipped when there are no arguments.
        arguments?.putParcelable(KEY_URI, uri)
        showPhoto()
    }

    private fun showPhoto() {
        // When no view exists yet, only the Uri is stored; onCreateView draws it later through
        // this same method.
        val view = photoView ?: return
        Glide.with(view).load(photoUri).fitCenter().into(view)
    }

    companion object {
        private const val KEY_URI = "KEY_URI"
        private const val KEY_AUTO_DELETE = "KEY_AUTO_DELETE"

        @JvmStatic
        fun newInstance(uri: Uri, autoDeleteEnable: Boolean): PhotoPreviewFragment {
            val fragment = PhotoPreviewFragment()
            val args = Bundle()
            args.putParcelable(KEY_URI, uri)
            args.putBoolean(KEY_AUTO_DELETE, autoDeleteEnable)
            fragment.arguments = args
            return fragment
        }
    }
}
