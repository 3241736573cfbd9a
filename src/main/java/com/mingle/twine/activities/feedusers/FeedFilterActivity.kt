/*
 * Hosts FeedFilterFragment and saves through the view model that fragment created. On the first
 * tap, save looks that view model up in the fragment's store, observes it once and caches it. The
 * saving state drives the loading indicator. An error event with a null throwable means success:
 * the screen sets RESULT_OK and closes.
 */
package com.mingle.twine.activities.feedusers

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.innovate.KoreaSocial.R
import com.mingle.twine.activities.BaseTwineActivity
import com.mingle.twine.databinding.ActivityFeedFilterBinding
import com.mingle.twine.fragments.feedusers.FeedFilterFragment
import com.mingle.twine.utils.TwineUtils
import com.mingle.twine.viewmodels.FeedFilterViewModel

/**
 * Hosts the feed filter. Save sends the edited filter to the server (the feeds then reload with
 * it) and closes the screen; cancel or back leave the filter as it was.
 */
class FeedFilterActivity : BaseTwineActivity() {

    private lateinit var binding: ActivityFeedFilterBinding
    private var viewModel: FeedFilterViewModel? = null

    override fun onCreateContent(savedInstanceState: Bundle?) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_feed_filter)
        // The fragment is added only on first creation; after a recreation the manager restores
        // it, and replacing it would drop its edits.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.filter_container, FeedFilterFragment(), FeedFilterFragment::class.java.simpleName)
                .commitNow()
        }
        findViewById<View>(R.id.btnClose).setOnClickListener { finish() }
        findViewById<View>(R.id.btnSave).setOnClickListener { save() }
    }

    /**
     * The fragment made the view model in its own store when its view was created; it is taken
     * from there.
     */
    private fun save() {
        // The cached view model is reused on later taps, so observers are attached only once; with
        // no fragment in the container the tap does nothing.
        val viewModel = this.viewModel ?: supportFragmentManager.findFragmentById(R.id.filter_container)
            ?.let { ViewModelProvider(it)[FeedFilterViewModel::class.java] }?.also { observe(it) } ?: return
        viewModel.save()
    }

    private fun observe(viewModel: FeedFilterViewModel) {
        this.viewModel = viewModel
        viewModel.getSavingState().observe(this) { saving -> if (saving) showLoading(false) else hideLoading() }
        viewModel.getErrorEvent().observe(this) { throwable ->
            if (throwable == null) {
                setResult(RESULT_OK)
                finish()
            } else {
                TwineUtils.showError(this, throwable)
            }
        }
    }
}
