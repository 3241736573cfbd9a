/*
 * Registers each screen's view model with Dagger and builds the factory that hands them out. Every
 * method marked @IntoMap and @ClassKey adds one entry to a Map<Class<?>, Provider<ViewModel>> that
 * Dagger assembles. provideViewModelFactory receives that whole map and wraps it in
 * ViewModelFactory, which is what gets injected as ViewModelProvider.Factory. The entries hold
 * Providers rather than instances, so no view model is built until one is asked for. Every method
 * is static and unscoped, so each Provider.get() runs its method again and constructs a new
 * object, and the Application and UserRepository arguments come from other bindings in the same
 * component.
 */
package com.mingle.twine.injection.module;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.mingle.twine.base.viewmodels.ViewModelFactory;
import com.mingle.twine.repository.UserRepository;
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

import dagger.Module;
import dagger.Provides;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * The view models that ViewModelFactory can build, one map entry each, keyed by their class.
 */
@Module
public class ViewModelModule {

    @Provides
    public static ViewModelProvider.Factory provideViewModelFactory(Map<Class<?>, Provider<ViewModel>> providers) {
        // This binding is unscoped too, so a new factory is built each time one is injected.
        return new ViewModelFactory(providers);
    }

    /**
     * The key is the class callers request from the factory, so it must name the very class the
     * method constructs; if they differ, that request maps to a different view model.
     */
    @Provides
    @IntoMap
    @ClassKey(EncounterViewModel.class)
    public static ViewModel provideEncounterViewModel(Application application, UserRepository userRepository) {
        // The declared return type is ViewModel rather than EncounterViewModel because every map
        // entry must match the map's value type.
        return new EncounterViewModel(application, userRepository);
    }

    @Provides
    @IntoMap
    @ClassKey(FeedFilterViewModel.class)
    public static ViewModel provideFeedFilterViewModel(Application application, UserRepository userRepository) {
        return new FeedFilterViewModel(application, userRepository);
    }

    @Provides
    @IntoMap
    @ClassKey(PushNotificationConfigViewModel.class)
    public static ViewModel providePushNotificationConfigViewModel(Application application, UserRepository userRepository) {
        return new PushNotificationConfigViewModel(application, userRepository);
    }

    /**
     * Takes only the Application, with no UserRepository, so giving this view model a repository
     * means changing this signature as well.
     */
    @Provides
    @IntoMap
    @ClassKey(DailySetOfLikeViewModel.class)
    public static ViewModel provideDailySetOfLikeViewModel(Application application) {
        return new DailySetOfLikeViewModel(application);
    }

    @Provides
    @IntoMap
    @ClassKey(AccountSettingsViewModel.class)
    public static ViewModel provideAccountSettingsViewModel(Application application, UserRepository userRepository) {
        return new AccountSettingsViewModel(application, userRepository);
    }

    /**
     * Built from the Application alone, like DailySetOfLikeViewModel.
     */
    @Provides
    @IntoMap
    @ClassKey(PeopleILikedViewModel.class)
    public static ViewModel providePeopleILikedViewModel(Application application) {
        return new PeopleILikedViewModel(application);
    }

    @Provides
    @IntoMap
    @ClassKey(MeViewModel.class)
    public static ViewModel provideMeViewModel(Application application, UserRepository userRepository) {
        return new MeViewModel(application, userRepository);
    }

    /**
     * Built from the Application alone, as are DailySetOfLikeViewModel and PeopleILikedViewModel;
     * every other entry also receives UserRepository.
     */
    @Provides
    @IntoMap
    @ClassKey(NotificationsViewModel.class)
    public static ViewModel provideNotificationsViewModel(Application application) {
        return new NotificationsViewModel(application);
    }

    @Provides
    @IntoMap
    @ClassKey(AboutMeGeneratorViewModel.class)
    public static ViewModel provideAboutMeGeneratorViewModel(Application application, UserRepository userRepository) {
        return new AboutMeGeneratorViewModel(application, userRepository);
    }

    @Provides
    @IntoMap
    @ClassKey(IcebreakerGeneratorViewModel.class)
    public static ViewModel provideIcebreakerGeneratorViewModel(Application application, UserRepository userRepository) {
        return new IcebreakerGeneratorViewModel(application, userRepository);
    }

    /**
     * Each EditProfile*ViewModel below has its own key and gets its own instance; they share the
     * UserRepository binding, not any view model state.
     */
    @Provides
    @IntoMap
    @ClassKey(EditProfileGeneralViewModel.class)
    public static ViewModel provideEditProfileGeneralViewModel(Application application, UserRepository userRepository) {
        return new EditProfileGeneralViewModel(application, userRepository);
    }

    @Provides
    @IntoMap
    @ClassKey(EditProfileReligionViewModel.class)
    public static ViewModel provideEditProfileReligionViewModel(Application application, UserRepository userRepository) {
        return new EditProfileReligionViewModel(application, userRepository);
    }

    @Provides
    @IntoMap
    @ClassKey(EditProfileRelationshipViewModel.class)
    public static ViewModel provideEditProfileRelationshipViewModel(Application application, UserRepository userRepository) {
        return new EditProfileRelationshipViewModel(application, userRepository);
    }

    @Provides
    @IntoMap
    @ClassKey(EditProfileLifestyleViewModel.class)
    public static ViewModel provideEditProfileLifestyleViewModel(Application application, UserRepository userRepository) {
        return new EditProfileLifestyleViewModel(application, userRepository);
    }

    @Provides
    @IntoMap
    @ClassKey(EditProfileLanguagesIKnowViewModel.class)
    public static ViewModel provideEditProfileLanguagesIKnowViewModel(Application application, UserRepository userRepository) {
        return new EditProfileLanguagesIKnowViewModel(application, userRepository);
    }

    @Provides
    @IntoMap
    @ClassKey(EditProfileBasicsViewModel.class)
    public static ViewModel provideEditProfileBasicsViewModel(Application application, UserRepository userRepository) {
        return new EditProfileBasicsViewModel(application, userRepository);
    }

    /**
     * EditProfileViewModel is a separate key from the section models around it, so a request for
     * it never returns one of them.
     */
    @Provides
    @IntoMap
    @ClassKey(EditProfileViewModel.class)
    public static ViewModel provideEditProfileViewModel(Application application, UserRepository userRepository) {
        return new EditProfileViewModel(application, userRepository);
    }

    @Provides
    @IntoMap
    @ClassKey(EditProfileInterestViewModel.class)
    public static ViewModel provideEditProfileInterestViewModel(Application application, UserRepository userRepository) {
        return new EditProfileInterestViewModel(application, userRepository);
    }

    @Provides
    @IntoMap
    @ClassKey(EditProfileTagViewModel.class)
    public static ViewModel provideEditProfileTagViewModel(Application application, UserRepository userRepository) {
        return new EditProfileTagViewModel(application, userRepository);
    }
}
