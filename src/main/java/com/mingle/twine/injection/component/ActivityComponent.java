package com.mingle.twine.injection.component;

import com.mingle.twine.injection.module.ActivityModule;

import dagger.Subcomponent;

@Subcomponent(modules = ActivityModule.class)
public interface ActivityComponent {
}
