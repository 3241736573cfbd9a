/*
 * Builds the app's dialog fragments, gives them their listeners, and sends nearly all of them
 * through show. show climbs from the given context to its FragmentActivity and adds the fragment
 * there. The many differently named overloads are plain aliases that end in showMessageDialog,
 * showErrorDialog or showConfirmDialog. The maintenance and multi say-hi dialogs use the screen
 * the application reports as current instead of a context. The multi say-hi dialog is a plain
 * Dialog outside the fragment manager, tracked through currentDialog so that dismissDialog can
 * close it.
 */
package com.mingle.twine.utils

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.core.content.pm.PackageInfoCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.innovate.KoreaSocial.R
import com.mingle.twine.TwineApplication
import com.mingle.twine.databinding.DialogMultiSayHiBinding
import com.mingle.twine.fragments.dialog.CommonErrorDialog
import com.mingle.twine.fragments.dialog.ConfirmDialogFragment
import com.mingle.twine.fragments.dialog.EncounteredDialogFragment
import com.mingle.twine.fragments.dialog.OutOfCoinDialog
import com.mingle.twine.fragments.dialog.SayHiConfirmDialogFragment
import com.mingle.twine.fragments.dialog.SimpleDialogFragment
import com.mingle.twine.fragments.dialog.report.ReportUserDialogFragment
import com.mingle.twine.fragments.feedusers.FeedProfileBottomSheetFragment
import com.mingle.twine.models.FeedUser
import java.lang.ref.WeakReference

/**
 * Shows the app's common dialogs on the screen behind a context: messages and errors (one
 * button), confirmations (two), the say-hi, out-of-coin and encounter dialogs and the profile sheet. Nothing is shown for a context without a live screen. Dialogs are added from the main
 * thread with state loss allowed, so a late callback can show one after onSaveInstanceState.
 */
object TwineDialogHelper {

    /**
     * The plain dialog that dismissDialog closes (the multi say-hi dialog).
     */
    private var currentDialog: WeakReference<Dialog>? = null

    /**
     * Unwraps ContextWrapper layers, such as a themed wrapper around a view's context, until it
     * reaches a FragmentActivity. An application context, a plain Activity or null ends the loop,
     * and the result is null.
     */
    private fun findActivity(context: Context?): FragmentActivity? {
        var current = context
        while (current is ContextWrapper) {
            if (current is FragmentActivity) {
                return current
            }
            current = current.baseContext
        }
        return null
    }

    /**
     * Whatever TwineApplication reports as the current activity, kept only if it resolves to a
     * FragmentActivity.
     */
    private fun currentActivity(): FragmentActivity? =
        findActivity(TwineApplication.getInstance().getCurrentActivity())

    private fun show(context: Context?, dialog: DialogFragment) {
        val activity = findActivity(context) ?: return
        // runOnUiThread runs at once on the main thread and posts otherwise. The liveness check
        // sits inside the runnable, so a screen that finished before the post ran gets nothing.
        activity.runOnUiThread {
            if (!activity.isFinishing && !activity.isDestroyed) {
                // The tag is the class's simple name. add does not replace an existing fragment,
                // so a second call adds a second fragment with the same tag.
                activity.supportFragmentManager.beginTransaction()
                    .add(dialog, dialog.javaClass.simpleName)
                    .commitAllowingStateLoss()
            }
        }
    }

    // region one-button dialogs

    @JvmStatic
    fun showMessageDialog(context: Context?, title: String?, message: String?, buttonText: String?,
                          cancelable: Boolean, listener: View.OnClickListener?) {
        // The listener and cancelable flag are set before show, because the fragment may only be
        // added later, on a posted runnable.
        val dialog = SimpleDialogFragment.newInstance(title, message, buttonText)
        dialog.setOnOkClickListener(listener)
        dialog.isCancelable = cancelable
        show(context, dialog)
    }

    /**
     * Uses no custom button text and is cancelable, so back can close it.
     */
    @JvmStatic
    fun showMessageDialog(context: Context?, title: String?, message: String?, listener: View.OnClickListener?) =
        showMessageDialog(context, title, message, null, true, listener)

    @JvmStatic
    fun showMessageDialog(context: Context?, message: String?, listener: View.OnClickListener?) =
        showMessageDialog(context, "", message, listener)

    /**
     * This and the overloads down to showInfoDialog are aliases with no behavior of their own.
     */
    @JvmStatic
    fun showMessage(context: Context?, title: String?, message: String?, listener: View.OnClickListener?) =
        showMessageDialog(context, title, message, listener)

    @JvmStatic
    fun showMessage(context: Context?, message: String?, listener: View.OnClickListener?) =
        showMessageDialog(context, message, listener)

    @JvmStatic
    fun showDialog(context: Context?, title: String?, message: String?, listener: View.OnClickListener?) =
        showMessageDialog(context, title, message, listener)

    @JvmStatic
    fun showDialog(context: Context?, message: String?, listener: View.OnClickListener?) =
        showMessageDialog(context, message, listener)

    @JvmStatic
    fun showSimpleDialog(context: Context?, message: String?, listener: View.OnClickListener?) =
        showMessageDialog(context, message, listener)

