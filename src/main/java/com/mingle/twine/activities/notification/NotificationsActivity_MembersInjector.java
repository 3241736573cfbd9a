/*
 * Dagger-generated injector that sets the viewModelFactory field of NotificationsActivity.
 * injectMembers pulls a value from the provider on every call and hands it to the static
 * injectViewModelFactory.
 */
package com.mingle.twine.activities.notification;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NotificationsActivity_MembersInjector implements MembersInjector<NotificationsActivity> {
  private final Provider<ViewModelProvider> viewModelFactoryProvider;

  public NotificationsActivity_MembersInjector(Provider<ViewModelProvider> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  @Override
  public void injectMembers(NotificationsActivity instance) {
    NotificationsActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  // Assigns the field directly from this class, so NotificationsActivity.viewModelFactory must not
  // be private.
  public static void injectViewModelFactory(NotificationsActivity instance,
      ViewModelProvider viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
