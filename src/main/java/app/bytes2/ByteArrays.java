/*
 * Joins queued byte chunks into one array of a fixed length.
 */
package app.bytes2;

import java.util.Queue;

public final class ByteArrays {
    public static final int ZERO;

    static {
        ZERO = 0;
        new NullOutputStream();
    }

    public static byte[] joinChunks(Queue<byte[]> chunks, int initialReserve) {
        byte[] result = new byte[initialReserve];
        int written = initialReserve;
        // For example, taking 5 bytes from chunks of 3 and 4 bytes copies 3 bytes, then 2, and
        // drops the rest of the second chunk.
        while (written > 0) {
            byte[] chunk = chunks.remove();
            int toCopy = Math.min(written, chunk.length);
            System.arraycopy(chunk, 0, result, initialReserve - written, toCopy);
            written -= toCopy;
        }
        return result;
    }
}
