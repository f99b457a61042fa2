/*
 * Lets drawables be compared by the state they draw from instead of by identity.
 */
package app.border;

public interface StateEquivalent {
    boolean isEquivalentTo(StateEquivalent otherState);
}
