/*
 * Applies a bitmap Transformation to a whole GifDrawable. The first frame is transformed at once,
 * and the same transformation is handed to the drawable for the frames that follow. The resource
 * itself is returned unchanged, and the cache key, equality and hash all come from the wrapped
 * transformation.
 */
package gifframes;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import java.security.MessageDigest;
import java.util.Objects;
import com.bumptech.glide.load.resource.gif.GifDrawable;

public class GifFrameTransformation implements Transformation<GifDrawable>
{
    public final Transformation<Bitmap> wrapped;

    public GifFrameTransformation(Transformation<Bitmap> frameTransform)
    {
        Objects.requireNonNull(frameTransform,"Argument must not be null");
        wrapped=frameTransform;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest)
    {
        wrapped.updateDiskCacheKey(messageDigest);
    }

    @Override
    public Resource<GifDrawable> transform(Context context,Resource<GifDrawable> resource,int outWidth,int outHeight)
    {
        GifDrawable gifDrawable=resource.get();
        BitmapPool bitmapPool=Glide.get(context).getBitmapPool();
        Resource<Bitmap> first=new BitmapResource(gifDrawable.getFirstFrame(),bitmapPool);
        Resource<Bitmap> transformed=wrapped.transform(context,first,outWidth,outHeight);
        // A transformation may return its input unchanged, so the original first frame is recycled
        // only when a new bitmap was produced.
        if(!first.equals(transformed))
            first.recycle();
        Bitmap firstFrame=transformed.get();
        gifDrawable.setFrameTransformation(wrapped,firstFrame);
        return resource;
    }

    @Override
    public boolean equals(Object o)
    {
        // Two wrappers are equal when their wrapped transformations are, so requests using equal
        // transformations compare equal.
        if(o instanceof GifFrameTransformation)
        {
            GifFrameTransformation other=(GifFrameTransformation)o;
            return wrapped.equals(other.wrapped);
        }
        return false;
    }

    @Override
    public int hashCode()
    {
        return wrapped.hashCode();
    }
}
