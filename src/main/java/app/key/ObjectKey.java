package app.key;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;
import java.util.Objects;

/**
 * A {@code CacheKey} that wraps any object and provides the object's
 * {@link Object#toString() string representation} as an id.
 */
public final class ObjectKey implements Key {
    /** The object whose toString() value is used as the id. */
    public final Object object;

    /**
     * Creates a {@code CacheKey} that uses the
     * {@link Object#toString() string representation} of the object as the id.
     *
     * @param object the object
     * @throws NullPointerException if the object is null
     */
    public ObjectKey(Object object) {
        // Rejected up front because equals, hashCode and updateDigest all dereference the object
        // without a check.
        Objects.requireNonNull(object, "Argument must not be null");
        this.object = object;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // The digest uses only toString(), while equals uses the object's own equals, so two
        // unequal objects with the same string give the same digest.
        messageDigest.update(object.toString().getBytes(CHARSET));
    }

    @Override
    public boolean equals(Object other) {
        if (other instanceof ObjectKey) {
            ObjectKey key = (ObjectKey) other;
            return object.equals(key.object);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Matches equals: both delegate to the wrapped object, so equal keys hash alike.
        return object.hashCode();
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder( "ObjectKey{" );
        sb.append( "object=" ).append( object );
        sb.append( '}' );
        return sb.toString();
    }
}
