package app.http.request;

/**
 * The kind of the cipher that Cipher2 holds; it asks nothing of its implementations.
 */
public interface Predicate {
}
