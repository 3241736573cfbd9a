package com.mingle.twine.utils

import android.app.Activity
import android.view.View
import com.innovate.KoreaSocial.R
import com.mingle.twine.views.tooltip.ToolTip

/**
 * The one-time tutorial bubbles of the feed and inbox screens.
 */
object TwineTutorialHelper {

    /**
     * Points at a user's online indicator in the who's-online grid. Null without an activity.
     */
    @JvmStatic
    fun createOnlineTooltip(activity: Activity?, anchor: View, onDismissListener: View.OnClickListener?): ToolTip? =
        activity?.let { ToolTip(it, anchor, it.getString(R.string.feed_online_tooltip), onDismissListener) }

    /**
     * Points at an inbox row whose swipe menu has been opened.
     */
    @JvmStatic
    fun createInboxSwipeToolTip(activity: Activity, anchor: View, onDismissListener: View.OnClickListener?): ToolTip =
        ToolTip(activity, anchor, activity.getString(R.string.feed_inbox_swipe_tooltip), onDismissListener)

    /**
     * Points at the chat's auto-delete switch.
     */
    @JvmStatic
    fun createAutoDeleteTutorial(activity: Activity, anchor: View, onDismissListener: View.OnClickListener?): ToolTip =
        ToolTip(activity, anchor, activity.getString(R.string.feed_auto_delete_tooltip), onDismissListener)
}
