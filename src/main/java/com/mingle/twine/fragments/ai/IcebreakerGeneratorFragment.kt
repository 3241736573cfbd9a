/*
 * A bottom sheet backed by IcebreakerGeneratorViewModel that requests suggestions for its parent
 * fragment's chat and lists them. The request runs once on first creation and again on each button
 * press, and both paths read the ids in generate. The view model's loading, errorMessage and
 * suggestions streams set the progress bar and button, the error line, and the adapter's list. A
 * tapped row goes to the listener set through setOnIcebreakerGeneratedListener.
 */
package com.mingle.twine.fragments.ai

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.innovate.KoreaSocial.R
import com.mingle.twine.TwineApplication
import com.mingle.twine.databinding.FragmentAiIcebreakerGeneratorBinding
import com.mingle.twine.databinding.ViewAiSuggestionItemBinding
import com.mingle.twine.injection.component.DaggerConfigPersistentComponent
import com.mingle.twine.injection.module.FragmentModule
import com.mingle.twine.viewmodels.IcebreakerGeneratorViewModel
import javax.inject.Inject

/**
 * The sheet that asks the server for a first message to the partner of the chat that opened it
 * (the chat's arguments name the partner's inbox user id or the conversation); the text the user
 * taps goes to the listener, and the sheet closes.
 */
class IcebreakerGeneratorFragment : BottomSheetDialogFragment() {

  /**
   * A fun interface, so Kotlin callers can pass a lambda.
   */
  fun interface OnIcebreakerGeneratedListener {
    fun onIcebreakerGenerated(icebreaker: String)
  }

  @Inject
  lateinit var viewModelProvider: ViewModelProvider

  private lateinit var binding: FragmentAiIcebreakerGeneratorBinding
  private lateinit var viewModel: IcebreakerGeneratorViewModel
  /**
   * Held only by this instance. If it is null, a tap just closes the sheet.
   */
  private var listener: OnIcebreakerGeneratedListener? = null
  private var suggestions: List<String> = emptyList()

  fun setOnIcebreakerGeneratedListener(listener: OnIcebreakerGeneratedListener?) {
    this.listener = listener
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    binding = FragmentAiIcebreakerGeneratorBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    DaggerConfigPersistentComponent.builder().appComponent(TwineApplication.getInstance().appComponent)
        .build().fragmentComponent(FragmentModule(this)).inject(this)
    viewModel = viewModelProvider.get(IcebreakerGeneratorViewModel::class.java)

    binding.rvSuggestions.layoutManager = LinearLayoutManager(context)
    binding.rvSuggestions.adapter = suggestionAdapter
    binding.btnGenerate.setOnClickListener { generate() }
    viewModel.loading.observe(viewLifecycleOwner) {
      // A null loading value is treated as false, which hides the bar and enables the button.
      binding.progressBar.visibility = if (it == true) View.VISIBLE else View.GONE
      binding.btnGenerate.isEnabled = it != true
    }
    viewModel.errorMessage.observe(viewLifecycleOwner) {
      // Null or empty hides the error line, and assigning the text also clears any earlier
      // message.
      binding.tvError.visibility = if (it.isNullOrEmpty()) View.GONE else View.VISIBLE
      binding.tvError.text = it
    }
    viewModel.suggestions.observe(viewLifecycleOwner) {
      suggestions = it
      // A full redraw is needed because the list is swapped, not edited.
      suggestionAdapter.notifyDataSetChanged()
    }
    // Runs only on first creation. After recreation savedInstanceState is non-null, so no
    // automatic request runs and a new one waits for the button.
    if (savedInstanceState == null) generate()
  }

  private fun generate() {
    // The ids come from the parent fragment's arguments, not this sheet's. parentFragment is set
    // only when the sheet is shown as that fragment's child.
    val chat = parentFragment?.arguments
    // Each id falls back to 0 when there is no parent, no arguments or no such key. For example,
    // arguments with only conversation_id 42 give generate(0, 42).
    viewModel.generate(chat?.getInt("target_inbox_user_id", 0) ?: 0, chat?.getInt("conversation_id", 0) ?: 0)
  }

  /**
   * Created with the fragment, so it is ready by the time onViewCreated attaches it.
   */
  private val suggestionAdapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
      val item = ViewAiSuggestionItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
      return object : RecyclerView.ViewHolder(item.root) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
      val text = suggestions[position]
      holder.itemView.findViewById<TextView>(R.id.tv_suggestion).text = text
      holder.itemView.setOnClickListener {
        // The captured text is what this row showed when bound. The sheet then closes even if its
        // state was already saved.
        listener?.onIcebreakerGenerated(text)
        dismissAllowingStateLoss()
      }
    }

    override fun getItemCount(): Int = suggestions.size
  }
}
