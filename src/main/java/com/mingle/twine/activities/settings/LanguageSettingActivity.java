/*
 * Lets the user pick the app language from LanguageUtil's codes and applies it by restarting the
 * app. onCreateContent only inflates the binding; onPostCreate then reads started_from, wires the
 * done button and builds the list, which pre-checks and scrolls to the current language. Row
 * clicks move selectedIndex and selectedLanguage together. The done button either sends the new
 * language to the server first when a user is logged in, or applies it at once when none is.
 */
package com.mingle.twine.activities.settings;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Lifecycle;

import com.innovate.KoreaSocial.R;
import com.mingle.twine.TwineApplication;
import com.mingle.twine.activities.BaseTwineActivity;
import com.mingle.twine.data.UserDataManager;
import com.mingle.twine.data.UserSharedPrefs;
import com.mingle.twine.databinding.ActivityLanguageSettingBinding;
import com.mingle.twine.models.User;
import com.mingle.twine.repository.AppRepository;
import com.mingle.twine.utils.LanguageUtil;
import com.mingle.twine.utils.PixelUtil;
import com.mingle.twine.utils.TwineUtils;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.Notification;

import org.reactivestreams.Subscription;

public class LanguageSettingActivity extends BaseTwineActivity implements View.OnClickListener {

    /**
     * Null unless the launching intent had extras including a started_from string; read only
     * through hasStartedFrom.
     */
    private String startedFrom;

    private ActivityLanguageSettingBinding binding;

    /**
     * Kept as a field so row clicks can call notifyDataSetChanged and redraw every row's check
     * icon.
     */
    private ArrayAdapter<String> languageAdapter;

    /**
     * The code that Done will apply: it starts as the app's current code and changes on each row
     * click.
     */
    private String selectedLanguage;
    /**
     * Row of selectedLanguage, always changed together with it; 0 until a match is found or a row
     * is clicked.
     */
    private int selectedIndex;

    private void setupLanguageList() {
        // Row positions are indexes into this array, which both the click handler and the match
        // loop below rely on.
        String[] languageArray = LanguageUtil.getLanguageCodes();
        languageAdapter = new ArrayAdapter<String>(this, R.layout.tw_checkable_language_item, languageArray) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ItemHolder holder;
                // Rows are recycled: a view is inflated and its children cached in an ItemHolder
                // tag only once, and reused views take the holder back from the tag.
                if (convertView == null) {
                    convertView = View.inflate(getContext(), R.layout.tw_checkable_language_item, null);
                    holder = new ItemHolder();
                    holder.checkIcon = convertView.findViewById(R.id.imgCheck);
                    holder.label = (TextView) convertView.findViewById(R.id.tvContent);
                    convertView.setTag(holder);
                } else {
                    holder = (ItemHolder) convertView.getTag();
                }
                String textItem = getItem(position);
                // The row shows the language's name, not its raw code.
                holder.label.setText(LanguageUtil.getLanguageName(textItem));
                // The check state comes from the ListView, not the adapter. Rows redraw correctly
                // only because each selection triggers notifyDataSetChanged.
                if(binding.languageList.isItemChecked(position)) {
                    holder.checkIcon.setVisibility(View.VISIBLE);
                    holder.label.setAlpha(1.0f);
                } else {
                    // INVISIBLE keeps the icon's space, so checked and unchecked rows line up the
                    // same way.
                    holder.checkIcon.setVisibility(View.INVISIBLE);
                    holder.label.setAlpha(0.5f);
                }
                return convertView;
            }

