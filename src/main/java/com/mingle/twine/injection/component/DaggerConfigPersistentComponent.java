/*
 * Connects activity and fragment screens to their view models through three levels of objects. A
 * Builder takes an AppComponent and builds a ConfigPersistentComponentImpl, which holds one lazy
 * provider per view model class. That object then creates an ActivityComponentImpl or
 * FragmentComponentImpl tied to one screen's module. When a screen is injected, its sub-component
 * asks the screen's module for a ViewModelProvider built over a factory, and hands that provider
 * to the screen's members injector. The factory wraps a map from view model class to provider, so
 * no view model exists yet at injection time. Each provider's get() pulls the application, and
 * usually the UserRepository, from the AppComponent.
 */
package com.mingle.twine.injection.component;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.mingle.twine.activities.feedusers.DailySetOfLikeActivity;
import com.mingle.twine.activities.feedusers.DailySetOfLikeActivity_MembersInjector;
import com.mingle.twine.fragments.feedusers.FeedFilterFragment;
import com.mingle.twine.fragments.feedusers.PeopleILikedFragment;
import com.mingle.twine.fragments.feedusers.PeopleILikedFragment_MembersInjector;
import com.mingle.twine.fragments.feedusers.FeedFilterFragment_MembersInjector;
import com.mingle.twine.activities.notification.NotificationsActivity;
import com.mingle.twine.activities.notification.NotificationsActivity_MembersInjector;
import com.mingle.twine.fragments.notification.NotificationsFragment;
import com.mingle.twine.fragments.notification.NotificationsFragment_MembersInjector;
import com.mingle.twine.fragments.MeFragment;
import com.mingle.twine.fragments.MeFragment_MembersInjector;
import com.mingle.twine.fragments.ai.AboutMeGeneratorFragment;
import com.mingle.twine.fragments.ai.AboutMeGeneratorFragment_MembersInjector;
import com.mingle.twine.fragments.ai.IcebreakerGeneratorFragment;
import com.mingle.twine.fragments.ai.IcebreakerGeneratorFragment_MembersInjector;
import com.mingle.twine.fragments.myprofile.EditProfileGeneralFragment;
import com.mingle.twine.fragments.myprofile.EditProfileGeneralFragment_MembersInjector;
import com.mingle.twine.fragments.myprofile.EditProfileReligionFragment;
import com.mingle.twine.fragments.myprofile.EditProfileReligionFragment_MembersInjector;
import com.mingle.twine.fragments.myprofile.EditProfileBasicsFragment;
import com.mingle.twine.fragments.myprofile.EditProfileBasicsFragment_MembersInjector;
import com.mingle.twine.fragments.myprofile.EditProfileLanguageIKnowFragment;
import com.mingle.twine.fragments.myprofile.EditProfileLanguageIKnowFragment_MembersInjector;
import com.mingle.twine.fragments.myprofile.EditProfileLifestyleFragment;
import com.mingle.twine.fragments.myprofile.EditProfileLifestyleFragment_MembersInjector;
import com.mingle.twine.fragments.myprofile.EditProfileRelationshipFragment;
import com.mingle.twine.fragments.myprofile.EditProfileRelationshipFragment_MembersInjector;
import com.mingle.twine.fragments.myprofile.EditProfileFragment;
import com.mingle.twine.fragments.myprofile.EditProfileFragment_MembersInjector;
import com.mingle.twine.fragments.myprofile.EditProfileInterestFragment;
import com.mingle.twine.fragments.myprofile.EditProfileInterestFragment_MembersInjector;
import com.mingle.twine.fragments.myprofile.EditProfileTagFragment;
import com.mingle.twine.fragments.myprofile.EditProfileTagFragment_MembersInjector;
import com.mingle.twine.fragments.settings.AccountSettingsFragment;
import com.mingle.twine.fragments.settings.AccountSettingsFragment_MembersInjector;
import com.mingle.twine.fragments.EncounterFragment;
import com.mingle.twine.fragments.EncounterFragment_MembersInjector;
import com.mingle.twine.fragments.settings.PushNotificationConfigFragment;
import com.mingle.twine.fragments.settings.PushNotificationConfigFragment_MembersInjector;
import com.mingle.twine.injection.module.ActivityModule;
import com.mingle.twine.injection.module.FragmentModule;
import com.mingle.twine.injection.module.ViewModelModule;
import com.mingle.twine.viewmodels.DailySetOfLikeViewModel;
import com.mingle.twine.viewmodels.EncounterViewModel;
import com.mingle.twine.viewmodels.FeedFilterViewModel;
import com.mingle.twine.viewmodels.PeopleILikedViewModel;
import com.mingle.twine.viewmodels.AccountSettingsViewModel;
import com.mingle.twine.viewmodels.NotificationsViewModel;
import com.mingle.twine.viewmodels.MeViewModel;
import com.mingle.twine.viewmodels.AboutMeGeneratorViewModel;
import com.mingle.twine.viewmodels.IcebreakerGeneratorViewModel;
import com.mingle.twine.viewmodels.EditProfileGeneralViewModel;
import com.mingle.twine.viewmodels.EditProfileReligionViewModel;
import com.mingle.twine.viewmodels.EditProfileBasicsViewModel;
import com.mingle.twine.viewmodels.EditProfileLanguagesIKnowViewModel;
import com.mingle.twine.viewmodels.EditProfileLifestyleViewModel;
import com.mingle.twine.viewmodels.EditProfileRelationshipViewModel;
import com.mingle.twine.viewmodels.EditProfileViewModel;
import com.mingle.twine.viewmodels.EditProfileInterestViewModel;
import com.mingle.twine.viewmodels.EditProfileTagViewModel;
import com.mingle.twine.viewmodels.PushNotificationConfigViewModel;

