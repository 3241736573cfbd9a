/*
 * A sale-campaign card for the swipe deck whose views are wired by hand: four binder classes each
 * inflate the same layout, copy its views into the card's public fields and call onResolve.
 * onResolve hides the swipe overlays, loads the campaign image, starts a countdown to the
 * campaign's end time and fills a features list; the get-now and later views route clicks through
 * the card's own onClick. The countdown helper is created in onResolve and cancelled by the swipe
 * callbacks, which only the directional and swipe binders forward, together with the head event.
 */
package com.mingle.twine.views.adapters.viewholder.meetcard

import android.annotation.SuppressLint
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.innovate.KoreaSocial.R
import com.makeramen.roundedimageview.RoundedImageView
import com.mindorks.placeholderview.SwipePlaceHolderView
import com.mindorks.placeholderview.d_2
import com.mindorks.placeholderview.e_2
import com.mindorks.placeholderview.f_2
import com.mindorks.placeholderview.g_2
import com.mindorks.placeholderview.h_2
import com.mindorks.placeholderview.i_2
import com.mindorks.placeholderview.l_2
import com.bumptech.glide.Glide
import com.mingle.twine.activities.poweraccount.PowerAccountActivity
import com.mingle.twine.utils.PowerAccountUtil
import com.mingle.twine.views.adapters.SaleEventCampaignFeaturesAdapter
import com.mingle.twine.models.SaleEventCampaign
import com.mingle.twine.utils.TextCountDownHelper
import java.lang.ref.WeakReference

/**
 * The view fields are written by a binder's bindViews and cleared by its unbind; the card only
 * reads them. swipePlaceHolderView supplies both the context and the deck, so with it null the
 * card shows no countdown or features and neither button has any effect.
 */
@SuppressLint("NonConstantResourceId")
class MeetCardSaleEventCampaign(var swipePlaceHolderView: SwipePlaceHolderView?, var saleEventCampaign: SaleEventCampaign, private val callback: MeetCardCallback?) : View.OnClickListener {

    /**
     * Set only inside checkToDisplayCountDown; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var saleEventCountDownHelper: TextCountDownHelper

    /**
     * Null until a resolve finds a context; kept so submitList can go to the adapter just
     * attached.
     */
    private var mAdapter: SaleEventCampaignFeaturesAdapter? = null

    /**
     * Each view field below is null before bindViews, null if the layout lacks its id, and set
     * back to null by a nullable binder's unbind; the expandable binder never clears them.
     */
    @JvmField
    var rivSaleEvent: RoundedImageView? = null

    /**
     * Handed to the countdown helper together with the sale-ends-in string; it may be null and is
     * passed on as is.
     */
    @JvmField
    var tvCountDown: TextView? = null

    @JvmField
    var rvFeatures: RecyclerView? = null

    /**
     * Opens the purchase screen through onClick.
     */
    @JvmField
    var btnGetNow: Button? = null

    /**
     * Runs skip through onClick.
     */
    @JvmField
    var tvLater: TextView? = null

    /**
     * Looked up by R.id.btnLike in the card's layout; onResolve hides it every time.
     */
    @JvmField
    var swipeLikeImage: ImageView? = null

    /**
     * Hidden together with swipeLikeImage on every resolve; null if the layout lacks that id.
     */
    @JvmField
    var swipeCloseImage: ImageView? = null

    /**
     * Runs after bindViews has filled the view fields. Any view the layout lacks stays null, and
     * the safe calls skip it.
     */
    fun onResolve() {

        // The like and close overlay images are hidden because this card offers its own buttons
        // instead.
        swipeLikeImage?.visibility = View.GONE
        swipeCloseImage?.visibility = View.GONE

        // If the image view is missing, no load is started.
        rivSaleEvent?.let {
            // Placeholder and error use the same color, so a failed load looks like one still in
            // progress.
            Glide.with(it)
                    .load(saleEventCampaign.imageUrl)
                    .placeholder(R.color.tw_primaryColor)
                    .error(R.color.tw_primaryColor)
                    .centerCrop()
                    .into(it)
        }

        // Neither step depends on the other; both need swipePlaceHolderView's context and do
        // nothing without it.
        checkToDisplayCountDown()
        displaySaleEventCampaignFeatures()

        // Set on every resolve; setting a click listener again replaces the previous one, so each
        // view has at most one.
        btnGetNow?.setOnClickListener(this)
        tvLater?.setOnClickListener(this)
    }

