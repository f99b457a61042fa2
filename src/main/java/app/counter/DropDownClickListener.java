/*
 * On click, opens the drop-down list of the held auto-complete view, so its suggestions show
 * without the user typing first.
 */
package app.counter;

import android.view.View;

import com.alsabex.selfcare.ui.widget.InstantAutoComplete;
import com.alsabex.selfcare.ui.widget.ServerOptionView;

public class DropDownClickListener implements View.OnClickListener {
    public final InstantAutoComplete autoCompleteView;

    public DropDownClickListener(ServerOptionView serverOptionView, InstantAutoComplete autoCompleteView) {
        this.autoCompleteView = autoCompleteView;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.autoCompleteView.showDropDown();
    }
}
