/*
 * Rows follow the answers list in order, with the add cell after the last answer. getItemCount
 * compares the number of answers with the number of channel questions, fetched fresh from
 * UserDataManager on each call. onBindViewHolder tells answer rows from the add row by position.
 */
package com.mingle.twine.views.adapters

import android.graphics.Typeface
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.innovate.KoreaSocial.R
import com.mingle.twine.data.UserDataManager
import com.mingle.twine.models.UserQuestionAnswer

/**
 * The user's own prompts in the editor: each answered question (tap to edit it), then one "add"
 * cell while the channel has questions the user has not answered yet.
 */
class ProfileQuestionsAnswersEditableAdapter(
    private val answers: List<UserQuestionAnswer>,
    private val listener: Listener
) : RecyclerView.Adapter<ProfileQuestionsAnswersEditableAdapter.ViewHolder>() {

    interface Listener {
        fun onQuestionAnswerClicked(position: Int, userQuestionAnswer: UserQuestionAnswer)

        fun onAddQuestionClicked(position: Int)
    }

    /**
     * Gives an empty list when there is no current user or channel settings, which also hides the
     * add cell.
     */
    private fun questions() = UserDataManager.getCurrentUser()?.getChannelSettings()?.availableQuestionsAndAnswers.orEmpty()

    /**
     * For example, 3 answers and 5 questions give 4 rows, the last one the add cell. 5 answers and
     * 5 questions give 5 rows with no add cell. Only the counts are compared, not which questions
     * have been answered.
     */
    override fun getItemCount(): Int = answers.size + if (answers.size < questions().size) 1 else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layout = LinearLayout(parent.context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
        }
        val question = TextView(parent.context).apply { setTypeface(typeface, Typeface.BOLD) }
        val answer = TextView(parent.context)
        layout.addView(question)
        layout.addView(answer)
        return ViewHolder(layout, question, answer)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Each branch sets both texts and the click listener, because holders are recycled between
        // answer rows and the add row.
        if (position < answers.size) {
            val item = answers[position]
            holder.question.text = questions().firstOrNull { it.value == item.questionId }?.text ?: item.questionId
            holder.answer.text = item.answer
            // The answer is captured at bind time. The position is read when the row is clicked.
            holder.itemView.setOnClickListener { listener.onQuestionAnswerClicked(holder.bindingAdapterPosition, item) }
        } else {
            holder.question.setText(R.string.editform_add_question)
            holder.answer.text = "+"
            holder.itemView.setOnClickListener { listener.onAddQuestionClicked(holder.bindingAdapterPosition) }
        }
    }

    class ViewHolder(layout: LinearLayout, val question: TextView, val answer: TextView) : RecyclerView.ViewHolder(layout)
}
