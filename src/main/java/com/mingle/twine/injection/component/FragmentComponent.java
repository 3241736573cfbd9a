package com.mingle.twine.injection.component;

import com.mingle.twine.injection.module.FragmentModule;

import dagger.Subcomponent;

@Subcomponent(modules = FragmentModule.class)
public interface FragmentComponent {
}
