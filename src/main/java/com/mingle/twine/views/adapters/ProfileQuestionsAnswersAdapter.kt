/*
 * Builds each row in code as a vertical LinearLayout, with a bold question TextView above a plain
 * answer TextView. On every bind, the answer's question id is looked up among the current user's
 * channel questions to get the question text.
 */
package com.mingle.twine.views.adapters

import android.graphics.Typeface
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.mingle.twine.data.UserDataManager
import com.mingle.twine.models.UserQuestionAnswer

/**
 * Another user's prompts: each question (its text from the channel's questions, else its id)
 * above the user's answer.
 */
class ProfileQuestionsAnswersAdapter(private val answers: List<UserQuestionAnswer>) :
    RecyclerView.Adapter<ProfileQuestionsAnswersAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layout = LinearLayout(parent.context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT)
        }
        // Passing the current typeface keeps its family and only makes it bold.
        val question = TextView(parent.context).apply { setTypeface(typeface, Typeface.BOLD) }
        val answer = TextView(parent.context)
        layout.addView(question)
        layout.addView(answer)
        return ViewHolder(layout, question, answer)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = answers[position]
        // Matches a question's value against the answer's questionId. If there is no current user,
        // no channel settings or no match, the raw id is shown instead.
        val question = UserDataManager.getCurrentUser()?.getChannelSettings()?.availableQuestionsAndAnswers
            ?.firstOrNull { it.value == item.questionId }?.text
        holder.question.text = question ?: item.questionId
        holder.answer.text = item.answer
    }

    override fun getItemCount() = answers.size

    class ViewHolder(layout: LinearLayout, val question: TextView, val answer: TextView) : RecyclerView.ViewHolder(layout)
}
