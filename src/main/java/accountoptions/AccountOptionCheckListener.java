package accountoptions;

import android.os.Bundle;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import com.alsabex.selfcare.v2.sphere.view.dashboard.manage.options.AccountOption;

import kotlin.jvm.functions.Function3;

/**
 * callback when the checkbox item is selected
 *
 * corresponding callback function is invoked with correct args and data type
 * in order to manage the action required when an account option checkbox is checked
 */

public final class AccountOptionCheckListener
        implements CompoundButton.OnCheckedChangeListener {

    /**
     * Sends user toggles of a switch option to the callback as (option, bundle keyed by the option
     * name, adapter position).
     */
    public final Function3 callback;
    public final AccountOption accountOption;
    public final SwitchOption.SwitchViewHolder holder;

    public AccountOptionCheckListener(Function3 callback, AccountOption accountOption, SwitchOption.SwitchViewHolder holder) {
        this.callback = callback;
        this.accountOption = accountOption;
        this.holder = holder;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean newState) {

        Function3 callback =  this.callback;
        AccountOption accountOption = this.accountOption;

        //create params required by callback
        RecyclerView.ViewHolder holder = this.holder;
        Bundle mParams = new Bundle();

        // The cast fails unless accountOption is a SwitchOption.
        SwitchOption switchOption = (SwitchOption) accountOption;
        mParams.putBoolean(switchOption.getOption().name(), newState);

        // if it was the user that changed the Checkbox we call callback with relevant params
        if(buttonView.isPressed()){
            callback.invoke(switchOption.getOption(), mParams, holder.getAdapterPosition());
        }
    }
}
