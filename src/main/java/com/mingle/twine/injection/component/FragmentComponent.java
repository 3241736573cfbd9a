/*
 * Lists the fragment types a FragmentComponent can inject. The parent's
 * fragmentComponent(FragmentModule) creates each instance, so every instance is tied to one
 * fragment's module, and each inject call sets a ViewModelProvider scoped to that fragment.
 */
package com.mingle.twine.injection.component;

import com.mingle.twine.fragments.EncounterFragment;
import com.mingle.twine.fragments.feedusers.FeedFilterFragment;
import com.mingle.twine.fragments.feedusers.PeopleILikedFragment;
import com.mingle.twine.fragments.notification.NotificationsFragment;
import com.mingle.twine.fragments.MeFragment;
import com.mingle.twine.fragments.ai.AboutMeGeneratorFragment;
import com.mingle.twine.fragments.ai.IcebreakerGeneratorFragment;
import com.mingle.twine.fragments.myprofile.EditProfileGeneralFragment;
import com.mingle.twine.fragments.myprofile.EditProfileReligionFragment;
import com.mingle.twine.fragments.myprofile.EditProfileBasicsFragment;
import com.mingle.twine.fragments.myprofile.EditProfileLanguageIKnowFragment;
import com.mingle.twine.fragments.myprofile.EditProfileLifestyleFragment;
import com.mingle.twine.fragments.myprofile.EditProfileRelationshipFragment;
import com.mingle.twine.fragments.myprofile.EditProfileFragment;
import com.mingle.twine.fragments.myprofile.EditProfileInterestFragment;
import com.mingle.twine.fragments.myprofile.EditProfileTagFragment;
import com.mingle.twine.fragments.settings.AccountSettingsFragment;
import com.mingle.twine.fragments.settings.PushNotificationConfigFragment;
import com.mingle.twine.injection.module.FragmentModule;

import dagger.Subcomponent;

/**
 * FragmentModule is this sub-component's only module, so the ViewModelProvider it supplies comes
 * from that module. The ViewModelProvider.Factory it needs comes from the parent component.
 */
@Subcomponent(modules = FragmentModule.class)
public interface FragmentComponent {
    /**
     * Overloads are chosen by the argument's static type. A fragment held as a plain Fragment
     * matches none of them and will not compile, and a subclass passed as a listed type gets only
     * the fields that type declares.
     */
    void inject(PushNotificationConfigFragment fragment);

    void inject(FeedFilterFragment fragment);
    void inject(AccountSettingsFragment fragment);

    void inject(NotificationsFragment fragment);
    void inject(MeFragment fragment);

    void inject(AboutMeGeneratorFragment fragment);

    void inject(IcebreakerGeneratorFragment fragment);

    void inject(EditProfileGeneralFragment fragment);

    /**
     * Like every other method here, it returns nothing; the fragment passed in is changed in
     * place.
     */
    void inject(EncounterFragment fragment);

    void inject(PeopleILikedFragment fragment);

    void inject(EditProfileReligionFragment fragment);

    void inject(EditProfileBasicsFragment fragment);

    void inject(EditProfileLanguageIKnowFragment fragment);

    void inject(EditProfileLifestyleFragment fragment);

    void inject(EditProfileRelationshipFragment fragment);

    void inject(EditProfileFragment fragment);

    void inject(EditProfileInterestFragment fragment);

    /**
     * Each method here needs a fragment with a field the injector can set. Adding a new fragment
     * means adding a method to this list.
     */
    void inject(EditProfileTagFragment fragment);
}
