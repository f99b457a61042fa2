/*
 * Relays the first radio button becoming checked to the item's choice listener as true;
 * unchecking, or a null listener, sends nothing. The form reads true as post-paid or Yes.
 */
package app.ui.portin;

import android.widget.CompoundButton;

public class PostPaidCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final RadioSelectItem radioItem;

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        RadioSelectItem.RadioChoiceListener radioChoiceListener = this.radioItem.choiceListener;
        if (radioChoiceListener != null && isChecked) {
            radioChoiceListener.onChoiceChanged(true);
        }
    }

    public PostPaidCheckListener(RadioSelectItem radioSelectItem) {
        this.radioItem = radioSelectItem;
    }
}
