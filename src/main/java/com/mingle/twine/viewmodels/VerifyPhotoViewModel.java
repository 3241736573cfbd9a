/*
 * Backs the photo-verification screen for the signed-in user, reading that user from
 * UserDataManager on each query rather than keeping it. An upload runs in two steps: uploadPhoto
 * asks the server where to put the file and hands that to MediaUploadJob, whose answer comes back
 * through the EventBus subscription. A failure of the first step and the job's answer both end in
 * onUploaded. Log-out and account deletion each run a server call followed by the app reset, and
 * each reports through its own LiveData. loading is one flag shared by all three actions.
 */
package com.mingle.twine.viewmodels;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.mingle.twine.TwineApplication;
import com.mingle.twine.data.UserDataManager;
import com.mingle.twine.models.User;
import com.mingle.twine.models.eventbus.UploadVerifyPhotoEvent;
import com.mingle.twine.models.requests.UploadMedia;
import com.mingle.twine.models.response.VerificationResult;
import com.mingle.twine.models.response.amazons3.S3PhotoVerificationResponse;
import com.mingle.twine.net.jobs.MediaUploadJob;
import com.mingle.twine.repository.AppRepository;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The photo verification of the signed-in user: its result, the upload of a new photo (the
 * server gives the upload's place, MediaUploadJob uploads it and answers with
 * UploadVerifyPhotoEvent), and the log-out and account deletion offered on that screen. A null
 * error in a result means the action worked.
 */
public class VerifyPhotoViewModel extends AndroidViewModel {

    private final MutableLiveData<VerificationResult> verificationResult = new MutableLiveData<>();
    private final MutableLiveData<Boolean> loading = new MutableLiveData<>(false);
    private final MutableLiveData<Throwable> uploadResult = new MutableLiveData<>();
    private final MutableLiveData<Throwable> logoutResult = new MutableLiveData<>();
    private final MutableLiveData<Throwable> deleteAccountResult = new MutableLiveData<>();
    private final CompositeDisposable disposables = new CompositeDisposable();
    private String source;
    private String takenPhotoUrl;

    /**
     * Registering here and unregistering in onCleared ties the EventBus subscription to this view
     * model's life. The first verification state comes from the cached user, or is null when no
     * one is signed in.
     */
    public VerifyPhotoViewModel(@NonNull Application application) {
        super(application);
        User user = UserDataManager.INSTANCE.getCurrentUser();
        verificationResult.setValue(user != null ? user.getVerificationResult() : null);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onCleared() {
        EventBus.getDefault().unregister(this);
        // clear disposes the running calls, so their results never reach the LiveData after the
        // view model is cleared.
        disposables.clear();
        super.onCleared();
    }

    public LiveData<VerificationResult> getVerificationResult() {
        return verificationResult;
    }

    public LiveData<Boolean> getLoading() {
        return loading;
    }

    public LiveData<Throwable> getUploadResult() {
        return uploadResult;
    }

    public LiveData<Throwable> getLogoutResult() {
        return logoutResult;
    }

    public LiveData<Throwable> getDeleteAccountResult() {
        return deleteAccountResult;
    }

    public void setFromScreen(String source) {
        this.source = source;
    }

    public String getSource() {
        return source;
    }

    /**
     * A suspected scammer whose photo was turned down reads the code of conduct first.
     */
    public boolean isCodeOfConductRequired() {
        User user = UserDataManager.INSTANCE.getCurrentUser();
        return user != null && user.isSuspectedScammer();
    }

    public boolean canLogout() {
        User user = UserDataManager.INSTANCE.getCurrentUser();
        return user != null && user.isCanLogout();
    }

    public boolean canDeleteAccount() {
        return UserDataManager.INSTANCE.getCurrentUser() != null;
    }

    public String getSamplePhotoUrl() {
        User user = UserDataManager.INSTANCE.getCurrentUser();
        return user != null ? user.getSamplePhotoUrl() : null;
    }

    /**
     * The photo just taken, shown while it is being verified.
     */
    public String getTakenPhotoUrl() {
        return takenPhotoUrl;
    }

    public void uploadPhoto(String photoPath, String fileName) {
        // Set before the request, so the taken photo can be shown even if the upload then fails.
        takenPhotoUrl = photoPath;
        loading.setValue(true);
        UploadMedia request = new UploadMedia(getApplication());
        // Without a given name, the file's own name is used; the same name goes into the request
        // and to the upload job.
        String name = fileName != null ? fileName : new File(photoPath).getName();
        request.setName(name);
        request.setContentType("image/jpeg");
        request.setFileSize(new File(photoPath).length());
        // A success here only starts the job, and loading stays on until the job answers through
        // onEvent. A failure of this request skips the job and goes straight to onUploaded with
        // its error.
        disposables.add(((Observable<S3PhotoVerificationResponse>) AppRepository.getInstance().uploadMediaRaw(request))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> MediaUploadJob.startPhotoUploadWithType(response.getPhoto().getId(), name, photoPath,
                        response.getPreSignedPost(), source != null ? source : ""), this::onUploaded));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UploadVerifyPhotoEvent event) {
        // Delivered on the main thread, so onUploaded can set the LiveData directly.
        onUploaded(event.getThrowable());
    }

    private void onUploaded(Throwable throwable) {
        loading.setValue(false);
        // After a successful upload, the result is replaced locally with the available state
        // instead of being fetched from the server again.
        if (throwable == null) {
            verificationResult.setValue(VerificationResult.createAvailable());
        }
        // Set last, so an observer of uploadResult finds loading and the verification result
        // already updated.
        uploadResult.setValue(throwable);
    }

    /**
     * The server ends the session, then the app forgets the user's data.
     */
    public void logout() {
        loading.setValue(true);
        // The reset runs only after the server call completes. If that call fails, the reset is
        // skipped and the error goes to logoutResult.
        disposables.add(AppRepository.getInstance().clearSession()
                .andThen(resetAppData())
                .subscribe(() -> onDone(logoutResult, null), throwable -> onDone(logoutResult, throwable)));
    }

    public void deleteAccount() {
        User user = UserDataManager.INSTANCE.getCurrentUser();
        // With no signed-in user there is no id to send, so nothing starts and no result is
        // posted.
        if (user == null) {
            return;
        }
        loading.setValue(true);
        // The user's DELETE call stands under this name in AppRepository.
        disposables.add(AppRepository.getInstance().cancelSubscription(user.getId())
                .andThen(resetAppData())
                .subscribe(() -> onDone(deleteAccountResult, null), throwable -> onDone(deleteAccountResult, throwable)));
    }

    private Completable resetAppData() {
        // Built fresh for each action. The reset work runs on the io scheduler and its end is
        // observed on the main thread, where onDone sets LiveData.
        return TwineApplication.getInstance().createResetCompletable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private void onDone(MutableLiveData<Throwable> result, Throwable throwable) {
        // Shared by log-out and deletion: loading goes off first, then a null error tells the
        // screen the action worked.
        loading.setValue(false);
        result.setValue(throwable);
    }
}
