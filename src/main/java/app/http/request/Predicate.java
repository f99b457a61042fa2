package app.http.request;

/**
 * The kind of the cipher that XorCipher holds; it asks nothing of its implementations.
 */
public interface Predicate {
}
