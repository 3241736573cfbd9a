/*
 * Looks up the user's typed location with a debounced city search. Each keystroke drops the
 * current place and re-posts searchTask for 300 ms later, so only a pause in typing sends a
 * request. searchPlace asks getCities with the trimmed text. It ignores replies for text that has
 * since changed and keeps the first city. The host reads the result through getInputLocation and
 * isInputValid, and a pending search is cancelled with the view.
 */
package com.mingle.twine.fragments.mylocation;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;

import com.innovate.KoreaSocial.R;
import com.mingle.twine.activities.onboarding.SignUpInfoActivity;
import com.mingle.twine.databinding.FragmentInputLocationBinding;
import com.mingle.twine.fragments.BaseFragment;
import com.mingle.twine.models.Place;
import com.mingle.twine.models.requests.Base;
import com.mingle.twine.models.response.PlaceResponse;
import com.mingle.twine.repository.AppRepository;
import com.mingle.twine.utils.DebouncedOnClickListener;
import com.mingle.twine.utils.scheduler.SchedulerUtils;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.util.List;
import java.util.Map;

/**
 * The user's location typed in: the first city the server finds for the typed text is taken, and
 * its full name shown under the field. At sign-up it is the wizard's last step, and Continue hands
 * over to SignUpInfoActivity, which registers with this place.
 */
public class InputLocationFragment extends BaseFragment {

    private static final String ARG_SHOW_BACK_ARROW = "show_back_arrow";

    /**
     * Bound to the main looper, so searchTask runs on the UI thread and can read the field.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Always the same Runnable, so removeCallbacks can find and cancel the pending post.
     */
    private final Runnable searchTask = this::searchPlace;
    private FragmentInputLocationBinding binding;
    /**
     * Null from the first keystroke until a search for the current text finds a city.
     */
    private Place place;

    private final TextWatcher locationTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The place found for the old text no longer counts; the search runs 300 ms after the
            // last keystroke.
            place = null;
            binding.tvPlace.setText(null);
            handler.removeCallbacks(searchTask);
            handler.postDelayed(searchTask, 300);
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    private final DebouncedOnClickListener clickListener = new DebouncedOnClickListener() {
        @Override
        public void onDebouncedClick(View v) {
            // Continue only acts inside SignUpInfoActivity, and in any other host the tap does
            // nothing.
            if (v == binding.btnContinue && getActivity() instanceof SignUpInfoActivity) {
                ((SignUpInfoActivity) getActivity()).onNextPressed();
            } else if (v == binding.ivBackArrow) {
                withActivity(ComponentActivity::onBackPressed);
            }
        }
    };

    /**
     * @param showBackArrow whether the screen offers its own way back (the sign-up's step leaves
     *                      that to the system back).
     */
    public static InputLocationFragment newInstance(boolean showBackArrow) {
        InputLocationFragment fragment = new InputLocationFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_SHOW_BACK_ARROW, showBackArrow);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentInputLocationBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // requireArguments() throws when the fragment was not created with arguments, as
        // newInstance sets them.
        binding.ivBackArrow.setVisibility(requireArguments().getBoolean(ARG_SHOW_BACK_ARROW) ? View.VISIBLE : View.GONE);
        binding.ivBackArrow.setOnClickListener(clickListener);
        binding.btnContinue.setOnClickListener(clickListener);
        binding.etLocation.addTextChangedListener(locationTextWatcher);
    }

    @Override
    public void onDestroyView() {
        // Stops a pending search so it cannot run after the view is gone.
        handler.removeCallbacks(searchTask);
        super.onDestroyView();
    }

    private void searchPlace() {
        String text = binding.etLocation.getText().toString().trim();
        // Blank text sends no request: place stays null from the text watcher and no error is
        // shown.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        Map<String, Object> params = new Base(requireContext()).toParams();
        params.put("keyword", text);
        AppRepository.getInstance().getTwineApi().getCities(params)
                .compose(SchedulerUtils.applySingleSchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getViewLifecycleOwner(), Lifecycle.Event.ON_DESTROY)))
                .subscribe(response -> {
                    // Stale replies are dropped: if "par" was sent and the field now reads
                    // "paris", the "par" reply is ignored. Trimming makes "paris " still match
                    // "paris".
                    if (text.equals(binding.etLocation.getText().toString().trim())) {
                        onPlacesFound(response);
                    }
                }, throwable -> {
                    // A failed request for the current text counts as no result, which shows the
                    // unknown location error.
                    if (text.equals(binding.etLocation.getText().toString().trim())) {
                        onPlacesFound(null);
                    }
                });
    }

    private void onPlacesFound(PlaceResponse response) {
        List<Place> cities = response != null ? response.getCities() : null;
        // Only the first city is kept, and none at all when the list is null or empty.
        place = cities == null || cities.isEmpty() ? null : cities.get(0);
        binding.tvPlace.setText(place != null ? place.getLocation() : null);
        // A found city clears any earlier error.
        binding.textLayoutLocation.setError(place != null ? null : getString(R.string.tw_setting_unknown_location));
    }

    public Place getInputLocation() {
        return place;
    }

    /**
     * Valid once a place was found for the typed text; otherwise the field says so.
     */
    public boolean isInputValid() {
        // Calling this also puts the error on the field when no place was found.
        if (place == null) {
            binding.textLayoutLocation.setError(getString(R.string.tw_setting_unknown_location));
        }
        return place != null;
    }
}
