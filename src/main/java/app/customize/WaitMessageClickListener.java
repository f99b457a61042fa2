/*
 * Shows a dialog when clicked, titled with the wait_a_minute string and carrying the message given
 * at construction.
 */
package app.customize;

import android.view.View;

import com.alsabex.selfcare.id.R;
import com.alsabex.selfcare.ui.customization.CustomizePlanItem;

import app.animation.DialogHelper;

public class WaitMessageClickListener implements View.OnClickListener {
    public final String message;

    public final CustomizePlanItem owner;


    /**
     * The owner's context is read only when the click happens, not stored here.
     */
    public WaitMessageClickListener(CustomizePlanItem owner, String message) {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public void onClick(final View view) {

        DialogHelper.buildDialog(owner.context,
                owner.context.getString(R.string.wait_a_minute),
                message).show();
    }


}
