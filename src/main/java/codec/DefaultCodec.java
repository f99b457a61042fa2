/*
 * Pass-through Codec that hands back the very array it receives from both encode and decode,
 * without copying it.
 */
package codec;

import v4.Codec;

/**
 * Stores payloads as they are.
 */
public class DefaultCodec implements Codec {
    @Override
    public byte[] encode(byte[] data) {
        return data;
    }

    @Override
    public byte[] decode(byte[] data) {
        return data;
    }
}
