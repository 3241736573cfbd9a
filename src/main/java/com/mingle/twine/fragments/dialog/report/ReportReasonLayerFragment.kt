/*
 * Shows one layer of a report reason picker. Every layer uses the same ReportReasonViewModel,
 * scoped to the activity. Each page observes the view model's selection, a pair of reason and
 * sub-reason, and rebuilds its list from it. Taps on layer 1 choose a reason and taps on layer 2 a
 * sub-reason, which changes the selection that every page sees. The text field, shown only on
 * layer 3, writes straight into the view model's freeText.
 */
package com.mingle.twine.fragments.dialog.report

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ListView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.innovate.KoreaSocial.R
import com.mingle.twine.viewmodels.ReportReasonViewModel

/**
 * One page of the report dialogs: the reasons (layer 1), the chosen reason's details (layer 2),
 * or the chosen detail with a text when it allows one (layer 3).
 */
abstract class ReportReasonLayerFragment(private val layer: Int) : Fragment() {

    /**
     * activityViewModels gives all three layers one shared instance, which is how a choice made on
     * one page reaches the others.
     */
    protected val viewModel: ReportReasonViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_report_reason_layer, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val list = view.findViewById<ListView>(R.id.reason_list)
        val text = view.findViewById<EditText>(R.id.reason_text)
        // The pair is unpacked into reason and subReason. Either can be null before anything is
        // chosen.
        viewModel.selection().observe(viewLifecycleOwner) { (reason, subReason) ->
            val items = when (layer) {
                1 -> viewModel.reasons.map { it.description }
                // With no chosen reason, or a reason without sub-reasons, the list is empty rather
                // than null. Layer 3 shows the chosen sub-reason as its only item, or nothing at
                // all.
                2 -> reason?.subReasons?.map { it.description }.orEmpty()
                else -> listOfNotNull(subReason?.description)
            }
            list.adapter = ArrayAdapter(view.context, android.R.layout.simple_list_item_1, items)
            // The text field shows only on layer 3, and only when allowFreeText is exactly true. A
            // null sub-reason hides it.
            text.visibility = if (layer == 3 && subReason?.allowFreeText == true) View.VISIBLE else View.GONE
            // The click listener is set again on every selection change, so layer 2 always works
            // with the current reason. Taps on layer 3 do nothing, and getOrNull ignores a
            // position past the end of the list.
            list.setOnItemClickListener { _, _, position, _ ->
                when (layer) {
                    1 -> viewModel.selectReason(viewModel.reasons[position])
                    2 -> reason?.subReasons?.getOrNull(position)?.let { viewModel.selectSubReason(it) }
                }
            }
        }
        text.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // A null Editable stores an empty string, so this path never sets freeText to
                // null.
                viewModel.freeText = s?.toString().orEmpty()
            }
        })
    }
}

class ReportReasonLayer1Fragment : ReportReasonLayerFragment(1)

class ReportReasonLayer2Fragment : ReportReasonLayerFragment(2)

class ReportReasonLayer3Fragment : ReportReasonLayerFragment(3)
