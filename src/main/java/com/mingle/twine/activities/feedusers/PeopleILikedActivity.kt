/*
 * Lists the people the user has liked in a PeopleILikedFragment under a toolbar with a back
 * button, a get-coins button and the coin balance. onCreateContent reuses the fragment restored
 * under its class-name tag, or adds a new one. The balance text is refreshed in onStart and on
 * each UserCreditsUpdatedEvent.
 */
package com.mingle.twine.activities.feedusers

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import com.innovate.KoreaSocial.R
import com.mingle.twine.activities.BaseTwineActivity
import com.mingle.twine.activities.coin.GetCoinsActivity
import com.mingle.twine.data.UserDataManager
import com.mingle.twine.databinding.ActivityPeopleILikedBinding
import com.mingle.twine.fragments.feedusers.PeopleILikedFragment
import com.mingle.twine.models.eventbus.UserCreditsUpdatedEvent
import com.mingle.twine.utils.SingleDebounceClickListener
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PeopleILikedActivity : BaseTwineActivity() {
    private lateinit var binding: ActivityPeopleILikedBinding
    private var likedFragment: PeopleILikedFragment? = null

    /**
     * One debounced listener with a 300 ms window serves both toolbar buttons, matched by
     * reference.
     */
    private val clickListener: View.OnClickListener = object : SingleDebounceClickListener(300L) {
        override fun onDebouncedClick(v: View) {
            when {
                v === binding.btnGetCoins -> {
                    // "people_i_liked" is passed to GetCoinsActivity as the source of the visit.
                    this@PeopleILikedActivity.startActivity(GetCoinsActivity.newIntent(this@PeopleILikedActivity, "people_i_liked"))
                }
                v === binding.btnBack -> this@PeopleILikedActivity.finish()
            }
        }
    }

    private fun setupToolbar() {
        this.setSupportActionBar(this.binding.toolbar)
        val actionBar = supportActionBar
        if (actionBar != null) {
            // The toolbar shows neither the up arrow nor a title.
            actionBar.setDisplayHomeAsUpEnabled(false)
            actionBar.setDisplayShowTitleEnabled(false)
        }
    }

    private fun setupClickListeners() {
        this.binding.btnBack.setOnClickListener(this.clickListener)
        this.binding.btnGetCoins.setOnClickListener(this.clickListener)
    }

    /**
     * With no current user, the previous balance text is left unchanged.
     */
    private fun updateCoinCount() {
        val currentUser = UserDataManager.getCurrentUser()
        if (currentUser != null) {
            this.binding.tvCoins.text = currentUser.credits.toString()
        }
    }

    override fun onCreateContent(savedInstanceState: Bundle?) {
        this.binding = DataBindingUtil.setContentView<ActivityPeopleILikedBinding>(this, R.layout.activity_people_i_liked)

        this.setupToolbar()
        this.setupClickListeners()

        // After recreation the fragment manager restores the fragment under its tag, so it is
        // looked up rather than added a second time.
        if (savedInstanceState != null) {
            val fragment = this.supportFragmentManager.findFragmentByTag(PeopleILikedFragment::class.java.simpleName)
            if (fragment is PeopleILikedFragment) {
                this.likedFragment = fragment as PeopleILikedFragment
            }
        }

        // A new fragment is added only when none was restored, which includes the first launch.
        if (this.likedFragment == null) {
            this.likedFragment = PeopleILikedFragment()
            this.supportFragmentManager.beginTransaction()
                    .replace(R.id.layoutContent, this.likedFragment!!, PeopleILikedFragment::class.java.simpleName)
                    .commitAllowingStateLoss()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: UserCreditsUpdatedEvent?) {
        this.updateCoinCount()
    }

    override fun onStart() {
        super.onStart()
        // Refreshes the balance each time the screen starts, in addition to the credit events.
        this.updateCoinCount()
    }
}
