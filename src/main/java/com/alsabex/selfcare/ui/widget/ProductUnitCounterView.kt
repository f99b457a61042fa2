/*
 * Labels the selected product variant with its subscription info and broadcasts it to whoever
 * subscribes to the shared unit-selection stream.
 */
package com.alsabex.selfcare.ui.widget

import android.content.Context
import android.util.AttributeSet
import app.counter.CounterView
import com.alsabex.api.model.shop.ProductVariantsItem
import io.reactivex.subjects.PublishSubject

class ProductUnitCounterView(context: Context, attrs: AttributeSet) : CounterView<ProductVariantsItem>(context, attrs, 0) {

    /**
     * One subject serves the whole process: selections from every instance arrive on it, and late
     * subscribers miss earlier ones.
     */
    public object UnitSelectionEvents {
        val selections: PublishSubject<ProductVariantsItem> = PublishSubject.create<ProductVariantsItem>()
    }

    override fun updateButtons(delta: Int) {
        super.updateButtons(delta)
        value?.setText(entries.get(delta).subscriptionInfo)
        UnitSelectionEvents.selections.onNext(entries.get(delta))

    }
}
