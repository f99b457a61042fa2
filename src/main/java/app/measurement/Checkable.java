/*
 * Single-method contract for objects that answer a boolean check.
 */
package app.measurement;

public interface Checkable {
    boolean check();
}
