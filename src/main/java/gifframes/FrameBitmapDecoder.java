package gifframes;

import android.graphics.Bitmap;

import bitmaps.BitmapHandle;
import engine.ResourceHandle;
import gifdecode.FrameSource;
import loading.DecodeOptions;
import loading.SourceDecoder;
import pools.BitmapRecycler;

import java.io.IOException;

/**
 * Decodes whatever frame the source yields next. It accepts every source and ignores the requested
 * size.
 */
public final class FrameBitmapDecoder implements SourceDecoder<FrameSource,Bitmap>
{
    public final BitmapRecycler bitmapPool;

    public FrameBitmapDecoder(BitmapRecycler pool)
    {
        bitmapPool=pool;
    }

    @Override
    public boolean handles(FrameSource source,DecodeOptions options)
            throws IOException
    {
        return true;
    }

    @Override
    public ResourceHandle<Bitmap> decode(FrameSource source,int width,int height,DecodeOptions options)
            throws IOException
    {
        // Depends on the source having been advanced before the load was started.
        return BitmapHandle.obtain(source.getNextFrame(),bitmapPool);
    }
}
