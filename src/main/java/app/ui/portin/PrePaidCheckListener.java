/*
 * Counterpart for the second radio button: becoming checked reports false to the choice listener,
 * and unchecking or a null listener sends nothing. The form reads false as prepaid or No.
 */
package app.ui.portin;

import android.widget.CompoundButton;

public class PrePaidCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final RadioSelectItem radioItem;

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        RadioSelectItem.RadioChoiceListener radioChoiceListener = this.radioItem.choiceListener;
        if (radioChoiceListener != null && isChecked) {
            radioChoiceListener.onChoiceChanged(false);
        }
    }

    public PrePaidCheckListener(RadioSelectItem radioSelectItem) {
        this.radioItem = radioSelectItem;
    }
}
