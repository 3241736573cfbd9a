/*
 * Keeps a FIFO of dialog fragments and at most one showing dialog. showNext takes the head of the
 * queue only when nothing is showing and a live host screen exists. The host is the weakly
 * registered activity, or else the application's current activity when that is a FragmentActivity.
 * remove and removeDialog clear the showing slot and usually start the next dialog. markShowing
 * lets a dialog that came back with its screen claim the slot again, so nothing is shown over it.
 */
package com.mingle.twine.utils;

import android.app.Activity;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.mingle.twine.TwineApplication;

import java.lang.ref.WeakReference;
import java.util.LinkedList;

/**
 * Shows queued dialogs one at a time: the next one appears once the showing one is dismissed
 * (the dialog bases call remove from onDismiss). They are shown on the registered screen, or else
 * on the screen in front.
 */
public class DialogQueueManager {
    private static final DialogQueueManager INSTANCE = new DialogQueueManager();

    private final LinkedList<DialogFragment> queue = new LinkedList<>();
    private DialogFragment showingDialog;
    /**
     * Held weakly so the manager, which lives as long as the process, does not keep a finished
     * screen alive.
     */
    private WeakReference<FragmentActivity> hostRef;

    public static DialogQueueManager getInstance() {
        return INSTANCE;
    }

    /**
     * Queued dialogs go to this screen until it unregisters; with showPending the waiting ones
     * show at once, otherwise with the next change of the queue.
     */
    public void register(FragmentActivity activity, boolean showPending) {
        hostRef = new WeakReference<>(activity);
        if (showPending) {
            showNext();
        }
    }

    public void unregister(FragmentActivity activity) {
        // Only the registered screen can clear the host, so a screen that unregisters after a
        // newer one registered leaves the newer one in place.
        if (hostRef != null && hostRef.get() == activity) {
            hostRef = null;
        }
    }

    public void addDialog(DialogFragment dialog) {
        queue.addLast(dialog);
        showNext();
    }

    public void enqueue(DialogFragment dialog) {
        addDialog(dialog);
    }

    /**
     * Goes before every waiting dialog.
     */
    public void addPriorityDialog(DialogFragment dialog) {
        // The dialog still waits for the one already showing; it only moves ahead of the waiting
        // ones.
        queue.addFirst(dialog);
        showNext();
    }

    /**
     * The dialog leaves the queue; when it was the one showing, the next one shows.
     */
    public void remove(DialogFragment dialog) {
        removeDialog(dialog, true);
    }

    public void removeDialog(DialogFragment dialog, boolean showNext) {
        queue.remove(dialog);
        // Removing a waiting dialog leaves the showing one alone; only removing the showing one
        // frees the slot.
        if (showingDialog == dialog) {
            showingDialog = null;
        }
        if (showNext) {
            showNext();
        }
    }

    /**
     * A dialog restored by its screen tells whether it is on screen.
     */
    public void markShowing(DialogFragment dialog, boolean showing) {
        if (showing) {
            showingDialog = dialog;
        } else if (showingDialog == dialog) {
            showingDialog = null;
        }
    }

    public void setDialogShowing(DialogFragment dialog, boolean showing) {
        markShowing(dialog, showing);
    }

    private FragmentActivity getHost() {
        FragmentActivity host = hostRef != null ? hostRef.get() : null;
        if (host == null) {
            Activity current = TwineApplication.getInstance().getCurrentActivity();
            if (current instanceof FragmentActivity) {
                host = (FragmentActivity) current;
            }
        }
        return host;
    }

    private void showNext() {
        // With no host, or a host that is finishing or destroyed, dialogs stay queued until the
        // next register, add or remove call.
        if (showingDialog != null || queue.isEmpty()) {
            return;
        }
        FragmentActivity host = getHost();
        if (host == null || host.isFinishing() || host.isDestroyed()) {
            return;
        }
        // The dialog counts as showing as soon as it leaves the queue, before the transaction
        // runs. Its tag is its class's simple name.
        showingDialog = queue.removeFirst();
        // commitAllowingStateLoss lets this run after the host has saved its state, at the cost
        // that the added dialog may not be restored with it.
        host.getSupportFragmentManager().beginTransaction()
                .add(showingDialog, showingDialog.getClass().getSimpleName())
                .commitAllowingStateLoss();
    }
}