    /**
     * Starts a countdown to saleEventCampaign.endTime on tvCountDown; with no deck context no
     * helper is created and the lateinit field stays unset.
     */
    private fun checkToDisplayCountDown() {
        // The helper gets the context through a WeakReference, so it does not keep it alive. A new
        // helper replaces the old one on every resolve.
        swipePlaceHolderView?.context?.let { context ->

            saleEventCountDownHelper = TextCountDownHelper(
                    WeakReference(context),
                    saleEventCampaign.endTime,
                    object : TextCountDownHelper.CallBack {
                        // When the sale end time passes, the card removes itself from the stack,
                        // just as "later" does.
                        override fun onCountDownFinished() {
                            skip()
                        }
                    },
                    tvCountDown,
                    context.getString(R.string.tw_sale_event_sale_ends_in)
            )
            saleEventCountDownHelper.start2()
        }
    }

    private fun displaySaleEventCampaignFeatures() {
        // Each resolve builds a fresh adapter and replaces the one on rvFeatures. Without a
        // context nothing is attached, and the list stays empty.
        swipePlaceHolderView?.context?.let { context ->
            mAdapter = SaleEventCampaignFeaturesAdapter()

            rvFeatures?.adapter = mAdapter
            // The campaign is not passed in, so the list depends only on the context and
            // PowerAccountUtil.
            val features = PowerAccountUtil.getFeatures(context, null)
            mAdapter?.submitList(features)
        }
    }

    /**
     * Starts the purchase screen with the fixed source "meet_ad_card", then 500 ms later calls
     * k(false) on the deck, the same call that skip makes.
     */
    private fun openSaleEventCampaignScreen() {

        // The delayed lambda reads swipePlaceHolderView again when it fires, so it uses whatever
        // deck the card holds then and does nothing if that has become null.
        swipePlaceHolderView?.context?.let { context ->
            context.startActivity(PowerAccountActivity.createIntent(context, "meet_ad_card"))
        }

        // Move the card off the stack shortly after the purchase screen opens
        swipePlaceHolderView?.postDelayed({ swipePlaceHolderView?.k(false) }, 500)
    }

    /**
     * Both the countdown's finish and the later button end here.
     */
    private fun skip() {
        swipePlaceHolderView?.k(false)
    }

    override fun onClick(mView: View?) {
        // Views are matched by equality with the bound fields. After unbind those fields are null,
        // so a click on a real view matches no branch and does nothing.
        when (mView) {
            btnGetNow -> {
                openSaleEventCampaignScreen()
            }
            tvLater -> {
                skip()
            }
        }
    }

    /**
     * Reports a shown card with no user; called from the directional and swipe binders'
     * bindSwipeHead.
     */
    fun onShow() {
        callback?.onCardShown(null)
    }

    fun onSwipedIn(valid: Boolean) {
        // saleEventCountDownHelper is lateinit and is set only in checkToDisplayCountDown, so
        // onResolve must have run with a non-null swipePlaceHolderView context before any swipe
        // callback reaches here.
        saleEventCountDownHelper.cancelTimer()
    }

    /**
     * Same precondition as onSwipedIn: cancelTimer needs the helper that onResolve created.
     */
    fun onSwipedOut(valid: Boolean) {
        saleEventCountDownHelper.cancelTimer()
    }

    /**
     * All four binders inflate the same layout and map the same ids onto the card. A view added to
     * the layout must be bound in each of them.
     */
    class ViewBinder(card: MeetCardSaleEventCampaign?) : l_2<MeetCardSaleEventCampaign, View>(card, R.layout.layout_sale_event_campaign_card, true) {
        override fun resolveView(card: MeetCardSaleEventCampaign) {
            card.onResolve()
        }

        override fun bindViews(card: MeetCardSaleEventCampaign, view: View) {
            card.rivSaleEvent = view.findViewById(R.id.riv_sale_event)
            card.tvCountDown = view.findViewById(R.id.tv_count_down)
            card.rvFeatures = view.findViewById(R.id.rv_features)
            card.btnGetNow = view.findViewById(R.id.btn_get_now)
            card.tvLater = view.findViewById(R.id.tv_later)
            card.swipeLikeImage = view.findViewById(R.id.btnLike)
            // This id comes from com.smaato.sdk.R, not the app's R, so that library must stay on
            // the classpath.
            card.swipeCloseImage = view.findViewById(com.smaato.sdk.R.id.btnClose)
        }

        /**
         * The card keeps no position, so nothing is done here.
         */
        override fun bindViewPosition(card: MeetCardSaleEventCampaign, viewPos: Int) {
        }

        /**
         * No click or long-click handling is bound here; the buttons get their listeners in
         * onResolve.
         */
        override fun bindClick(card: MeetCardSaleEventCampaign, view: View) {
        }

        override fun bindLongClick(card: MeetCardSaleEventCampaign, view: View) {
        }

