/*
 * Decides once, when built, whether the signed-in user should be asked for a missing required
 * profile field, then shows that request later and saves the answer. The constructor queues at
 * most one flag, because the three checks form an if/else-if chain. scheduleDialogs shows the
 * queued dialog after a delay, and the dialog reports back through the callback methods, each of
 * which advances through showNextDialog. Once the index passes the end of pendingFlags,
 * applyPendingUpdates copies the collected values onto the current user and sends the update, so
 * callers must schedule before any callback can arrive.
 */
package com.mingle.twine.fragments.dialog

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.SparseArray

import androidx.fragment.app.FragmentActivity

import com.mingle.twine.TwineApplication
import com.mingle.twine.activities.myprofile.EditProfileActivity
import com.mingle.twine.activities.verifyaccount.VerifyPhotoActivity
import com.mingle.twine.activities.webview.WebViewActivity
import com.mingle.twine.data.UserDataManager
import com.mingle.twine.data.UserSharedPrefs
import com.mingle.twine.models.UserProfileProperty
import com.mingle.twine.models.eventbus.UserInfoUpdatedEvent
import com.mingle.twine.repository.AppRepository
import com.mingle.twine.utils.DialogQueueManager

import java.lang.ref.WeakReference

import org.greenrobot.eventbus.EventBus

class RequireUserInfoDialog(activity: FragmentActivity) : RequireDialogFragment.RequireUserInfoDialogCallBack {

    // Flags: 0 = about me, 1 = education, 2 = profession
    private val pendingFlags = ArrayList<Int>()
    /**
     * Answers typed by the user, keyed by flag; only flags 0 and 2 are read back from here.
     */
    private val stringValues = SparseArray<String>()
    /**
     * Chosen profile properties keyed by flag; only flag 1 is read back from here.
     */
    private val propertyValues = SparseArray<UserProfileProperty>()
    /**
     * Position in pendingFlags of the dialog being shown; any value at or past its size means the
     * sequence is over.
     */
    private var currentIndex = 0
    /**
     * Held weakly so this object does not keep the activity from being garbage collected; null or
     * cleared counts as no activity.
     */
    private var activityRef: WeakReference<FragmentActivity?>? = null

    init{
        activityRef = WeakReference(activity)

        val user = UserDataManager.getCurrentUser()
        if (isActivityAlive() && user != null && user.channelSettings != null) {

            // If about me is missing and required but shouldShow says no, nothing is queued and
            // the education and profession checks are not tried, since this branch has already
            // matched.
            if (TextUtils.isEmpty(user.aboutMe) && user.channelSettings.isAboutRequired()) {
                if(RequireAboutDialogFragment.shouldShow(activity.applicationContext)) {
                    pendingFlags.add(0)
                }
            } else if (user.channelSettings.isEducationRequired() && user.educationDegree?.getName().isNullOrEmpty()) {
                if(RequireEducationDialogFragment.shouldShow(activity.applicationContext)) {
                    pendingFlags.add(1)
                }
            } else if (TextUtils.isEmpty(user.profession) && user.channelSettings.isProfessionRequired()) {
                if(RequireProfessionDialogFragment.shouldShow(activity.applicationContext)) {
                    pendingFlags.add(2)
                }
            }
        }
    }

    /**
     * Jumps the index to the end so the next step applies whatever was saved so far, e.g. with one
     * flag the index becomes 1, showNextDialog raises it to 2, past the end.
     */
    override fun onFinished(flag: Int) {
        currentIndex = pendingFlags.size
        showNextDialog()
    }

    /**
     * Skipping stores nothing, so that flag's field is left unchanged when updates are applied.
     */
    override fun skip(flag: Int) {
        showNextDialog()
    }

    override fun onStringSaved(flag: Int, content: String) {
        stringValues.put(flag, content)
        showNextDialog()
    }

    override fun onPropertySaved(flag: Int, profileProperty: UserProfileProperty) {
        propertyValues.put(flag, profileProperty)
        showNextDialog()
    }

