/*
 * Concrete binding for the inbox matching layout with two dirty bits: 0x1 for changes reported by
 * the included safety-tip binding and 0x2 for a full invalidation. Invalidation, the pending-work
 * check, the lifecycle owner and execution are each forwarded to the nested binding, so the pair
 * acts as one unit. The include is observed in local field slot 0, which is why the base
 * constructor gets one local field.
 */
package com.mingle.twine.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.innovate.KoreaSocial.R;

@SuppressWarnings("unchecked")
public class LayoutInboxMatchingBindingImpl extends LayoutInboxMatchingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Six slots: setIncludes on index 0 says that an include named view_safety_tip sits under
        // the root and that its binding, inflated from R.layout.view_safety_tip, fills slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"view_safety_tip"},
            new int[] {1},
            new int[] {R.layout.view_safety_tip});
        sViewsWithIds = new android.util.SparseIntArray();
        // Plain views take slots 2 to 5, after the include; e.g. R.id.iv_heart becomes slot 4 and
        // is cast to the heart animation view.
        sViewsWithIds.put(R.id.iv_user_me, 2);
        sViewsWithIds.put(R.id.iv_user_friend, 3);
        sViewsWithIds.put(R.id.iv_heart, 4);
        sViewsWithIds.put(R.id.tv_have_been_matched, 5);
    }

    public LayoutInboxMatchingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 6 here must cover the root, the include and the four ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LayoutInboxMatchingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 1 reserves observer slot 0 for the included binding, matched by case 0
        // in onFieldChange.
        super(bindingComponent, root, 1
            , (com.airbnb.lottie.LottieAnimationView) bindings[4]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[3]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (com.mingle.twine.databinding.ViewSafetyTipBinding) bindings[1]
            );
        this.layoutRoot.setTag(null);
        // Links the nested binding to this one, so a rebind the child requests is routed through
        // this binding.
        setContainedBinding(this.viewSafetyTip);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-invalidation bit; the child is invalidated right after, so both
                // levels rebind.
                mDirtyFlags = 0x2L;
        }
        // Without this, the included layout would keep its old state after a full invalidation of
        // the parent.
        viewSafetyTip.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout counts as pending here, because executeBindings runs
        // it.
        if (viewSafetyTip.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passing the owner down lets any LiveData observed by the included layout follow the same
        // lifecycle.
        viewSafetyTip.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewSafetyTip((com.mingle.twine.databinding.ViewSafetyTipBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewSafetyTip(com.mingle.twine.databinding.ViewSafetyTipBinding ViewSafetyTip, int fieldId) {
        // field id 0 means any property of the included binding changed
        if (fieldId == 0) {
            synchronized(this) {
                    // Marks the include as changed; returning true tells the base class a rebind
                    // is needed.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the included binding's pending work after this binding's flags are cleared, so one
        // executePendingBindings call updates both.
        executeBindingsOn(viewSafetyTip);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewSafetyTip
        flag 1 (0x2L): null
    flag mapping end*/
}
