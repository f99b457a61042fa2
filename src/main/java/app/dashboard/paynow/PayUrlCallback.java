/*
 * Callback receiving the string a pay-now card passes when payment starts.
 */
package app.dashboard.paynow;

public interface PayUrlCallback {
    void onUrlSelected(String url);
}
