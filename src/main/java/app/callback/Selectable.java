/*
 * Lets a component be switched on or off and stopped, reporting a boolean.
 */
package app.callback;

public interface Selectable {

    void setEnabled(boolean enabled);

    boolean onStop();

}
