/*
 * Concrete binding for the question-and-answer dialog. A static table gives seven view ids the
 * slots 1 to 7. mapBindings fills an eight-slot array with the root at 0, and the private
 * constructor reorders those slots into the base class's alphabetical argument list. There are no
 * variables or observed fields, so a dirty flag is the only state: set at construction and cleared
 * by executeBindings, which binds nothing.
 */
package com.mingle.twine.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.innovate.KoreaSocial.R;

/**
 * Binding with no variables.
 */
public class DialogQuestionAndAnswerBindingImpl extends DialogQuestionAndAnswerBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIndexById;

    // view id to index in the bindings array
    static {
        includedLayouts = null;
        viewIndexById = new SparseIntArray();
        // Each slot must stay below 8, the array size in the public constructor, and match an
        // index read in the private constructor.
        viewIndexById.put(R.id.close_button, 1);
        viewIndexById.put(R.id.question_selector, 2);
        viewIndexById.put(R.id.question_text, 3);
        viewIndexById.put(R.id.answer_input, 4);
        viewIndexById.put(R.id.counter_text, 5);
        viewIndexById.put(R.id.save_button, 6);
        viewIndexById.put(R.id.remove_button, 7);
    }

    // root view of the layout
    private final LinearLayout rootLayout;

    public DialogQuestionAndAnswerBindingImpl(DataBindingComponent dataBindingComponent, View root) {
        // Eight slots: the root plus seven mapped ids. Add one here for each new id in the table.
        this(dataBindingComponent, root, mapBindings(dataBindingComponent, root, 8, includedLayouts, viewIndexById));
    }

    private DialogQuestionAndAnswerBindingImpl(DataBindingComponent dataBinding, View root, Object[] bindings) {
        // Example: answer_input has slot 4, so bindings[4] is the first argument, answerInput.
        // close_button, slot 1, comes second. A view of another class under an id makes its cast
        // throw.
        super(dataBinding, root, 0
            , (android.widget.EditText) bindings[4] // #id.answer_input
            , (android.widget.ImageView) bindings[1] // #id.close_button
            , (android.widget.TextView) bindings[5] // #id.counter_text
            , (android.widget.LinearLayout) bindings[2] // #id.question_selector
            , (android.widget.TextView) bindings[3] // #id.question_text
            , (android.widget.Button) bindings[7] // #id.remove_button
            , (android.widget.Button) bindings[6] // #id.save_button
            );
        // Throws unless the layout's root is a LinearLayout.
        rootLayout = (LinearLayout) bindings[0];

        // Clears the root's tag after mapping. setRootTag then ties the root to this binding.
        rootLayout.setTag(null);
        setRootTag(root);
        // Runs after all fields are set, because it schedules executeBindings.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    // this is for changing flags
    private long dirtyFlags = -1;
    /**
     * The flag is set under the lock, and the rebind is requested outside it.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
       requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        return;
    }
}
