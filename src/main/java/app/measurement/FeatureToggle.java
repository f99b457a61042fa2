/*
 * Contract for a toggle that reports whether it is enabled and whether it holds its default.
 */
package app.measurement;

public interface FeatureToggle {
    boolean isDefault();

    boolean isEnabled();
}
