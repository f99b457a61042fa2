/*
 * Contract for a switch that reports whether it is active and whether it is locked.
 */
package app.measurement;

public interface FeatureSwitch {
    boolean isActive();

    boolean isLocked();
}
