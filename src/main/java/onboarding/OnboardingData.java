package onboarding;

import com.alsabex.api.model.account.ExtraAddonModel;

import java.io.Serializable;
import java.util.List;

/**
 * The extra add-ons offered with a plan for data, calls and SMS: whether each kind is shown,
 * whether it is locked (with the message to show meanwhile) and the add-ons to choose from.
 */
public class OnboardingData implements Serializable {

    public final boolean dataAddonEnabled;
    public final boolean callsAddonEnabled;
    public final boolean smsAddonEnabled;
    public final boolean dataLocked;
    public final boolean callsLocked;
    public final boolean smsLocked;
    public final String dataWaitMessage;
    public final String callsWaitMessage;
    public final String smsWaitMessage;
    public final List<ExtraAddonModel> dataAddons;
    public final List<ExtraAddonModel> callsAddons;
    public final List<ExtraAddonModel> smsAddons;

    public OnboardingData(boolean dataAddonEnabled, boolean callsAddonEnabled, boolean smsAddonEnabled,
            boolean dataLocked, boolean callsLocked, boolean smsLocked,
            String dataWaitMessage, String callsWaitMessage, String smsWaitMessage,
            List<ExtraAddonModel> dataAddons, List<ExtraAddonModel> callsAddons, List<ExtraAddonModel> smsAddons) {
        this.dataAddonEnabled = dataAddonEnabled;
        this.callsAddonEnabled = callsAddonEnabled;
        this.smsAddonEnabled = smsAddonEnabled;
        this.dataLocked = dataLocked;
        this.callsLocked = callsLocked;
        this.smsLocked = smsLocked;
        this.dataWaitMessage = dataWaitMessage;
        this.callsWaitMessage = callsWaitMessage;
        this.smsWaitMessage = smsWaitMessage;
        this.dataAddons = dataAddons;
        this.callsAddons = callsAddons;
        this.smsAddons = smsAddons;
    }
}
