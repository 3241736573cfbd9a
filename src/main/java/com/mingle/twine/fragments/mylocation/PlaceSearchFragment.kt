/*
 * Typing in the search box restarts a 300 ms timer on a main-thread handler, so search() runs only
 * after a pause in typing. search() asks the repository for places that match the trimmed text and
 * the country code in the arguments, and showPlaces() fills the adapter with the answer. Tapping a
 * row calls setLocation(), which sends the place to the server. Only after the server accepts it
 * does the place go into the cached user, the shared preferences and an EventBus post, and then
 * the activity finishes. newInstance() is how the country code reaches the arguments; without it,
 * the search passes null.
 */
package com.mingle.twine.fragments.mylocation

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.doAfterTextChanged
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.innovate.KoreaSocial.R
import com.mingle.twine.TwineApplication
import com.mingle.twine.data.UserDataManager
import com.mingle.twine.data.UserSharedPrefs
import com.mingle.twine.databinding.FragmentPlaceSearchBinding
import com.mingle.twine.fragments.BaseFragment
import com.mingle.twine.models.Place
import com.mingle.twine.models.eventbus.FetchingLocationEvent
import com.mingle.twine.models.requests.TwineLocation
import com.mingle.twine.models.response.PlaceResponse
import com.mingle.twine.repository.AppRepository
import com.mingle.twine.utils.TwineDialogHelper
import com.mingle.twine.views.adapters.PlaceAdapter
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import org.greenrobot.eventbus.EventBus

/**
 * Searches the server's cities for the typed text (in the given country, if any); the place the
 * user taps becomes the user's location on the server and on the device, and the screen closes
 * with it as its result ("place").
 */
class PlaceSearchFragment : BaseFragment() {

    /**
     * Set in createContentView; search() and setLocation() both go through it, so they may run
     * only while the view exists, which is why the pending search is cancelled in onDestroyView.
     */
    private lateinit var binding: FragmentPlaceSearchBinding
    /**
     * Lives as long as the fragment rather than the view, so each new list gets the same adapter
     * attached in onViewCreated.
     */
    private val adapter = PlaceAdapter()
    /**
     * Bound to the main looper, so the delayed search runs on the UI thread and may touch views.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * One shared Runnable instance, so removeCallbacks can find and cancel the pending search; a
     * fresh lambda on every keystroke could not be removed.
     */
    private val searchTask = Runnable { search() }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_place_search, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.resultsList.layoutManager = LinearLayoutManager(context)
        binding.resultsList.adapter = adapter
        adapter.setOnPlaceSelectedListener(object : PlaceAdapter.OnPlaceSelectedListener {
            override fun onPlaceSelected(place: Place) = setLocation(place)
        })
        // Both start hidden; search() and showPlaces() switch them on as needed.
        binding.loadingBar.visibility = View.GONE
        binding.emptyText.visibility = View.GONE
        // Clearing the text also fires doAfterTextChanged, so 300 ms later search() sees an empty
        // query and empties the list.
        binding.clearButton.setOnClickListener { binding.searchInput.setText("") }
        binding.searchInput.doAfterTextChanged {
            // the search runs 300 ms after the last keystroke
            handler.removeCallbacks(searchTask)
            handler.postDelayed(searchTask, 300)
        }
    }

    override fun onDestroyView() {
        // Drops a search still waiting in the queue, so it cannot reach the binding after the view
        // is gone.
        handler.removeCallbacks(searchTask)
        super.onDestroyView()
    }

    /**
     * Null-safe and trimmed: "  Seoul " gives "Seoul", and a null text gives "".
     */
    private fun currentQuery(): String = binding.searchInput.text?.toString()?.trim().orEmpty()

    private fun search() {
        val text = currentQuery()
        // An empty or blank query clears the results without sending a request.
        if (text.isEmpty()) {
            adapter.clear()
            binding.loadingBar.visibility = View.GONE
            binding.emptyText.visibility = View.GONE
            return
        }
        binding.loadingBar.visibility = View.VISIBLE
        @Suppress("UNCHECKED_CAST")
        (AppRepository.getInstance().getUsersByLocation(arguments?.getString(ARG_COUNTRY_CODE), text) as io.reactivex.Single<PlaceResponse>)
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(viewLifecycleOwner, Lifecycle.Event.ON_DESTROY)))
            // An answer for text that the user has since changed is dropped.
            .subscribe({ if (text == currentQuery()) showPlaces(it.getCities()) }, { if (text == currentQuery()) showPlaces(null) })
    }

    private fun showPlaces(places: List<Place>?) {
        binding.loadingBar.visibility = View.GONE
        adapter.setPlaces(places.orEmpty())
        // A null list (after an error) and an empty list both show the unknown-location text; for
        // example, an answer with 0 cities shows the same message as a failed request.
        binding.emptyText.visibility = if (places.isNullOrEmpty()) View.VISIBLE else View.GONE
        binding.emptyText.setText(R.string.tw_setting_unknown_location)
    }

    private fun setLocation(place: Place) {
        // With no current user, the tap does nothing.
        val user = UserDataManager.currentUser ?: return
        val location = TwineLocation(requireContext(), place)
        // The bar stays visible until success closes the screen or the error branch hides it.
        binding.loadingBar.visibility = View.VISIBLE
        AppRepository.getInstance().updateUserLocation(user.id, location)
            .`as`(AutoDispose.autoDisposable<Any>(AndroidLifecycleScopeProvider.from(viewLifecycleOwner, Lifecycle.Event.ON_DESTROY)))
            .subscribe({
                val context = TwineApplication.getInstance()
                // The local copies change only after the server accepts the update, so a failed
                // request leaves the device's location as it was.
                user.setLocation(place.location)
                user.countryCode = place.country_code
                UserSharedPrefs.getInstance().setLocationName(context, place.location)
                UserSharedPrefs.getInstance().setCountryCode(context, place.country_code)
                UserDataManager.saveUser(user)
                // Posts the new location name on the default EventBus for any subscriber.
                EventBus.getDefault().post(FetchingLocationEvent(false, place.location))
                withActivity {
                    // The chosen Place goes back under the "place" extra with RESULT_OK before the
                    // activity closes.
                    it.setResult(Activity.RESULT_OK, Intent().putExtra("place", place))
                    it.finish()
                }
            }, {
                binding.loadingBar.visibility = View.GONE
                // On failure the screen stays open, so the user can pick again; the message comes
                // from retrofitHelper's reading of the error.
                TwineDialogHelper.showMessageDialog(context, TwineApplication.getInstance().retrofitHelper.getErrorMessage(it), null)
            })
    }

    companion object {
        private const val ARG_COUNTRY_CODE = "country_code"

        @JvmStatic
        fun newInstance(countryCode: String?): PlaceSearchFragment {
            return PlaceSearchFragment().apply {
                // The country code may be null; search() then passes null to the repository.
                arguments = Bundle().apply { putString(ARG_COUNTRY_CODE, countryCode) }
            }
        }
    }
}
