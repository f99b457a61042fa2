/*
 * Decodes an InputStream as an animated GIF by reading it fully into memory and passing the bytes,
 * wrapped in a ByteBuffer, to a ByteBuffer GIF decoder. It accepts a stream only when animation is
 * not disabled in the options and the header parsers identify the data as GIF.
 */
package gifframes;

import android.util.Log;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParserUtils;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.load.resource.gif.GifOptions;

public class GifStreamDecoder implements ResourceDecoder<InputStream,GifDrawable>
{
    public final List<ImageHeaderParser> parsers;
    public final ResourceDecoder<ByteBuffer,GifDrawable> gifDecoder;
    public final ArrayPool arrayPool;

    public GifStreamDecoder(List<ImageHeaderParser> list,ResourceDecoder<ByteBuffer,GifDrawable> decoder,ArrayPool pool)
    {
        parsers=list;
        gifDecoder=decoder;
        arrayPool=pool;
    }

    @Override
    public boolean handles(InputStream data,Options options)
            throws IOException
    {
        // The animation option is checked first, so a request with animation disabled never reads
        // the stream header.
        return !options.get(GifOptions.DISABLE_ANIMATION).booleanValue()&&ImageHeaderParserUtils.getType(parsers,data,arrayPool)==ImageHeaderParser.ImageType.GIF;
    }

    @Override
    public Resource<GifDrawable> decode(InputStream source,int width,int height,Options options)
            throws IOException
    {
        byte[] data=inputStreamToBytes(source);
        // A read failure yields null, which is returned as the decode result.
        if(data==null)
            return null;

        ByteBuffer byteBuffer=ByteBuffer.wrap(data);
        return gifDecoder.decode(byteBuffer,width,height,options);
    }

    private static byte[] inputStreamToBytes(InputStream is)
    {
        int bufferSize=16384;
        ByteArrayOutputStream buffer=new ByteArrayOutputStream(bufferSize);

        byte[] rz=null;

        try
        {
            byte[] data=new byte[16384];
            int nRead;
            // The stream is read in 16384-byte chunks until it ends; a 40000-byte stream arriving
            // in full chunks is read as 16384, 16384 and 7232 bytes.
            while((nRead=is.read(data))!=-1)
                buffer.write(data,0,nRead);
            buffer.flush();
            rz=buffer.toByteArray();
        }
        catch(IOException e)
        {
            // On an IOException the bytes read so far are dropped and null is returned, with a
            // warning logged when that tag allows it.
            if(Log.isLoggable("StreamGifDecoder",Log.WARN))
                Log.w("StreamGifDecoder","Error reading data from stream",e);
        }

        return rz;
    }
}