import java.util.Map;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;

/**
 * Holds no state of its own, and the private constructor blocks instances, so builder() is the
 * only way in.
 */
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

  // Each call returns a fresh Builder, so two separate builds give two separate graphs, each with
  // its own set of providers.
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    /**
     * Stays null until appComponent(...) is called, and build() refuses that state.
     */
    private AppComponent appComponent;

    private Builder() {
    }

    public Builder appComponent(AppComponent appComponent) {
      // A null argument fails here with an exception, so the error points at the call that passed
      // it rather than at a later view model lookup.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public ConfigPersistentComponent build() {
      // Throws if appComponent was never set, instead of returning a component whose every view
      // model lookup would fail. The Builder keeps its AppComponent, so calling build() twice
      // gives two independent ConfigPersistentComponentImpl objects that share the same
      // AppComponent.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new ConfigPersistentComponentImpl(appComponent);
    }
  }

  // One instance per activity module. It pairs that module, which supplies the store owner, with
  // the parent component, which supplies the factory, so each inject call can build a
  // ViewModelProvider scoped to the activity.
  private static final class ActivityComponentImpl implements ActivityComponent {
    private final ActivityModule activityModule;

    private final ConfigPersistentComponentImpl configPersistentComponentImpl;

    private final ActivityComponentImpl activityComponentImpl = this;

    private ActivityComponentImpl(ConfigPersistentComponentImpl configPersistentComponentImpl,
        ActivityModule activityModuleParam) {
      this.configPersistentComponentImpl = configPersistentComponentImpl;
      this.activityModule = activityModuleParam;
    }

    /**
     * Makes a new ViewModelProvider on every call, and with it a new factory and map, because
     * factory() rebuilds the map each time. Only the providers inside the map are shared objects.
     * If the module returns null, checkNotNullFromProvides throws here.
     */
    private ViewModelProvider viewModelProvider() {
      return Preconditions.checkNotNullFromProvides(activityModule.provideViewModelProvider(configPersistentComponentImpl.factory()));
    }

    /**
     * Each public inject method passes the work to a private helper that returns the same instance
     * it was given; that return value is dropped here.
     */
    @Override
    public void inject(DailySetOfLikeActivity activity) {
      injectDailySetOfLikeActivity(activity);
    }

    private DailySetOfLikeActivity injectDailySetOfLikeActivity(DailySetOfLikeActivity instance) {
      // The activity receives a ViewModelProvider, not a view model, so the view model is built
      // only when the activity asks the provider for its class.
      DailySetOfLikeActivity_MembersInjector.injectViewModelProvider(instance, viewModelProvider());
      return instance;
    }

    @Override
    public void inject(NotificationsActivity activity) {
      injectNotificationsActivity(activity);
    }

    private NotificationsActivity injectNotificationsActivity(NotificationsActivity instance) {
      NotificationsActivity_MembersInjector.injectViewModelFactory(instance, viewModelProvider());
      return instance;
    }
  }

  // Same shape as ActivityComponentImpl, but it uses the fragment's module, so view models
  // obtained through it live in the fragment's store rather than the activity's.
  private static final class FragmentComponentImpl implements FragmentComponent {
    private final FragmentModule fragmentModule;

    private final ConfigPersistentComponentImpl configPersistentComponentImpl;

    private final FragmentComponentImpl fragmentComponentImpl = this;

    private FragmentComponentImpl(ConfigPersistentComponentImpl configPersistentComponentImpl,
        FragmentModule fragmentModuleParam) {
      this.configPersistentComponentImpl = configPersistentComponentImpl;
      this.fragmentModule = fragmentModuleParam;
    }

    /**
     * Builds a new provider, factory and map on every injection, just as the activity version
     * does. Two fragments injected in a row never share a ViewModelProvider; they share only the
     * SwitchingProvider objects held by the parent.
     */
    private ViewModelProvider viewModelProvider() {
      return Preconditions.checkNotNullFromProvides(fragmentModule.provideViewModelProvider(configPersistentComponentImpl.factory()));
    }

    @Override
    public void inject(PushNotificationConfigFragment fragment) {
      injectPushNotificationConfigFragment(fragment);
    }

    private PushNotificationConfigFragment injectPushNotificationConfigFragment(
        PushNotificationConfigFragment instance) {
      // Like the helpers below, it sets the one field through the fragment's members injector and
      // returns the instance unchanged. Adding a fragment means adding an inject method to
      // FragmentComponent together with a matching pair of methods here.
      PushNotificationConfigFragment_MembersInjector.injectViewModelProvider(instance, viewModelProvider());
      return instance;
    }

    @Override
    public void inject(FeedFilterFragment fragment) {
      injectFeedFilterFragment(fragment);
    }

    private FeedFilterFragment injectFeedFilterFragment(FeedFilterFragment instance) {
      FeedFilterFragment_MembersInjector.injectViewModelProvider(instance, viewModelProvider());
      return instance;
    }

    @Override
    public void inject(MeFragment fragment) {
      injectMeFragment(fragment);
    }

    /**
     * MeFragment can reach any class in the map through the provider it receives, not just
     * MeViewModel. Which class it gets depends on the class it passes to the provider.
     */
    private MeFragment injectMeFragment(MeFragment instance) {
      MeFragment_MembersInjector.injectViewModelProvider(instance, viewModelProvider());
      return instance;
    }

    @Override
    public void inject(AboutMeGeneratorFragment fragment) {
      injectAboutMeGeneratorFragment(fragment);
    }

    private AboutMeGeneratorFragment injectAboutMeGeneratorFragment(AboutMeGeneratorFragment instance) {
      AboutMeGeneratorFragment_MembersInjector.injectViewModelProvider(instance, viewModelProvider());
      return instance;
    }

    @Override
    public void inject(IcebreakerGeneratorFragment fragment) {
      injectIcebreakerGeneratorFragment(fragment);
    }

    private IcebreakerGeneratorFragment injectIcebreakerGeneratorFragment(IcebreakerGeneratorFragment instance) {
      IcebreakerGeneratorFragment_MembersInjector.injectViewModelProvider(instance, viewModelProvider());
      return instance;
    }

    @Override
    public void inject(EditProfileGeneralFragment fragment) {
      injectEditProfileGeneralFragment(fragment);
    }

    private EditProfileGeneralFragment injectEditProfileGeneralFragment(EditProfileGeneralFragment instance) {
      EditProfileGeneralFragment_MembersInjector.injectViewModelProvider(instance, viewModelProvider());
      return instance;
    }

    @Override
    public void inject(EditProfileReligionFragment fragment) {
      injectEditProfileReligionFragment(fragment);
    }

    private EditProfileReligionFragment injectEditProfileReligionFragment(EditProfileReligionFragment instance) {
      EditProfileReligionFragment_MembersInjector.injectViewModelProvider(instance, viewModelProvider());
      return instance;
    }

    @Override
    public void inject(EditProfileBasicsFragment fragment) {
      injectEditProfileBasicsFragment(fragment);
    }

    private EditProfileBasicsFragment injectEditProfileBasicsFragment(EditProfileBasicsFragment instance) {
      EditProfileBasicsFragment_MembersInjector.injectViewModelProvider(instance, viewModelProvider());
      return instance;
    }

    @Override
    public void inject(EditProfileLanguageIKnowFragment fragment) {
      injectEditProfileLanguageIKnowFragment(fragment);
    }

    private EditProfileLanguageIKnowFragment injectEditProfileLanguageIKnowFragment(EditProfileLanguageIKnowFragment instance) {
      EditProfileLanguageIKnowFragment_MembersInjector.injectViewModelProvider(instance, viewModelProvider());
      return instance;
    }

    @Override
    public void inject(EditProfileLifestyleFragment fragment) {
      injectEditProfileLifestyleFragment(fragment);
    }

    private EditProfileLifestyleFragment injectEditProfileLifestyleFragment(EditProfileLifestyleFragment instance) {
      EditProfileLifestyleFragment_MembersInjector.injectViewModelProvider(instance, viewModelProvider());
      return instance;
    }

    @Override
    public void inject(EditProfileRelationshipFragment fragment) {
      injectEditProfileRelationshipFragment(fragment);
    }

    private EditProfileRelationshipFragment injectEditProfileRelationshipFragment(EditProfileRelationshipFragment instance) {
      EditProfileRelationshipFragment_MembersInjector.injectViewModelProvider(instance, viewModelProvider());
      return instance;
    }

    @Override
    public void inject(EditProfileFragment fragment) {
      injectEditProfileFragment(fragment);
    }

    private EditProfileFragment injectEditProfileFragment(EditProfileFragment instance) {
      EditProfileFragment_MembersInjector.injectViewModelProvider(instance, viewModelProvider());
      return instance;
    }

    @Override
    public void inject(EditProfileInterestFragment fragment) {
      injectEditProfileInterestFragment(fragment);
    }

    private EditProfileInterestFragment injectEditProfileInterestFragment(EditProfileInterestFragment instance) {
      EditProfileInterestFragment_MembersInjector.injectViewModelProvider(instance, viewModelProvider());
      return instance;
    }

    @Override
    public void inject(EditProfileTagFragment fragment) {
      injectEditProfileTagFragment(fragment);
    }

    private EditProfileTagFragment injectEditProfileTagFragment(EditProfileTagFragment instance) {
      EditProfileTagFragment_MembersInjector.injectViewModelProvider(instance, viewModelProvider());
      return instance;
    }

    @Override
    public void inject(AccountSettingsFragment fragment) {
      injectAccountSettingsFragment(fragment);
    }

    private AccountSettingsFragment injectAccountSettingsFragment(AccountSettingsFragment instance) {
      // Receives the same ViewModelProvider type as the other fragments, even though the injector
      // member here has a different name.
      AccountSettingsFragment_MembersInjector.injectViewModelFactory(instance, viewModelProvider());
      return instance;
    }

    @Override
    public void inject(NotificationsFragment fragment) {
      injectNotificationsFragment(fragment);
    }

    private NotificationsFragment injectNotificationsFragment(NotificationsFragment instance) {
      NotificationsFragment_MembersInjector.injectViewModelProvider(instance, viewModelProvider());
      return instance;
    }

    @Override
    public void inject(EncounterFragment fragment) {
      injectEncounterFragment(fragment);
    }

    private EncounterFragment injectEncounterFragment(EncounterFragment instance) {
      EncounterFragment_MembersInjector.injectViewModelProvider(instance, viewModelProvider());
      return instance;
    }

    @Override
    public void inject(PeopleILikedFragment fragment) {
      injectPeopleILikedFragment(fragment);
    }

    private PeopleILikedFragment injectPeopleILikedFragment(PeopleILikedFragment instance) {
      // The last fragment helper. Every fragment in this component is injected with exactly one
      // value, the ViewModelProvider from viewModelProvider().
      PeopleILikedFragment_MembersInjector.injectViewModelProvider(instance, viewModelProvider());
      return instance;
    }
  }

  // Holds the AppComponent and one provider per view model class. It is the parent of every
  // activity and fragment sub-component it creates, and they all read providers from it through
  // factory(), so those providers are shared across screens.
  private static final class ConfigPersistentComponentImpl implements ConfigPersistentComponent {
    private final AppComponent appComponent;

    /**
     * A self-reference passed to each SwitchingProvider and each sub-component, so they can reach
     * appComponent and factory().
     */
    private final ConfigPersistentComponentImpl configPersistentComponentImpl = this;

    /**
     * The provider fields are not final because initialize() assigns them after the constructor
     * sets appComponent. If one were read before that, the map would hold a null value for its
     * class.
     */
    private Provider<EncounterViewModel> encounterViewModelProvider;

    private Provider<FeedFilterViewModel> feedFilterViewModelProvider;

    private Provider<PushNotificationConfigViewModel> pushNotificationConfigViewModelProvider;

    private Provider<DailySetOfLikeViewModel> dailySetOfLikeViewModelProvider;

    private Provider<PeopleILikedViewModel> peopleILikedViewModelProvider;
    private Provider<AccountSettingsViewModel> accountSettingsViewModelProvider;

    private Provider<NotificationsViewModel> notificationsViewModelProvider;
    private Provider<MeViewModel> meViewModelProvider;

    private Provider<AboutMeGeneratorViewModel> aboutMeGeneratorViewModelProvider;

    private Provider<IcebreakerGeneratorViewModel> icebreakerGeneratorViewModelProvider;

    private Provider<EditProfileGeneralViewModel> editProfileGeneralViewModelProvider;

    private Provider<EditProfileReligionViewModel> editProfileReligionViewModelProvider;

    private Provider<EditProfileBasicsViewModel> editProfileBasicsViewModelProvider;

    private Provider<EditProfileLanguagesIKnowViewModel> editProfileLanguagesIKnowViewModelProvider;

    private Provider<EditProfileLifestyleViewModel> editProfileLifestyleViewModelProvider;

    private Provider<EditProfileRelationshipViewModel> editProfileRelationshipViewModelProvider;

    private Provider<EditProfileViewModel> editProfileViewModelProvider;

    private Provider<EditProfileInterestViewModel> editProfileInterestViewModelProvider;

    private Provider<EditProfileTagViewModel> editProfileTagViewModelProvider;

    /**
     * appComponent is set before initialize() runs, but nothing here calls get(). AppComponent is
     * touched only later, when a view model is first requested.
     */
    private ConfigPersistentComponentImpl(AppComponent appComponentParam) {
      this.appComponent = appComponentParam;
      initialize(appComponentParam);
    }

    /**
     * Builds a new map with 19 entries on every call, keyed by view model class. The raw Provider
     * casts are needed because Java will not treat Provider<MeViewModel> as Provider<ViewModel>.
     * For example, a lookup of MeViewModel.class returns meViewModelProvider, whose get() runs
     * case 40 and calls provideMeViewModel.
     */
    private Map<Class<?>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel() {
      return MapBuilder.<Class<?>, Provider<ViewModel>>newMapBuilder(16).put(EncounterViewModel.class, ((Provider) encounterViewModelProvider)).put(FeedFilterViewModel.class, ((Provider) feedFilterViewModelProvider)).put(PushNotificationConfigViewModel.class, ((Provider) pushNotificationConfigViewModelProvider)).put(DailySetOfLikeViewModel.class, ((Provider) dailySetOfLikeViewModelProvider)).put(PeopleILikedViewModel.class, ((Provider) peopleILikedViewModelProvider)).put(AccountSettingsViewModel.class, ((Provider) accountSettingsViewModelProvider)).put(NotificationsViewModel.class, ((Provider) notificationsViewModelProvider)).put(MeViewModel.class, ((Provider) meViewModelProvider)).put(AboutMeGeneratorViewModel.class, ((Provider) aboutMeGeneratorViewModelProvider)).put(EditProfileGeneralViewModel.class, ((Provider) editProfileGeneralViewModelProvider))
          .put(IcebreakerGeneratorViewModel.class, ((Provider) icebreakerGeneratorViewModelProvider)).put(EditProfileReligionViewModel.class, ((Provider) editProfileReligionViewModelProvider)).put(EditProfileBasicsViewModel.class, ((Provider) editProfileBasicsViewModelProvider)).put(EditProfileLanguagesIKnowViewModel.class, ((Provider) editProfileLanguagesIKnowViewModelProvider)).put(EditProfileLifestyleViewModel.class, ((Provider) editProfileLifestyleViewModelProvider)).put(EditProfileRelationshipViewModel.class, ((Provider) editProfileRelationshipViewModelProvider))
          .put(EditProfileViewModel.class, ((Provider) editProfileViewModelProvider)).put(EditProfileInterestViewModel.class, ((Provider) editProfileInterestViewModelProvider)).put(EditProfileTagViewModel.class, ((Provider) editProfileTagViewModelProvider)).build();
    }

    /**
     * Package-private so both sub-components can call it. Each call wraps a freshly built map. How
     * a class that is absent from the map is handled depends on
     * ViewModelModule.provideViewModelFactory.
     */
    ViewModelProvider.Factory factory() {
      return ViewModelModule.provideViewModelFactory(mapOfClassOfAndProviderOfViewModel());
    }

    /**
     * Each field gets a SwitchingProvider whose id is only a key into the switch in get(). A new
     * view model therefore needs four things: a field, an unused id here, a matching case in
     * get(), and an entry in the map. If two fields shared an id, both would build the same class,
     * and the unchecked cast would fail at the caller.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final AppComponent appComponentParam) {
      this.encounterViewModelProvider = new SwitchingProvider<>(configPersistentComponentImpl, 0);
      this.feedFilterViewModelProvider = new SwitchingProvider<>(configPersistentComponentImpl, 1);
      this.pushNotificationConfigViewModelProvider = new SwitchingProvider<>(configPersistentComponentImpl, 2);
      this.dailySetOfLikeViewModelProvider = new SwitchingProvider<>(configPersistentComponentImpl, 3);
      this.peopleILikedViewModelProvider = new SwitchingProvider<>(configPersistentComponentImpl, 4);
      this.accountSettingsViewModelProvider = new SwitchingProvider<>(configPersistentComponentImpl, 5);
      this.notificationsViewModelProvider = new SwitchingProvider<>(configPersistentComponentImpl, 6);
      // The ids skip values and are not assigned in field order. That does no harm, because they
      // are matched only by the switch in get(), never used as indexes.
      this.meViewModelProvider = new SwitchingProvider<>(configPersistentComponentImpl, 40);
      this.aboutMeGeneratorViewModelProvider = new SwitchingProvider<>(configPersistentComponentImpl, 41);
      this.icebreakerGeneratorViewModelProvider = new SwitchingProvider<>(configPersistentComponentImpl, 50);
      this.editProfileGeneralViewModelProvider = new SwitchingProvider<>(configPersistentComponentImpl, 42);
      this.editProfileReligionViewModelProvider = new SwitchingProvider<>(configPersistentComponentImpl, 60);
      this.editProfileBasicsViewModelProvider = new SwitchingProvider<>(configPersistentComponentImpl, 64);
      this.editProfileLanguagesIKnowViewModelProvider = new SwitchingProvider<>(configPersistentComponentImpl, 63);
      this.editProfileLifestyleViewModelProvider = new SwitchingProvider<>(configPersistentComponentImpl, 62);
      this.editProfileRelationshipViewModelProvider = new SwitchingProvider<>(configPersistentComponentImpl, 61);
      this.editProfileViewModelProvider = new SwitchingProvider<>(configPersistentComponentImpl, 65);
      this.editProfileInterestViewModelProvider = new SwitchingProvider<>(configPersistentComponentImpl, 66);
      this.editProfileTagViewModelProvider = new SwitchingProvider<>(configPersistentComponentImpl, 67);
    }

    @Override
    public ActivityComponent activityComponent(ActivityModule activityModule) {
      // A null module throws before any sub-component is built. Every call returns a new
      // ActivityComponentImpl, and none is cached.
      Preconditions.checkNotNull(activityModule);
      return new ActivityComponentImpl(configPersistentComponentImpl, activityModule);
    }

    @Override
    public FragmentComponent fragmentComponent(FragmentModule fragmentModule) {
      // Works the same way for fragments: the module is checked for null, and a new
      // FragmentComponentImpl is returned on each call with no caching.
      Preconditions.checkNotNull(fragmentModule);
      return new FragmentComponentImpl(configPersistentComponentImpl, fragmentModule);
    }

    /**
     * One class stands in for every view model provider, choosing what to build by id. It stores
     * no instance, so every get() builds a new view model, and any reuse inside one screen has to
     * come from the ViewModelProvider's store.
     */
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
        // The unchecked (T) cast is sound only because initialize() pairs each id with a field of
        // the matching view model type. For example, id 0 is stored in a
        // Provider<EncounterViewModel> and case 0 returns an EncounterViewModel.
        switch (id) {
          case 0: // com.mingle.twine.viewmodels.EncounterViewModel
          // checkNotNullFromComponent throws if the AppComponent returns null for the application
          // or the repository. Both values are fetched again on every get(), not captured when the
          // provider is created.
          return (T) ViewModelModule.provideEncounterViewModel(Preconditions.checkNotNullFromComponent(configPersistentComponentImpl.appComponent.application()), Preconditions.checkNotNullFromComponent(configPersistentComponentImpl.appComponent.userRepository()));

          case 1: // com.mingle.twine.viewmodels.FeedFilterViewModel
          return (T) ViewModelModule.provideFeedFilterViewModel(Preconditions.checkNotNullFromComponent(configPersistentComponentImpl.appComponent.application()), Preconditions.checkNotNullFromComponent(configPersistentComponentImpl.appComponent.userRepository()));

          case 2: // com.mingle.twine.viewmodels.PushNotificationConfigViewModel
          return (T) ViewModelModule.providePushNotificationConfigViewModel(Preconditions.checkNotNullFromComponent(configPersistentComponentImpl.appComponent.application()), Preconditions.checkNotNullFromComponent(configPersistentComponentImpl.appComponent.userRepository()));

          case 3: // com.mingle.twine.viewmodels.DailySetOfLikeViewModel
          // DailySetOfLikeViewModel, PeopleILikedViewModel and NotificationsViewModel are built
          // from the application alone; every other case also receives the UserRepository.
          return (T) ViewModelModule.provideDailySetOfLikeViewModel(Preconditions.checkNotNullFromComponent(configPersistentComponentImpl.appComponent.application()));

          case 4: // com.mingle.twine.viewmodels.PeopleILikedViewModel
          return (T) ViewModelModule.providePeopleILikedViewModel(Preconditions.checkNotNullFromComponent(configPersistentComponentImpl.appComponent.application()));
          case 5: // com.mingle.twine.viewmodels.AccountSettingsViewModel
          return (T) ViewModelModule.provideAccountSettingsViewModel(Preconditions.checkNotNullFromComponent(configPersistentComponentImpl.appComponent.application()), Preconditions.checkNotNullFromComponent(configPersistentComponentImpl.appComponent.userRepository()));

          case 6: // com.mingle.twine.viewmodels.NotificationsViewModel
          return (T) ViewModelModule.provideNotificationsViewModel(Preconditions.checkNotNullFromComponent(configPersistentComponentImpl.appComponent.application()));

          case 40: // com.mingle.twine.viewmodels.MeViewModel
          return (T) ViewModelModule.provideMeViewModel(Preconditions.checkNotNullFromComponent(configPersistentComponentImpl.appComponent.application()), Preconditions.checkNotNullFromComponent(configPersistentComponentImpl.appComponent.userRepository()));

          case 41: // com.mingle.twine.viewmodels.AboutMeGeneratorViewModel
          return (T) ViewModelModule.provideAboutMeGeneratorViewModel(Preconditions.checkNotNullFromComponent(configPersistentComponentImpl.appComponent.application()), Preconditions.checkNotNullFromComponent(configPersistentComponentImpl.appComponent.userRepository()));

          case 42: // com.mingle.twine.viewmodels.EditProfileGeneralViewModel
          return (T) ViewModelModule.provideEditProfileGeneralViewModel(Preconditions.checkNotNullFromComponent(configPersistentComponentImpl.appComponent.application()), Preconditions.checkNotNullFromComponent(configPersistentComponentImpl.appComponent.userRepository()));

          case 60: // com.mingle.twine.viewmodels.EditProfileReligionViewModel
          return (T) ViewModelModule.provideEditProfileReligionViewModel(Preconditions.checkNotNullFromComponent(configPersistentComponentImpl.appComponent.application()), Preconditions.checkNotNullFromComponent(configPersistentComponentImpl.appComponent.userRepository()));

          case 61: // com.mingle.twine.viewmodels.EditProfileRelationshipViewModel
          return (T) ViewModelModule.provideEditProfileRelationshipViewModel(Preconditions.checkNotNullFromComponent(configPersistentComponentImpl.appComponent.application()), Preconditions.checkNotNullFromComponent(configPersistentComponentImpl.appComponent.userRepository()));

          case 62: // com.mingle.twine.viewmodels.EditProfileLifestyleViewModel
          return (T) ViewModelModule.provideEditProfileLifestyleViewModel(Preconditions.checkNotNullFromComponent(configPersistentComponentImpl.appComponent.application()), Preconditions.checkNotNullFromComponent(configPersistentComponentImpl.appComponent.userRepository()));

          case 63: // com.mingle.twine.viewmodels.EditProfileLanguagesIKnowViewModel
          return (T) ViewModelModule.provideEditProfileLanguagesIKnowViewModel(Preconditions.checkNotNullFromComponent(configPersistentComponentImpl.appComponent.application()), Preconditions.checkNotNullFromComponent(configPersistentComponentImpl.appComponent.userRepository()));

          case 64: // com.mingle.twine.viewmodels.EditProfileBasicsViewModel
          return (T) ViewModelModule.provideEditProfileBasicsViewModel(Preconditions.checkNotNullFromComponent(configPersistentComponentImpl.appComponent.application()), Preconditions.checkNotNullFromComponent(configPersistentComponentImpl.appComponent.userRepository()));

          case 65: // com.mingle.twine.viewmodels.EditProfileViewModel
          return (T) ViewModelModule.provideEditProfileViewModel(Preconditions.checkNotNullFromComponent(configPersistentComponentImpl.appComponent.application()), Preconditions.checkNotNullFromComponent(configPersistentComponentImpl.appComponent.userRepository()));

          case 66: // com.mingle.twine.viewmodels.EditProfileInterestViewModel
          return (T) ViewModelModule.provideEditProfileInterestViewModel(Preconditions.checkNotNullFromComponent(configPersistentComponentImpl.appComponent.application()), Preconditions.checkNotNullFromComponent(configPersistentComponentImpl.appComponent.userRepository()));

          case 67: // com.mingle.twine.viewmodels.EditProfileTagViewModel
          return (T) ViewModelModule.provideEditProfileTagViewModel(Preconditions.checkNotNullFromComponent(configPersistentComponentImpl.appComponent.application()), Preconditions.checkNotNullFromComponent(configPersistentComponentImpl.appComponent.userRepository()));

          // This case comes after 67 in the source, which is harmless, since a switch jumps to its
          // matching label whatever the order.
          case 50: // com.mingle.twine.viewmodels.IcebreakerGeneratorViewModel
          return (T) ViewModelModule.provideIcebreakerGeneratorViewModel(Preconditions.checkNotNullFromComponent(configPersistentComponentImpl.appComponent.application()), Preconditions.checkNotNullFromComponent(configPersistentComponentImpl.appComponent.userRepository()));

          // Reached only if initialize() assigns an id that has no case above. The AssertionError
          // carries that id, which shows the missing case.
          default: throw new AssertionError(id);
        }
      }
    }
  }
}
