/*
 * Close button handler for FullImageDialogHelper that dismisses the helper's dialog, and does
 * nothing while show() has not yet created one.
 */
package selfcare.dialog.support;

import android.view.View;

public class FullImageCloseListener implements View.OnClickListener {

    public final FullImageDialogHelper owner;

    public FullImageCloseListener(FullImageDialogHelper owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.dialog != null) owner.dialog.dismiss();
    }

}
