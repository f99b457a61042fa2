/*
 * Declares the same two queries as Sealable, frozen and validated, as a separate interface.
 */
package app.measurement;

public interface Validatable {
    boolean isFrozen();
    boolean isValidated();
}
