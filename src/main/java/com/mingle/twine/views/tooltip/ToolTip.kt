/*
 * A PopupWindow holding a padded TextView with rounded corners. show drops it below the anchor,
 * aligned to its start. A tap on the text calls dismiss, which hides the popup and then passes the
 * text view to the listener.
 */
package com.mingle.twine.views.tooltip

import android.app.Activity
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.innovate.KoreaSocial.R

/**
 * A tutorial bubble with a text, shown under (or over) an anchor view. Tapping it dismisses it;
 * [dismiss] tells the dismiss listener, [hide] only takes the bubble off the screen.
 */
class ToolTip(
    private val activity: Activity,
    private val anchor: View,
    text: CharSequence,
    private val onDismissListener: View.OnClickListener?
) {
    private val textView = TextView(activity).apply {
        this.text = text
        setTextColor(ContextCompat.getColor(activity, R.color.feed_tooltip_text))
        val padding = (12 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding)
        background = GradientDrawable().apply {
            setColor(ContextCompat.getColor(activity, R.color.feed_tooltip_background))
            cornerRadius = 8 * resources.displayMetrics.density
        }
        setOnClickListener { dismiss() }
    }

    /**
     * Created with focusable false, so the popup does not take key focus from the activity.
     */
    private val popup = PopupWindow(textView, ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT, false)

    fun isShowing(): Boolean = popup.isShowing

    fun show() {
        // Showing needs an activity that is not finishing and an anchor attached to a window; a
        // second show while the tip is visible is ignored.
        if (activity.isFinishing || popup.isShowing || anchor.windowToken == null) {
            return
        }
        popup.showAsDropDown(anchor, 0, 0, Gravity.START)
    }

    fun hide() {
        if (popup.isShowing) {
            popup.dismiss()
        }
    }

    fun dismiss() {
        // hide checks isShowing first, so dismiss on a hidden tip still notifies the listener.
        hide()
        onDismissListener?.onClick(textView)
    }
}
