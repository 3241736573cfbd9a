/*
 * Shows a list of profile questions in a dialog and reports the one the user taps. The static show
 * method builds the fragment, puts the list and callback straight into its fields and adds it
 * through the activity's fragment manager. createContentView then hands that list to
 * ProfileQuestionsAdapter, whose listener passes the tapped question to the callback and then
 * closes the dialog.
 */
package com.mingle.twine.fragments.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.innovate.KoreaSocial.R
import com.mingle.twine.databinding.DialogQuestionSelectBinding
import com.mingle.twine.models.UserProfileProperty
import com.mingle.twine.views.adapters.ProfileQuestionsAdapter

/**
 * Lists the profile questions to answer; a tap hands the question to the callback and closes.
 */
class QuestionSelectDialogFragment : BaseDialogFragment() {

    private lateinit var binding: DialogQuestionSelectBinding
    private var questions: List<UserProfileProperty> = emptyList()
    private var callback: Callback? = null

    interface Callback {
        fun onQuestionSelected(newQuestion: UserProfileProperty)
    }

    companion object {
        @JvmStatic
        fun show(context: Context, questions: List<UserProfileProperty>, callback: Callback?) {
            // If the context is not a FragmentActivity, for example an application context, show
            // returns without showing anything, because there is no fragment manager to add the
            // dialog to.
            val activity = context as? FragmentActivity ?: return
            val dialog = QuestionSelectDialogFragment()
            dialog.questions = questions
            dialog.callback = callback
            // The dialog is added by tag with no container. commitAllowingStateLoss lets the
            // commit go through even after the activity has saved its state.
            activity.supportFragmentManager.beginTransaction()
                .add(dialog, QuestionSelectDialogFragment::class.java.simpleName)
                .commitAllowingStateLoss()
        }
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogQuestionSelectBinding.inflate(inflater, container, false)
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = ProfileQuestionsAdapter(questions, object : ProfileQuestionsAdapter.Listener {
            override fun onQuestionSelected(position: Int, selectedQuestion: UserProfileProperty) {
                // The callback runs before dismiss, so it still sees the fragment attached. With
                // no callback, a tap only closes the dialog.
                callback?.onQuestionSelected(selectedQuestion)
                dismiss()
            }
        })
        return binding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireActivity(), R.style.MediumDialogFragmentStyle)
    }
}
