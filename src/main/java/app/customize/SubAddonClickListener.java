/*
 * Handles taps on a sub-addon row. If the row was not already selected when the listener was made,
 * it passes the row's addon to the owner's selection listener. Every tap then sends a click-stream
 * event with the addon's title and the settings page label.
 */
package app.customize;

import android.view.View;

import com.alsabex.api.model.account.GeneralAddonModel;
import com.alsabex.instrumentation.UserAction;
import com.alsabex.instrumentation.ViewIdentifierType;
import com.alsabex.selfcare.id.R;
import com.alsabex.selfcare.ui.fragment.SubPlusAddonListFragment;

import app.instrumentation.ClickStreamTracker;

import java.util.ArrayList;
import java.util.HashMap;

public class SubAddonClickListener implements View.OnClickListener {

    public final boolean selected;
    public final SubAddonItem owner;

    public SubAddonClickListener(SubAddonItem owner, boolean selected) {

        this.owner = owner;
        this.selected = selected;
    }

    @Override
    public void onClick(final View view) {
        SubAddonItem.AddonSelectionListener listener = owner.currentPlanItem;
        // selected is fixed when the listener is built, so it reflects the row's state at binding
        // time. A null listener skips selection, but the event below is still sent.
        if(listener != null && !selected) {
            final GeneralAddonModel addon = owner.addon;

            listener.onAddonSelected(addon);
        }

        // The tracking event is sent whether or not a selection happened, and it needs owner.addon
        // to be non-null.
        ArrayList<String> list = new ArrayList<> ();
        HashMap<String,String> customValues = new HashMap<> ();
        customValues.put("roamingOption",owner.addon.getTitle());
        list.add(owner.context.getString(R.string.sts_settings_page));
        ClickStreamTracker.send("55af711b-ba7d-4215-a74d-113269fae6bb",
                ViewIdentifierType.uuid,
                null,
                UserAction.click,
                list,
                customValues);
    }


}
