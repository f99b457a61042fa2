/*
 * Keeps a count of checked boxes in the adapter and sets isLoading to true exactly when the count
 * equals the number of items.
 */
package app.ui.billing;

import android.widget.CompoundButton;

import androidx.lifecycle.MutableLiveData;

import app.core.Preconditions;

public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final InfiniteCirclesAdapter owner;

    public CheckedChangeListener(InfiniteCirclesAdapter infiniteCirclesAdapter) {
        this.owner = infiniteCirclesAdapter;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        InfiniteCirclesAdapter infiniteCirclesAdapter = this.owner;
        Preconditions.checkNotNullParameter(infiniteCirclesAdapter, "this$0");
        // Each check adds one and each uncheck subtracts one, with no clamping; for example, with
        // 3 items, checking all three gives 3, which equals size 3 and posts true, and one uncheck
        // then posts false.
        if (isChecked) {
            infiniteCirclesAdapter.selectedPosition++;
        } else {
            infiniteCirclesAdapter.selectedPosition--;
        }
        MutableLiveData<Boolean> lifecycleOwnerRef = infiniteCirclesAdapter.isLoading;
        if (lifecycleOwnerRef != null) {
            lifecycleOwnerRef.setValue(Boolean.valueOf(infiniteCirclesAdapter.selectedPosition == infiniteCirclesAdapter.items.size()));
        }
    }
}
