/*
 * Only Application and UserRepository leave this component: a component that depends on it can use
 * just what these provision methods expose.
 */
package com.mingle.twine.injection.component;

import android.app.Application;

import com.mingle.twine.injection.module.AppModule;
import com.mingle.twine.repository.UserRepository;

import javax.inject.Singleton;

import dagger.Component;

/**
 * Application-wide component, built once by TwineApplication. ConfigPersistentComponent depends on
 * it for what it exposes here.
 */
@Singleton
@Component(modules = AppModule.class)
public interface AppComponent {
    Application application();

    UserRepository userRepository();
}
