/*
 * Concrete binding for the videos screen with one bound expression: tvLiveText shows the current
 * value of the view model's creditsText LiveData. Four dirty bits drive it: the credits LiveData
 * (0x1), the included overlay (0x2), the view model (0x4) and full invalidation (0x8).
 * setViewModel and the two change callbacks set bits and request a rebind. executeBindings takes
 * and clears the bits, rereads the LiveData when any bit in mask 0xd is set, and then runs the
 * overlay's pass. LiveData is observed through the lifecycle owner set on this binding.
 */
package com.mingle.twine.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.innovate.KoreaSocial.R;

@SuppressWarnings("unchecked")
public class LayoutVideosFragmentBindingImpl extends LayoutVideosFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 25 slots; the include named layout_blurry_unpublic_profile sits under the FrameLayout at
        // slot 1, and its binding fills slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(25);
        sIncludes.setIncludes(1, 
            new String[] {"layout_blurry_unpublic_profile"},
            new int[] {3},
            new int[] {R.layout.layout_blurry_unpublic_profile});
        // Slots 0 to 3 hold the root, the FrameLayout, tvLiveText and the include, so the id
        // entries start at 4; tvLiveText has no entry because it is found by its binding tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.viewpager, 4);
        sViewsWithIds.put(R.id.layoutContent, 5);
        sViewsWithIds.put(R.id.viewHoverBottom, 6);
        sViewsWithIds.put(R.id.layoutInfoContent, 7);
        sViewsWithIds.put(R.id.tvName, 8);
        sViewsWithIds.put(R.id.layoutControls, 9);
        sViewsWithIds.put(R.id.fabMessage, 10);
        sViewsWithIds.put(R.id.fabHi, 11);
        sViewsWithIds.put(R.id.fabLike, 12);
        sViewsWithIds.put(R.id.imageViewProfile, 13);
        sViewsWithIds.put(R.id.imgVerified, 14);
        sViewsWithIds.put(R.id.fabUpload, 15);
        sViewsWithIds.put(R.id.text_tutorial_upload, 16);
        sViewsWithIds.put(R.id.btnMoreAction, 17);
        sViewsWithIds.put(R.id.layoutCoins, 18);
        sViewsWithIds.put(R.id.lottieHiAnimation, 19);
        sViewsWithIds.put(R.id.hi_animation_parent, 20);
        sViewsWithIds.put(R.id.ic_hi_animation, 21);
        sViewsWithIds.put(R.id.layoutEmpty, 22);
        sViewsWithIds.put(R.id.btnUpload, 23);
        sViewsWithIds.put(R.id.progress, 24);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public LayoutVideosFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Walks the inflated tree once, filling the 25 slots set up above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private LayoutVideosFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 2 reserves observer slot 0 for the creditsText LiveData and slot 1 for
        // the overlay binding, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[17]
            , (android.widget.Button) bindings[23]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[11]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[12]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[10]
            , (android.widget.ImageButton) bindings[15]
            , (android.widget.FrameLayout) bindings[20]
            , (android.widget.ImageView) bindings[21]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (com.mingle.twine.databinding.LayoutBlurryUnpublicProfileBinding) bindings[3]
            , (android.widget.LinearLayout) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[7]
            , (com.airbnb.lottie.LottieAnimationView) bindings[19]
            , (android.widget.ProgressBar) bindings[24]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.view.View) bindings[6]
            , (androidx.viewpager2.widget.ViewPager2) bindings[4]
            );
        // Links the overlay binding so its rebind requests route through this binding.
        setContainedBinding(this.layoutBlurryUnpublicProfile);
        this.mboundView0 = (android.widget.FrameLayout) bindings[1];
        // These views carried tags used to find them during mapping; the tags are cleared before
        // setRootTag tags the root with this binding.
        this.mboundView0.setTag(null);
        this.swipeRefresh.setTag(null);
        this.tvLiveText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-invalidation bit and lies inside mask 0xd (0x8|0x4|0x1), so the
                // next pass rereads the credits text.
                mDirtyFlags = 0x8L;
        }
        // The overlay is invalidated too, so its state is rebuilt along with this binding's.
        layoutBlurryUnpublicProfile.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the overlay counts here, because executeBindings runs it.
        if (layoutBlurryUnpublicProfile.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 4 is the variable id of viewModel
        if (4 == variableId) {
            setViewModel((com.mingle.twine.viewmodels.VideoProfileViewModel) variable);
        }
        else {
            // Any other id is rejected, which tells generic callers that this layout does not
            // declare that variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.mingle.twine.viewmodels.VideoProfileViewModel ViewModel) {
        // The reference is stored before the bit is set, so a pass started by the rebind request
        // sees the new model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 is inside mask 0xd, so the next pass fetches creditsText from the new model, or
            // uses null if the model is null.
            mDirtyFlags |= 0x4L;
        }
        // Lets property-change callbacks on this binding learn that viewModel changed.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The overlay gets the same owner, so both bindings observe under one lifecycle.
        layoutBlurryUnpublicProfile.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCreditsText((androidx.lifecycle.LiveData) object, fieldId);
            case 1 :
                return onChangeBlurryUnpublicProfile((com.mingle.twine.databinding.LayoutBlurryUnpublicProfileBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCreditsText(androidx.lifecycle.LiveData ViewModelCreditsText, int fieldId) {
        // fieldId 0 is the value-changed signal from the LiveData observer; bit 0x1 is inside mask
        // 0xd, so the text is reread.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBlurryUnpublicProfile(com.mingle.twine.databinding.LayoutBlurryUnpublicProfileBinding BlurryUnpublicProfile, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x2 is outside mask 0xd, so an overlay change leaves tvLiveText alone;
                    // the overlay is refreshed by executeBindingsOn at the end of the pass.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing under the lock means a change arriving during the pass sets a fresh
        // bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelCreditsTextGet = null;
        // Reads the field once, so the whole pass uses one model even if setViewModel runs
        // meanwhile.
        com.mingle.twine.viewmodels.VideoProfileViewModel viewModel = mViewModel;

        // Example: after setViewModel only 0x4 is set, and 0x4 & 0xd = 0x4, so this branch runs;
        // after only an overlay change, 0x2 & 0xd = 0, so it is skipped.
        if ((dirtyFlags & 0xdL) != 0) {
                androidx.lifecycle.LiveData<java.lang.String> viewModelCreditsText = null;

                if (viewModel != null) {
                    // read viewModel.creditsText
                    viewModelCreditsText = viewModel.getCreditsText();
                }
                // Called even with a null LiveData, so the observer in slot 0 moves to the current
                // model's LiveData, or is dropped when there is none.
                updateLiveDataRegistration(0, viewModelCreditsText);


                // With no model or no LiveData the text stays null.
                if (viewModelCreditsText != null) {
                    // read viewModel.creditsText.getValue()
                    viewModelCreditsTextGet = viewModelCreditsText.getValue();
                }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // The adapter skips the update when the content is unchanged, and a null value shows
            // empty text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLiveText, viewModelCreditsTextGet);
        }
        // Runs after this layout's own bindings, so the included overlay is brought up to date in
        // the same pass.
        executeBindingsOn(layoutBlurryUnpublicProfile);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.creditsText
        flag 1 (0x2L): layoutBlurryUnpublicProfile
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
