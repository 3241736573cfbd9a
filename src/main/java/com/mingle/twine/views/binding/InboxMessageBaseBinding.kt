/*
 * Inflates one message layout and resolves the views every message type shares, such as avatar,
 * time, seen and resend. Subclasses then add their own lookups against the same rootView once this
 * constructor finishes.
 */
package com.mingle.twine.views.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.innovate.KoreaSocial.R
import de.hdodenhof.circleimageview.CircleImageView

open class InboxMessageBaseBinding(inflater: LayoutInflater, parent: ViewGroup, @LayoutRes id: Int) {

    /**
     * attachToRoot is false, so parent only supplies layout parameters and the caller decides when
     * the view is added. rootView is the inflated layout itself.
     */
    @JvmField var rootView: View = inflater.inflate(id, parent, false)

    @JvmField var messageLayout = rootView.findViewById<View>(R.id.layout_message)
    @JvmField var avatarImage = rootView.findViewById<CircleImageView>(R.id.iv_user_avatar)
    @JvmField var timeText = rootView.findViewById<TextView>(R.id.tv_message_time)
    @JvmField var seenText = rootView.findViewById<TextView>(R.id.tv_seen)
    @JvmField var resendImage = rootView.findViewById<ImageView>(R.id.iv_resend_message)
    @JvmField var verifiedImage = rootView.findViewById<ImageView>(R.id.imgVerified)
    @JvmField var reportFab = rootView.findViewById<FloatingActionButton>(R.id.fabReportMessage)

}
