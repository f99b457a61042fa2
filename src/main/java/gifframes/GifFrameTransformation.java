package gifframes;

import android.content.Context;
import android.graphics.Bitmap;

import bitmaps.BitmapHandle;
import engine.ResourceHandle;
import imaging.ImageLoader;
import loading.ResourceTransform;
import pools.BitmapRecycler;

import java.security.MessageDigest;
import java.util.Objects;

/**
 * Applies a bitmap transformation to a GIF. It transforms the first frame now and installs the
 * same transformation for every later frame load.
 */
public class GifFrameTransformation implements ResourceTransform<AnimatedGifDrawable>
{
    public final ResourceTransform<Bitmap> wrapped;

    public GifFrameTransformation(ResourceTransform<Bitmap> frameTransform)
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
    public ResourceHandle<AnimatedGifDrawable> transform(Context context,ResourceHandle<AnimatedGifDrawable> resource,int outWidth,int outHeight)
    {
        AnimatedGifDrawable gifDrawable=resource.get();
        BitmapRecycler bitmapPool=ImageLoader.get(context).bitmapPool;
        ResourceHandle<Bitmap> first=new BitmapHandle(gifDrawable.getFirstFrame(),bitmapPool);
        ResourceHandle<Bitmap> transformed=wrapped.transform(context,first,outWidth,outHeight);
        // Recycle the untransformed handle only when the transform returned a different one. If it
        // returned the same handle, that bitmap is still in use.
        if(!first.equals(transformed))
            first.recycle();
        Bitmap firstFrame=transformed.get();
        gifDrawable.state.frameLoader.setFrameTransformation(wrapped,firstFrame);
        // The drawable resource is returned as is; its frames change through the loader instead.
        return resource;
    }

    /**
     * Equality and hash follow the wrapped transform, which also supplies the disk cache key.
     */
    @Override
    public boolean equals(Object o)
    {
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
