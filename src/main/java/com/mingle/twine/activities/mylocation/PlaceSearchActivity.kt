/*
 * Shows PlaceSearchFragment in the container view and passes it the country code that newIntent
 * puts in the intent under country_code.
 */
package com.mingle.twine.activities.mylocation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.innovate.KoreaSocial.R
import com.mingle.twine.activities.BaseTwineActivity
import com.mingle.twine.databinding.ActivityPlaceSearchBinding
import com.mingle.twine.fragments.mylocation.PlaceSearchFragment

class PlaceSearchActivity : BaseTwineActivity() {

    companion object {

        /**
         * Create intent
         */
        @JvmStatic
        fun newIntent(context: Context?, countryCode: String?): Intent {
            return Intent(context, PlaceSearchActivity::class.java)
                .putExtra("country_code", countryCode)
        }
    }

    private lateinit var binding: ActivityPlaceSearchBinding
    /**
     * Set only in onCreateContent, either to the fragment found in the container or to a newly
     * created one. Nothing else in this class reads it.
     */
    private var fragment: PlaceSearchFragment? = null
    override fun onCreateContent(savedInstanceState: Bundle?) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_place_search)
        // A fragment restored by the system is reused; otherwise a new one is built. The field keeps a reference to it.
        fragment = supportFragmentManager.findFragmentById(R.id.container) as? PlaceSearchFragment
        if (fragment == null) {
            // A missing intent or extra gives the fragment a null country code. The commit allows
            // state loss, so the add is not rejected if state was already saved.
            fragment = PlaceSearchFragment.newInstance(intent?.extras?.getString("country_code"))
            supportFragmentManager.beginTransaction()
                .add(R.id.container, fragment!!)
                .commitAllowingStateLoss()
        }
    }
}
