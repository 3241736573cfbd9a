/*
 * Edits the feed search filters: looking-for gender, distance, age range, country list and a power
 * on/off switch. In onViewCreated the fragment is injected, subscribes to the view model's live
 * data, and only then asks it to load the user's filters, so each emitted value reaches a bind or
 * apply method. User input flows the other way: the seek bars, gender radio buttons and power
 * group call view model setters. The location button either opens the country picker, whose reply
 * returns through countryLauncher, or shows an upgrade dialog. Before setting widget state, the
 * bind methods compare values or detach listeners, so a value coming from the model is not written
 * straight back.
 */
package com.mingle.twine.fragments.feedusers;

import static android.util.TypedValue.COMPLEX_UNIT_PX;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.innovate.KoreaSocial.R;
import com.mingle.twine.TwineApplication;
import com.mingle.twine.activities.selection.CountrySelectionActivity;
import com.mingle.twine.data.UserDataManager;
import com.mingle.twine.databinding.FragmentFeedFilterBinding;
import com.mingle.twine.fragments.BaseFragment;
import com.mingle.twine.fragments.dialog.UpgradePowerAccountDialog;
import com.mingle.twine.injection.component.DaggerConfigPersistentComponent;
import com.mingle.twine.injection.module.FragmentModule;
import com.mingle.twine.models.User;
import com.mingle.twine.utils.SingleDebounceClickListener;
import com.mingle.twine.utils.TwineUtils;
import com.mingle.twine.viewmodels.FeedFilterViewModel;
import com.mingle.twine.views.customviews.AgeRangeSeekBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

/**
 * Registers itself as the age bar's listener in createContentView, so age drags arrive in
 * onValuesChanged.
 */
public class FeedFilterFragment extends BaseFragment implements AgeRangeSeekBar.OnRangeSeekBarChangeListener {

    /**
     * Filled by the Dagger component built in onViewCreated and null before that, so nothing may
     * read it earlier.
     */
    @Inject
    ViewModelProvider viewModelProvider;
    private FragmentFeedFilterBinding binding;
    private FeedFilterViewModel viewModel;

