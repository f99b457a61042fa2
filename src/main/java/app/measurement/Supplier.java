/*
 * Generic single-method source that returns a value of type T on demand.
 */
package app.measurement;

public interface Supplier<T> {
    T get();
}
