package v4;

/**
 * Turns a cache payload into its stored form and back.
 */
public interface Codec {
    byte[] encode(byte[] data);

    byte[] decode(byte[] data);
}
