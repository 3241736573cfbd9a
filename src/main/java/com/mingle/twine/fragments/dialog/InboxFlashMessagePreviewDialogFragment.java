/*
 * Shows one flash message full screen, with its kind chosen by a type string that one of four
 * factories stores in the arguments. createContentView reads the type once and shows the photo
 * view for photo and video, or the text view for text and audio; audio and video play only on a
 * tap. The MediaPlayer created for audio lives until the view is destroyed. The closed listener
 * runs from onDismiss, so it fires on every way the dialog closes.
 */
package com.mingle.twine.fragments.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.innovate.KoreaSocial.R;
import com.mingle.twine.databinding.DialogFlashMessagePreviewBinding;

/**
 * Full-screen view of a flash (view-once) message: a photo, a text, a voice message or a video.
 * The listener hears when the preview closes, so the message can be marked as read.
 */
public class InboxFlashMessagePreviewDialogFragment extends BaseDialogFragment {
    /**
     * These are the values of the type argument that createContentView compares against. Any other
     * value leaves both the photo view and the text view hidden.
     */
    private static final String TYPE_PHOTO = "photo";
    private static final String TYPE_TEXT = "text";
    private static final String TYPE_AUDIO = "audio";
    private static final String TYPE_VIDEO = "video";

    private DialogFlashMessagePreviewBinding binding;
    /**
     * Created on the first audio tap and released in onDestroyView. While it is non-null, further
     * taps start nothing.
     */
    private MediaPlayer audioPlayer;
    private Runnable previewClosedListener;

    /**
     * Shared by the public factories, each of which fills the bundle with the type and its own
     * keys.
     */
    private static InboxFlashMessagePreviewDialogFragment newInstance(Bundle args) {
        InboxFlashMessagePreviewDialogFragment fragment = new InboxFlashMessagePreviewDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static InboxFlashMessagePreviewDialogFragment newPhotoInstance(String photoUrl) {
        Bundle args = new Bundle();
        args.putString("type", TYPE_PHOTO);
        args.putString("url", photoUrl);
        return newInstance(args);
    }

    public static InboxFlashMessagePreviewDialogFragment newTextInstance(String text) {
        Bundle args = new Bundle();
        args.putString("type", TYPE_TEXT);
        args.putString("text", text);
        return newInstance(args);
    }

    /**
     * position is the message's place in the conversation list.
     */
    public static InboxFlashMessagePreviewDialogFragment newAudioInstance(String audioPath, int position) {
        Bundle args = new Bundle();
        args.putString("type", TYPE_AUDIO);
        args.putString("url", audioPath);
        args.putInt("position", position);
        return newInstance(args);
    }

    /**
     * Stores the thumbnail for the still view and the video path under url, which playVideo
     * receives on a tap.
     */
    public static InboxFlashMessagePreviewDialogFragment newVideoInstance(int conversationId, long messageId, String thumbnailPath, String videoPath) {
        Bundle args = new Bundle();
        args.putString("type", TYPE_VIDEO);
        args.putInt("conversation_id", conversationId);
        args.putLong("message_id", messageId);
        args.putString("thumbnail", thumbnailPath);
        args.putString("url", videoPath);
        return newInstance(args);
    }

    public void setOnPreviewClosedListener(Runnable listener) {
        this.previewClosedListener = listener;
    }

    @Override
    protected View createContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        binding = DialogFlashMessagePreviewBinding.inflate(inflater, container, false);
        Bundle args = requireArguments();
        String type = args.getString("type");
        String url = args.getString("url");
        binding.ivPhoto.setVisibility(TYPE_PHOTO.equals(type) || TYPE_VIDEO.equals(type) ? View.VISIBLE : View.GONE);
        binding.tvText.setVisibility(TYPE_TEXT.equals(type) || TYPE_AUDIO.equals(type) ? View.VISIBLE : View.GONE);
        // The video view starts hidden for every type; only playVideo shows it.
        binding.videoView.setVisibility(View.GONE);
        if (TYPE_PHOTO.equals(type)) {
            Glide.with(this).load(url).into(binding.ivPhoto);
        } else if (TYPE_TEXT.equals(type)) {
            binding.tvText.setText(args.getString("text"));
        } else if (TYPE_AUDIO.equals(type)) {
            binding.tvText.setText(R.string.tw_flash_message_click_to_play);
            // The text view acts as the play button and shows a tap-to-play prompt instead of
            // message text.
            binding.tvText.setOnClickListener(v -> playAudio(url));
        } else if (TYPE_VIDEO.equals(type)) {
            Glide.with(this).load(args.getString("thumbnail")).into(binding.ivPhoto);
            binding.ivPhoto.setOnClickListener(v -> playVideo(url));
        }
        binding.btnClose.setOnClickListener(v -> dismissAllowingStateLoss());
        return binding.getRoot();
    }

    /**
     * The player prepares asynchronously and starts once prepared, so a tap does not block the
     * main thread while the source loads. Errors from setting the source are printed and otherwise
     * ignored.
     */
    private void playAudio(String url) {
        if (audioPlayer != null) {
            return;
        }
        try {
            audioPlayer = new MediaPlayer();
            audioPlayer.setDataSource(requireContext(), Uri.parse(url));
            audioPlayer.setOnPreparedListener(MediaPlayer::start);
            audioPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void playVideo(String url) {
        // Replaces the thumbnail with the video view and starts playback from the path.
        binding.ivPhoto.setVisibility(View.GONE);
        binding.videoView.setVisibility(View.VISIBLE);
        binding.videoView.setVideoURI(Uri.parse(url));
        binding.videoView.start();
    }

    @Override
    public void onDestroyView() {
        // Releases the player along with the view. Clearing the field lets a new view play audio
        // again.
        if (audioPlayer != null) {
            audioPlayer.release();
            audioPlayer = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialogInterface) {
        // The listener runs after the base dismissal, once per close, whether by the close button
        // or by backing out.
        super.onDismiss(dialogInterface);
        if (previewClosedListener != null) {
            previewClosedListener.run();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(requireActivity(), R.style.FullscreenDialogFragmentStyle);
    }
}
