/*
 * Contract for a yes-or-no test, evaluated afresh on each call to check.
 */
package app.flag;

public interface Condition {
    boolean check();
}
