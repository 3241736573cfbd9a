/*
 * Inflates its layout into a vertical LinearLayout and wires every control in init. Text, audio,
 * photos and videos become InputBarData passed to onSendData, with flashDuration taken from the
 * auto-delete state at send time; chosen gifs go to onGiphySelected. The Giphy panel creates its
 * adapter the first time it opens. It is fed by a LiveData paged list that loadGifs rebuilds for
 * each query, and GiphyDataSource fetches the pages over one shared OkHttpClient. A recording
 * keeps recorder and recordingFile in step, and detaching from the window drops the observer and
 * releases the recorder.
 */
package com.mingle.sticker.widget

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.media.MediaRecorder
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.ImageViewCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.paging.LivePagedListBuilder
import androidx.paging.PageKeyedDataSource
import androidx.paging.PagedList
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.util.ViewPreloadSizeProvider
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.mingle.sticker.R
import com.mingle.sticker.adapters.GiphyAdapter
import com.mingle.sticker.delegate.InputBarActionHandler
import com.mingle.sticker.models.GiphyData
import com.mingle.sticker.models.InputBarData
import com.mingle.twine.net.credentials.LocalServers
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File

/**
 * The chat's input bar: a text field with send, a recorded audio, the photo panel and the media
 * picker of the screen, a Giphy panel (trending gifs, or those found by a search, from the Giphy
 * API at giphy.url of the local server settings) and the auto-delete switch that makes the next
 * messages flash messages. What it sends goes to its InputBarActionHandler.
 */
class StickerInputBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val giphyPanel: View
    private val giphySearch: EditText
    private val giphyRecycler: RecyclerView
    private val photoButton: ImageButton
    private val galleryButton: ImageButton
    private val giphyButton: TextView
    private val autoDeleteButton: ImageButton
    private val editText: EditText
    private val audioButton: ImageButton
    private val sendButton: ImageButton

    private var fragmentManager: FragmentManager? = null
    /**
     * Every callback goes through ?., so while no handler is set, clicks and sends do nothing.
     */
    private var handler: InputBarActionHandler? = null
    private var enterKeyToSend = false
    /**
     * flashColor tints the auto-delete icon while it is on. activeColor tints the giphy label
     * while the panel is open and the audio icon while recording. iconColor tints everything else.
     */
    private var flashColor = 0
    private var iconColor = 0
    private var activeColor = 0
    private var enableText = true
    private var enableAudio = true
    private var enablePhotoAndVideo = true
    /**
     * enableAutoDelete says the switch is offered, and autoDeleteOn is the user's choice. Both
     * must be true for a message to flash.
     */
    private var enableAutoDelete = false
    private var autoDeleteOn = false
    /**
     * Non-null only while a recording runs; toggleRecording uses this to decide whether to start
     * or stop, and recordingFile is the file being written.
     */
    private var recorder: MediaRecorder? = null
    private var recordingFile: File? = null

    /**
     * Passed to each GiphyDataSource that loadGifs creates, so a new key takes effect at the next
     * search or at the panel's first opening.
     */
    var apiKey: String? = null
    private var giphyAdapter: GiphyAdapter? = null
    private var giphyList: LiveData<PagedList<GiphyData>>? = null
    /**
     * One observer instance is reused for every list, so loadGifs and onDetachedFromWindow can
     * remove it. It is attached with observeForever, so it stays active until removed.
     */
    private val giphyObserver = Observer<PagedList<GiphyData>> { giphyAdapter?.submitList(it) }

    init {
        orientation = VERTICAL
        // attachToRoot true puts the layout's views inside this bar, which the findViewById calls
        // below depend on.
        LayoutInflater.from(context).inflate(R.layout.sticker_input_bar, this, true)
        giphyPanel = findViewById(R.id.giphy_panel)
        giphySearch = findViewById(R.id.giphy_search)
        giphyRecycler = findViewById(R.id.giphy_recycler)
        photoButton = findViewById(R.id.input_photo)
        galleryButton = findViewById(R.id.input_gallery)
        giphyButton = findViewById(R.id.input_giphy)
        autoDeleteButton = findViewById(R.id.input_auto_delete)
        editText = findViewById(R.id.input_text)
        audioButton = findViewById(R.id.input_audio)
        sendButton = findViewById(R.id.input_send)

        photoButton.setOnClickListener { handler?.onPhotoClick() }
        galleryButton.setOnClickListener { handler?.onMediaPickerClick() }
        // Toggles from the current visibility; setGiphyPanelVisible ignores a call that would not
        // change it.
        giphyButton.setOnClickListener { setGiphyPanelVisible(giphyPanel.visibility != View.VISIBLE) }
        autoDeleteButton.setOnClickListener {
            // This only changes the icon tint and the value getFlashChatDuration returns; nothing
            // is sent here.
            autoDeleteOn = !autoDeleteOn
            updateColors()
        }
        sendButton.setOnClickListener { sendText() }
        audioButton.setOnClickListener { toggleRecording() }
        // Accepts the IME send action or a hardware Enter key-down. When enterKeyToSend is off,
        // returning false lets the EditText handle the key itself.
        editText.setOnEditorActionListener { _, actionId, event ->
            val enter = actionId == EditorInfo.IME_ACTION_SEND ||
                    (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN)
            if (enterKeyToSend && enter) {
                sendText()
                true
            } else {
                false
            }
        }
        // Any editor action on the search field starts a new search, and a blank query falls back
        // to trending inside loadGifs.
        giphySearch.setOnEditorActionListener { _, _, _ ->
            loadGifs(giphySearch.text?.toString())
            true
        }
    }

    fun setFragmentManager(fragmentManager: FragmentManager?) {
        this.fragmentManager = fragmentManager
    }

    fun setInputBarActionHandler(handler: InputBarActionHandler?) {
        this.handler = handler
    }

    fun setEnterKeyToSend(enterKeyToSend: Boolean) {
        this.enterKeyToSend = enterKeyToSend
        // IME_ACTION_SEND shows a send key on the soft keyboard, so the editor listener receives
        // that action.
        editText.imeOptions = if (enterKeyToSend) EditorInfo.IME_ACTION_SEND else EditorInfo.IME_ACTION_NONE
    }

    fun setFlashColor(color: Int) {
        flashColor = color
        updateColors()
    }

    fun setIconColor(color: Int) {
        iconColor = color
        updateColors()
    }

    fun setActiveColor(color: Int) {
        activeColor = color
        updateColors()
    }

    fun setEnableText(enable: Boolean) {
        enableText = enable
        editText.visibility = if (enable) View.VISIBLE else View.GONE
        // The send button follows the text field because it only sends text.
        sendButton.visibility = editText.visibility
    }

    fun setEnableAudio(enable: Boolean) {
        enableAudio = enable
        audioButton.visibility = if (enable) View.VISIBLE else View.GONE
    }

    fun setEnablePhotoAndVideo(enable: Boolean) {
        enablePhotoAndVideo = enable
        photoButton.visibility = if (enable) View.VISIBLE else View.GONE
        galleryButton.visibility = photoButton.visibility
    }

    /**
     * Locks every control; a non-empty message shows in the text field instead of the hint.
     */
    fun disableInput(message: String?) {
        setControlsEnabled(false)
        // With null or "", the normal hint comes back, so disableInput(null) only locks the
        // controls.
        editText.hint = if (message.isNullOrEmpty()) context.getString(R.string.sticker_type_message) else message
    }

    fun enableInput() {
        setControlsEnabled(true)
        editText.hint = context.getString(R.string.sticker_type_message)
    }

    private fun setControlsEnabled(enabled: Boolean) {
        for (view in listOf(photoButton, galleryButton, giphyButton, autoDeleteButton, editText, audioButton, sendButton)) {
            view.isEnabled = enabled
        }
        // Locking also closes an open Giphy panel, but enabling does not reopen it.
        if (!enabled) setGiphyPanelVisible(false)
    }

    /**
     * Shows the auto-delete switch, which is off until the user turns it on.
     */
    fun setEnableAutoDelete(enable: Boolean) {
        // True only when the switch goes from hidden to shown, so onAutoDeleteIconShown fires once
        // per showing and not on repeated true calls.
        val shown = !enableAutoDelete && enable
        enableAutoDelete = enable
        // Hiding the switch also clears the user's choice, so the switch is off when it is shown
        // again.
        if (!enable) autoDeleteOn = false
        autoDeleteButton.visibility = if (enable) View.VISIBLE else View.GONE
        updateColors()
        if (shown) handler?.onAutoDeleteIconShown(autoDeleteButton)
    }

    fun getEnableAutoDelete(): Boolean = enableAutoDelete

    /**
     * The seconds a message sent now stays visible after it is opened, 0 for a normal message.
     */
    fun getFlashChatDuration(): Int = if (enableAutoDelete && autoDeleteOn) FLASH_DURATION_SECONDS else 0

    fun getEditTextMessage(): EditText = editText

    fun clearText() {
        // sendText never clears the field itself, so this is how the text is emptied after a send.
        editText.setText("")
    }

    fun isPanelOpen(): Boolean = giphyPanel.visibility == View.VISIBLE

    /**
     * Closes the Giphy panel, else the screen's photo panel; true when one was open.
     */
    fun closeStickerPanel(): Boolean {
        if (isPanelOpen()) {
            setGiphyPanelVisible(false)
            return true
        }
        // Gives false when no handler is set.
        return handler?.closePhotoPanel() ?: false
    }

    /**
     * The result of the media preview: the photo or video to send, and whether it auto-deletes.
     */
    fun onActivityResult(resultCode: Int, data: Intent?) {
        if (data == null) return
        // The preview screen's auto_delete extra maps to the fixed FLASH_DURATION_SECONDS of 10,
        // or 0 when it is false or missing.
        val autoDelete = data.getBooleanExtra("auto_delete", false)
        val flashDuration = if (autoDelete) FLASH_DURATION_SECONDS else 0
        val photoPath = data.getStringExtra("photo_path")
        val videoPath = data.getStringExtra("video_path")
        // A photo path wins when both paths are present; with neither path, nothing is sent.
        if (!photoPath.isNullOrEmpty()) {
            handler?.onSendData(InputBarData(InputBarData.Type.PHOTO, photoPath = photoPath, flashDuration = flashDuration))
        } else if (!videoPath.isNullOrEmpty()) {
            handler?.onSendData(InputBarData(InputBarData.Type.VIDEO, videoPath = videoPath, flashDuration = flashDuration))
        }
    }

    private fun sendText() {
        // Trimming means text of only spaces sends nothing, and "  hi " is sent as "hi".
        val text = editText.text?.toString()?.trim()
        if (!text.isNullOrEmpty()) {
            handler?.onSendData(InputBarData(InputBarData.Type.TEXT, text = text, flashDuration = getFlashChatDuration()))
        }
    }

    private fun toggleRecording() {
        val running = recorder
        if (running == null) {
            // The name includes the current time in milliseconds, so each recording gets its own
            // file in the app cache directory.
            val file = File(context.cacheDir, "audio_${System.currentTimeMillis()}.m4a")
            try {
                @Suppress("DEPRECATION")
                val mediaRecorder = MediaRecorder()
                // MediaRecorder needs the source, format, encoder and file set in this order
                // before prepare and start. A wrong order, or a missing microphone permission,
                // makes it throw, and the catch below turns that into a message.
                mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC)
                mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
                mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
                mediaRecorder.setOutputFile(file.absolutePath)
                mediaRecorder.prepare()
                mediaRecorder.start()
                // These fields are set only after start succeeds, so on failure recorder stays
                // null and the next tap tries again.
                recorder = mediaRecorder
                recordingFile = file
                ImageViewCompat.setImageTintList(audioButton, ColorStateList.valueOf(activeColor))
            } catch (e: Exception) {
                handler?.onShowMessage(context.getString(R.string.sticker_record_failed))
            }
        } else {
            // Cleared first, so the next tap starts a new recording even if stopping throws.
            recorder = null
            try {
                // stop throws a RuntimeException when no valid audio was captured, for example
                // when stopped right after starting.
                running.stop()
            } catch (e: RuntimeException) {
                // nothing was recorded
                recordingFile?.delete()
            }
            // Runs whether or not stop succeeded; a released recorder cannot be used again.
            running.release()
            updateColors()
            val file = recordingFile
            // After the delete in the catch, exists() is false, so a failed stop sends nothing.
            // recordingFile is not cleared here; the next start replaces it.
            if (file != null && file.exists()) {
                handler?.onSendData(InputBarData(InputBarData.Type.AUDIO, audioPath = file.absolutePath, flashDuration = getFlashChatDuration()))
            }
        }
    }

    private fun updateColors() {
        for (button in listOf(photoButton, galleryButton, audioButton, sendButton)) {
            // Every tint is reapplied on each call, so colors follow the three color settings and
            // the panel and switch state.
            ImageViewCompat.setImageTintList(button, ColorStateList.valueOf(iconColor))
        }
        giphyButton.setTextColor(if (isPanelOpen()) activeColor else iconColor)
        ImageViewCompat.setImageTintList(autoDeleteButton, ColorStateList.valueOf(if (autoDeleteOn) flashColor else iconColor))
    }

    private fun setGiphyPanelVisible(visible: Boolean) {
        // The early return stops repeated calls from re-running the setup or firing
        // onGiphyPanelVisibilityChanged twice.
        if (visible == isPanelOpen()) return
        giphyPanel.visibility = if (visible) View.VISIBLE else View.GONE
        updateColors()
        // The adapter and the first trending load are created only at the first opening; later
        // openings reuse the list already loaded.
        if (visible && giphyAdapter == null) {
            val sizeProvider = ViewPreloadSizeProvider<GiphyData>()
            val adapter = GiphyAdapter(sizeProvider, Glide.with(this).asDrawable()) { data ->
                handler?.onGiphySelected(data)
                // Choosing a gif closes the panel, and that nested call also fires the visibility
                // callback.
                setGiphyPanelVisible(false)
                0
            }
            // Gifs scroll sideways in a single row.
            giphyRecycler.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            giphyRecycler.adapter = adapter
            giphyAdapter = adapter
            loadGifs(null)
        }
        handler?.onGiphyPanelVisibilityChanged(visible)
    }

    private fun loadGifs(query: String?) {
        // Detaches from the previous list so that its pages no longer reach the adapter.
        giphyList?.removeObserver(giphyObserver)
        val factory = object : androidx.paging.DataSource.Factory<Int, GiphyData>() {
            // create runs each time the paged list needs a fresh source. A blank query becomes
            // null, which means trending, and " cat " is searched as "cat".
            override fun create() = GiphyDataSource(apiKey, query?.trim()?.takeIf { it.isNotEmpty() })
        }
        // Pages of PAGE_SIZE 20 with no placeholders, so the adapter sees only loaded items.
        // LivePagedListBuilder loads on a background executor by default, which is why fetch may
        // block.
        val list = LivePagedListBuilder(factory, PagedList.Config.Builder().setPageSize(PAGE_SIZE).setEnablePlaceholders(false).build()).build()
        giphyList = list
        // observeForever must be called on the main thread, and loadGifs runs from click handlers
        // and panel setup.
        list.observeForever(giphyObserver)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Removing the observer here keeps the forever observer from holding on to this view
        // through the LiveData.
        giphyList?.removeObserver(giphyObserver)
        // Releasing without stop discards an unfinished recording, and nothing is sent.
        recorder?.release()
        recorder = null
    }

    /**
     * Gson fills this list from the top-level "data" array of the response.
     */
    private class GiphyPage(
        @SerializedName("data") val data: List<GiphyData>?
    )

    /**
     * Pages of the Giphy API: trending gifs, or those matching the query.
     */
    private class GiphyDataSource(private val apiKey: String?, private val query: String?) : PageKeyedDataSource<Int, GiphyData>() {

        private fun fetch(offset: Int, limit: Int): List<GiphyData> {
            // Falls back to the api.url setting plus "giphy/" when giphy.url is not set. Either
            // base must end with a slash because the path is appended directly.
            val base = LocalServers.get("giphy.url") ?: (LocalServers.get("api.url") + "giphy/")
            // No query selects the trending path; a query selects search and adds q below.
            val url = (base + if (query == null) "v1/gifs/trending" else "v1/gifs/search").toHttpUrl().newBuilder()
                .addQueryParameter("api_key", apiKey ?: "")
                .addQueryParameter("limit", limit.toString())
                .addQueryParameter("offset", offset.toString())
            if (query != null) url.addQueryParameter("q", query)
            // A thrown error, a non-2xx code or a body that does not parse gives an empty list,
            // which the load methods treat as the end of the data.
            return try {
                // execute blocks until the response arrives, and use closes the response
                // afterwards.
                client.newCall(Request.Builder().url(url.build()).build()).execute().use { response ->
                    if (!response.isSuccessful) return emptyList()
                    Gson().fromJson(response.body?.string(), GiphyPage::class.java)?.data ?: emptyList()
                }
            } catch (e: Exception) {
                emptyList()
            }
        }

        override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, GiphyData>) {
            val items = fetch(0, params.requestedLoadSize)
            // The next key is the offset after this page, so 20 items give 20. An empty first page
            // sets no next key, and loadAfter then never runs.
            callback.onResult(items, null, if (items.isEmpty()) null else items.size)
        }

        override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, GiphyData>) {
            // Pages only go forward from offset 0, so there is never a page before.
            callback.onResult(emptyList(), null)
        }

        override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, GiphyData>) {
            val items = fetch(params.key, params.requestedLoadSize)
            // The offset moves by the number of items actually returned: key 20 with 20 items
            // gives 40. An empty page ends paging.
            callback.onResult(items, if (items.isEmpty()) null else params.key + items.size)
        }
    }

    companion object {
        /**
         * Auto-delete always uses this one duration, both for the switch and for the media
         * preview's auto_delete flag.
         */
        private const val FLASH_DURATION_SECONDS = 10
        private const val PAGE_SIZE = 20
        /**
         * A single client for every data source lets them share one connection pool and its
         * threads.
         */
        private val client = OkHttpClient()
    }
}
