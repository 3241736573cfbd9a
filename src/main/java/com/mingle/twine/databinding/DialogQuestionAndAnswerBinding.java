/*
 * Typed handles for the question-and-answer dialog: an answer input, a close image, a counter and
 * a question text view, a question selector container, and save and remove buttons. Static inflate
 * methods let the data binding runtime create the concrete subclass for dialog_question_and_answer
 * and fill these fields through the protected constructor.
 */
package com.mingle.twine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.innovate.KoreaSocial.R;

/**
 * Base binding for dialog_question_and_answer. The Impl class fills in its views.
 */
public abstract class DialogQuestionAndAnswerBinding extends ViewDataBinding {
  /**
   * All seven view fields are final, set once by the constructor, and null when the layout lacks
   * the id.
   */
  public final EditText answerInput;

  public final ImageView closeButton;

  public final TextView counterText;

  public final LinearLayout questionSelector;

  public final TextView questionText;

  public final Button removeButton;

  public final Button saveButton;

  /**
   * The seven views arrive in alphabetical field order. The subclass reads each from a slot that
   * follows layout order.
   */
  protected DialogQuestionAndAnswerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText answerInput, ImageView closeButton, TextView counterText,
      LinearLayout questionSelector, TextView questionText, Button removeButton, Button saveButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.answerInput = answerInput;
    this.closeButton = closeButton;
    this.counterText = counterText;
    this.questionSelector = questionSelector;
    this.questionText = questionText;
    this.removeButton = removeButton;
    this.saveButton = saveButton;
  }

  public static DialogQuestionAndAnswerBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Uses the default binding component, null unless the app has set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  // Inflates with the given binding component, passed as Object.
  public static DialogQuestionAndAnswerBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // With attachToRoot true the inflated tree is added to root. With false, root may be null.
    return inflateInternal(inflater, R.layout.dialog_question_and_answer, root, attachToRoot, component);
  }
}
