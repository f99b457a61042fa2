/*
 * Shows one element of a list at a time, with plus and minus buttons that step an index through
 * it. Both constructors inflate the same layout into this view and attach identical click
 * handlers. Each step moves selectedIndex by one, writes the new element's toString() into the
 * value text and calls updateButtons to enable or dim the buttons at either end. setList replaces
 * the list and resets the index to zero.
 */
package app.counter

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.alsabex.selfcare.id.R

open class CounterView<T> : ConstraintLayout {

    companion object {
        const val INITIAL_VALUE = 0
    }

    var entries: List<T> = listOf()
    /**
     * Index into entries of the element shown; the click handlers only move it within 0 until
     * entries.size.
     */
    var selectedIndex = 0

    var value: TextView? = null
    private var plusButton: View? = null
    private var minusButton: View? = null

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        val view = View.inflate(getContext(), R.layout.custom_counter, this)

        value = view.findViewById(R.id.value)
        view.findViewById<View>(R.id.plus).also {
            plusButton = it
            it.setOnClickListener {
                // Steps up only while a next element exists: with three entries at index 1, 3 > 2
                // so the index becomes 2, and a further tap sees 3 > 3 and does nothing.
                if (entries.size > selectedIndex + 1) {
                    selectedIndex++
                    value?.text = entries[selectedIndex].toString()
                    updateButtons(selectedIndex)
                }
            }
        }
        view.findViewById<View>(R.id.minus).also {
            minusButton = it
            it.setOnClickListener {
                if (selectedIndex > 0) {
                    selectedIndex--
                    value?.text = entries[selectedIndex].toString()
                    updateButtons(selectedIndex)
                }
            }
        }
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
            context,
            attrs,
            defStyleAttr
    ) {
        val view = View.inflate(getContext(), R.layout.custom_counter, this)

        value = view.findViewById(R.id.value)
        view.findViewById<View>(R.id.plus).also {
            plusButton = it
            it.setOnClickListener {
                if (entries.size > selectedIndex + 1) {
                    selectedIndex++
                    value?.text = entries[selectedIndex].toString()
                    updateButtons(selectedIndex)
                }
            }
        }
        view.findViewById<View>(R.id.minus).also {
            minusButton = it
            it.setOnClickListener {
                if (selectedIndex > 0) {
                    selectedIndex--
                    value?.text = entries[selectedIndex].toString()
                    updateButtons(selectedIndex)
                }
            }
        }
    }

    fun setList(list: List<T>) {
        this.entries = list
        updateButtons(INITIAL_VALUE)
        selectedIndex = INITIAL_VALUE
    }

    // Enables and dims the minus/plus buttons depending on the position within entries
    open fun updateButtons(count: Int) {
    	// True when the index is above zero, which enables minus at full opacity; at zero it is
    	// disabled and drawn at 0.3.
    	val decreaseDisabled = count > 0
        minusButton?.apply {
            isEnabled = decreaseDisabled
            alpha = if (decreaseDisabled) 1.0f else 0.3f
        }

        // True below the last index; for an empty list entries.size - 1 is -1, so index 0 is not
        // below it and plus stays disabled.
        val increaseDisabled = count < (entries.size - 1)
        plusButton?.apply {
            isEnabled = increaseDisabled
            alpha = if (!increaseDisabled) 0.3f else 1.0f
        }
    }
}
