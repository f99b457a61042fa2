/*
 * Checkbox listener, one per row of CheckableOptionAdapter, that keeps the adapter's checked count
 * and checkedPositions in step with the box. It posts the checked option to labelStates and then
 * reports through checkedStates whether every option is checked.
 */
package app.ui.rollover;

import android.widget.CompoundButton;

import androidx.lifecycle.MutableLiveData;

import app.core.Preconditions;

public final class RolloverCheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final CheckableOptionAdapter owner;
    public final int position;

    public RolloverCheckChangeListener(CheckableOptionAdapter checkableOptionAdapter, int position) {
        this.owner = checkableOptionAdapter;
        this.position = position;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        CheckableOptionAdapter checkableOptionAdapter = this.owner;
        int position = this.position;
        Preconditions.checkNotNullParameter(checkableOptionAdapter, "this$0");
        if (isChecked) {
            // selectedPosition works as a count of checked boxes here, not as an index.
            checkableOptionAdapter.selectedPosition++;
            checkableOptionAdapter.checkedPositions.add(position);
            MutableLiveData labelStates = checkableOptionAdapter.labelStates;
            if (labelStates != null) {
                // postValue hands the value to the main thread later, while checkedStates below
                // uses setValue and updates at once, so observers may see the all-checked flag
                // before the label.
                labelStates.postValue(checkableOptionAdapter.options.get(position));
            }
        } else {
            checkableOptionAdapter.selectedPosition--;
            checkableOptionAdapter.checkedPositions.remove(position);
        }
        MutableLiveData<Boolean> checkedStates = checkableOptionAdapter.checkedStates;
        if (checkedStates != null) {
            boolean allChecked = true;
            // Example: with 3 options, checking the third box after two others raises the count to
            // 3 and sets true; unchecking any one drops it to 2 and sets false.
            if (checkableOptionAdapter.selectedPosition != checkableOptionAdapter.options.size()) {
                allChecked = false;
            }
            checkedStates.setValue(Boolean.valueOf(allChecked));
        }
    }
}
