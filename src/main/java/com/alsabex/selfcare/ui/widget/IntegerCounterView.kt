/*
 * Shows the selected count with a singular or plural sim label and broadcasts each selection
 * through a process-wide subject shared by every instance.
 */
package com.alsabex.selfcare.ui.widget

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import app.counter.CounterView
import com.alsabex.selfcare.id.R
import io.reactivex.subjects.PublishSubject

class IntegerCounterView(context: Context, attrs: AttributeSet) : CounterView<Int>(context, attrs, 0) {


    override fun updateButtons(delta: Int) {
        super.updateButtons(delta)
        // Only values above 1 take the plural string, so 0 and 1 both read as singular.
        if (entries.get(delta) > 1) {
            value?.setText(entries.get(delta).toString() + " " + context.getString(R.string.sims))
        } else {
            value?.setText(entries.get(delta).toString() + " " + context.getString(R.string.sim))
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            value?.setTextAppearance(R.style.Base_TextAppearance_AppCompat_Title)
        }
        // A PublishSubject does not replay, so subscribers only see selections made after they
        // subscribe.
        SelectionEvents.selections.onNext(entries.get(delta))
    }

    object SelectionEvents {
        val selections: PublishSubject<Int> = PublishSubject.create<Int>()

    }


}
