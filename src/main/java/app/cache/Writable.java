package app.cache;

import com.alsabex.cache.exceptions.GeneralCacheException;

import okio.BufferedSink;

/**
 * Writable interface, for data serialization
 */
public interface Writable {

    /**
     * Writes this object's state to the writer, turning I/O failures into GeneralCacheException.
     */
    void write(final BufferedSink writer) throws GeneralCacheException;

}
