/*
 * Bindings marked ConfigPersistent live as long as one instance of this component, so they survive
 * an activity's recreation while that instance is kept. Its subcomponents add ActivityModule or
 * FragmentModule on top of ViewModelModule and what AppComponent exposes.
 */
package com.mingle.twine.injection.component;

import com.mingle.twine.injection.module.ActivityModule;
import com.mingle.twine.injection.module.FragmentModule;
import com.mingle.twine.injection.module.ViewModelModule;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

import dagger.Component;

/**
 * Outlives configuration changes (BaseActivity keeps one per activity id); gives the per-activity
 * and per-fragment components.
 */
@ConfigPersistentComponent.ConfigPersistent
@Component(dependencies = AppComponent.class, modules = ViewModelModule.class)
public interface ConfigPersistentComponent {
    @Scope
    @Retention(RetentionPolicy.RUNTIME)
    @interface ConfigPersistent {
    }
    ActivityComponent activityComponent(ActivityModule activityModule);

    FragmentComponent fragmentComponent(FragmentModule fragmentModule);
}