    private fun applyPendingUpdates(){

        if(!isActivityAlive()){
            return
        }

        val user = UserDataManager.getCurrentUser() ?: return
        var needUpdate = false
        // Only fields whose flag was queued are written, and an empty string leaves the user's
        // value as it was.
        for (i in pendingFlags.indices) {
            val string = stringValues.get(pendingFlags[i])
            if (string != null && !TextUtils.isEmpty(string)) {
                when (pendingFlags[i]) {
                    0 -> {
                        user.aboutMe = string
                        needUpdate = true
                    }

                    2 -> {
                        user.profession = string
                        needUpdate = true
                    }
                }
            }

            val property = propertyValues.get(pendingFlags[i])
            if (property != null) {
                when (pendingFlags[i]) {
                    1 -> {
                        user.educationDegree = property
                        // The education text is kept in step with the chosen degree's name.
                        user.education = property.getName()
                        needUpdate = true
                    }

                }
            }
        }

        // If everything was skipped or left empty, no request is sent and no UserInfoUpdatedEvent
        // is posted.
        if (needUpdate) {
            user.deviceId = UserSharedPrefs.getInstance().getDeviceId(TwineApplication.getInstance())
            AppRepository.getInstance().updateUser(user.id, UserDataManager.getCurrentUser())
            EventBus.getDefault().post(UserInfoUpdatedEvent())
        }
    }

    private fun showNextDialog() {
        // Example with one queued flag: index 0 becomes 1, which equals the size, so updates are
        // applied instead of showing another dialog.
        currentIndex++
        if (currentIndex >= pendingFlags.size) {
            applyPendingUpdates()
            return
        }
        showDialogForFlag(pendingFlags[currentIndex])
    }

    private fun isActivityAlive(): Boolean {
        return activityRef?.get()?.isFinishing == false
    }

    /**
     * Reflects only the checks made at construction, since the list is filled nowhere else.
     */
    fun hasPendingDialogs(): Boolean {
        return pendingFlags.isNotEmpty()
    }

    private fun isExcludedActivity(): Boolean {
        val activity = activityRef?.get()
        // No dialog is queued while the user is on one of these screens.
        return activity is WebViewActivity || activity is VerifyPhotoActivity || activity is EditProfileActivity
    }

    private fun showDialogForFlag(flag: Int) {
        // The user is read again here rather than reused from construction, since the field may
        // have been filled in during the delay.
        val user = UserDataManager.getCurrentUser()
        if (isActivityAlive() &&
            user != null &&
            !user.isBanned &&
            !isExcludedActivity()) {
            // A field filled in since construction yields null, so nothing is shown for it.
            val dialogToShow: RequireDialogFragment? = when (flag) {
                0 ->
                    if (TextUtils.isEmpty(user.aboutMe)) RequireAboutDialogFragment.createInstance() else null

                1 ->
                    if (user.educationDegree?.getName().isNullOrEmpty()) RequireEducationDialogFragment.createInstance() else null

                2 ->
                    if (TextUtils.isEmpty(user.profession)) RequireProfessionDialogFragment.createInstance() else null

                else -> null
            }

            // The request is dropped while a fragment tagged with RequireEmailDialogFragment's
            // simple name is present; whenever no dialog is queued, no callback is set and the
            // saved values are not applied in this round.
            dialogToShow?.let { dialog ->
                activityRef?.get()?.let { act ->
                    if (act.supportFragmentManager.findFragmentByTag(
                            RequireEmailDialogFragment::class.java.simpleName
                        ) == null
                    ) {
                        dialog.callback = this
                        DialogQueueManager.getInstance().addDialog(dialog)
                    }
                }
            }
        }
    }

    /**
     * Passing null drops the reference, so later show and apply steps do nothing until a new
     * activity is set.
     */
    fun setActivity(activity: FragmentActivity?) {
        if (activity != null) {
            activityRef = WeakReference(activity)
        } else {
            activityRef?.clear()
            activityRef = null
        }
    }

    fun scheduleDialogs() {
        if (pendingFlags.isNotEmpty()) {
            // Resets the index so the sequence starts from the first queued flag each time it is
            // scheduled.
            currentIndex = 0
            // Show the first dialog after two minutes
            Handler(Looper.getMainLooper()).postDelayed({
                // Runs on the main thread; currentIndex is read when the delay ends, not when it
                // was posted.
                showDialogForFlag(pendingFlags[currentIndex])
            }, 120000L)
        }
    }

    companion object
}
