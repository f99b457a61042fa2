package util;

/** Byte-buffer helpers: the copy buffer size and a view of a buffer's backing array. */
public final class ByteBufferHelper {
    /** Size of the buffer used when copying streams into byte buffers (16 KB). */
    public static final int bufferSize = 16384;

    private ByteBufferHelper() {
    }

    /** The part of a backing array a buffer covers: data[offset, limit). */
    public static final class ArraySlice {
        public final byte[] data;
        public final int offset;
        public final int limit;

        public ArraySlice(byte[] data, int offset, int limit) {
            this.data = data;
            this.offset = offset;
            this.limit = limit;
        }
    }
}
