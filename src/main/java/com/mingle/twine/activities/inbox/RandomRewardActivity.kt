/*
 * Hosts a single RandomRewardFragment under a toolbar that shows an up arrow and no title. The
 * screen name that newIntent stores in the intent is passed on to the fragment. onCreateContent
 * inflates the layout, reads that name, sets up the toolbar and then either reuses the fragment or
 * adds a new one.
 */
package com.mingle.twine.activities.inbox

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.innovate.KoreaSocial.R
import com.mingle.twine.activities.BaseTwineActivity
import com.mingle.twine.databinding.ActivityRandomRewardBinding
import com.mingle.twine.fragments.inbox.RandomRewardFragment

class RandomRewardActivity : BaseTwineActivity() {

    companion object {
        @JvmStatic
        fun newIntent(context: Context?, fromScreen: String?): Intent {
            val intent = Intent(context, RandomRewardActivity::class.java)
            // This key must match the one read in onCreateContent.
            intent.putExtra("KEY_TRACKING_SCREEN_NAME", fromScreen)
            return intent
        }
    }

    /**
     * Read from the launching intent. It is null when newIntent was given null or the extra is
     * absent, and it is passed to the fragment unchanged.
     */
    private var trackingScreenName: String? = null
    lateinit var binding: ActivityRandomRewardBinding

    private fun setupToolbar() {
        setSupportActionBar(binding.toolbar)
        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setDisplayShowTitleEnabled(false)
        }
    }

    override fun onCreateContent(savedInstanceState: Bundle?) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_random_reward)
        trackingScreenName = intent.extras?.getString("KEY_TRACKING_SCREEN_NAME")

        setupToolbar()
        var fragment: RandomRewardFragment? = null
        // Only a recreated activity can already hold the fragment, which is found by its
        // class-name tag. On a first launch a new fragment is always added.
        if (savedInstanceState != null) {
            val tempFragment = supportFragmentManager.findFragmentByTag(
                RandomRewardFragment::class.java.simpleName
            )
            if (tempFragment is RandomRewardFragment) {
                fragment = tempFragment
            }
        }
        if (fragment == null) {
            supportFragmentManager.beginTransaction()
                .add(
                    R.id.layoutContent, RandomRewardFragment.newInstance(trackingScreenName),
                    RandomRewardFragment::class.java.simpleName
                )
                .commitAllowingStateLoss()
        }
    }
}