            class ItemHolder {
                View checkIcon;
                TextView label;
            }
        };
        binding.languageList.setAdapter(languageAdapter);
        // The lambda captures the same array the adapter was built from, so a clicked position
        // maps straight to a code.
        binding.languageList.setOnItemClickListener((parent, view, position, id) -> onLanguageItemSelected(languageArray, parent, view, position, id));
        // The app's current code; the loop below looks for it to find the row to pre-check.
        selectedLanguage = LanguageUtil.getLanguageCode(this);
        // Null codes are skipped so equals is never called on null. If no code matches,
        // selectedIndex stays 0 and no scroll is posted.
        for (int i = 0; i < languageArray.length; i++) {
            if (languageArray[i] == null) {
                continue;
            }
            if (languageArray[i].equals(selectedLanguage)) {
                selectedIndex = i;
                // The post defers the work until the list has laid out. Checking and positioning
                // earlier could act on a list that has no rows yet.
                binding.languageList.post(this::scrollToSelectedLanguage);
                break;
            }
        }
    }

    private void onLanguageItemSelected(String[] languageArray, AdapterView parent, View view, int position, long id) {
        // Because adapter and array share indexes, a click on row 3 selects languageArray[3] and
        // records 3 as the row to keep checked.
        selectedIndex = position;
        // The ListView marks the row as checked on click. This only records the code and redraws
        // the rows.
        selectedLanguage = languageArray[position];
        languageAdapter.notifyDataSetChanged();
    }

    private void scrollToSelectedLanguage() {
        // This checked state is what the adapter's getView reads to show the icon on the current
        // language's row.
        binding.languageList.setItemChecked(selectedIndex, true);
        // The selected row sits 30dp below the top of the list rather than flush against it.
        int marginTop = PixelUtil.dpToPx(this, 30);
        // dpToPx turns the 30dp into pixels for this screen's density, so the gap has the same
        // physical size on every device.
        binding.languageList.setSelectionFromTop(selectedIndex, marginTop);
    }

    protected boolean hasStartedFrom() {
        return startedFrom != null;
    }

    @Override
    public AppCompatDelegate getDelegate() {
        // If the first call throws, the window callback is pointed back at this activity and the
        // call is made once more. A second failure is not caught.
        AppCompatDelegate appCompatDelegate = null;
        try {
            appCompatDelegate = super.getDelegate();
        } catch (Throwable ignored) {
            // Reset the window callback to this activity and retry
            getWindow().setCallback(this);
            appCompatDelegate = super.getDelegate();
        }
        return appCompatDelegate;
    }

    private void onSaveStarted(Subscription disposable) throws Exception {
        // Runs at subscription, before the request goes out, so the loader covers the whole
        // request.
        showLoading(false);
    }

    private void onSaveError(Notification throwable) throws Exception {
        // doOnEach calls this for every notification (the emitted user, completion or an error),
        // so the loader is hidden whichever way the request ends.
        hideLoading();
    }

    /**
     * The language is stored locally and the app restarts only after the server accepts the
     * update. On error, only the loading view is hidden and the old language stays.
     */
    private void onSaveSuccess(User user) throws Exception {
        // The new code is saved locally first and then pushed into the running app, so the restart
        // that follows reads the new language.
        LanguageUtil.setLanguage(this, selectedLanguage);
        TwineApplication.getInstance().updateLanguage(selectedLanguage);
        TwineUtils.restartApp(false);
    }

    @Override
    public void onClick(View v) {
        // The activity is registered as click listener only for the done button, and only that
        // view is handled.
        if (v == binding.doneButton) {
            User user = UserDataManager.INSTANCE.getCurrentUser();
            if (user != null) {
                // The stored device id is put on the user object so the update request carries it.
                user.setDeviceId(UserSharedPrefs.getInstance().getDeviceId(getApplicationContext()));
                // This changes the session's user object in place before the request, so the new
                // language is set on it even if the save fails.
                user.setLanguage(selectedLanguage);
                // The Observable is converted to a Flowable, which is why onSaveStarted receives a
                // Subscription; it is disposed on ON_DESTROY, so leaving mid-request drops the
                // success handler and no restart happens.
                AppRepository.getInstance().updateUser(user.getId(), user)
                        .toFlowable(io.reactivex.BackpressureStrategy.LATEST)
                        .doOnSubscribe(disposable -> onSaveStarted(disposable))
                        .doOnEach(throwable -> onSaveError(throwable))
                        .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                        .subscribe(
                                (io.reactivex.functions.Consumer<User>) u -> onSaveSuccess(u),
                                (io.reactivex.functions.Consumer<Throwable>) throwable -> {

                                }
                        );
            } else {
                // With no logged-in user, nothing is sent to the server. The language is applied
                // and the app restarts straight away.
                LanguageUtil.setLanguage(this, selectedLanguage);
                TwineApplication.getInstance().updateLanguage(selectedLanguage);
                TwineUtils.restartApp(false);
            }
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        Intent intent = this.getIntent();
        if (intent.getExtras() != null) {
            // hasStartedFrom is true only when the launching intent carries the "started_from"
            // string.
            this.startedFrom = intent.getStringExtra("started_from");
        }
        // This runs in onPostCreate because binding is created in onCreateContent. Here it is assumed
        // to be already set.
        binding.doneButton.setOnClickListener(this);
        // Built after the done button is wired and after binding exists, so the adapter and the
        // match loop can reach languageList.
        setupLanguageList();
    }

    /**
     * Also reached before signing in (from the sign-up screen).
     */
    @Override
    protected boolean shouldRequireLogin() {
        return false;
    }

    @Override
    protected void onCreateContent(Bundle savedInstanceState) {
        try {
            // A missing drawable ends the activity before binding is set. Whether later lifecycle
            // methods still run after finish decides if their use of binding is reached.
            ContextCompat.getDrawable(this, R.drawable.tw_splash_screen_window_background);
        } catch (Resources.NotFoundException exception) {
            Toast.makeText(this, "You should install the app from Google Play Store.", Toast.LENGTH_LONG).show();
            finish();
            return;
        }

        // Kept in a field because onPostCreate, the adapter and the click handlers all reach the
        // views through it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_language_setting);
    }
}
