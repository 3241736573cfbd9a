/*
 * Lets the user add a profile question-and-answer or edit one. It builds the list of selectable
 * questions from the current user's channel settings and shows the chosen question with its answer
 * and a remaining-character counter. Save and remove are handed to the caller's Callback. show
 * sets currentAnswer and callback before adding the fragment, and createContentView reads both, so
 * the dialog is meant to be opened through show. Choosing a different question goes through
 * QuestionSelectDialogFragment, whose callback writes back into selectedQuestion.
 */
package com.mingle.twine.fragments.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.innovate.KoreaSocial.R
import com.mingle.twine.activities.BaseTwineActivity
import com.mingle.twine.data.UserDataManager
import com.mingle.twine.databinding.DialogQuestionAndAnswerBinding
import com.mingle.twine.models.User
import com.mingle.twine.models.UserProfileProperty
import com.mingle.twine.models.UserQuestionAnswer

class QuestionAndAnswerDialogFragment : BaseDialogFragment(), View.OnClickListener {

    private lateinit var binding: DialogQuestionAndAnswerBinding
    /**
     * Null means a new entry is being added; otherwise it is the answer being edited.
     */
    private var currentAnswer: UserQuestionAnswer? = null
    private var callback: Callback? = null
    /**
     * Assigned in createContentView and by the question selector callback.
     */
    private lateinit var selectedQuestion: UserProfileProperty
    private val availableQuestions = ArrayList<UserProfileProperty>()

    companion object {
        fun show(
            context: Context, questionAndAnswer: UserQuestionAnswer?,
            callback: Callback
        ) {
            // Nothing is shown if the context is not a BaseTwineActivity or canShowDialog returns
            // false.
            if (context is BaseTwineActivity) {
                if (context.canShowDialog()) {
                    val dialog = QuestionAndAnswerDialogFragment()
                    dialog.currentAnswer = questionAndAnswer
                    dialog.callback = callback
                    dialog.show(
                        context.supportFragmentManager,
                        QuestionAndAnswerDialogFragment::class.java.simpleName
                    )
                }
            }
        }
    }

    public override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogQuestionAndAnswerBinding.inflate(
            inflater,
            container,
            container != null
        )
        val currentUser: User? = UserDataManager.getCurrentUser()
        if (currentUser != null) {
            // Offer the question being edited plus every question the user has not answered yet
            for (answer in currentUser.channelSettings.availableQuestionsAndAnswers) {
                // Example: when editing the answer to question "a", "a" stays offered even though
                // it is answered, while an answered "b" is dropped. An unanswered "c" is kept by
                // the scan below.
                if (currentAnswer != null &&
                    currentAnswer!!.questionId?.equals(answer.key) == true
                )
                    availableQuestions.add(answer)
                else {
                    var found = false
                    // Linear scan of the user's existing answers for each candidate question.
                    for (questionAndAnswer in currentUser.questionsAndAnswers) {
                        if (answer.key == questionAndAnswer.questionId) {
                            found = true
                            break
                        }
                    }
                    if (!found) availableQuestions.add(answer)
                }
            }

            // Needs at least one available question; with none left the dialog closes.
            if (availableQuestions.isEmpty()) {
                dismiss()
                return binding.root
            }
            // Defaults to the first candidate. When editing, the loop below switches to the edited
            // question, which the filter above always keeps.
            selectedQuestion = availableQuestions[0]
            if (currentAnswer != null) {
                for (availableQuestion in availableQuestions) {
                    if (currentAnswer?.questionId == availableQuestion.key) {
                        selectedQuestion = availableQuestion
                        break
                    }
                }
            }

            binding.questionText.text = selectedQuestion.text
            // setText runs before the text watcher is attached below, so the counter and save
            // state are set by hand here.
            binding.answerInput.setText(currentAnswer?.answer)
            val answerLength = currentAnswer?.answer?.length ?: 0
            // Limit of 25, shared with onTextChanged. For example, "hello" shows 20. The value is
            // not clamped, so an answer longer than 25 shows a negative number.
            binding.counterText.text = (25 - answerLength).toString()

            // At first save is enabled only when editing. After that, afterTextChanged decides
            // based on whether the text is empty.
            binding.saveButton.isEnabled = currentAnswer != null
            binding.saveButton.alpha = if (currentAnswer != null) 1.0f else 0.4f

            if (currentAnswer != null) {
                val removeText = getString(R.string.remove)
                val content = SpannableString(getString(R.string.remove))
                // Underlines the whole label; Remove appears only when an existing answer is being
                // edited.
                content.setSpan(UnderlineSpan(), 0, removeText.length, 0)
                binding.removeButton.text = content
                binding.removeButton.visibility = View.VISIBLE
            } else
                binding.removeButton.visibility = View.GONE
        }
        // Listeners are attached even when there is no current user.
        binding.closeButton.setOnClickListener(this)
        binding.questionSelector.setOnClickListener(this)
        binding.saveButton.setOnClickListener(this)
        binding.removeButton.setOnClickListener(this)
        binding.answerInput.addTextChangedListener(answerTextWatcher)
        return binding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Back and outside touches cannot close it, so only the close, save and remove buttons
        // dismiss it.
        val dialog = Dialog(requireActivity(), R.style.DialogFragmentStyle)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        isCancelable = false
        return dialog
    }

    override fun onClick(v: View) {
        // Matches by reference against the bound views.
        if (v === binding.closeButton)
            dismiss()
        else if (v === binding.questionSelector)
            showQuestionSelector(availableQuestions)
        else if (v === binding.saveButton) {
            // Passes the edited answer (null for a new one), the chosen question and the raw
            // input, then dismisses.
            callback?.onSave(
                currentAnswer, selectedQuestion,
                binding.answerInput.text.toString()
            )
            dismiss()
        } else if (v === binding.removeButton) {
            callback?.onRemove(currentAnswer)
            dismiss()
        }
    }

    private fun showQuestionSelector(questionAndAnswers: ArrayList<UserProfileProperty>) {
        QuestionSelectDialogFragment.show(
            requireContext(), questionAndAnswers,
            object : QuestionSelectDialogFragment.Callback {
                override fun onQuestionSelected(newQuestion: UserProfileProperty) {
                    // Only the question changes; the typed answer and counter stay as they are.
                    selectedQuestion = newQuestion
                    binding.questionText.text = newQuestion.text
                }
            }
        )
    }

    private val answerTextWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(
            s: CharSequence?,
            start: Int,
            count: Int,
            after: Int
        ) {
        }

        override fun onTextChanged(
            s: CharSequence?,
            start: Int,
            before: Int,
            count: Int
        ) {
            // Example: typing "abc" shows 22.
            val maxLength = 25
            val currentLength = s.toString().length
            val remainingLength: Int = maxLength - currentLength
            binding.counterText.text = remainingLength.toString()
        }

        override fun afterTextChanged(s: Editable?) {
            // An empty answer disables save and dims it to 40% opacity.
            if (s.isNullOrEmpty()) {
                binding.saveButton.isEnabled = false
                binding.saveButton.alpha = 0.4f
            } else {
                binding.saveButton.isEnabled = true
                binding.saveButton.alpha = 1.0f
            }
        }
    }

    /**
     * onSave gets a null first argument for a new entry. onRemove is reachable only through the
     * Remove button, which is visible only when an answer is being edited.
     */
    interface Callback {
        fun onSave(
            currentQuestionAndAnswer: UserQuestionAnswer?,
            newQuestion: UserProfileProperty,
            newAnswer: String
        )

        fun onRemove(currentQuestionAndAnswer: UserQuestionAnswer?)
    }
}
