/*
 * Binds the conversation screen: mapBindings fills a 32-slot array from the id table and the
 * include table, and the constructor hands views, three included bindings and two ViewStubProxy
 * wrappers to the parent. Only the included bindings are tracked, so mDirtyFlags holds one bit per
 * child plus 0x8 for a full invalidate. invalidateAll and executeBindings reach into every child,
 * and hasPendingBindings is true while this binding or any child still owes a rebind.
 */
package com.mingle.twine.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.innovate.KoreaSocial.R;

public class FragmentInboxConversationBindingImpl extends FragmentInboxConversationBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 32 is the slot count mapBindings is given: 0 is the root, 1 the LinearLayout holding two
        // includes, 2 to 4 the included bindings, and 5 to 31 the id-tagged views.
        sIncludes = new ViewDataBinding.IncludedLayouts(32);
        // The view at index 0 includes the collapsed encounter layout, whose binding lands in slot
        // 4.
        sIncludes.setIncludes(0, new String[] {"layout_inbox_encounter_collapsed"}, new int[] {4}, new int[] {R.layout.layout_inbox_encounter_collapsed});
        // Index 1 includes the encounter layout into slot 2 and the safety tip into slot 3; names,
        // slots and layouts are parallel arrays and must stay aligned.
        sIncludes.setIncludes(1, new String[] {"layout_inbox_encounter", "view_safety_tip"}, new int[] {2, 3}, new int[] {R.layout.layout_inbox_encounter, R.layout.view_safety_tip});
        // Each id's number is the slot the constructor casts, for example btn_unblock at 31
        // becomes unblockButton.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cl_messages, 5);
        sViewsWithIds.put(R.id.abl_messages, 6);
        sViewsWithIds.put(R.id.rv_messages, 7);
        sViewsWithIds.put(R.id.vs_layout_source, 8);
        sViewsWithIds.put(R.id.vs_layout_reminded, 9);
        sViewsWithIds.put(R.id.progressBar, 10);
        sViewsWithIds.put(R.id.fabScrollBottom, 11);
        sViewsWithIds.put(R.id.touch_view, 12);
        sViewsWithIds.put(R.id.btn_generate_icebreaker, 13);
        sViewsWithIds.put(R.id.layout_ice_breaker_content, 14);
        sViewsWithIds.put(R.id.layout_ice_breaker_name, 15);
        sViewsWithIds.put(R.id.tvTextIceBreakerName, 16);
        sViewsWithIds.put(R.id.imgArrow, 17);
        sViewsWithIds.put(R.id.recycler_ice_breaker, 18);
        sViewsWithIds.put(R.id.tv_new_message, 19);
        sViewsWithIds.put(R.id.layoutNotice, 20);
        sViewsWithIds.put(R.id.cv_power_account, 21);
        sViewsWithIds.put(R.id.tv_power_account, 22);
        sViewsWithIds.put(R.id.cvVerifyNotice, 23);
        sViewsWithIds.put(R.id.tvVerifyNotice, 24);
        sViewsWithIds.put(R.id.layoutReplyReminder, 25);
        sViewsWithIds.put(R.id.tvReplyReminderTitle, 26);
        sViewsWithIds.put(R.id.layoutSayHi, 27);
        sViewsWithIds.put(R.id.imageGiphy, 28);
        sViewsWithIds.put(R.id.inputbar_holder_frame, 29);
        sViewsWithIds.put(R.id.layout_disable, 30);
        sViewsWithIds.put(R.id.btn_unblock, 31);
    }
    // views
    private final android.widget.LinearLayout mboundView1;

    /**
     * Checks its own flags under the lock, then each included binding in turn, returning at the
     * first true; stub bindings are not consulted.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (encounterHeader.hasPendingBindings()) {
            return true;
        }
        if (conversationHeader.hasPendingBindings()) {
            return true;
        }
        if (collapsedEncounterHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public FragmentInboxConversationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    private FragmentInboxConversationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields are reserved for the included bindings, matching cases 0 to 2 in
        // onFieldChange.
        super(bindingComponent, root, 3
            , (com.google.android.material.appbar.AppBarLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[13]
            , (androidx.appcompat.widget.AppCompatButton) bindings[31]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[5]
            , (androidx.cardview.widget.CardView) bindings[21]
            , (androidx.cardview.widget.CardView) bindings[23]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[11]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.FrameLayout) bindings[29]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.RelativeLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (android.widget.FrameLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[18]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (com.mingle.sticker.widget.StickersKeyboardLayout) bindings[0]
            , (android.view.View) bindings[12]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[24]
            , (com.mingle.twine.databinding.LayoutInboxEncounterBinding) bindings[2]
            , (com.mingle.twine.databinding.LayoutInboxEncounterCollapsedBinding) bindings[4]
            , (com.mingle.twine.databinding.ViewSafetyTipBinding) bindings[3]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[9])
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[8])
            );
        // The slot-1 container of the encounter and safety-tip includes, kept privately since no
        // public field exposes it.
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.stickersKeyboard.setTag(null);
        // Marks the included bindings as children of this one; executeBindings below still drives
        // them explicitly.
        setContainedBinding(this.encounterHeader);
        setContainedBinding(this.collapsedEncounterHeader);
        setContainedBinding(this.conversationHeader);
        // A stub has no binding until it inflates; linking the proxies now attaches any later
        // binding to this parent.
        remindedViewStub.setContainingBinding(this);
        sourceViewStub.setContainingBinding(this);
        setRootTag(root);
        // Runs after all fields are set, since invalidateAll reaches into the included bindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 3 (0x8) marks a full invalidate; bits 0x1 to 0x4 stay clear because each
                // child is invalidated directly below. The field starts at all ones, so this call
                // also narrows the initial value.
                mDirtyFlags = 0x8L;
        }
        encounterHeader.invalidateAll();
        conversationHeader.invalidateAll();
        collapsedEncounterHeader.invalidateAll();
        // Comes last so the scheduled pass finds both this flag and the invalidated children.
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * Reacts only to fieldId 0, a change of the child binding as a whole: it sets 0x4 and returns
     * true, while other ids return false. From flags 0 this gives 0x4, so hasPendingBindings turns
     * true.
     */
    private boolean onChangeEncounterBinding(LayoutInboxEncounterBinding EncounterBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule for the collapsed header, using bit 0x2.
     */
    private boolean onChangeEncounterCollapsedBinding(LayoutInboxEncounterCollapsedBinding EncounterCollapsedBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule for the safety tip, using bit 0x1.
     */
    private boolean onChangeSafetyTipBinding(ViewSafetyTipBinding SafetyTipBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the safety tip, 1 the collapsed encounter, 2 the encounter; an id outside
        // 0 to 2 reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeSafetyTipBinding((ViewSafetyTipBinding) object, fieldId);
            case 1 :
                return onChangeEncounterCollapsedBinding((LayoutInboxEncounterCollapsedBinding) object, fieldId);
            case 2 :
                return onChangeEncounterBinding((LayoutInboxEncounterBinding) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the children run, so a change arriving mid-pass sets its
            // bit again rather than being wiped afterwards.
            mDirtyFlags = 0;
        }
        // Children run in a fixed order: encounter, safety tip, collapsed encounter.
        executeBindingsOn(encounterHeader);
        executeBindingsOn(conversationHeader);
        executeBindingsOn(collapsedEncounterHeader);
        // getBinding is null until the stub inflates, so each stub's binding is executed only once
        // it exists.
        if (remindedViewStub.getBinding() != null) {
            executeBindingsOn(remindedViewStub.getBinding());
        }
        if (sourceViewStub.getBinding() != null) {
            executeBindingsOn(sourceViewStub.getBinding());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): safetyTip
        flag 1 (0x2L): encounterCollapsed
        flag 2 (0x4L): encounter
        flag 3 (0x8L): null
    flag mapping end*/
}
