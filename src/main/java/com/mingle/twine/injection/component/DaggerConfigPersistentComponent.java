package com.mingle.twine.injection.component;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.mingle.twine.activities.feedusers.DailySetOfLikeActivity;
import com.mingle.twine.activities.feedusers.DailySetOfLikeActivity_MembersInjector;
import com.mingle.twine.fragments.EncounterFragment;
import com.mingle.twine.fragments.EncounterFragment_MembersInjector;
import com.mingle.twine.fragments.MeFragment;
import com.mingle.twine.fragments.MeFragment_MembersInjector;
import com.mingle.twine.fragments.feedusers.FeedFilterFragment;
import com.mingle.twine.fragments.feedusers.FeedFilterFragment_MembersInjector;
import com.mingle.twine.fragments.myprofile.EditProfileBasicsFragment;
import com.mingle.twine.fragments.myprofile.EditProfileBasicsFragment_MembersInjector;
import com.mingle.twine.fragments.myprofile.EditProfileFragment;
import com.mingle.twine.fragments.myprofile.EditProfileFragment_MembersInjector;
import com.mingle.twine.fragments.myprofile.EditProfileGeneralFragment;
import com.mingle.twine.fragments.myprofile.EditProfileGeneralFragment_MembersInjector;
import com.mingle.twine.fragments.myprofile.EditProfileLanguageIKnowFragment;
import com.mingle.twine.fragments.myprofile.EditProfileLanguageIKnowFragment_MembersInjector;
import com.mingle.twine.fragments.myprofile.EditProfileLifestyleFragment;
import com.mingle.twine.fragments.myprofile.EditProfileLifestyleFragment_MembersInjector;
import com.mingle.twine.fragments.myprofile.EditProfileRelationshipFragment;
import com.mingle.twine.fragments.myprofile.EditProfileRelationshipFragment_MembersInjector;
import com.mingle.twine.fragments.myprofile.EditProfileReligionFragment;
import com.mingle.twine.fragments.myprofile.EditProfileReligionFragment_MembersInjector;
import com.mingle.twine.fragments.settings.AccountSettingsFragment;
import com.mingle.twine.fragments.settings.AccountSettingsFragment_MembersInjector;
import com.mingle.twine.fragments.settings.PushNotificationConfigFragment;
import com.mingle.twine.fragments.settings.PushNotificationConfigFragment_MembersInjector;
import com.mingle.twine.injection.module.ActivityModule;
import com.mingle.twine.injection.module.FragmentModule;
import com.mingle.twine.injection.module.ViewModelModule;
import com.mingle.twine.viewmodels.EncounterViewModel;
import com.mingle.twine.viewmodels.FeedFilterViewModel;
import com.mingle.twine.viewmodels.NotificationsViewModel;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.Map;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DaggerConfigPersistentComponent {
  private DaggerConfigPersistentComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public ConfigPersistentComponent build() {
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new ConfigPersistentComponentImpl(appComponent);
    }
  }

  private static final class ActivityComponentImpl implements ActivityComponent {
    private final ActivityModule activityModule;

    private final ConfigPersistentComponentImpl configPersistentComponentImpl;

    private final ActivityComponentImpl activityComponentImpl = this;

    private ActivityComponentImpl(ConfigPersistentComponentImpl configPersistentComponentImpl,
        ActivityModule activityModuleParam) {
      this.configPersistentComponentImpl = configPersistentComponentImpl;
      this.activityModule = activityModuleParam;
    }

    private ViewModelProvider viewModelProvider() {
      return Preconditions.checkNotNullFromProvides(activityModule.provideViewModelProvider(configPersistentComponentImpl.factory()));
    }

    @Override
    public void inject(DailySetOfLikeActivity activity) {
      injectDailySetOfLikeActivity(activity);
    }

    @CanIgnoreReturnValue
    private DailySetOfLikeActivity injectDailySetOfLikeActivity(DailySetOfLikeActivity instance) {
      DailySetOfLikeActivity_MembersInjector.injectViewModelProvider(instance, viewModelProvider());
      return instance;
    }
  }

  private static final class FragmentComponentImpl implements FragmentComponent {
    private final FragmentModule fragmentModule;

    private final ConfigPersistentComponentImpl configPersistentComponentImpl;

    private final FragmentComponentImpl fragmentComponentImpl = this;

    private FragmentComponentImpl(ConfigPersistentComponentImpl configPersistentComponentImpl,
        FragmentModule fragmentModuleParam) {
      this.configPersistentComponentImpl = configPersistentComponentImpl;
      this.fragmentModule = fragmentModuleParam;
    }

    private ViewModelProvider viewModelProvider() {
      return Preconditions.checkNotNullFromProvides(fragmentModule.provideViewModelProvider(configPersistentComponentImpl.factory()));
    }

    @Override
    public void inject(AccountSettingsFragment fragment) {
      injectAccountSettingsFragment(fragment);
    }

    @Override
    public void inject(PushNotificationConfigFragment fragment) {
      injectPushNotificationConfigFragment(fragment);
    }

    @Override
    public void inject(EncounterFragment fragment) {
      injectEncounterFragment(fragment);
    }

    @Override
    public void inject(MeFragment fragment) {
      injectMeFragment(fragment);
    }

    @Override
    public void inject(FeedFilterFragment fragment) {
      injectFeedFilterFragment(fragment);
    }

    @Override
    public void inject(EditProfileFragment fragment) {
      injectEditProfileFragment(fragment);
    }

    @Override
    public void inject(EditProfileBasicsFragment fragment) {
      injectEditProfileBasicsFragment(fragment);
    }

    @Override
    public void inject(EditProfileGeneralFragment fragment) {
      injectEditProfileGeneralFragment(fragment);
    }

    @Override
    public void inject(EditProfileLanguageIKnowFragment fragment) {
      injectEditProfileLanguageIKnowFragment(fragment);
    }

    @Override
    public void inject(EditProfileLifestyleFragment fragment) {
      injectEditProfileLifestyleFragment(fragment);
    }

    @Override
    public void inject(EditProfileRelationshipFragment fragment) {
      injectEditProfileRelationshipFragment(fragment);
    }

    @Override
    public void inject(EditProfileReligionFragment fragment) {
      injectEditProfileReligionFragment(fragment);
    }

    @CanIgnoreReturnValue
    private AccountSettingsFragment injectAccountSettingsFragment(AccountSettingsFragment instance) {
      AccountSettingsFragment_MembersInjector.injectViewModelFactory(instance, viewModelProvider());
      return instance;
    }

    @CanIgnoreReturnValue
    private PushNotificationConfigFragment injectPushNotificationConfigFragment(
        PushNotificationConfigFragment instance) {
      PushNotificationConfigFragment_MembersInjector.injectViewModelProvider(instance, viewModelProvider());
      return instance;
    }

    @CanIgnoreReturnValue
    private EncounterFragment injectEncounterFragment(EncounterFragment instance) {
      EncounterFragment_MembersInjector.injectViewModelProvider(instance, viewModelProvider());
      return instance;
    }

    @CanIgnoreReturnValue
    private MeFragment injectMeFragment(MeFragment instance) {
      MeFragment_MembersInjector.injectViewModelProvider(instance, viewModelProvider());
      return instance;
    }

    @CanIgnoreReturnValue
    private FeedFilterFragment injectFeedFilterFragment(FeedFilterFragment instance) {
      FeedFilterFragment_MembersInjector.injectViewModelProvider(instance, viewModelProvider());
      return instance;
    }

    @CanIgnoreReturnValue
    private EditProfileFragment injectEditProfileFragment(EditProfileFragment instance) {
      EditProfileFragment_MembersInjector.injectViewModelProvider(instance, viewModelProvider());
      return instance;
    }

    @CanIgnoreReturnValue
    private EditProfileBasicsFragment injectEditProfileBasicsFragment(
        EditProfileBasicsFragment instance) {
      EditProfileBasicsFragment_MembersInjector.injectViewModelProvider(instance, viewModelProvider());
      return instance;
    }

    @CanIgnoreReturnValue
    private EditProfileGeneralFragment injectEditProfileGeneralFragment(
        EditProfileGeneralFragment instance) {
      EditProfileGeneralFragment_MembersInjector.injectViewModelProvider(instance, viewModelProvider());
      return instance;
    }

    @CanIgnoreReturnValue
    private EditProfileLanguageIKnowFragment injectEditProfileLanguageIKnowFragment(
        EditProfileLanguageIKnowFragment instance) {
      EditProfileLanguageIKnowFragment_MembersInjector.injectViewModelProvider(instance, viewModelProvider());
      return instance;
    }

    @CanIgnoreReturnValue
    private EditProfileLifestyleFragment injectEditProfileLifestyleFragment(
        EditProfileLifestyleFragment instance) {
      EditProfileLifestyleFragment_MembersInjector.injectViewModelProvider(instance, viewModelProvider());
      return instance;
    }

    @CanIgnoreReturnValue
    private EditProfileRelationshipFragment injectEditProfileRelationshipFragment(
        EditProfileRelationshipFragment instance) {
      EditProfileRelationshipFragment_MembersInjector.injectViewModelProvider(instance, viewModelProvider());
      return instance;
    }

    @CanIgnoreReturnValue
    private EditProfileReligionFragment injectEditProfileReligionFragment(
        EditProfileReligionFragment instance) {
      EditProfileReligionFragment_MembersInjector.injectViewModelProvider(instance, viewModelProvider());
      return instance;
    }
  }

  private static final class ConfigPersistentComponentImpl implements ConfigPersistentComponent {
    private final AppComponent appComponent;

    private final ConfigPersistentComponentImpl configPersistentComponentImpl = this;

    private Provider<EncounterViewModel> encounterViewModelProvider;

    private Provider<FeedFilterViewModel> feedFilterViewModelProvider;

    private Provider<NotificationsViewModel> notificationsViewModelProvider;

    private ConfigPersistentComponentImpl(AppComponent appComponentParam) {
      this.appComponent = appComponentParam;
      initialize(appComponentParam);
    }

    private Map<Class<?>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel() {
      return MapBuilder.<Class<?>, Provider<ViewModel>>newMapBuilder(3).put(EncounterViewModel.class, ((Provider) encounterViewModelProvider)).put(FeedFilterViewModel.class, ((Provider) feedFilterViewModelProvider)).put(NotificationsViewModel.class, ((Provider) notificationsViewModelProvider)).build();
    }

    ViewModelProvider.Factory factory() {
      return ViewModelModule.provideViewModelFactory(mapOfClassOfAndProviderOfViewModel());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final AppComponent appComponentParam) {
      this.encounterViewModelProvider = new SwitchingProvider<>(configPersistentComponentImpl, 0);
      this.feedFilterViewModelProvider = new SwitchingProvider<>(configPersistentComponentImpl, 1);
      this.notificationsViewModelProvider = new SwitchingProvider<>(configPersistentComponentImpl, 2);
    }

    @Override
    public ActivityComponent activityComponent(ActivityModule activityModule) {
      Preconditions.checkNotNull(activityModule);
      return new ActivityComponentImpl(configPersistentComponentImpl, activityModule);
    }

    @Override
    public FragmentComponent fragmentComponent(FragmentModule fragmentModule) {
      Preconditions.checkNotNull(fragmentModule);
      return new FragmentComponentImpl(configPersistentComponentImpl, fragmentModule);
    }

    private static final class SwitchingProvider<T> implements Provider<T> {
      private final ConfigPersistentComponentImpl configPersistentComponentImpl;

      private final int id;

      SwitchingProvider(ConfigPersistentComponentImpl configPersistentComponentImpl, int id) {
        this.configPersistentComponentImpl = configPersistentComponentImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // com.mingle.twine.viewmodels.EncounterViewModel
          return (T) ViewModelModule.provideEncounterViewModel(Preconditions.checkNotNullFromComponent(configPersistentComponentImpl.appComponent.application()), Preconditions.checkNotNullFromComponent(configPersistentComponentImpl.appComponent.userRepository()));

          case 1: // com.mingle.twine.viewmodels.FeedFilterViewModel
          return (T) ViewModelModule.provideFeedFilterViewModel(Preconditions.checkNotNullFromComponent(configPersistentComponentImpl.appComponent.application()), Preconditions.checkNotNullFromComponent(configPersistentComponentImpl.appComponent.userRepository()));

          case 2: // com.mingle.twine.viewmodels.NotificationsViewModel
          return (T) ViewModelModule.provideNotificationsViewModel(Preconditions.checkNotNullFromComponent(configPersistentComponentImpl.appComponent.application()));

          default: throw new AssertionError(id);
        }
      }
    }
  }
}
