/*
 * Shows the device's photos and videos in a paged three-column grid, with an album list in a
 * slide-down panel. Loading first checks storage or media permissions for the running Android
 * version. AlbumCollection then delivers an album cursor, and the first album becomes current if
 * none is chosen. Choosing an album builds a new paged list from PhotoItemDataSourceFactory and
 * sends it to AlbumMediaAdapter, whose throttled taps go to an OnMediaClickListener. In dragging
 * mode, touches that start on the header bar go from the grid to the drag layout, whose margin
 * follows the keyboard height stored in shared preferences.
 */
package com.mingle.twine.gallery.ui

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.database.Cursor
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.RequiresApi
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.innovate.KoreaSocial.R
import com.mingle.sticker.utils.KeyboardUtils
import com.mingle.sticker.utils.SharedPrefHelper
import com.mingle.twine.databinding.PhotoFragmentBinding
import com.mingle.twine.fragments.BaseFragment
import com.mingle.twine.gallery.entity.Album
import com.mingle.twine.gallery.entity.Item
import com.mingle.twine.gallery.model.AlbumCollection
import com.mingle.twine.gallery.ui.adapter.AlbumMediaAdapter
import com.mingle.twine.gallery.ui.widget.DragablePhotoLayout
import com.mingle.twine.gallery.ui.widget.MediaGridInset
import com.mingle.twine.utils.AppPermissionUtils
import com.mingle.twine.utils.PixelUtil
import com.mingle.twine.utils.TwineDialogHelper
import com.mingle.twine.utils.TwineUtils
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import io.reactivex.android.schedulers.AndroidSchedulers
import timber.log.Timber
import java.util.concurrent.TimeUnit

/**
 * Acts as the album-loading callback for AlbumCollection and as the grid's outside-touch handler.
 * It also listens for keyboard-height preference changes and handles clicks on the close button
 * and album selector.
 */
