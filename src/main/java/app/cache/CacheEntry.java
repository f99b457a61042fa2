package app.cache;

import codec.DefaultCodec;

import com.alsabex.cache.exceptions.GeneralCacheException;

import okio.BufferedSink;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import v4.Codec;

/**
 * Serialisable cache record: a fixed header, four timestamps, then the encoded payload.
 */
public class CacheEntry implements Writable {

    // time the data was fetched
    public long fetchTime;
    // default age in ms
    public long maxAge;

    // last time modified
    public long lastModified;

    // last time this entry should expire
    public long expiryTime;

    // data to be stored
    public byte[] data;

    public Codec codec;

    public CacheEntry(Codec codec) {
        this.codec = codec;
        // Default lifetime of one hour, i.e. 3,600,000 ms.
        maxAge = TimeUnit.MILLISECONDS.convert(1, TimeUnit.HOURS);
    }

    @Override
    public void write(BufferedSink writer) throws GeneralCacheException {
        try {
            // header marker and format version, a short each as the reader takes them
            writer.writeShort(-16383);
            // Written straight after the marker; readers depend on this fixed order of the header,
            // the four longs and then the data.
            writer.writeShort(1);

            writer.writeLong(fetchTime);
            writer.writeLong(maxAge);
            writer.writeLong(lastModified);
            writer.writeLong(expiryTime);

            // A null payload is written as an empty array without calling the codec; otherwise the
            // codec's encoded form is stored.
            writer.write(data == null ? new byte[0] : codec.encode(data));
        } catch (IOException ex) {
            // The IOException is replaced rather than chained, so its cause is lost.
            throw new GeneralCacheException("unable to write cache data");
        }
    }

    public CacheEntry() {
        // With no codec given, payloads are encoded with DefaultCodec.
        codec = new DefaultCodec();
        maxAge = TimeUnit.MILLISECONDS.convert(1, TimeUnit.HOURS);
    }
}
