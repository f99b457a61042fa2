package app.key;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;

/**
 * A key that adds nothing to the digest.
 */
public final class EmptySignature implements Key {
    /** The singleton instance. */
    public static final EmptySignature empty = new EmptySignature();

    /**
     * Leaves the digest untouched, so this key contributes no bytes to any cache key it is
     * combined with.
     */
    @Override
    public void updateDiskCacheKey(MessageDigest digest) {
        // Pass.
    }

    @Override
    public String toString() {
        return "EmptySignature";
    }
}
