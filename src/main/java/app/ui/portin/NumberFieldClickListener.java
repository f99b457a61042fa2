/*
 * Makes a tap anywhere on the number row focus its EditText and then show the soft keyboard; it
 * needs the row's holder, which getView sets before attaching this listener.
 */
package app.ui.portin;

import android.view.View;

import app.animation.ViewUtils;

public class NumberFieldClickListener implements View.OnClickListener {
    public final PortInNumberItem numberField;

    @Override
    public void onClick(View view) {
        this.numberField.holder.numberInput.requestFocus();
        ViewUtils.showKeyboard(this.numberField.holder.numberInput);
    }

    public NumberFieldClickListener(PortInNumberItem portInNumberItem) {
        this.numberField = portInNumberItem;
    }
}
