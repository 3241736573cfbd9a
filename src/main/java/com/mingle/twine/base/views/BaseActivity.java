/*
 * Gives data-binding activities their Dagger setup and view model. onCreateContent first injects
 * through an ActivityComponent built from a ConfigPersistentComponent, then inflates the layout,
 * then obtains the view model whose class is the second type argument. It also mirrors the view
 * model's loading state onto showLoading and hideLoading. The persistent component lives in a
 * static map under an id kept in the saved instance state, so a recreated activity reuses it; the
 * entry is removed when the activity is destroyed for good.
 */
package com.mingle.twine.base.views;

import android.os.Bundle;

import androidx.collection.LongSparseArray;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.mingle.twine.TwineApplication;
import com.mingle.twine.activities.BaseTwineActivity;
import com.mingle.twine.base.viewmodels.BaseViewModel;
import com.mingle.twine.injection.component.ActivityComponent;
import com.mingle.twine.injection.component.ConfigPersistentComponent;
import com.mingle.twine.injection.component.DaggerConfigPersistentComponent;
import com.mingle.twine.injection.module.ActivityModule;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Abstract activity that handles Dagger 2 injection
 */
public abstract class BaseActivity<V extends ViewDataBinding, M extends BaseViewModel> extends BaseTwineActivity {
    /**
     * Ids start at 0 and grow by one for each newly created activity in the process; a restored
     * activity reuses its saved id instead.
     */
    private static final AtomicLong nextActivityId = new AtomicLong(0);
    private static final LongSparseArray<ConfigPersistentComponent> activityComponents = new LongSparseArray<>();
    private long activityId;

    protected ViewDataBinding binding;
    protected BaseViewModel viewModel;

    /**
     * Must be assigned by the time onCreateContent reads it, which is right after injectComponent
     * runs.
     */
    ViewModelProvider.Factory viewModelFactory;

    /**
     * Provide the layout resource id for the activity. It will be set to
     * `setContentView` method.
     *
     * @return layout resource id.
     */
    protected abstract int getLayoutId();

    protected abstract void injectComponent(ActivityComponent activityComponent);

    private void setupComponent(Bundle savedInstanceState) {
        activityId = savedInstanceState != null ? savedInstanceState.getLong("KEY_ACTIVITY_ID") : nextActivityId.getAndIncrement();
        ConfigPersistentComponent persistentComponent;
        // A missing entry, on first creation or when a restored id is not in the static map, gets
        // a freshly built component stored under that id.
        if (activityComponents.get(activityId) == null) {
            persistentComponent = DaggerConfigPersistentComponent.builder().appComponent(TwineApplication.getInstance().getAppComponent()).build();
            activityComponents.put(activityId, persistentComponent);
        } else {
            persistentComponent = activityComponents.get(activityId);
        }
        // A new ActivityModule is built on every creation, so only the persistent component
        // outlives recreation.
        injectComponent(persistentComponent.activityComponent(new ActivityModule(this)));
    }

    private void onLoadingStateChanged(Boolean isLoading) {
        // A null value counts as not loading.
        if (isLoading != null && isLoading) {
            showLoading(false);
        } else {
            hideLoading();
        }
    }

    /**
     * Reads the second type argument of the direct superclass. For a subclass declared as extends
     * BaseActivity<ActivityFooBinding, FooViewModel> it returns FooViewModel.class. A class whose
     * direct superclass is not parameterized fails the cast.
     */
    private Class getViewModelClass() {
        Type genericSuperclass = getClass().getGenericSuperclass();
        if (genericSuperclass != null) {
            ParameterizedType t = (ParameterizedType) genericSuperclass;
            return (Class<?>) t.getActualTypeArguments()[1];
        }
        return null;
    }

    @Override
    protected void onCreateContent(Bundle savedInstanceState) {
        // Injection must come first, because viewModelFactory is used two lines below.
        setupComponent(savedInstanceState);
        binding = inflateBinding(getLayoutId());
        viewModel = (BaseViewModel) new ViewModelProvider(this, viewModelFactory).get(getViewModelClass());
        viewModel.getLoadingState().observe(this, this::onLoadingStateChanged);
    }

    /**
     * Overridable so a subclass can inflate differently; the default makes the layout the
     * activity's content view.
     */
    protected ViewDataBinding inflateBinding(int layout) {
        return DataBindingUtil.setContentView(this, layout);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("KEY_ACTIVITY_ID", activityId);
    }

    @Override
    protected void onDestroy() {
        // A configuration change keeps the entry so the recreated activity finds it again; any
        // other destroy frees it.
        if (!isChangingConfigurations()) {
            activityComponents.remove(activityId);
        }
        super.onDestroy();
    }
}
