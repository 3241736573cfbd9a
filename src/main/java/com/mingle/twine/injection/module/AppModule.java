/*
 * Supplies the application passed in at construction and a UserRepository marked @Singleton, so
 * each singleton-scoped component that uses this module has one repository.
 */
package com.mingle.twine.injection.module;

import android.app.Application;

import com.mingle.twine.repository.UserRepository;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

/**
 * Application-wide bindings: the application itself and the one UserRepository of the process.
 */
@Module
public class AppModule {
    private final Application application;

    public AppModule(Application application) {
        this.application = application;
    }

    @Provides
    public Application provideApplication() {
        // Returns the exact object given to the constructor; no copy is made and nothing is looked
        // up.
        return application;
    }

    @Provides
    @Singleton
    public UserRepository provideUserRepository() {
        // Within a @Singleton component this constructor runs at most once, and every later
        // request gets that same repository.
        return new UserRepository();
    }
}