    @JvmStatic
    fun showAlert(context: Context?, message: String?, listener: View.OnClickListener?) =
        showMessageDialog(context, message, listener)

    @JvmStatic
    fun showWarningDialog(context: Context?, title: String?, message: String?, listener: View.OnClickListener?) =
        showMessageDialog(context, title, message, listener)

    @JvmStatic
    fun showInfoDialog(context: Context?, title: String?, message: String?, listener: View.OnClickListener?) =
        showMessageDialog(context, title, message, listener)

    /**
     * The message is laid out with the given gravity (a long text reads better from the start).
     */
    @JvmStatic
    fun showInfo(context: Context?, title: String?, message: String?, listener: View.OnClickListener?, gravity: Int) {
        // The button text is null, and cancelable stays at the fragment's default.
        val dialog = SimpleDialogFragment.newInstance(title, message, null)
        dialog.setMessageGravity(gravity)
        dialog.setOnOkClickListener(listener)
        show(context, dialog)
    }

    /**
     * The app's version.
     */
    @JvmStatic
    fun showInfoDialog(context: Context?) {
        val activity = findActivity(context) ?: return
        // Reads this app's own package info. The message joins two label strings with versionName
        // and the long version code, which includes versionCodeMajor where the platform has it.
        val packageInfo = activity.packageManager.getPackageInfo(activity.packageName, 0)
        val message = activity.getString(R.string.tw_setting_version_name) + packageInfo.versionName + "\n" +
                activity.getString(R.string.tw_setting_version_code) + PackageInfoCompat.getLongVersionCode(packageInfo)
        showMessageDialog(activity, activity.getString(R.string.tw_app_name), message, null)
    }

    @JvmStatic
    fun showErrorDialog(context: Context?, message: String?, listener: View.OnClickListener?) {
        val dialog = CommonErrorDialog.newInstance(message)
        dialog.setOkClickListener(listener)
        show(context, dialog)
    }

    @JvmStatic
    fun showErrorMessage(context: Context?, message: String?, listener: View.OnClickListener?) =
        showErrorDialog(context, message, listener)

