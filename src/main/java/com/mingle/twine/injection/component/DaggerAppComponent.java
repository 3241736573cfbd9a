/*
 * Builds the AppComponent from an AppModule. The builder demands the module and the component
 * keeps it. A DoubleCheck provider around a SwitchingProvider creates the UserRepository once, on
 * first request, while Application is asked of the module again on each call.
 */
package com.mingle.twine.injection.component;

import android.app.Application;

import com.mingle.twine.injection.module.AppModule;
import com.mingle.twine.repository.UserRepository;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DaggerAppComponent {
  private DaggerAppComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private AppModule appModule;

    private Builder() {
    }

    public Builder appModule(AppModule appModule) {
      // A null module throws NullPointerException here rather than later.
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public AppComponent build() {
      // build throws IllegalStateException when appModule was never set.
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      return new AppComponentImpl(appModule);
    }
  }

  private static final class AppComponentImpl implements AppComponent {
    private final AppModule appModule;

    private final AppComponentImpl appComponentImpl = this;

    // Singleton: the same UserRepository for every caller of this component.
    private Provider<UserRepository> provideUserRepositoryProvider;

    private AppComponentImpl(AppModule appModuleParam) {
      this.appModule = appModuleParam;
      initialize(appModuleParam);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final AppModule appModuleParam) {
      // DoubleCheck locks around the first get, so concurrent first callers still get one
      // instance; id 0 selects the UserRepository case.
      this.provideUserRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<UserRepository>(appComponentImpl, 0));
    }

    @Override
    public Application application() {
      // Not cached: provideApplication runs on each call, and a null result throws
      // NullPointerException.
      return Preconditions.checkNotNullFromProvides(appModule.provideApplication());
    }

    @Override
    public UserRepository userRepository() {
      return provideUserRepositoryProvider.get();
    }

    private static final class SwitchingProvider<T> implements Provider<T> {
      private final AppComponentImpl appComponentImpl;

      private final int id;

      SwitchingProvider(AppComponentImpl appComponentImpl, int id) {
        this.appComponentImpl = appComponentImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Routes a provider id to its module method; each id is wrapped once in initialize.
        switch (id) {
          case 0: // com.mingle.twine.repository.UserRepository
          // A null from provideUserRepository throws NullPointerException and is never cached.
          return (T) Preconditions.checkNotNullFromProvides(appComponentImpl.appModule.provideUserRepository());

          // An id with no case throws AssertionError.
          default: throw new AssertionError(id);
        }
      }
    }
  }
}
