/*
 * Shows a fixed list of profile questions by title and reports which one was tapped, together with
 * its position. The questions are copied in once at construction and no method changes them
 * afterward; every row uses QuestionViewHolder.
 */
package com.mingle.twine.views.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.mingle.twine.databinding.ViewProfileQuestionItemBinding
import com.mingle.twine.models.UserProfileProperty

class ProfileQuestionsAdapter(availableQuestions: List<UserProfileProperty>,
    private val listener: Listener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val questions = arrayListOf<UserProfileProperty>()

    init {
        // Copies the given list, so later changes to it do not change the rows.
        questions.addAll(availableQuestions)
    }

    override fun getItemCount(): Int = questions.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder returns only QuestionViewHolder.
        val viewHolder = holder as QuestionViewHolder
        viewHolder.bind(questions[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup,
        viewType: Int): RecyclerView.ViewHolder {
        val binding: ViewProfileQuestionItemBinding =
            ViewProfileQuestionItemBinding.inflate(LayoutInflater.from(parent.context), parent,
                false)
        return QuestionViewHolder(binding)
    }

    inner class QuestionViewHolder(private val binding: ViewProfileQuestionItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(question: UserProfileProperty) {
            binding.tvQuestion.text = question.title
            binding.root.setOnClickListener {
                // bindingAdapterPosition is read at tap time, which gives the row's current
                // position in this adapter, or RecyclerView.NO_POSITION if the holder is no longer
                // bound.
                listener.onQuestionSelected(bindingAdapterPosition, question)
            }
        }
    }

    interface Listener {
        fun onQuestionSelected(position: Int, selectedQuestion: UserProfileProperty)
    }
}