        override fun unbind() {
            // A second unbind finds resolver null and returns, so repeated calls are harmless.
            if (resolver == null) return
            // References are released only when the binder is nullable. Otherwise the card keeps
            // its views after unbind.
            if (isNullable) {
                resolver!!.rivSaleEvent = null
                resolver!!.tvCountDown = null
                resolver!!.rvFeatures = null
                resolver!!.btnGetNow = null
                resolver!!.tvLater = null
                resolver!!.swipeLikeImage = null
                resolver!!.swipeCloseImage = null

                // Cleared after the fields, since each line above reads resolver.
                resolver = null
                animationResolver = null
            }
        }

        override fun recycleView() {
            if (resolver == null) return
        }
    }

    /**
     * Of its many hooks only resolveView, bindViews, bindSwipeHead, bindSwipeIn, bindSwipeOut and
     * unbind act; the rest are empty, so direction, touch and state changes are ignored.
     */
    class DirectionalViewBinder(card: MeetCardSaleEventCampaign?) : h_2<MeetCardSaleEventCampaign, SwipePlaceHolderView.b, g_2, e_2>(card, R.layout.layout_sale_event_campaign_card, true) {
        override fun resolveView(card: MeetCardSaleEventCampaign) {
            card.onResolve()
        }

        override fun bindViews(card: MeetCardSaleEventCampaign, view: SwipePlaceHolderView.b) {
            card.rivSaleEvent = view.findViewById(R.id.riv_sale_event)
            card.tvCountDown = view.findViewById(R.id.tv_count_down)
            card.rvFeatures = view.findViewById(R.id.rv_features)
            card.btnGetNow = view.findViewById(R.id.btn_get_now)
            card.tvLater = view.findViewById(R.id.tv_later)
            card.swipeLikeImage = view.findViewById(R.id.btnLike)
            card.swipeCloseImage = view.findViewById(com.smaato.sdk.R.id.btnClose)
        }

        /**
         * Called each time this card becomes the head of the stack, so AdManager counts one show
         * per time on top, not one per card.
         */
        override fun bindSwipeHead(card: MeetCardSaleEventCampaign) {
            card.onShow()
        }

        override fun bindClick(card: MeetCardSaleEventCampaign, view: SwipePlaceHolderView.b) {
        }

        override fun bindLongClick(card: MeetCardSaleEventCampaign, view: SwipePlaceHolderView.b) {
        }

        override fun bindSwipeCancelState() {
        }

        override fun bindSwipeInDirectional(direction: f_2) {
        }

        override fun bindSwipeInState() {
        }

        override fun bindSwipeOutDirectional(direction: f_2) {
        }

        override fun bindSwipeOutState() {
        }

        override fun bindSwipeTouch(rawX: Float, rawY: Float, percentX: Float, percentY: Float) {
        }

        override fun bindSwipeView(view: SwipePlaceHolderView.b) {
        }

        override fun bindSwipingDirection(direction: f_2) {
        }

        override fun bindViewPosition(card: MeetCardSaleEventCampaign, viewPos: Int) {
        }

        /**
         * isSwipeIn is passed on, but onSwipedIn ignores it and stops the countdown either way.
         */
        override fun bindSwipeIn(card: MeetCardSaleEventCampaign, isSwipeIn: Boolean) {
            card.onSwipedIn(isSwipeIn)
        }

        override fun bindSwipeOut(card: MeetCardSaleEventCampaign, isSwipeOut: Boolean) {
            // As with bindSwipeIn, the flag is passed on and the countdown is cancelled either
            // way.
            card.onSwipedOut(isSwipeOut)
        }

        /**
         * Same clearing as ViewBinder.unbind, with resolver cleared last.
         */
        override fun unbind() {
            if (resolver == null) return
            if (isNullable) {
                resolver!!.rivSaleEvent = null
                resolver!!.tvCountDown = null
                resolver!!.rvFeatures = null
                resolver!!.btnGetNow = null
                resolver!!.tvLater = null
                resolver!!.swipeLikeImage = null
                resolver!!.swipeCloseImage = null

                resolver = null
                animationResolver = null
            }
        }

        override fun recycleView() {
            if (resolver == null) return
        }
    }

    /**
     * Same wiring as DirectionalViewBinder, typed with SwipePlaceHolderView.c_2 and without the
     * direction and touch hooks; head, swipe-in and swipe-out reach the card the same way.
     */
    class SwipeViewBinder(card: MeetCardSaleEventCampaign?) : i_2<MeetCardSaleEventCampaign, SwipePlaceHolderView.b, SwipePlaceHolderView.c_2, e_2>(card, R.layout.layout_sale_event_campaign_card, true) {
        override fun resolveView(card: MeetCardSaleEventCampaign) {
            card.onResolve()
        }

