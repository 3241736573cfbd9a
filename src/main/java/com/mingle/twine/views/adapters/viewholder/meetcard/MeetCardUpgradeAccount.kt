/*
 * A card in a swipe deck, built by the placeholder view library: the layout comes from the
 * annotation and tvUpgrade is injected by its id. onResolve then wires the text's tap to open
 * PowerAccountActivity. onSwipeHead reports the card to the callback once it reaches the top of
 * the deck.
 */
package com.mingle.twine.views.adapters.viewholder.meetcard

import android.annotation.SuppressLint
import android.widget.TextView
import com.innovate.KoreaSocial.R
import com.mindorks.placeholderview.BaseResolver
import com.mindorks.placeholderview.SwipePlaceHolderView
import com.mindorks.placeholderview.annotations.Layout
import com.mindorks.placeholderview.annotations.NonReusable
import com.mindorks.placeholderview.annotations.Resolve
import com.mindorks.placeholderview.annotations.View
import com.mindorks.placeholderview.annotations.swipe.SwipeHead
import com.mingle.twine.activities.poweraccount.PowerAccountActivity

/**
 * A card in the meet deck inviting a user without a Power Account to get one; a tap opens the
 * Power Account store.
 */
@SuppressLint("NonConstantResourceId")
@NonReusable
@Layout(R.layout.layout_upgrade_account_card)
class MeetCardUpgradeAccount(
    private val swipeView: SwipePlaceHolderView?,
    private val callback: MeetCardCallback?
) : BaseResolver() {

    @JvmField
    @View(R.id.tv_upgrade_account_card)
    var tvUpgrade: TextView? = null

    @Resolve
    fun onResolve() {
        // The intent is built from the tapped view's own context, and the fixed string is passed
        // as the second argument to createIntent.
        tvUpgrade?.setOnClickListener { v ->
            v.context.startActivity(PowerAccountActivity.createIntent(v.context, "meet_upgrade_card"))
        }
    }

    @SwipeHead
    fun onSwipeHead() {
        callback?.onCardShown(null)
    }
}
