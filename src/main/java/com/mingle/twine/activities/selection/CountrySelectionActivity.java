/*
 * Builds a checkable list from the country codes in the current user's channel settings, names
 * each country in the app's language, and returns the checked ones to the caller. The countries
 * field and the adapter's names list are filled in the same loop, so one position indexes both.
 * done() relies on that shared index when it reads the ListView's checked positions back into
 * Country objects. With no user, no settings or no codes, the list is empty and Done returns an
 * empty list with RESULT_OK.
 */
package com.mingle.twine.activities.selection;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.databinding.DataBindingUtil;

import com.innovate.KoreaSocial.R;
import com.mingle.twine.activities.BaseTwineActivity;
import com.mingle.twine.data.UserDataManager;
import com.mingle.twine.models.ChannelSettings;
import com.mingle.twine.models.Country;
import com.mingle.twine.models.User;
import com.mingle.twine.utils.LanguageUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Picks the countries to search in among those the channel offers. Extras: countries_code (the
 * codes selected now), multiple_selection, show_country_code (the code after each name). Done
 * returns the chosen countries as countries_result.
 */
public class CountrySelectionActivity extends BaseTwineActivity {

    /**
     * Matches the adapter rows one to one: index i is the row at position i, which both the
     * pre-check loop and done() depend on.
     */
    private final List<Country> countries = new ArrayList<>();
    private ListView countryList;

    @Override
    protected void onCreateContent(Bundle savedInstanceState) {
        DataBindingUtil.setContentView(this, R.layout.activity_country_selection);
        countryList = findViewById(R.id.country_list);
        boolean multiple = getIntent().getBooleanExtra("multiple_selection", false);
        boolean showCode = getIntent().getBooleanExtra("show_country_code", true);
        List<String> selected = getIntent().getStringArrayListExtra("countries_code");

        User user = UserDataManager.INSTANCE.getCurrentUser();
        ChannelSettings settings = user != null ? user.getChannelSettings() : null;
        // A code becomes a name through a Locale that has only its country part set, rendered in
        // this language, so names follow the app's language rather than the device's.
        Locale language = new Locale(LanguageUtil.getLanguage(this));
        List<String> names = new ArrayList<>();
        if (settings != null && settings.getLookingForCountries() != null) {
            for (String code : settings.getLookingForCountries()) {
                String name = new Locale("", code).getDisplayCountry(language);
                countries.add(new Country(code, name));
                names.add(showCode ? name + " (" + code + ")" : name);
            }
        }
        // In single mode the ListView keeps at most one row checked, so if several passed codes
        // match, the last matching row is the one left checked.
        countryList.setChoiceMode(multiple ? ListView.CHOICE_MODE_MULTIPLE : ListView.CHOICE_MODE_SINGLE);
        countryList.setAdapter(new ArrayAdapter<>(this, multiple ? android.R.layout.simple_list_item_multiple_choice
                : android.R.layout.simple_list_item_single_choice, names));
        // Every row is set explicitly, so rows whose code is not in countries_code stay unchecked,
        // and a missing extra leaves all rows unchecked.
        for (int i = 0; i < countries.size(); i++) {
            countryList.setItemChecked(i, selected != null && selected.contains(countries.get(i).getCode()));
        }
        findViewById(R.id.btnDone).setOnClickListener(v -> done());
    }

    private void done() {
        ArrayList<Country> result = new ArrayList<>();
        // Positions never checked are absent from this sparse array and read as false; the null
        // check covers a list whose choice mode keeps no checked states.
        SparseBooleanArray checked = countryList.getCheckedItemPositions();
        for (int i = 0; i < countries.size(); i++) {
            if (checked != null && checked.get(i)) {
                result.add(countries.get(i));
            }
        }
        // The result keeps the list's order, which is the order of the codes in the channel
        // settings.
        setResult(RESULT_OK, new Intent().putExtra("countries_result", result));
        finish();
    }
}
