/*
 * Glide decoder that turns a GifDecoder into a Bitmap resource by rendering the decoder's current
 * frame into a pooled bitmap.
 */
package gifframes;

import android.graphics.Bitmap;

import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import java.io.IOException;

public final class FrameBitmapDecoder implements ResourceDecoder<GifDecoder,Bitmap>
{
    public final BitmapPool bitmapPool;

    public FrameBitmapDecoder(BitmapPool pool)
    {
        bitmapPool=pool;
    }

    @Override
    public boolean handles(GifDecoder source,Options options)
            throws IOException
    {
        return true;
    }

    @Override
    public Resource<Bitmap> decode(GifDecoder source,int width,int height,Options options)
            throws IOException
    {
        // Width, height and options are ignored, so the frame comes at the decoder's own size; the
        // bitmap goes back to the pool when the resource is recycled.
        return BitmapResource.obtain(source.getNextFrame(),bitmapPool);
    }
}