    /**
     * Shown on the screen in front; OK opens the page that tells more, when there is one.
     */
    @JvmStatic
    fun showMaintenanceDialog(title: String?, message: String?, url: String?) {
        // No context is passed, so the dialog goes on the screen in front. cancelable is false, so
        // back does not close it.
        val activity = currentActivity() ?: return
        showMessageDialog(activity, title, message, null, false) {
            if (!TextUtils.isEmpty(url)) {
                // A URL that no installed app can open throws here; the catch keeps the tap from
                // crashing the app.
                try {
                    activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    @JvmStatic
    fun showToast(context: Context?, message: String?, duration: Int) {
        // The toast is shown directly rather than through show and needs no activity; a null
        // context shows nothing.
        if (context != null) {
            Toast.makeText(context, message, duration).show()
        }
    }

    // endregion

    // region two-button dialogs

    @JvmStatic
    fun showConfirmDialog(context: Context?, title: String?, message: String?,
                          positiveListener: View.OnClickListener?, negativeListener: View.OnClickListener?) {
        // Both listeners are passed on as given, nulls included, to the fragment's confirm and
        // cancel buttons.
        val dialog = ConfirmDialogFragment.newInstance(title, message)
        dialog.setConfirmClickListener(positiveListener)
        dialog.setCancelClickListener(negativeListener)
        show(context, dialog)
    }

    /**
     * showYesNoDialog, showActionDialog and showRecommendDialog are aliases of showConfirmDialog.
     */
    @JvmStatic
    fun showYesNoDialog(context: Context?, title: String?, message: String?,
                        yesListener: View.OnClickListener?, noListener: View.OnClickListener?) =
        showConfirmDialog(context, title, message, yesListener, noListener)

    @JvmStatic
    fun showActionDialog(context: Context?, title: String?, message: String?,
                         actionListener: View.OnClickListener?, cancelListener: View.OnClickListener?) =
        showConfirmDialog(context, title, message, actionListener, cancelListener)

    @JvmStatic
    fun showRecommendDialog(context: Context?, title: String?, message: String?,
                            positiveAction: View.OnClickListener?, negativeAction: View.OnClickListener?) =
        showConfirmDialog(context, title, message, positiveAction, negativeAction)

    @JvmStatic
    fun showDeleteConfirm(context: Context?, title: String?, message: String?,
                          deleteListener: View.OnClickListener?, cancelListener: View.OnClickListener?) {
        // The activity is resolved first because the button texts come from its resources; without
        // an activity nothing is shown.
        val activity = findActivity(context) ?: return
        val dialog = ConfirmDialogFragment.newInstanceWithButtons(title, message,
            activity.getString(R.string.tw_delete), activity.getString(R.string.tw_cancel))
        dialog.setConfirmClickListener(deleteListener)
        dialog.setCancelClickListener(cancelListener)
        show(activity, dialog)
    }

    // endregion

    // region interactions

    @JvmStatic
    fun showSayHiConfirmDialog(context: Context?, interaction: SayHiConfirmDialogFragment.SayHiConfirmDialogFragmentInteraction?) {
        val dialog = SayHiConfirmDialogFragment.newInstance()
        dialog.setInteraction(interaction)
        show(context, dialog)
    }

    /**
     * The listener hears the confirmation only.
     */
    @JvmStatic
    fun showSayHiConfirmDialog(context: Context?, confirmListener: DialogInterface.OnClickListener) =
        showSayHiConfirmDialog(context, object : SayHiConfirmDialogFragment.SayHiConfirmDialogFragmentInteraction {
            override fun onCancel() {}

            override fun onConfirm() {
                // The listener gets a null dialog and BUTTON_POSITIVE, so it must not use its
                // dialog argument.
                confirmListener.onClick(null, DialogInterface.BUTTON_POSITIVE)
            }
        })

    /**
     * The user lacks the coins: the coin dialog offers packs and ads; the callback hears of coins
     * earned by ads.
     */
    @JvmStatic
    fun showOutOfCoinDialog(context: Context?, cause: String, callback: OutOfCoinDialog.Callback?) {
        val dialog = OutOfCoinDialog.newInstance(cause)
        dialog.setCallback(callback)
        show(context, dialog)
    }

    /**
     * As showOutOfCoinDialog; the action runs once ads have earned the coins.
     */
    @JvmStatic
    fun showNotEnoughCoinsDialog(context: Context?, cause: String, onRewarded: Runnable) =
        showOutOfCoinDialog(context, cause, object : OutOfCoinDialog.Callback {
            override fun onCoinsRewarded() {
                onRewarded.run()
            }
        })

    /**
     * Asks whether to open the coin store; the listener hears the confirmation.
     */
    @JvmStatic
    fun showNotEnoughCoinsDialog(context: Context?, cause: String, storeListener: DialogInterface.OnClickListener) {
        val activity = findActivity(context) ?: return
        // The cause "say_hi" picks the free say-hi text; any other cause gets the coin-limit text.
        val message = if ("say_hi" == cause) activity.getString(R.string.tw_say_hi_free_out_of)
        else activity.getString(R.string.tw_plus_get_limit_coin)
        // Passes an empty title and no cancel listener. Confirming calls storeListener with a null
        // dialog and BUTTON_POSITIVE.
        showConfirmDialog(activity, "", message,
            { storeListener.onClick(null, DialogInterface.BUTTON_POSITIVE) }, null)
    }

    @JvmStatic
    fun showEncounterDialog(context: Context?, encounterType: String, friendUserId: Int, compatibilityDescription: String?,
                            dismissedListener: EncounteredDialogFragment.OnDialogDismissedListener?) {
        // A null compatibility text becomes empty, because create takes a non-null string.
        val dialog = EncounteredDialogFragment.create(encounterType, friendUserId, compatibilityDescription ?: "")
        dialog.setOnDialogDismissedListener(dismissedListener)
        show(context, dialog)
    }

    @JvmStatic
    fun showFeedProfile(context: Context?, feedUser: FeedUser?,
                        listener: FeedProfileBottomSheetFragment.ProfileBottomSheetInteractionListener?) {
        // A new sheet is made on every call; showProfileOptions is an alias of this method.
        val sheet = FeedProfileBottomSheetFragment()
        sheet.setFeedUser(feedUser)
        sheet.setInteractionListener(listener)
        show(context, sheet)
    }

    /**
     * The report-user dialog for the user (ReportUserDialogFragment), on a screen that allows it.
     */
    @JvmStatic
    fun showReportUserDialog(context: Context?, feedUser: FeedUser) {
        val activity = findActivity(context) ?: return
        // Uses the fragment's own show rather than this helper's, so the liveness check and
        // state-loss commit here do not apply.
        ReportUserDialogFragment.show(activity, feedUser.id, feedUser.inboxUserId, feedUser.name)
    }

    @JvmStatic
    fun showProfileOptions(context: Context?, feedUser: FeedUser?,
                           listener: FeedProfileBottomSheetFragment.ProfileBottomSheetInteractionListener?) =
        showFeedProfile(context, feedUser, listener)

    /**
     * Tells the user, on the screen in front, that several users can be greeted in a row.
     */
    @JvmStatic
    fun showMultiSayHiDialog() {
        // Returns when no FragmentActivity is in front.
        val activity: Activity = currentActivity() ?: return
        if (activity.isFinishing) {
            return
        }
        val binding = DialogMultiSayHiBinding.inflate(LayoutInflater.from(activity), null, false)
        // A plain Dialog is not restored after rotation, and the fragment manager does not track
        // it.
        val dialog = Dialog(activity, R.style.MediumDialogFragmentStyle)
        dialog.setContentView(binding.root)
        dialog.show()
        // The reference is weak so that it does not keep the activity alive. A second call
        // replaces it, and dismissDialog then closes only the latest dialog.
        currentDialog = WeakReference(dialog)
    }

    @JvmStatic
    fun dismissDialog() {
        // get() returns null once the dialog has been collected; the reference is cleared in every
        // case.
        currentDialog?.get()?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
        currentDialog = null
    }

    // endregion
}
