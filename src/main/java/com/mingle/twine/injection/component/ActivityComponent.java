/*
 * Fills the injected fields of the two listed activities from ActivityModule and the parent's
 * bindings; instances come from ConfigPersistentComponent.activityComponent.
 */
package com.mingle.twine.injection.component;

import com.mingle.twine.activities.feedusers.DailySetOfLikeActivity;
import com.mingle.twine.activities.notification.NotificationsActivity;
import com.mingle.twine.injection.module.ActivityModule;

import dagger.Subcomponent;

@Subcomponent(modules = ActivityModule.class)
public interface ActivityComponent {
    void inject(DailySetOfLikeActivity activity);
    void inject(NotificationsActivity activity);
}
