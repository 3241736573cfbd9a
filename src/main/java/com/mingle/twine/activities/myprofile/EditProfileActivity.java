/*
 * Hosts the profile editor and the media preview over it. openMediaPreview remembers the media and
 * adds ProfileMediaFragment on the back stack. setPrimaryMedia and deleteSelectedMedia send the
 * remembered media to the server and then update the in-memory current user. closeMediaPreview
 * then pops the preview and posts UserReloadedEvent. The save flag lives here and is applied to
 * every options-menu item each time the menu is prepared.
 */
package com.mingle.twine.activities.myprofile;

import android.os.Bundle;
import android.view.Menu;

import com.innovate.KoreaSocial.R;
import com.mingle.twine.activities.BaseTwineActivity;
import com.mingle.twine.data.UserDataManager;
import com.mingle.twine.fragments.myprofile.EditProfileFragment;
import com.mingle.twine.fragments.myprofile.ProfileMediaFragment;
import com.mingle.twine.models.User;
import com.mingle.twine.models.UserMedia;
import com.mingle.twine.models.UserPhoto;
import com.mingle.twine.models.UserVideo;
import com.mingle.twine.models.eventbus.UserReloadedEvent;
import com.mingle.twine.models.requests.Base;
import com.mingle.twine.repository.AppRepository;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.Completable;

/**
 * The editor of the user's own profile, under its toolbar: EditProfileFragment is its content, and
 * opens the sections' sheets and the media preview over it.
 */
public class EditProfileActivity extends BaseTwineActivity {

    /**
     * Starts enabled and is read by onPrepareOptionsMenu.
     */
    private boolean saveButtonEnabled = true;

    @Override
    protected boolean hasToolbar() {
        return true;
    }

    @Override
    protected void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_edit_profile);
        // The editor is added only on first creation, so a recreated activity keeps its restored
        // fragment.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.layoutContent, new EditProfileFragment(), EditProfileFragment.class.getSimpleName())
                    .commitNow();
        }
    }

    /**
     * A section sheet turns the way back off while it edits, and on again when it is done.
     */
    public void setNavigationEnabled(boolean enabled) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(enabled);
        }
    }

    public void setSaveButtonEnabled(boolean enabled) {
        saveButtonEnabled = enabled;
        // Invalidating makes the menu get prepared again, so the new flag takes effect.
        invalidateOptionsMenu();
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Every menu item follows the one flag, not only a save item.
        for (int i = 0; i < menu.size(); i++) {
            menu.getItem(i).setEnabled(saveButtonEnabled);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Set by openMediaPreview and cleared by closeMediaPreview. Each action copies it to a local
     * first, so its callback works on the media it started with.
     */
    private UserMedia selectedMedia;

    /**
     * Shows one of the user's own photos or videos over the editor, with make-primary and delete.
     */
    public void openMediaPreview(UserMedia media) {
        selectedMedia = media;
        ProfileMediaFragment fragment = new ProfileMediaFragment();
        fragment.setMedia(media);
        // The preview is added over the whole content rather than replacing the editor. It goes on
        // the back stack under its class name so closeMediaPreview can pop exactly it, and
        // allowing state loss keeps a late call from throwing.
        getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment, ProfileMediaFragment.class.getSimpleName())
                .addToBackStack(ProfileMediaFragment.class.getSimpleName())
                .commitAllowingStateLoss();
    }

    /**
     * Makes the previewed media the profile's primary one on the server, then on the signed-in user.
     */
    public void setPrimaryMedia() {
        UserMedia media = selectedMedia;
        // Only photos and videos have a request; any other media, or none, returns without a call.
        Completable request = media instanceof UserPhoto
                ? AppRepository.getInstance().setPhotoAsPrimary(media.getId(), new Base(this))
                : media instanceof UserVideo ? AppRepository.getInstance().setVideoAsPrimary(media.getId(), new Base(this)) : null;
        if (request == null) {
            return;
        }
        request.subscribe(() -> {
            User user = UserDataManager.INSTANCE.getCurrentUser();
            if (user != null) {
                // Only one primary is kept: making a photo primary sets the primary video id to 0,
                // and the other way round.
                user.setPrimaryPhotoId(media instanceof UserPhoto ? media.getId() : 0);
                user.setPrimaryVideoId(media instanceof UserVideo ? media.getId() : 0);
                // Written back through setCurrentUser so the stored user matches the change.
                UserDataManager.INSTANCE.setCurrentUser(user);
            }
            closeMediaPreview();
        }, Throwable::printStackTrace);
    }

    /**
     * Deletes the previewed media on the server and from the signed-in user.
     */
    public void deleteSelectedMedia() {
        UserMedia media = selectedMedia;
        // Same dispatch as setPrimaryMedia, with the base parameters passed through toParams.
        Completable request = media instanceof UserPhoto
                ? AppRepository.getInstance().deletePhoto(media.getId(), new Base(this).toParams())
                : media instanceof UserVideo ? AppRepository.getInstance().deleteVideo(media.getId(), new Base(this).toParams()) : null;
        if (request == null) {
            return;
        }
        request.subscribe(() -> {
            User user = UserDataManager.INSTANCE.getCurrentUser();
            if (user != null) {
                if (media instanceof UserPhoto && user.getPhotos() != null) {
                    // Every entry with the media's id is removed from the matching list; a missing
                    // list is skipped.
                    user.getPhotos().removeIf(photo -> photo.getId() == media.getId());
                } else if (media instanceof UserVideo && user.getVideos() != null) {
                    user.getVideos().removeIf(video -> video.getId() == media.getId());
                }
                UserDataManager.INSTANCE.setCurrentUser(user);
            }
            // On failure the stack trace is printed and the preview stays open.
            closeMediaPreview();
        }, Throwable::printStackTrace);
    }

    private void closeMediaPreview() {
        selectedMedia = null;
        // POP_BACK_STACK_INCLUSIVE pops the preview's own entry along with anything above it.
        getSupportFragmentManager().popBackStack(ProfileMediaFragment.class.getSimpleName(),
                androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE);
        EventBus.getDefault().post(new UserReloadedEvent());
    }
}
