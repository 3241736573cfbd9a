/*
 * Collects a name, an age and two rows of choice buttons during sign-up, and hands them to the
 * host SignUpInfoActivity, which also supplies the age bounds, the age error text, prefilled
 * values and the option lists. Text watchers on the two fields clean the name and post debounced
 * validation tasks on a main-thread Handler; each task refreshes its field's error and recomputes
 * whether the continue button is enabled. The option rows are inflated once into cached view lists
 * and only restyled on later calls, and a click reports the tapped index back to the activity.
 * onAttach must run before the view is created, because validation and prefill read the activity
 * reference and bounds it stores.
 */
package com.mingle.twine.fragments.onboarding;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.innovate.KoreaSocial.R;
import com.mingle.twine.TwineApplication;
import com.mingle.twine.activities.onboarding.SignUpInfoActivity;
import com.mingle.twine.databinding.FragmentNameAgeSelectionBinding;
import com.mingle.twine.fragments.BaseFragment;
import com.mingle.twine.utils.DebouncedOnClickListener;
import com.mingle.twine.utils.PixelUtil;
import com.mingle.twine.utils.TwineUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class NameAgeSelectionFragment extends BaseFragment {
  /**
   * Both debounced validation tasks are posted here, so they run on the UI thread and can touch
   * the views.
   */
  private final Handler handler = new Handler(Looper.getMainLooper());
  private final View.OnClickListener firstOptionClickListener =
      this::onFirstOptionClicked;
  private final View.OnClickListener secondOptionClickListener =
      this::onSecondOptionClicked;
  /**
   * Shared by the continue and back buttons. Continue runs isFormValid itself, because the enabled
   * state is refreshed only by the delayed validation tasks and may be up to 300 ms stale.
   */
  private final DebouncedOnClickListener clickListener = new DebouncedOnClickListener() {
    @Override
    public void onDebouncedClick(View v) {
      if (v == binding.continueButton && activity != null) {
        if (isFormValid()) {
          // The stored name is the raw field text, not the trimmed value that getNameErrorRes
          // checked. The age is the parsed value, which is already known to be in range here.
          activity.setGoogleUserName(Objects.requireNonNull(binding.nameEditText.getText()).toString());
          activity.setGoogleAge(parseAge());
          activity.onNextPressed();
        }
      }

      if (v == binding.backButton) {
        withActivity(ComponentActivity::onBackPressed);
      }
    }
  };
  private final TextWatcher ageTextWatcher = new TextWatcher() {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
      // Removing before posting restarts the 300 ms wait on each keystroke. Typing 2 and then 5
      // quickly therefore leads to a single validateAge check of 25.
      handler.removeCallbacks(ageValidationTask);
      handler.postDelayed(ageValidationTask, 300);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
  };
  /**
   * Held as fields so that removeCallbacks matches the exact Runnable instance that was posted.
   */
  private final Runnable nameValidationTask = this::validateName;
  private final Runnable ageValidationTask = this::validateAge;
  /**
   * Holds the activity's invalid-age message, set in onAttach and shown by setAgeErrorVisible
   * under the age field.
   */
  private String nameErrorText = null;
  private SignUpInfoActivity activity;
  /**
   * Inclusive age bounds read from the activity in onAttach. While both are 0, parseAge accepts
   * only 0, which it also uses as its failure value.
   */
  private int minAge = 0;
  private int maxAge = 0;
  // Strips characters not allowed in a name and schedules a delayed validation
  private final TextWatcher nameTextWatcher = new TextWatcher() {
    // Cursor end captured before each edit. It is used to restore the cursor after this watcher
    // rewrites the text, clamped to the new length.
    int selectionEnd;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      selectionEnd = binding.nameEditText.getSelectionEnd();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
      // An inserted two-character ". " is replaced by two spaces: "Ann" followed by ". " at
      // position 3 becomes "Ann  ". The setText call re-enters this watcher with the new text, and
      // the catch covers a failed subSequence.
      if (count == 2) {
        try {
          CharSequence inserted = s.subSequence(start, start + 2);
          if (inserted.toString().equals(". ")) {
            CharSequence prefix = s.subSequence(0, start);
            CharSequence suffix = s.subSequence(start + 2, s.length());
            String newName = prefix + "  " + suffix;
            binding.nameEditText.setText(newName);
            binding.nameEditText.setSelection(
                Math.min(selectionEnd, Objects.requireNonNull(binding.nameEditText.getText()).toString().length()));
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    }

    @Override
    public void afterTextChanged(Editable s) {
      // An empty field returns before the validation task is posted, so no name check is scheduled
      // from here.
      if (binding.nameEditText.getText() == null || TextUtils.isEmpty(binding.nameEditText.getText())) {
        return;
      }

      String finalString = Objects.requireNonNull(binding.nameEditText.getText()).toString();

      // Strips every character other than letters, spaces, hyphens and apostrophes, so "Jo3n!"
      // becomes "Jon". The setText re-enters this watcher; its second pass finds a valid name and
      // only posts the validation.
      if (!isValidName(finalString)) {
        binding.nameEditText.setText(finalString.replaceAll("[^\\p{L}\\ \\-\\']", ""));
        binding.nameEditText.setSelection(
            Math.min(selectionEnd, binding.nameEditText.getText().toString().length()));
      }

      // Same debounce as the age field: only the last edit within 300 ms leads to validateName.
      handler.removeCallbacks(nameValidationTask);
      handler.postDelayed(nameValidationTask, 300);
    }
  };
  private FragmentNameAgeSelectionBinding binding;
  private final List firstOptionViews = new ArrayList<>();
  private final List secondOptionViews = new ArrayList<>();

  /**
   * Anchored match of one or more Unicode letters, spaces, hyphens or apostrophes; an empty string
   * does not match.
   */
  private boolean isValidName(String name) {
    String regex = "^[\\p{L}\\ \\-\\']+$";
    return name.matches(regex);
  }

  /**
   * The tag is the option's index, set when the view was inflated. After the activity records it,
   * the row is restyled to show the new selection.
   */
  private void onFirstOptionClicked(View clickView) {
    Integer tag = (Integer) clickView.getTag();
    if (tag != null && getActivity() instanceof SignUpInfoActivity) {
      ((SignUpInfoActivity) getActivity()).selectGender(tag);
      populateFirstOptions();
    }
  }

  /**
   * Mirrors onFirstOptionClicked for the second row, passing the index to selectSeeking.
   */
  private void onSecondOptionClicked(View clickView) {
    Integer tag = (Integer) clickView.getTag();
    if (tag != null && getActivity() instanceof SignUpInfoActivity) {
      ((SignUpInfoActivity) getActivity()).selectSeeking(tag);
      populateSecondOptions();
    }
  }

  // Returns the entered age, or 0 when it is missing or outside the allowed range
  private int parseAge() {
    // With bounds 18 and 99: "25" gives 25, " 30 " is trimmed and gives 30, "17" gives 0, and
    // "abc" fails to parse, leaves age at 0 and returns 0. An empty field returns 0 early.
    String ageText = Objects.requireNonNull(binding.ageEditText.getText()).toString().trim();
    try {
      if (TextUtils.isEmpty(ageText)) {
        return 0;
      }

      int age = 0;
      try {
        age = Integer.parseInt(ageText);
      }
      catch (NumberFormatException e) {
        e.printStackTrace();
      }

      return age >= minAge && age <= maxAge ? age : 0;
    }
    catch (Exception e) {
      e.printStackTrace();
    }

    return 0;
  }

  /**
   * The button update looks at the whole form, so a valid name does not enable continue while the
   * age is invalid.
   */
  private void validateName() {
    int errRes = getNameErrorRes();
    if (errRes == 0) {
      updateNameError(false, 0);
    } else {
      updateNameError(true, errRes);
    }

    // Always set button state after validation
    setContinueEnabled(isFormValid());
  }

  /**
   * Shows or hides the age error, then recomputes the button state from both fields, as
   * validateName does.
   */
  private void validateAge() {
    boolean isAgeError = !isAgeValid();
    setAgeErrorVisible(isAgeError);
    setContinueEnabled(isFormValid());
  }

  private void showNameError(int errRes, FragmentActivity activity) {
    // A resource of 0 clears the error text; otherwise the string is resolved from the fragment's
    // resources.
    binding.nameInputLayout.setError(
        errRes == 0 ? null : getString(errRes));
  }

  private void setContinueEnabled(boolean enabled) {
    binding.continueButton.setEnabled(enabled);
    // A disabled button is shown at half opacity.
    binding.continueButton.setAlpha(enabled ? 1.0f : 0.5f);
  }

  /**
   * Error mode and message change together, so hiding the error also leaves error mode on the age
   * layout.
   */
  private void setAgeErrorVisible(boolean show) {
    binding.ageInputLayout.setErrorEnabled(show);
    binding.ageInputLayout.setError(show ? nameErrorText : null);
  }

  /**
   * Error mode is set at once, while the message is set through withActivity, which receives the
   * host activity.
   */
  private void updateNameError(boolean showError, int errRes) {
    binding.nameInputLayout.setErrorEnabled(showError);
    withActivity(activity -> showNameError(errRes, activity));
  }

  /**
   * Runs from onViewCreated after the text watchers are attached, so each setText here fires them.
   * That schedules the delayed validations which set the continue button's first state.
   */
  private void prefillFields() {
    if (activity != null) {
      // Establecer nombre existente
      if (!TextUtils.isEmpty(activity.getGoogleUserName())) {
        binding.nameEditText.setText(activity.getGoogleUserName());
      }

      // Establecer edad existente
      int currentAge = activity.getGoogleAge();
      // Any age of 0 or more is written back, including 0, which parseAge then rejects.
      if (currentAge >= 0) {
        binding.ageEditText.setText(String.valueOf(currentAge));
      }
    }
  }

  private boolean isFormValid() {
    // True only when the trimmed name passes every length check and the age parses inside the
    // bounds.
    return getNameErrorRes() == 0 && isAgeValid();
  }

  private boolean isAgeValid() {
    return parseAge() != 0;
  }

  private int getNameErrorRes() {
    // The checks run on the trimmed name: "  Al " has 2 characters and gets the too-short message,
    // a 41-character name gets the too-long one, and 3 to 40 characters return 0. The character
    // filter is applied by the name watcher, not here.
    String name = Objects.requireNonNull(binding.nameEditText.getText()).toString().trim();

    if (TextUtils.isEmpty(name)) {
      return R.string.tw_setting_invalid_username;
    } else if (name.length() < 3) {
      return R.string.tw_setting_username_too_short;
    } else if (name.length() > 40) {
      return R.string.tw_setting_username_too_long;
    }

    return 0;
  }

  @Override
  public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    binding = FragmentNameAgeSelectionBinding.inflate(inflater, container, false);
    return binding.getRoot();
  }

  /**
   * Builds the first option row on the first call and restyles it on later ones. Views are
   * inflated only while the cache holds fewer views than there are options; otherwise the view at
   * the same index is reused. The option equal to the selected gender gets the primary style and
   * every other option the secondary style.
   */
  public void populateFirstOptions() {
    // Verificar si la actividad es una instancia de SignUpInfoActivity
    if (getActivity() instanceof SignUpInfoActivity) {
      SignUpInfoActivity activity = (SignUpInfoActivity) getActivity();

      // Mostrar las opciones solo si el género no está preestablecido
      // y no hay exactamente una opción de género
      if (!activity.isGenderPreset()
              && (activity.getGenderOptions() == null || activity.getGenderOptions().size() != 1)) {
        // Verificar si las opciones de género no son nulas
        if (activity.getGenderOptions() != null) {
          // The index is both the view's tag, which onFirstOptionClicked passes to selectGender,
          // and its position in firstOptionViews.
          int index = 0;
          // Iterar sobre las opciones de género
          for (String option : (ArrayList<String>) activity.getGenderOptions()) {
            TextView editText;
            // Verificar si aún faltan vistas por inflar
            if (firstOptionViews.size() < activity.getGenderOptions().size()) {
              // Inflar la vista para esta opción
              View v = LayoutInflater.from(activity)
                      .inflate(R.layout.layout_gender_item, null, false);
              editText = v.findViewById(R.id.text);
              // Establecer el texto de la opción
              editText.setText(TwineUtils.getGenderLabel(option));
              // Establecer la etiqueta para identificar la opción
              editText.setTag(index);
              // Agregar la vista a la lista de vistas para las opciones de género
              firstOptionViews.add(editText);
              // Si esta es la última opción, eliminar su margen derecho
              if (index >= activity.getGenderOptions().size() - 1) {
                // With 3 options, only index 2 meets index >= 2, so only the last item loses its
                // margin.
                ViewGroup.MarginLayoutParams params =
                        (ViewGroup.MarginLayoutParams) editText.getLayoutParams();
                params.rightMargin = 0;
                editText.setLayoutParams(params);
              }
              // Agregar la vista al contenedor de opciones de género en la interfaz de usuario
              binding.firstOptionContainer.addView(v);
            } else {
              // Obtener la vista existente para esta opción
              editText = (TextView) firstOptionViews.get(index);
            }

            // Verificar si esta opción de género ha sido seleccionada por el usuario
            if (option != null && option.equals(activity.getSelectedGender())) {
              // Aplicar estilo seleccionado
              editText.setBackgroundResource(R.drawable.tw_dialog_primary_button_background);
              editText.setTextColor(ContextCompat.getColor(activity, R.color.tw_whitePrimary));
            } else {
              // Aplicar estilo no seleccionado
              editText.setBackgroundResource(R.drawable.tw_dialog_secondary_button_background);
              editText.setTextColor(ContextCompat.getColor(activity, R.color.tw_primaryColor));
            }

            // Establecer un listener de clics para manejar la selección de género
            editText.setOnClickListener(firstOptionClickListener);
            index++;
          }
        }
      } else {
        // Ocultar el título de género en la interfaz de usuario
        binding.genderTitle.setVisibility(View.GONE);
      }
    }
  }


  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);

    // The host must be a SignUpInfoActivity, since any other context fails this cast. The bounds
    // and the age message are read once here, before the view exists.
    activity = ((SignUpInfoActivity) context);
    nameErrorText = activity.getInvalidAgeMessage();
    minAge = activity.getMinAge();
    maxAge = activity.getMaxAge();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();

    // Clearing the caches makes the next view inflate fresh option views instead of reusing views
    // from the destroyed layout.
    firstOptionViews.clear();
    secondOptionViews.clear();
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // Configurar dimensiones del layout
    ViewGroup.LayoutParams layoutParams = binding.rootLayout.getLayoutParams();
    // Sizes the root to the full screen width and to the screen height minus the status bar.
    layoutParams.width = PixelUtil.getScreenWidth(TwineApplication.getInstance());
    layoutParams.height = PixelUtil.getScreenHeight(TwineApplication.getInstance())
            - PixelUtil.getStatusBarHeight(TwineApplication.getInstance());
    binding.rootLayout.setLayoutParams(layoutParams);

    // Configurar nombre
    if (!TextUtils.isEmpty(activity.getGoogleUserName())) {
      // These setText calls happen before the watchers are attached, so they trigger no cleaning
      // or validation; prefillFields sets the fields again afterwards.
      binding.nameEditText.setText(activity.getGoogleUserName());
    }

    // Inicializar campo de edad
    if (activity.getGoogleAge() != -1) {
      binding.ageEditText.setText(String.valueOf(activity.getGoogleAge()));
    }

    // Listeners de texto
    binding.nameEditText.addTextChangedListener(nameTextWatcher);
    binding.ageEditText.addTextChangedListener(ageTextWatcher);

    // Pre-rellenar campos
    prefillFields();

    // Opciones de género y seeking
    populateFirstOptions();
    populateSecondOptions();

    // Botones
    binding.continueButton.setOnClickListener(clickListener);
    binding.backButton.setOnClickListener(clickListener);
  }


  /**
   * Works like populateFirstOptions, but hides the title only when there is exactly one option and
   * has no preset check. A click passes the tag index to selectSeeking.
   */
  public void populateSecondOptions() {
    if (getActivity() instanceof SignUpInfoActivity) {
      SignUpInfoActivity activity = (SignUpInfoActivity) getActivity();

      // Ocultar el título si solo hay una opción
      if (activity.getSeekingOptions() != null && activity.getSeekingOptions().size() == 1) {
        binding.seekingTitle.setVisibility(View.GONE);
      } else {
        // Obtener las opciones de SignUpInfoActivity y agregarlas a la vista si es necesario
        if (activity.getSeekingOptions() != null) {
          int index = 0;

          for (String option : (ArrayList<String>) activity.getSeekingOptions()) {
            TextView textView;

            // New views are inflated only until the cache holds one view per option. Calls after a
            // click therefore restyle the same views.
            if (secondOptionViews.size() < activity.getSeekingOptions().size()) {
              // Inflar y configurar el nuevo elemento de opción
              View v = LayoutInflater.from(activity).inflate(R.layout.layout_gender_item, null, false);
              textView = v.findViewById(R.id.text);
              textView.setText(TwineUtils.getSeekingLabel(option));
              textView.setTag(index);

              // Eliminar espacio derecho para el último elemento
              if (index >= activity.getSeekingOptions().size() - 1) {
                ViewGroup.MarginLayoutParams layoutParams =
                        (ViewGroup.MarginLayoutParams) textView.getLayoutParams();
                layoutParams.rightMargin = 0;
                textView.setLayoutParams(layoutParams);
              }

              // Agregar a listas y vistas
              secondOptionViews.add(textView);
              binding.secondOptionContainer.addView(v);
            } else {
              textView = (TextView) secondOptionViews.get(index);
            }

            // Estilizar elemento seleccionado/no seleccionado
            if (option != null && option.equals(activity.getSelectedSeeking())) {
              textView.setBackgroundResource(R.drawable.tw_dialog_primary_button_background);
              textView.setTextColor(ContextCompat.getColor(activity, R.color.tw_whitePrimary));
            } else {
              textView.setBackgroundResource(R.drawable.tw_dialog_secondary_button_background);
              textView.setTextColor(ContextCompat.getColor(activity, R.color.tw_primaryColor));
            }

            // Configurar listener de clic
            textView.setOnClickListener(secondOptionClickListener);
            index++;
          }
        }
      }
    }
  }

}
