/*
 * Creates view models from a map of classes to javax.inject providers. An exact key match wins;
 * otherwise the first entry whose class is a subtype of the requested class is used, in the map's
 * iteration order. A provider failure is rethrown wrapped in RuntimeException, and a class with no
 * match gives IllegalArgumentException naming ViewModelModule.
 */
package com.mingle.twine.base.viewmodels;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import com.mingle.twine.injection.module.ViewModelModule;

import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import javax.inject.Provider;

public class ViewModelFactory implements ViewModelProvider.Factory {
    /**
     * Raw map whose keys are view model classes and whose values are Provider instances.
     */
    private final Map providers;

    public ViewModelFactory(Map map) {
        this.providers = map;
    }

    @Override
    public ViewModel create(Class cls, CreationExtras creationExtras) {
        // Ignores the extras and defers to the interface default.
        return ViewModelProvider.Factory.super.create(cls, creationExtras);
    }

    @Override
    public ViewModel create(Class cls) {
        Provider provider = (Provider) providers.get(cls);
        if (provider == null) {
            // The fallback scan only runs when the exact lookup found nothing.
            Iterator it = providers.entrySet().iterator();
            while (true) {
                if (it.hasNext()) {
                    Map.Entry entry = (Map.Entry) it.next();
                    // isAssignableFrom is true when the key is cls or a subtype of it. For
                    // example, asking for BaseViewModel when only a subclass is bound returns that
                    // subclass's provider.
                    if (cls.isAssignableFrom((Class) entry.getKey())) {
                        provider = (Provider) entry.getValue();
                        break;
                    }
                } else {
                    break;
                }
            }
        }
        if (provider != null) {
            try {
                return (ViewModel) provider.get();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        } else {
            throw new IllegalArgumentException(String.format(Locale.US, "unknown model %s, please binds it into %s", cls, ViewModelModule.class));
        }
    }
}