class PhotoFragment : BaseFragment(), AlbumCollection.AlbumCallbacks,
    DispatchTouchRecyclerView.OutSideInterceptTouchEvent, SharedPreferences.OnSharedPreferenceChangeListener,
    View.OnClickListener {

    /**
     * Assigned in createContentView, so isPhotoPanelOpen and every view access must come after
     * that call.
     */
    private lateinit var binding: PhotoFragmentBinding

    /**
     * Last keyboard height read from KeyboardUtils with a default of 0. onSharedPreferenceChanged
     * compares against it so the drag layout is only resized when the height really changes.
     */
    private var keyboardHeight = 0
    private var albumsFragment: AlbumsFragment? = null
    private var mediaAdapter: AlbumMediaAdapter? = null

    /**
     * Gets grid taps after a 500 ms throttle. onEmptyMediaClick is used when the tapped event
     * carries no attachment.
     */
    interface OnMediaClickListener {
        fun onMediaClick(mediaClickEvent: AlbumMediaAdapter.MediaClickEvent)

        fun onEmptyMediaClick()
    }

    private var mediaClickListener: OnMediaClickListener? = null


    /**
     * Read on every tap, so a listener set or replaced at any time gets the next event.
     */
    fun setOnMediaClickListener(onMediaClickListener: OnMediaClickListener?) {
        this.mediaClickListener = onMediaClickListener
    }

    fun getOnMediaClickListener(): OnMediaClickListener? {
        return this.mediaClickListener
    }

    /**
     * Kept so interceptOutsideTouch can switch grid scrolling off while the header is being
     * dragged.
     */
    private var layoutManager: PhotoGridLayoutManager? = null
    /**
     * True from a touch that begins on the header bar until that gesture's UP or CANCEL.
     */
    private var dragging: Boolean = false
    /**
     * Null until an album is chosen. While null, onResume takes the permission-retry path and
     * loadMedia falls back to Album.ALL.
     */
    private var currentAlbum: Album? = null
    private val albumCollection = AlbumCollection()

    /**
     * These four flags are overwritten in onAttach when arguments exist, and a missing key there
     * reads as true.
     */
    private var enableDragging = true

    private var enableCapture = true

    private var enablePhoto = true

    private var enableVideo = false

    /**
     * Passed unchanged to both the album query and the item data source factory.
     */
    private var maxFileSize = 11000

    /**
     * Passed only to the album query, never to the item data source.
     */
    private var mimeType = "video/mp4"

    val isPhotoPanelOpen: Boolean get() = binding.dragLayout.isOpen

    /**
     * Set when the settings dialog is shown. The next onResume clears it and retries loading once.
     */
    private var permissionRequested = false

    /**
     * Used as the request code for AppPermissionUtils.requestPermission and never changed in this
     * class.
     */
    private var permissionRequestCode = 0

    /**
     * Holds the current paged list so its observers can be removed before a new list replaces it.
     */
    private var mediaLiveData: LiveData<*>? = null

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = PhotoFragmentBinding.inflate(inflater, container, false)

        binding.closeButton.setOnClickListener(this)
        binding.albumSelector.setOnClickListener(this)

        // Registered during view creation, before the fragment reaches STARTED, as AndroidX
        // requires. It must be assigned before onViewCreated, because requestMediaPermissions
        // launches it from there.
        requestMediaPermissionsLauncher =
            registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions: Map<String, Boolean> ->
                onPermissionResult(permissions)
            }

        return binding.root
    }

    /**
     * A null cursor is ignored. With no album yet, selecting the first row is posted to the main
     * looper, so view updates and loading run after this callback returns.
     */
    override fun onAlbumCursorLoaded(cursor: Cursor?) {
        cursor?.let {
            updateAlbumCursor(it)
            if (currentAlbum == null) {
                Handler(Looper.getMainLooper()).post {
                    it.selectAlbumFromCursor()
                }
            }
        }
    }

    /**
     * Trace: on DOWN inside the header, dragging becomes true and grid scrolling stops. MOVE
     * events go to the drag layout. UP is also forwarded, then dragging resets and the method
     * returns false. The event that starts a drag is not itself forwarded.
     */
    override fun interceptOutsideTouch(e: MotionEvent?): Boolean {
        if (!dragging) {
            dragging = isTouchWithinBounds(e)
            if (dragging) {
                layoutManager?.setScrollEnabled(false)
            }
        } else {
            binding.dragLayout.onTouchEvent(e)
        }

        // The reset comes after forwarding, so the drag layout still sees the final UP or CANCEL
        // before scrolling is switched back on.
        if (e?.action == MotionEvent.ACTION_CANCEL || e?.action == MotionEvent.ACTION_UP) {
            layoutManager?.setScrollEnabled(true)
            dragging = false
        }

        return dragging
    }

    override fun onLoaderReset() {
    }

    /**
     * Animates over 300 ms. Callers use 180 for an open album panel and 0 for a closed one.
     */
    fun setArrowRotation(rotation: Float) {
        binding.arrowIcon.animate().rotation(rotation).setDuration(300).start()
    }

    /**
     * With dragging, this collapses the layout and hides the album panel. Without dragging there
     * is no header, so closing falls back to the activity's back press.
     */
    fun onCloseClicked() {
        if (enableDragging) {
            binding.dragLayout.collapse()
            binding.albumPanel.visibility = View.INVISIBLE
            setArrowRotation(0F)
        } else {
            withActivity {
                it.onBackPressed()
            }
        }
    }

    /**
     * Read here so the flags are in place before onViewCreated uses enableCapture and
     * enableDragging. Missing keys default to true.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        arguments?.let {
            enableDragging = it.getBoolean(KEY_ENABLE_DRAGGING, true)
            enableCapture = it.getBoolean(KEY_ENABLE_CAPTURE, true)
            enablePhoto = it.getBoolean(KEY_ENABLE_PHOTO, true)
            enableVideo = it.getBoolean(KEY_ENABLE_VIDEO, true)
        }
    }

    override fun onClick(v: View?) {
        when (v) {
            binding.closeButton -> onCloseClicked()
            binding.albumSelector -> togglePanel()
        }
    }

    /**
     * A hidden panel is placed one panel-height above its spot and slid to 0. For example, a
     * height of 400 starts at -400. A visible panel at exactly 0 slides back up but stays VISIBLE,
     * so the next toggle reaches the last branch and opens it again.
     */
    private fun togglePanel() {
        if (binding.albumPanel.visibility != View.VISIBLE) {
            // open the panel
            binding.albumPanel.visibility = View.VISIBLE
            binding.albumPanel.translationY = -binding.albumPanel.height.toFloat()
            binding.albumPanel.animate()
                .translationY(0F)
                .setDuration(300)
                .start()
            setArrowRotation(180F)
        } else {
            // Exact float check: a panel caught mid-animation is not at 0, so tapping then sends
            // it back to open.
            if (binding.albumPanel.translationY == 0F) {
                // if the panel is already open, close it
                binding.albumPanel.animate()
                    .translationY(-binding.albumPanel.height.toFloat())
                    .setDuration(300)
                    .start()

                setArrowRotation(0F)
            } else {
                // if the panel is not open, open it
                binding.albumPanel.animate()
                    .translationY(0F)
                    .setDuration(300)
                    .start()
                setArrowRotation(180F)
            }
        }
    }

    /**
     * Stops the album loader and unregisters the listener added in onViewCreated, so keyboard
     * changes no longer reach this view's binding.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        albumCollection.onDestroy()
        context?.let {
            SharedPrefHelper.getPreferences(it)?.unregisterOnSharedPreferenceChangeListener(this)
        }
    }

    /**
     * With an album chosen, every resume re-checks permissions and rebuilds the paged list.
     * Otherwise loading is retried only after the settings dialog was shown. The flag is cleared
     * first, so one dialog gives one retry.
     */
    override fun onResume() {
        super.onResume()
        if (currentAlbum != null) {
            loadCurrentAlbum()
        } else if (permissionRequested) {
            permissionRequested = false
            loadMediaIfPermitted()
        }
    }

    private fun updateAlbumCursor(cursor: Cursor) {
        albumsFragment?.updateCursor(cursor)
    }

    /**
     * Compares the raw screen Y of the touch with the header bar's on-screen span. The top pixel
     * is excluded and the bottom pixel included: with a top of 1000 and a height of 120, Y values
     * 1001 to 1120 match. A null event maps to -1.
     */
    private fun isTouchWithinBounds(event: MotionEvent?): Boolean {
        val location = IntArray(2)
        binding.headerBar.getLocationOnScreen(location)
        val containerTopY = location[1]
        val containerBottomY = containerTopY + binding.headerBar.measuredHeight
        val motionEventY = event?.rawY?.toInt() ?: -1

        return (motionEventY in containerTopY + 1..containerBottomY)
    }

    /**
     * Reacts to a single key, and only in dragging mode. Margin is root height minus keyboard
     * height: a root of 2000 and a keyboard of 700 give a margin of 1300 and a minimum height of
     * 700.
     */
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        if ("prefs_key_keyboard_height" == key) {
            if (enableDragging) {
                val newKeyboardHeight = KeyboardUtils.getKeyboardHeight(context, 0)
                if (keyboardHeight != newKeyboardHeight) {
                    keyboardHeight = newKeyboardHeight
                    binding.dragLayout.setMargin(binding.root.height - keyboardHeight)
                    binding.dragLayout.setMinHeight(keyboardHeight)
                }
            }
        }
    }

    /**
     * The preference listener and album loading start before the adapter and layout manager exist.
     * Album results arrive through onAlbumCursorLoaded, whose selection step is posted.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        SharedPrefHelper.getPreferences(context)?.registerOnSharedPreferenceChangeListener(this)

        withActivity { activity ->
            albumCollection.attach(activity, this)
            loadMediaIfPermitted()
        }

        val diffCallback = GalleryItemDiffCallback()

        // enableCapture is handed to the adapter, and this class uses it nowhere else.
        mediaAdapter = AlbumMediaAdapter(diffCallback, binding.mediaRecyclerView, enableCapture)
        // throttleFirst lets through only the first tap in each 500 ms window: taps at 0, 200 and
        // 600 ms deliver 0 and 600. The subscription ends on the fragment's ON_DESTROY, not the
        // view's.
        mediaAdapter?.mediaClickEvents()
            ?.throttleFirst(500, TimeUnit.MILLISECONDS)
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.`as`(
                AutoDispose.autoDisposable(
                    AndroidLifecycleScopeProvider.from(lifecycle, Lifecycle.Event.ON_DESTROY)
                )
            )
            ?.subscribe { event ->
                if (event.mAttachment == null) {
                    getOnMediaClickListener()?.onEmptyMediaClick()
                } else {
                    getOnMediaClickListener()?.onMediaClick(event)
                }
            }

        // Routes the grid's touch stream through interceptOutsideTouch for header dragging.
        binding.mediaRecyclerView.outsideTouchHander = this

        // Shared by the layout manager and the inset decoration so spacing matches the column
        // count.
        val spanCount = 3

        layoutManager = PhotoGridLayoutManager(context, spanCount)

        binding.mediaRecyclerView.layoutManager = layoutManager
        val spacing = resources.getDimensionPixelSize(R.dimen.media_grid_spacing)

        binding.mediaRecyclerView.addItemDecoration(MediaGridInset(spanCount, spacing, false))
        binding.mediaRecyclerView.adapter = mediaAdapter

        // After recreation, the child fragment found under the same literal tag is reused instead
        // of adding a second one. commitAllowingStateLoss lets the add go through even after state
        // is saved.
        childFragmentManager.let { fm ->

            albumsFragment = (fm.findFragmentByTag("javaClass") as AlbumsFragment?)
                ?: AlbumsFragment().also {
                    fm.beginTransaction()
                        .add(R.id.container_album, it, "javaClass")
                        .commitAllowingStateLoss()
                }
        }

        // Choosing an album in the list makes it current. The second callback value is ignored.
        albumsFragment?.setListener { selectedAlbum, _ ->
            setCurrentAlbum(selectedAlbum)
        }

        // The first margin comes from the display height: a screen of 2400, a nav bar of 120 and a
        // keyboard of 800 give 1480. After the first layout it is replaced with root height minus
        // keyboard, for example 2200 - 800 = 1400.
        if (enableDragging) {
            binding.headerBar.bringToFront()

            keyboardHeight = KeyboardUtils.getKeyboardHeight(context, 0)

            // Using displayMetrics to get screen dimensions
            val screenHeight = context?.resources?.displayMetrics?.heightPixels ?: 0

            // Calculate margin based on screen height, navigation bar, and keyboard height
            val margin = screenHeight - PixelUtil.getNavigationBarHeight(context) - keyboardHeight
            binding.dragLayout.setMargin(margin)

            TwineUtils.runOnGlobalLayout(binding.root) {
                binding.dragLayout.setParentHeight(binding.root.height)
                binding.dragLayout.setMargin(binding.root.height - keyboardHeight)
            }

            // When the layout reports it is no longer up, the album panel is hidden and the arrow
            // reset.
            binding.dragLayout.setListner(object : DragablePhotoLayout.OnDragListener {
                override fun onDragStateChanged(isUp: Boolean) {
                    if (!isUp) {
                        binding.albumPanel.visibility = View.GONE
                        setArrowRotation(0F)
                    }
                }

            })
        } else {
            // Without dragging, the header bar is gone and the drag layout is disabled, so the
            // grid fills the fragment.
            binding.headerBar.visibility = View.GONE
            binding.dragLayout.isEnabled = false
        }
    }

    /**
     * On API 33 and above, missing media permissions are requested, or albums load at once. Below
     * that, a single storage permission is only checked: read from Q on, write before Q. Albums
     * load if it is granted, and nothing is requested.
     */
    private fun loadMediaIfPermitted() {
        val sdk = Build.VERSION.SDK_INT

        if (sdk >= Build.VERSION_CODES.TIRAMISU) {
            withActivity { it.requestMediaPermissions() }
        } else {
            var permission = Manifest.permission.WRITE_EXTERNAL_STORAGE
            if (sdk >= Build.VERSION_CODES.Q) {
                permission = Manifest.permission.READ_EXTERNAL_STORAGE
            }
            if (ContextCompat.checkSelfPermission(requireActivity(), permission) == PackageManager.PERMISSION_GRANTED) {
                albumCollection.load(enablePhoto, enableVideo, maxFileSize, mimeType)
            }
        }
    }

    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    private fun FragmentActivity.requestMediaPermissions() {
        val permissionsToRequest = mutableListOf<String>()

        // Check and handle Images permission
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.READ_MEDIA_IMAGES,
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            permissionsToRequest.add(Manifest.permission.READ_MEDIA_IMAGES)
            // If the permission was asked before and the system gives no rationale, the dialog
            // is shown and nothing is launched, including the other permission. Otherwise a first
            // ask clears the stored first-time flag and the permission goes into the launch list.
            if (!AppPermissionUtils.isFirstTimeAskingPermission(this, Manifest.permission.READ_MEDIA_IMAGES)
                && !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_MEDIA_IMAGES)
            ) {
                showPermissionDialog()
                return
            } else if (AppPermissionUtils.isFirstTimeAskingPermission(this, Manifest.permission.READ_MEDIA_IMAGES)) {
                AppPermissionUtils.setFirstTimeAskingPermission(this, Manifest.permission.READ_MEDIA_IMAGES, false)
            }
        }

        // Check and handle Video permission
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.READ_MEDIA_VIDEO,
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            permissionsToRequest.add(Manifest.permission.READ_MEDIA_VIDEO)
            // Same rule as for images, so a previously refused video permission shows the dialog
            // even when images are being asked for the first time.
            if (!AppPermissionUtils.isFirstTimeAskingPermission(this, Manifest.permission.READ_MEDIA_VIDEO)
                && !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_MEDIA_VIDEO)
            ) {
                showPermissionDialog()
                return
            } else if (AppPermissionUtils.isFirstTimeAskingPermission(this, Manifest.permission.READ_MEDIA_VIDEO)) {
                AppPermissionUtils.setFirstTimeAskingPermission(this, Manifest.permission.READ_MEDIA_VIDEO, false)
            }
        }

        // Launch media permissions request
        if (permissionsToRequest.isNotEmpty()) {
            // The result returns through onPermissionResult, which calls loadMediaIfPermitted
            // again. With everything granted the list is then empty and albums load.
            requestMediaPermissionsLauncher.launch(permissionsToRequest.toTypedArray())
        } else {
            // Load albums if permissions are granted
            albumCollection.load(enablePhoto, enableVideo, maxFileSize, mimeType)
        }
    }

    /**
     * Assigned in createContentView before any permission flow can use it.
     */
    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    private lateinit var requestMediaPermissionsLauncher: ActivityResultLauncher<Array<String>>

    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    private fun onPermissionResult(permissions: Map<String, Boolean>) {
        // Counts as granted when no value is false, so an empty result map also reloads.
        val allPermissionsGranted = permissions.containsValue(false).not()
        if (allPermissionsGranted) {
            loadMediaIfPermitted()
        } else {
            showPermissionDialog()
        }
    }

    /**
     * On API 33 and above, asks for one permission at a time, images before videos. onGranted
     * calls this method again so the next missing permission is checked. With both granted, media
     * loads. Below 33 it only checks and never asks.
     */
    private fun loadCurrentAlbum() {
        withActivity { activity ->
            val sdk = Build.VERSION.SDK_INT
            if (sdk >= Build.VERSION_CODES.TIRAMISU) {
                // Check Images permission
                if (ContextCompat.checkSelfPermission(
                        requireContext(),
                        Manifest.permission.READ_MEDIA_IMAGES,
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    AppPermissionUtils.requestPermission(
                        activity,
                        Manifest.permission.READ_MEDIA_IMAGES,
                        permissionRequestCode,
                        object : AppPermissionUtils.RequestPermissionCallback {
                            override fun onDenied() {
                                showPermissionDialog()
                            }

                            override fun onGranted() {
                                loadCurrentAlbum()
                            }
                        },
                    )
                }
                // Check Video permission
                else if (ContextCompat.checkSelfPermission(
                        requireContext(),
                        Manifest.permission.READ_MEDIA_VIDEO,
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    AppPermissionUtils.requestPermission(
                        activity,
                        Manifest.permission.READ_MEDIA_VIDEO,
                        permissionRequestCode,
                        object : AppPermissionUtils.RequestPermissionCallback {
                            override fun onDenied() {
                                showPermissionDialog()
                            }

                            override fun onGranted() {
                                loadCurrentAlbum()
                            }
                        },
                    )
                } else {
                    // If all permissions are granted, load media
                    loadMedia()
                }
            } else {
                // Handle permissions for API < 33
                val permission = if (sdk >= Build.VERSION_CODES.Q) {
                    Manifest.permission.READ_EXTERNAL_STORAGE
                } else {
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                }
                if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
                    loadMedia()
                }
            }
        }
    }


    /**
     * Builds a fresh data source for the current album, or Album.ALL, with 20 items per page and a
     * first load of 30. Observers of the old list are removed so only the newest list feeds the
     * adapter. It needs viewLifecycleOwner, so it must run while the view exists.
     */
    private fun loadMedia() {
        context?.let {
            val albumId = currentAlbum?.let {
                it.albumId
            } ?: Album.ALL

            val sourceFactory = PhotoItemDataSourceFactory(
                it.contentResolver,
                albumId,
                enablePhoto,
                enableVideo,
                maxFileSize
            )
            val pagedListConfig = PagedList.Config.Builder()
                .setPageSize(20)
                .setInitialLoadSizeHint(30)
                .build()

            val pagedList = LivePagedListBuilder(sourceFactory, pagedListConfig).build()
            mediaLiveData?.removeObservers(viewLifecycleOwner)
            mediaLiveData = pagedList

            // Observe LiveData and submit paged list to adapter
            pagedList.observe(viewLifecycleOwner) { pagedList ->
                mediaAdapter?.submitList(pagedList)
            }
        }
    }

    /**
     * Updates the album name, reloads items, then slides the panel up by its height while leaving
     * its visibility unchanged.
     */
    private fun setCurrentAlbum(album: Album) {
        currentAlbum = album
        binding.albumName.text = album.getDisplayName(context)
        loadCurrentAlbum()

        binding.albumPanel.animate()
            .translationY(-binding.albumPanel.height.toFloat())
            .setDuration(300)
            .start()
        setArrowRotation(0F)
    }

    /**
     * Row 0 is the first album the cursor lists. This is only reached when no album is current.
     */
    private fun Cursor.selectAlbumFromCursor() {
        moveToPosition(0)
        val album = Album.fromCursor(this)
        setCurrentAlbum(album!!)
    }

    /**
     * Setting permissionRequested means returning from app settings retries loading in onResume.
     * The negative action does nothing.
     */
    private fun showPermissionDialog() {
        withActivity { activity ->

            permissionRequested = true

            TwineDialogHelper.showRecommendDialog(
                activity,
                "",
                getString(R.string.tw_recommend_user_allow_permissions),
                positiveAction = { view ->
                    TwineUtils.openAppSettings(activity)
                },
                negativeAction = {
                },
            )
        }
    }

    /**
     * Items match by id and are redrawn when contentVersion differs, so the same id with a new
     * version gets rebound, not reinserted.
     */
    private class GalleryItemDiffCallback : DiffUtil.ItemCallback<Item>() {
        override fun areItemsTheSame(item1: Item, item2: Item): Boolean {
            return item1.id == item2.id
        }

        override fun areContentsTheSame(item1: Item, item2: Item): Boolean {
            return item1.contentVersion == item2.contentVersion
        }
    }

    @SuppressLint("TimberArgCount")
    class PhotoGridLayoutManager(context: Context?, spanCount: Int) : GridLayoutManager(context, spanCount) {
        private var scrollEnabled = true

        override fun canScrollVertically(): Boolean {
            return scrollEnabled && super.canScrollVertically()
        }

        override fun supportsPredictiveItemAnimations(): Boolean {
            return false
        }

        override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
            try {
                super.onLayoutChildren(recycler, state)
            } catch (e: Exception) {
                // The exception is logged without its details and not rethrown, so that layout
                // pass just ends.
                Timber.tag("Error").e("Exception in RecyclerView happens")
            }
        }

        fun setScrollEnabled(scrollEnabled: Boolean) {
            this.scrollEnabled = scrollEnabled
        }
    }

    companion object {

        private const val KEY_ENABLE_DRAGGING = "KEY_ENABLE_DRAGGING"
        private const val KEY_ENABLE_CAPTURE = "KEY_ENABLE_CAPTURE"
        private const val KEY_ENABLE_PHOTO = "KEY_ENABLE_PHOTO"
        private const val KEY_ENABLE_VIDEO = "KEY_ENABLE_VIDEO"

        /**
         * Stores the four flags read back in onAttach. maxFileSize and mimeType keep their
         * defaults.
         */
        @JvmStatic
        fun newInstance(
            enableDragging: Boolean,
            enableCapture: Boolean,
            enablePhoto: Boolean,
            enableVideo: Boolean,
        ): PhotoFragment {
            val fragment = PhotoFragment()
            val args = Bundle()

            args.putBoolean(KEY_ENABLE_DRAGGING, enableDragging)
            args.putBoolean(KEY_ENABLE_CAPTURE, enableCapture)
            args.putBoolean(KEY_ENABLE_PHOTO, enablePhoto)
            args.putBoolean(KEY_ENABLE_VIDEO, enableVideo)

            fragment.arguments = args
            return fragment
        }
    }
}