    /**
     * Registered as a field initializer so the launcher exists before the fragment is started, as
     * the activity result API requires; every result is handed to onCountriesResult.
     */
    private final ActivityResultLauncher<Intent> countryLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
                onCountriesResult(result);
            });

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentFeedFilterBinding.inflate(inflater, container, false);
        // Forces left-to-right so the gender segments keep the same order in right-to-left
        // locales.
        ViewCompat.setLayoutDirection(binding.lookingForGenderGroup, ViewCompat.LAYOUT_DIRECTION_LTR);
        binding.ageRangeSeekBar.setListener(this);
        binding.locationButton.setOnClickListener(clickListener);
        binding.powerGroup.setOnCheckedChangeListener(checkedChangeListener);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Must run before viewModelProvider is read a few statements below, otherwise that field
        // is still null.
        DaggerConfigPersistentComponent.builder()
                .appComponent(TwineApplication.getInstance().getAppComponent())
                .build()
                .fragmentComponent(new FragmentModule(this)).inject(this);

        viewModel = viewModelProvider.get(FeedFilterViewModel.class);
        // All observers are attached before loadUserFilters, so the values it publishes reach the
        // bind methods.
        viewModel.getLookingForGenderOptions().observe(getViewLifecycleOwner(), this::bindLookingForGenders);

        viewModel.getDistanceOptions().observe(getViewLifecycleOwner(), this::bindDistances);
        viewModel.getAgeRange().observe(getViewLifecycleOwner(), this::applyAgeRange);
        viewModel.getLocationFilterEnabled().observe(getViewLifecycleOwner(), this::setDistanceEnabled);
        viewModel.getFeedRefresh().observe(getViewLifecycleOwner(), this::onTitleInvalidated);
        viewModel.getIgnoreEnabled().observe(getViewLifecycleOwner(), this::selectLookingForOption);
        viewModel.loadUserFilters();

        // The age bar's bounds come from the view model defaults; the selected range inside them
        // is set separately by applyAgeRange.
        updateAgeRange();
        updateSectionVisibility();
    }

    /**
     * When the location filter is on, the distance slider is disabled and its text takes the
     * disabled colour; when it is off, the slider is enabled and uses the value colour.
     */
    private void setDistanceEnabled(boolean enabled) {
        binding.distanceSeekBar.setSliderEnabled(!enabled);
        binding.distanceText.setTextColor(enabled
                ? ContextCompat.getColor(TwineApplication.getInstance(), R.color.tw_distance_seekbar_disable)
                : ContextCompat.getColor(TwineApplication.getInstance(), R.color.tw_distance_seekbar_value));
    }

    private void updateAgeRange() {
        if (viewModel != null) {
            binding.ageRangeSeekBar.setRangeValues(viewModel.getDefaultMinAge(), viewModel.getDefaultMaxAge());
        }
    }

    private void updateSectionVisibility() {
        if (viewModel != null) {
            binding.countriesLayout.setVisibility(viewModel.hasLookingForCountries() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Only an OK result with data and a non-empty list changes the countries; a cancel or an empty
     * pick leaves the previous selection as it was.
     */
    private void onCountriesResult(ActivityResult result) {
        Intent data = result.getData();
        if (result.getResultCode() == Activity.RESULT_OK && data != null) {
            List countries = (List) data.getSerializableExtra("countries_result");
            if (viewModel != null && !TwineUtils.isCollectionEmpty(countries)) {
                viewModel.setLookingForCountries(countries);
            }
        }
    }

    /**
     * Writes to the bar only when its current values differ from the emitted range, so a range
     * that came from the user's own drag is not pushed back onto the bar. Example: bar at 20-30
     * and emitted 20-30 does nothing; emitted 25-30 moves the minimum thumb and notifies.
     */
    private void applyAgeRange(FeedFilterViewModel.Age age) {
        if ((int) binding.ageRangeSeekBar.getCurrentMin() != age.getMinAge()
                || (int) binding.ageRangeSeekBar.getCurrentMax() != age.getMaxAge()) {

            binding.ageRangeSeekBar.setSelectedMinValue(age.getMinAge());
            binding.ageRangeSeekBar.setSelectedMaxValue(age.getMaxAge());
            binding.ageRangeSeekBar.notifyRangeChanged((int) binding.ageRangeSeekBar.getCurrentMin(), (int) binding.ageRangeSeekBar.getCurrentMax(), false);
        }
    }

    /*Events begin*/
    private void onTitleInvalidated(Object v) {
        updateTitle();
    }

    /**
     * The seek bar reports the chosen option's distance, not its position, and that distance is
     * what is passed to the view model and to showDistanceText.
     */
    private void onDistanceSelected(int distance) {
        if (viewModel != null) {
            showDistanceText(distance);
            viewModel.setDistance(distance);
        }
    }

    private void onLookingForChecked(FeedFilterViewModel.LookingForGender lookingForGender, CompoundButton buttonView, boolean isChecked) {
        // Only the button that becomes checked reports; the button unchecked in the same group
        // change is ignored.
        if (isChecked && viewModel != null) {
            viewModel.setLookingForGender(lookingForGender.getValue());
        }
    }

    /*Event end*/

    @Override
    public void onValuesChanged(AgeRangeSeekBar seekBar, int minAge, int maxAge) {
        // Formats with Locale.US so the digits stay ASCII in every locale, e.g. 18 and 35 become
        // "18 - 35".
        if (seekBar == binding.ageRangeSeekBar && viewModel != null) {
            binding.ageRangeText.setText(String.format(Locale.US, "%d - %d", minAge, maxAge));
            viewModel.setAgeRange(minAge, maxAge);
        }
    }

    /*Action begin*/
    private void openCountrySelection() {
        // Gated on hasLookingForCountries, so the picker opens only when country filtering is
        // available.
        if (viewModel != null && viewModel.hasLookingForCountries()) {
            Intent intent = new Intent(getContext(), CountrySelectionActivity.class);
            // Passes the current country codes and asks for multiple selection; the picker's reply
            // arrives through countryLauncher.
            intent.putStringArrayListExtra("countries_code", viewModel.getLookingForCountries());
            intent.putExtra("multiple_selection", true);
            intent.putExtra("show_country_code", false);//Do not display country code after country name
            countryLauncher.launch(intent);
        }
    }

    /**
     * A null value or an empty option list leaves the slider untouched. Slider data is rebuilt
     * only on a forced refresh or when the slider is empty; otherwise only the selection is moved.
     */
    private void bindDistances(FeedFilterViewModel.DisplayableDistance distance) {
        if (distance != null) {
            List<FeedFilterViewModel.Distance> options = distance.getDistances();
            if (!TwineUtils.isCollectionEmpty(options)) {
                if (distance.isForceRefresh() || binding.distanceSeekBar.getDataCount() == 0) {
                    // The slider holds plain distance values in option order, so a slider position
                    // maps back to options.get(position).
                    ArrayList<Integer> data = new ArrayList<>(options.size());
                    for (FeedFilterViewModel.Distance o : options) {
                        data.add(o.getDistance());
                    }

                    binding.distanceSeekBar.setData(data);
                    binding.distanceSeekBar.setListener(this::onDistanceSelected);
                }

                // Starts at -1 and is incremented before the check, so it equals the index of the
                // option being tested. Example: options 10, 50, 100 with 50 selected give position
                // 1 and the text for 50. Only the first selected option is used; with none
                // selected, the slider and text stay as they were.
                int selectedPosition = -1;
                for (FeedFilterViewModel.Distance o : options) {
                    selectedPosition++;
                    if (o.isSelected()) {
                        binding.distanceSeekBar.setSelectedPosition(selectedPosition);
                        showDistanceText(options.get(selectedPosition).getDistance());
                        break;
                    }
                }
            }
        }
    }

    /**
     * A null value changes nothing, while an empty option list hides the whole looking-for
     * section.
     */
    private void bindLookingForGenders(FeedFilterViewModel.DisplayableLookingForGender displayableLookingForGender) {
        if (displayableLookingForGender != null) {
            List<FeedFilterViewModel.LookingForGender> options = displayableLookingForGender.getLookingForGenders();

            if (!TwineUtils.isCollectionEmpty(options)) {
                int size = options.size();

                // Buttons are recreated only on a forced refresh or the first bind; otherwise the
                // existing children are reused, and the loop below relies on there being one per
                // option.
                if (displayableLookingForGender.isForceRefresh() || binding.lookingForGenderGroup.getChildCount() == 0) {
                    binding.lookingForGenderGroup.removeAllViews();
                    for (int i = 0; i < size; i++) {
                        RadioButton rb = (RadioButton) View.inflate(getContext(), R.layout.view_segment_radio, null);
                        // Width 0 with weight 1 splits the group evenly between the options.
                        rb.setLayoutParams(new RadioGroup.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
                        rb.setSingleLine(true);
                        rb.setEllipsize(TextUtils.TruncateAt.END);
                        rb.setTextSize(COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_x_small));
                        binding.lookingForGenderGroup.addView(rb);
                    }
                }

                for (int i = 0; i < size; i++) {
                    FeedFilterViewModel.LookingForGender lookingForGender = options.get(i);

                    final RadioButton rb = (RadioButton) binding.lookingForGenderGroup.getChildAt(i);
                    // The listener is removed before setChecked, so restoring the selection does
                    // not call onLookingForChecked and write back to the view model.
                    rb.setOnCheckedChangeListener(null);
                    rb.setText(lookingForGender.getValue().getDisplayName());
                    rb.setChecked(lookingForGender.isSelected());
                    rb.setOnCheckedChangeListener((buttonView, isChecked) -> onLookingForChecked(lookingForGender, buttonView, isChecked));
                }
                binding.lookingForGenderGroup.refreshSegments();
                binding.lookingForSection.setVisibility(View.VISIBLE);
            } else {
                binding.lookingForSection.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Uses miles when the current user's country code is US, ignoring case, and kilometres
     * otherwise, including when there is no current user.
     */
    private void showDistanceText(int distance) {
        User currentUser = UserDataManager.INSTANCE.getCurrentUser();
        int unitId = R.string.tw_meet_filter_distance_km;
        String measurementUnit = getString(unitId);
        boolean isMiles = false;
        if (currentUser != null) {
            if ("US".equalsIgnoreCase(currentUser.getCountryCode())) {
                measurementUnit = getString(R.string.tw_miles);
                isMiles = true;
            }
        }

        // This value is shown as the my-country label instead of a number, and no unit conversion
        // is applied.
        if (distance == 9999) {
            binding.distanceText.setText(getString(R.string.tw_my_country));
        } else {
            if (isMiles && viewModel != null) {
                distance = viewModel.milesToKm(distance);
            }
            // Example: 50 for a non-US user gives "50" directly followed by the kilometre unit
            // string, with only whatever spacing that string carries.
            binding.distanceText.setText(String.format(Locale.getDefault(), "%d%s", distance, measurementUnit));
        }
    }

    private final SingleDebounceClickListener clickListener = new SingleDebounceClickListener(300L) {
        @Override
        public void onSingleClick(View v) {
            if (v == binding.locationButton) {
                // A non-default location opens the country picker; the default location, or a
                // missing view model, shows the upgrade dialog instead.
                if (viewModel != null && !viewModel.isDefaultLocation()) {
                    openCountrySelection();
                } else {
                    withActivity(this::showUpgradePrompt);
                }
            }
        }

        // Shows the dialog on this fragment's child fragment manager, with no tag.
        private void showUpgradePrompt(@NonNull FragmentActivity activity) {
            UpgradePowerAccountDialog.newInstance()
                    .show(FeedFilterFragment.this.getChildFragmentManager(), null);
        }
    };

    /**
     * Refreshes the location label from the view model each time the feed refresh live data emits.
     */
    private void updateTitle() {
        if (viewModel != null) {
            binding.locationText.setText(viewModel.getLocationDisplayText());
        }
    }

    /**
     * Syncs the power group with the ignore-enabled flag: true checks the on button, false checks
     * the off button. When the checked button actually changes, check also fires
     * checkedChangeListener, which passes the same value to setPowerStatus.
     */
    private void selectLookingForOption(boolean selectByPrivate) {
        if (viewModel != null) {
            binding.powerGroup.check(selectByPrivate
                    ? binding.powerOnButton.getId()
                    : binding.powerOffButton.getId());
        }
    }

    /**
     * Reports true only when the on button is checked; any other id, including -1 after the check
     * is cleared, reports false.
     */
    private final RadioGroup.OnCheckedChangeListener checkedChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            viewModel.setPowerStatus(checkedId == binding.powerOnButton.getId());
        }
    };
}
