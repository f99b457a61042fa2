/*
 * Interface reporting two states of an object: whether it is frozen and whether it is validated.
 */
package app.measurement;

public interface Sealable {
    boolean isFrozen();
    boolean isValidated();
}
