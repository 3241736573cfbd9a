/*
 * Hosts one selection screen for a single profile or search setting and hands the user's choice
 * back to the launching screen. initContent reads an int type from the launching intent and shows
 * the matching fragment, seeded with the current value passed in the extras. When the user presses
 * Back, sendResult reads the fragment's boolean checked array(s). Each checked index is mapped to
 * the value at the same position in the logged-in user's ChannelSettings lists, or in
 * LanguageUtils' language codes. The values and the type go into a result Intent with RESULT_OK.
 * The binding and selectedType fields are set in initContent and used by the later calls.
 */
package com.mingle.twine.activities;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.transition.Slide;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.innovate.KoreaSocial.R;
import com.mingle.twine.databinding.ItemsSelectionBinding;
import com.mingle.twine.fragments.EthnicityFragment;
import com.mingle.twine.fragments.GenderFragment;
import com.mingle.twine.fragments.InterestFragment;
import com.mingle.twine.fragments.LookingForCountriesFragment;
import com.mingle.twine.fragments.LookingForDistanceFragment;
import com.mingle.twine.fragments.ReligionSelectionFragment;
import com.mingle.twine.fragments.SpeakLanguagesFragment;
import com.mingle.twine.managers.UserSession;
import com.mingle.twine.models.AvailableItem;
import com.mingle.twine.models.ChannelSettings;
import com.mingle.twine.models.User;
import com.mingle.twine.utils.LanguageUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ItemsSelectionActivity extends BaseActivity2 {

    /**
     * Each key is the package prefix joined with the class name and a suffix, so the keys cannot
     * clash with extras from other screens.
     */
    public static final String EXTRA_TYPE = "com.innovate.KoreaSocial" + ItemsSelectionActivity.class.getName() + "KEY_TYPE";
    public static final String EXTRA_ALLOW_SELECT_ALL = "com.innovate.KoreaSocial" + ItemsSelectionActivity.class.getName() + "KEY_ALLOW_SELECT_ALL";

    /**
     * These CURRENT keys are read in initContent to seed the fragment with the value being edited.
     */
    public static final String EXTRA_CURRENT_GENDER = "com.innovate.KoreaSocial" + ItemsSelectionActivity.class.getName() + "KEY_CURRENT_GENDER";
    public static final String EXTRA_CURRENT_RELIGION = "com.innovate.KoreaSocial" + ItemsSelectionActivity.class.getName() + "KEY_CURRENT_RELIGION";
    public static final String EXTRA_CURRENT_RELIGION_SERIOUSNESS = "com.innovate.KoreaSocial" + ItemsSelectionActivity.class.getName() + "KEY_CURRENT_RELIGION_SERIOUSNESS";
    public static final String EXTRA_CURRENT_LOOKING_FOR_GENDER = "com.innovate.KoreaSocial" + ItemsSelectionActivity.class.getName() + "KEY_CURRENT_LOOKING_FOR_GENDER";
    public static final String EXTRA_CURRENT_LOOKING_FOR_DISTANCE = "com.innovate.KoreaSocial" + ItemsSelectionActivity.class.getName() + "KEY_CURRENT_LOOKING_FOR_DISTANCE";
    public static final String EXTRA_CURRENT_LOOKING_FOR_COUNTRIES = "com.innovate.KoreaSocial" + ItemsSelectionActivity.class.getName() + "KEY_CURRENT_LOOKING_FOR_COUNTRIES";
    public static final String EXTRA_CURRENT_ETHNICITY = "com.innovate.KoreaSocial" + ItemsSelectionActivity.class.getName() + "KEY_CURRENT_ETHNICITY";
    public static final String EXTRA_CURRENT_USER_SPEAK_LANGUAGES = "com.innovate.KoreaSocial" + ItemsSelectionActivity.class.getName() + "KEY_CURRENT_USER_SPEAK_LANGUAGES";

    /**
     * These NEW keys are written by sendResult into the result Intent, next to EXTRA_TYPE.
     */
    public static final String EXTRA_NEW_GENDER = "com.innovate.KoreaSocial" + ItemsSelectionActivity.class.getName() + "KEY_NEW_GENDER";
    public static final String EXTRA_NEW_RELIGION = "com.innovate.KoreaSocial" + ItemsSelectionActivity.class.getName() + "KEY_NEW_RELIGION";
    public static final String EXTRA_NEW_RELIGION_SERIOUSNESS = "com.innovate.KoreaSocial" + ItemsSelectionActivity.class.getName() + "KEY_NEW_RELIGION_SERIOUSNESS";
    public static final String EXTRA_NEW_LOOKING_FOR_GENDER = "com.innovate.KoreaSocial" + ItemsSelectionActivity.class.getName() + "KEY_NEW_LOOKING_FOR_GENDER";
    public static final String EXTRA_NEW_LOOKING_FOR_DISTANCE = "com.innovate.KoreaSocial" + ItemsSelectionActivity.class.getName() + "KEY_NEW_LOOKING_FOR_DISTANCE";
    public static final String EXTRA_NEW_LOOKING_FOR_COUNTRIES = "com.innovate.KoreaSocial" + ItemsSelectionActivity.class.getName() + "KEY_NEW_LOOKING_FOR_COUNTRIES";
    public static final String EXTRA_NEW_ETHNICITY = "com.innovate.KoreaSocial" + ItemsSelectionActivity.class.getName() + "KEY_NEW_ETHNICITY";
    public static final String EXTRA_NEW_USER_SPEAK_LANGUAGES = "com.innovate.KoreaSocial" + ItemsSelectionActivity.class.getName() + "KEY_NEW_USER_SPEAK_LANGUAGES";


    private ItemsSelectionBinding binding;

    /**
     * Set from EXTRA_TYPE in initContent and echoed back in the result. 0 gender, 1 religion, 2
     * looking-for gender, 4 distance, 5 countries, 6 ethnicity, 7 spoken languages; any other
     * value shows no fragment.
     */
    private int selectedType;

    /**
     * Returns without setting a result if there is no fragment, user or channel settings; the
     * caller then gets RESULT_CANCELED unless a result was set earlier. Each branch expects the
     * fragment's checked array to line up index for index with the matching list. For
     * single-choice types the first checked index wins, and if nothing is checked setResult is
     * never called.
     */
    private void sendResult() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.layoutContent);
        User user = UserSession.getInstance().getUser();
        if (fragment == null || user == null || user.getChannelSettings() == null) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra(EXTRA_TYPE, selectedType);
        ChannelSettings channelSettings = user.getChannelSettings();
        boolean[] checkedItems;
        if (fragment instanceof GenderFragment) {
            checkedItems = ((GenderFragment) fragment).getCheckedItems();
            for (int i = 0; i < checkedItems.length; i++) {
                if (checkedItems[i] && channelSettings != null) {
                    intent.putExtra(EXTRA_NEW_GENDER, channelSettings.getGenders().get(i));
                    setResult(RESULT_OK, intent);
                    break;
                }
            }
        } else if (fragment instanceof ReligionSelectionFragment) {
            // Religion and seriousness are scanned separately, so either one alone is enough to
            // return RESULT_OK, and the other extra is then absent.
            checkedItems = ((ReligionSelectionFragment) fragment).getCheckedItems();
            for (int i = 0; i < checkedItems.length; i++) {
                if (checkedItems[i]) {
                    intent.putExtra(EXTRA_NEW_RELIGION, channelSettings.getReligions().get(i).getValue());
                    setResult(RESULT_OK, intent);
                    break;
                }
            }
            checkedItems = ((ReligionSelectionFragment) fragment).getCheckedSeriousness();
            for (int i = 0; i < checkedItems.length; i++) {
                if (checkedItems[i]) {
                    intent.putExtra(EXTRA_NEW_RELIGION_SERIOUSNESS, channelSettings.getReligionSeriousnessLevels().get(i).getValue());
                    setResult(RESULT_OK, intent);
                    break;
                }
            }
        } else if (fragment instanceof InterestFragment) {
            checkedItems = ((InterestFragment) fragment).getCheckedItems();
            for (int i = 0; i < checkedItems.length; i++) {
                if (checkedItems[i] && channelSettings != null) {
                    // The InterestFragment's choice is returned under the looking-for-gender key.
                    intent.putExtra(EXTRA_NEW_LOOKING_FOR_GENDER, channelSettings.getLookingForGenders().get(i));
                    setResult(RESULT_OK, intent);
                    break;
                }
            }
        } else if (fragment instanceof LookingForDistanceFragment) {
            checkedItems = ((LookingForDistanceFragment) fragment).getCheckedItems();
            // The last slot is a separate option outside the distances list. If it is checked, the
            // extra is put as null. Otherwise the first checked earlier slot picks from the list:
            // length 4 with only index 1 checked returns getDistances().get(1).
            if (!checkedItems[checkedItems.length - 1]) {
                for (int i = 0; i < checkedItems.length - 1; i++) {
                    if (checkedItems[i]) {
                        // The Serializable cast selects the putExtra(String, Serializable)
                        // overload for the list element.
                        intent.putExtra(EXTRA_NEW_LOOKING_FOR_DISTANCE, (Serializable) channelSettings.getDistances().get(i));
                        setResult(RESULT_OK, intent);
                        break;
                    }
                }
            } else {
                // The (String) cast is needed to choose a putExtra overload for a bare null
                // literal.
                intent.putExtra(EXTRA_NEW_LOOKING_FOR_DISTANCE, (String) null);
                setResult(RESULT_OK, intent);
            }
        } else if (fragment instanceof LookingForCountriesFragment) {
            checkedItems = ((LookingForCountriesFragment) fragment).getCheckedItems();
            ArrayList<String> selectedCountries = new ArrayList<>();
            // Without EXTRA_ALLOW_SELECT_ALL, countries are collected only when the last slot is
            // checked, and only from the slots before it. For checked [true,false,true,true] this
            // gives countries 0 and 2; with the last slot false the list is empty. With the extra
            // present, or with no launching intent, every checked slot counts, giving 0, 2 and 3.
            if (getIntent() != null && !getIntent().hasExtra(EXTRA_ALLOW_SELECT_ALL)) {
                if (checkedItems[checkedItems.length - 1]) {
                    for (int i = 0; i < checkedItems.length - 1; i++) {
                        if (checkedItems[i]) {
                            selectedCountries.add(channelSettings.getCountries().get(i));
                        }
                    }
                }
            } else {
                if (checkedItems.length > 0) {
                    for (int i = 0; i < checkedItems.length; i++) {
                        if (checkedItems[i]) {
                            selectedCountries.add(channelSettings.getCountries().get(i));
                        }
                    }
                }
            }
            // Unlike the single-choice branches, this always returns RESULT_OK, even with an empty
            // list.
            intent.putExtra(EXTRA_NEW_LOOKING_FOR_COUNTRIES, selectedCountries);
            setResult(RESULT_OK, intent);
        } else if (fragment instanceof EthnicityFragment) {
            checkedItems = ((EthnicityFragment) fragment).getCheckedItems();
            // Ethnicity returns the value of the first checked item, or sets no result if none is
            // checked.
            List<AvailableItem> availableItems = channelSettings.getEthnicities();
            for (int i = 0; i < checkedItems.length; i++) {
                if (checkedItems[i]) {
                    intent.putExtra(EXTRA_NEW_ETHNICITY, availableItems.get(i).getValue());
                    setResult(RESULT_OK, intent);
                    break;
                }
            }
        } else if (fragment instanceof SpeakLanguagesFragment) {
            checkedItems = ((SpeakLanguagesFragment) fragment).getCheckedItems();
            // Index i maps to the i-th code in LanguageUtils' array, so the fragment's list must
            // keep that order. The result is always RESULT_OK, even when the list is empty.
            String[] languageNames = LanguageUtils.getLanguageCodes();
            ArrayList<String> selectedLanguages = new ArrayList<>();
            for (int i = 0; i < checkedItems.length; i++) {
                if (checkedItems[i]) {
                    selectedLanguages.add(languageNames[i]);
                }
            }
            intent.putExtra(EXTRA_NEW_USER_SPEAK_LANGUAGES, selectedLanguages);
            setResult(RESULT_OK, intent);
        }
    }

    private void setupToolbar() {
        // Needs binding, so it runs only after setContentView in initContent.
        setSupportActionBar(binding.toolbarLayout.toolbar);
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            // The platform title is hidden because the visible title is the custom titleView set
            // through setTitleText.
            actionBar.setDisplayShowTitleEnabled(false);
        }
    }

    private void enableEnterTransition() {
        // The window transition API and Slide exist only from Lollipop on, so older devices open
        // with no transition.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Slide transition = new Slide();
            transition.setDuration(1000);
            getWindow().setEnterTransition(transition);
        }
    }

    public void showEthnicityFragment(String ethnicity) {
        EthnicityFragment fragment = EthnicityFragment.newInstance(ethnicity);
        // Replacing layoutContent keeps at most one fragment there, which is what sendResult's
        // findFragmentById relies on. commitAllowingStateLoss lets the commit run even after state
        // was saved, but the change may then be lost on restore.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.layoutContent, fragment)
                .commitAllowingStateLoss();
    }

    public void showSpeakLanguagesFragment(ArrayList<String> speakLanguageCodes) {
        SpeakLanguagesFragment fragment = SpeakLanguagesFragment.newInstance(speakLanguageCodes);
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.layoutContent, fragment)
                .commitAllowingStateLoss();
    }

    public void showCountriesFragment(ArrayList<String> previousCountries) {
        LookingForCountriesFragment fragment = LookingForCountriesFragment.newInstance(previousCountries);
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.layoutContent, fragment)
                .commitAllowingStateLoss();
    }

    public void showDistanceFragment(Integer distance) {
        // initContent passes a value auto-boxed from getInt, so a missing distance extra arrives
        // as 0, not null.
        LookingForDistanceFragment fragment = LookingForDistanceFragment.newInstance(distance);
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.layoutContent, fragment)
                .commitAllowingStateLoss();
    }

    public void showLookingForGenderFragment(String currentGender) {
        InterestFragment fragment = InterestFragment.newInstance(currentGender);
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.layoutContent, fragment)
                .commitAllowingStateLoss();
    }

    public void showGenderFragment(String currentGender) {
        GenderFragment fragment = GenderFragment.newInstance(currentGender);
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.layoutContent, fragment)
                .commitAllowingStateLoss();
    }

    public void showReligionFragment(String currentReligion, String currentSeriousness) {
        ReligionSelectionFragment fragment = ReligionSelectionFragment.newInstance(currentReligion, currentSeriousness);
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.layoutContent, fragment)
                .commitAllowingStateLoss();
    }

    public void setTitleText(String text) {
        // binding is null until initContent has run, so this must not be called earlier.
        binding.toolbarLayout.titleView.setText(text);
    }

    @Override
    public void onBackPressed() {
        // The result must be set before super.onBackPressed finishes the activity, or the caller
        // would not receive it.
        sendResult();
        super.onBackPressed();
    }

    @Override
    protected void initContent(Bundle savedInstanceState) {
        // The layout must be bound first, since setupToolbar and every show method rely on binding
        // and layoutContent.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_items_selection);
        setupToolbar();
        enableEnterTransition();

        Bundle bundle = getIntent().getExtras();
        // With no extras the screen keeps its toolbar but shows no fragment; selectedType stays 0
        // and Back returns nothing.
        if (bundle == null) return;
        // getInt returns 0 when EXTRA_TYPE is absent, so a bundle without a type opens the gender
        // screen.
        selectedType = bundle.getInt(EXTRA_TYPE);
        if (selectedType == 0) {
            showGenderFragment(bundle.getString(EXTRA_CURRENT_GENDER));
        } else if (selectedType == 1) {
            showReligionFragment(bundle.getString(EXTRA_CURRENT_RELIGION), bundle.getString(EXTRA_CURRENT_RELIGION_SERIOUSNESS));
        } else if (selectedType == 2) {
            showLookingForGenderFragment(bundle.getString(EXTRA_CURRENT_LOOKING_FOR_GENDER));
        } else if (selectedType == 4) {
            // A missing distance extra reads as 0 here.
            showDistanceFragment(bundle.getInt(EXTRA_CURRENT_LOOKING_FOR_DISTANCE));
        } else if (selectedType == 5) {
            // getStringArrayList returns null for a missing key, and that null is passed to the
            // fragment as the previous countries.
            showCountriesFragment(bundle.getStringArrayList(EXTRA_CURRENT_LOOKING_FOR_COUNTRIES));
        } else if (selectedType == 6) {
            showEthnicityFragment(bundle.getString(EXTRA_CURRENT_ETHNICITY));
        } else if (selectedType == 7) {
            showSpeakLanguagesFragment(bundle.getStringArrayList(EXTRA_CURRENT_USER_SPEAK_LANGUAGES));
        }
    }
}
