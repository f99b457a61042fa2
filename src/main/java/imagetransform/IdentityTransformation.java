/*
 * A Glide Transformation for any resource type, usable where a transformation must be supplied but
 * none should apply.
 */
package imagetransform;

import android.content.Context;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;

import java.security.MessageDigest;

// Leaves the resource untouched and adds nothing to the cache key.
public final class IdentityTransformation<T> implements Transformation<T> {
    /**
     * One shared instance serves every type because the class holds no state; callers cast it to
     * the Transformation type they need.
     */
    public static final Transformation<?> INSTANCE = new IdentityTransformation<>();

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
    }

    @Override
    public Resource<T> transform(Context context, Resource<T> resource, int outWidth, int outHeight) {
        return resource;
    }
}
