/*
 * Contract for three boolean switches: overall enablement, screen views and manual screen views.
 */
package app.measurement;

public interface FeatureFlags {
    boolean isEnabled();

    boolean isManualScreenViewEnabled();

    boolean isScreenViewEnabled();
}
