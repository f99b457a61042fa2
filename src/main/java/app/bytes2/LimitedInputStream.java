/*
 * An input stream wrapper that lets at most 1,048,577 bytes through, counting down remaining on
 * each read or skip. Reads return -1 once remaining reaches zero, even if the wrapped stream has
 * more. mark and reset save and restore the count along with the wrapped stream's position.
 */
package app.bytes2;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Objects;

public final class LimitedInputStream extends FilterInputStream {
    /**
     * -1 means no mark has been set, and reset() rejects that state.
     */
    public long markPosition = -1;
    public long remaining;

    public LimitedInputStream(InputStream in) {
        super(in);
        Objects.requireNonNull(in);
        this.remaining = 1048577;
    }

    @Override
    public final int available() throws IOException {
        return (int) Math.min(this.in.available(), this.remaining);
    }

    @Override
    public final synchronized void mark(int readLimit) {
        this.in.mark(readLimit);
        // Saving remaining lets reset() rewind the byte budget to match the rewound stream.
        this.markPosition = this.remaining;
    }

    @Override
    public final int read() throws IOException {
        if (this.remaining == 0) {
            return -1;
        }
        int result = this.in.read();
        if (result != -1) {
            this.remaining--;
        }
        return result;
    }

    @Override
    public final synchronized void reset() throws IOException {
        if (!this.in.markSupported()) {
            throw new IOException("Mark not supported");
        } else if (this.markPosition == -1) {
            throw new IOException("Mark not set");
        } else {
            this.in.reset();
            this.remaining = this.markPosition;
        }
    }

    @Override
    public final long skip(long n) throws IOException {
        long skipped = this.in.skip(Math.min(n, this.remaining));
        this.remaining -= skipped;
        return skipped;
    }

    @Override
    public final int read(byte[] b, int off, int len) throws IOException {
        long j = this.remaining;
        if (j == 0) {
            return -1;
        }
        // Clamps the request to the budget: with 10 bytes left, a 4096-byte read asks for 10, and
        // if 6 arrive, remaining becomes 4.
        int result = this.in.read(b, off, (int) Math.min((long) len, j));
        if (result != -1) {
            this.remaining -= result;
        }
        return result;
    }
}
