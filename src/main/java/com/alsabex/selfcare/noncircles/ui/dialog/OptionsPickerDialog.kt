/*
 * Lets the user pick one string from a list on a NumberPicker in a dialog activity, and hands the
 * choice back through a callback. PickerLaunch.launch stores itself in the static current slot
 * before starting the activity, because the callback cannot travel in the Intent; only the list
 * and the preselected index go as extras. The activity copies current when it is constructed and
 * fills the picker from the extras in onCreate. The select button reports the index and its
 * string, then finishes.
 */
package com.alsabex.selfcare.noncircles.ui.dialog

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.NumberPicker
import android.widget.TextView
import com.alsabex.selfcare.id.R
import ui.dialog.DialogContent
import ui.dialog.InfoDialogActivity

class OptionsPickerDialog : InfoDialogActivity() {
    lateinit var mViewHolder: PickerViewHolder

    var pickerState: PickerLaunch? = PickerLaunch.current
    var options: List<String?>? = ArrayList()

    override fun getDialogTitle(): String {
        return pickerState?.title ?: getString(R.string.option_select_title)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewHolder = PickerViewHolder(findViewById(android.R.id.content))
        if (intent.hasExtra("options_picker_list")) {
            options = intent.getStringArrayListExtra("options_picker_list")
            if (options == null) {
                options = ArrayList()
            }
            // An empty list would give maxValue -1, so the picker keeps its layout bounds then.
            if (options!!.isNotEmpty()) {
                mViewHolder.picker.minValue = 0
                mViewHolder.picker.maxValue = options!!.size - 1
                mViewHolder.picker.wrapSelectorWheel = false
                mViewHolder.picker.displayedValues = options!!.toTypedArray<String?>()
            }
        }
        if (intent.hasExtra("options_selected_id")) {
            val selected: Int = intent.getIntExtra("options_selected_id", DEFAULT_SELECTED)
            // Set after the bounds, because with wrapping off the picker clamps a value outside
            // min..max to the nearest bound.
            mViewHolder.picker.value = selected
        }
        mViewHolder.selectButton.setOnClickListener {
            val selected: Int = mViewHolder.picker.value
            // An empty list reports nothing; with options [a, b, c] and value 2 the callback gets
            // (2, "c").
            if (options!!.isNotEmpty()) pickerState?.onSelected?.invoke(selected, options!![selected])
            finish()
        }
    }

    override fun getLayoutRes(): Int = R.layout.options_dialog_picker

    class PickerLaunch(
        val options: ArrayList<String?>?,
        val selectedId: Int,
        val onSelected: (Int, String?) -> Unit
    ) : DialogContent() {

        fun launch(context: Context) {
            // Must run before startActivity, since the new activity copies current in its field
            // initializer.
            current = this
            val i = Intent(context, OptionsPickerDialog::class.java)
            // NEW_TASK lets a non-activity context, such as the application context, start the
            // dialog.
            i.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            i.putStringArrayListExtra("options_picker_list", options)
            i.putExtra("options_selected_id", selectedId)
            context.startActivity(i)
        }

        companion object {
            var current: PickerLaunch? = null
        }
    }

    class PickerViewHolder(root: View) {
        val picker: NumberPicker = root.findViewById(R.id.options_dialog_picker_selector)
        val selectButton: TextView = root.findViewById(R.id.options_dialog_picker_select_button)
    }

    companion object {
        private const val DEFAULT_SELECTED = 0
    }
}
