package app.model;

/**
 * Combo plan link and whether the user may take it; fields stay at their defaults until set.
 */
public class ComboInfo {
    public String comboUrl;
    public boolean showDevices;
    public String errorMessage;
    public boolean comboPlanEligible;
    public String paymentReturnPath;
}
