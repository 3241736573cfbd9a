/*
 * Lists ice-breaker messages, replacing "%username" in each text with userName, or with an empty
 * string when userName is null. A tap is debounced with a 300 window by
 * DebounceableOnClickListener and then sends the message and its filled-in text to the single
 * registered OnIceBreakerSelectListener. setMessages replaces the list and redraws it, while a
 * null list keeps the current one.
 */
package com.mingle.twine.views.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.innovate.KoreaSocial.R
import com.mingle.twine.databinding.LayoutIceBreakItemBinding
import com.mingle.twine.delegates.DebounceableOnClickListener
import com.mingle.twine.models.IceBreakMessage

class IceBreakerAdapter(val userName: String?) : RecyclerView.Adapter<IceBreakerAdapter.IceBreakerHolder>() {
    private var listener: OnIceBreakerSelectListener? = null

    private var messages = mutableListOf<IceBreakMessage>()

    override fun getItemCount(): Int = messages.size

    override fun onBindViewHolder(holder: IceBreakerHolder, position: Int) {
        // Guards against a position outside the current list; such a row keeps whatever text it
        // showed before.
        if (position >= 0 && position < messages.size)
            holder.bind(messages[position])

        // Rebuilt on every bind; the message is read by index only when the click fires, and
        // nothing happens while no listener is set.
        holder.itemView.setOnClickListener(object : DebounceableOnClickListener(300) {
            override fun onDebouncedClick(v: View) {
                if (position >= 0 && position < messages.size) {
                    val message = messages[position]
                    // Example: with userName "mate", the text "Hi %username!" gives "Hi mate!"; a
                    // message whose text is null passes null as formattedMessage.
                    listener?.onIceBreakerSelected(message, message.text?.replace("%username", userName ?: ""))
                }
            }
        })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IceBreakerHolder {
        val binding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.layout_ice_break_item, parent, false
        ) as LayoutIceBreakItemBinding
        return IceBreakerHolder(binding)
    }

    fun setMessages(data: List<IceBreakMessage>?) {
        if (data != null) {
            messages.clear()
            messages.addAll(data)
            notifyDataSetChanged()
        }
    }

    /**
     * Alias of setMessages with the same null handling.
     */
    fun setItems(data: List<IceBreakMessage>?) = setMessages(data)

    fun setOnIceBreakerSelectListener(listener: OnIceBreakerSelectListener) {
        this.listener = listener
    }

    inner class IceBreakerHolder(private val binding: LayoutIceBreakItemBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(data: IceBreakMessage) {
            // Uses the same replacement as the click path, so the shown text matches the text that
            // is delivered.
            binding.messageText.text = data.text?.replace("%username", userName ?: "")
        }
    }

    interface OnIceBreakerSelectListener {
        fun onIceBreakerSelected(message: IceBreakMessage, formattedMessage: String?)
    }
}