        override fun bindViews(card: MeetCardSaleEventCampaign, view: SwipePlaceHolderView.b) {
            card.rivSaleEvent = view.findViewById(R.id.riv_sale_event)
            card.tvCountDown = view.findViewById(R.id.tv_count_down)
            card.rvFeatures = view.findViewById(R.id.rv_features)
            card.btnGetNow = view.findViewById(R.id.btn_get_now)
            card.tvLater = view.findViewById(R.id.tv_later)
            card.swipeLikeImage = view.findViewById(R.id.btnLike)
            card.swipeCloseImage = view.findViewById(com.smaato.sdk.R.id.btnClose)
        }

        override fun bindViewPosition(card: MeetCardSaleEventCampaign, viewPos: Int) {
        }

        override fun bindClick(card: MeetCardSaleEventCampaign, view: SwipePlaceHolderView.b) {
        }

        override fun bindLongClick(card: MeetCardSaleEventCampaign, view: SwipePlaceHolderView.b) {
        }

        override fun bindSwipeCancelState() {
        }

        override fun bindSwipeInState() {
        }

        override fun bindSwipeOutState() {
        }

        override fun bindSwipeView(view: SwipePlaceHolderView.b) {
        }

        override fun bindSwipeHead(card: MeetCardSaleEventCampaign) {
            card.onShow()
        }

        /**
         * Either swipe ends in cancelTimer on the helper that onResolve created.
         */
        override fun bindSwipeIn(card: MeetCardSaleEventCampaign, isSwipeIn: Boolean) {
            card.onSwipedIn(isSwipeIn)
        }

        override fun bindSwipeOut(card: MeetCardSaleEventCampaign, isSwipeOut: Boolean) {
            card.onSwipedOut(isSwipeOut)
        }

        /**
         * Clears exactly the seven fields that bindViews sets; a field added to bindViews must be
         * cleared here too.
         */
        override fun unbind() {
            if (resolver == null) return
            if (isNullable) {
                resolver!!.rivSaleEvent = null
                resolver!!.tvCountDown = null
                resolver!!.rvFeatures = null
                resolver!!.btnGetNow = null
                resolver!!.tvLater = null
                resolver!!.swipeLikeImage = null
                resolver!!.swipeCloseImage = null

                resolver = null
                animationResolver = null
            }
        }

        override fun recycleView() {
            if (resolver == null) return
        }
    }

    /**
     * Binds the same views and runs onResolve, but has no head or swipe hooks, so onShow,
     * onSwipedIn and onSwipedOut are never called through it.
     */
    class ExpandableViewBinder(card: MeetCardSaleEventCampaign?) : d_2<MeetCardSaleEventCampaign, View>(card, R.layout.layout_sale_event_campaign_card, true, false, false) {
        override fun resolveView(card: MeetCardSaleEventCampaign) {
            card.onResolve()
        }

        override fun bindViewPosition(card: MeetCardSaleEventCampaign, viewPos: Int) {
        }

        override fun bindClick(card: MeetCardSaleEventCampaign, view: View) {
        }

        override fun bindLongClick(card: MeetCardSaleEventCampaign, view: View) {
        }

        override fun bindAnimation(deviceWidth: Int, deviceHeight: Int, view: View) {
        }

        override fun bindChildPosition(childViewPos: Int) {
        }

        /**
         * The card has no expanded look; expand and collapse leave its views as they are.
         */
        override fun bindExpand(card: MeetCardSaleEventCampaign) {
        }

        override fun bindCollapse(card: MeetCardSaleEventCampaign) {
        }

        override fun bindParentPosition(parentViewPos: Int) {
        }

        /**
         * Each click on the toggle view flips the state: a collapsed card expands and an expanded
         * one collapses.
         */
        override fun bindToggle(card: MeetCardSaleEventCampaign, view: View) {
            // Each call sets the given view's listener, replacing any earlier one; isExpanded is
            // read at click time, so the state used is the current one.
            view.setOnClickListener {
                if (isExpanded) {
                    collapse()
                } else {
                    expand()
                }
            }
        }

        override fun bindViews(card: MeetCardSaleEventCampaign, view: View) {
            card.rivSaleEvent = view.findViewById(R.id.riv_sale_event)
            card.tvCountDown = view.findViewById(R.id.tv_count_down)
            card.rvFeatures = view.findViewById(R.id.rv_features)
            card.btnGetNow = view.findViewById(R.id.btn_get_now)
            card.tvLater = view.findViewById(R.id.tv_later)
            card.swipeLikeImage = view.findViewById(R.id.btnLike)
            card.swipeCloseImage = view.findViewById(com.smaato.sdk.R.id.btnClose)
        }

        /**
         * Unlike the other binders, this one leaves the card's view fields set after unbind.
         */
        override fun unbind() {
        }

        override fun recycleView() {
            if (resolver == null) return
        }
    }
}
