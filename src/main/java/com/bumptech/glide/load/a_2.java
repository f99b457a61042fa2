/*
 * Asks a list of image header parsers, in order, for an image's orientation (a) or its format (b),
 * and returns the first definite answer. Both follow one pattern: make the stream markable, mark
 * it, let a parser read, then reset so the next parser and the caller start from the same
 * position.
 */
package com.bumptech.glide.load;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public final class a_2 {
    public static int a(List<ImageHeaderParser> parsers, InputStream stream, ArrayPool arrayPool) throws IOException {
        if (stream == null) {
            return -1;
        }
        // A stream without mark support is wrapped in a RecyclableBufferedInputStream backed by
        // the array pool so reset works; only the wrapper is rewound, and the caller's stream
        // stays advanced.
        if (!stream.markSupported()) {
            stream = new RecyclableBufferedInputStream(stream, arrayPool);
        }
        // Reading past this mark limit may make reset fail, so each parser has to decide within
        // the first 5242880 bytes.
        stream.mark(5242880);
        int size = parsers.size();
        for (int i = 0; i < size; i++) {
            ImageHeaderParser parser = parsers.get(i);
            int orientation;
            try {
                orientation = parser.getOrientation(stream, arrayPool);
            } catch (Throwable throwable) {
                // The stream is reset before rethrowing, so a failing parser still leaves it
                // rewound.
                stream.reset();
                throw throwable;
            }
            // A result of -1 means no answer and the next parser is tried; a null stream or no
            // decisive parser also gives -1.
            if (orientation != -1) {
                stream.reset();
                return orientation;
            }
            stream.reset();
        }
        return -1;
    }

    public static ImageHeaderParser.ImageType b(List<ImageHeaderParser> parsers, InputStream stream, ArrayPool arrayPool) throws IOException {
        if (stream == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        if (!stream.markSupported()) {
            stream = new RecyclableBufferedInputStream(stream, arrayPool);
        }
        stream.mark(5242880);
        int size = parsers.size();
        for (int i = 0; i < size; i++) {
            ImageHeaderParser parser = parsers.get(i);
            ImageHeaderParser.ImageType type;
            ImageHeaderParser.ImageType unknown;
            try {
                type = parser.getType(stream);
                unknown = ImageHeaderParser.ImageType.UNKNOWN;
            } catch (Throwable throwable) {
                stream.reset();
                throw throwable;
            }
            // UNKNOWN plays the same part here that -1 plays for orientation.
            if (type != unknown) {
                stream.reset();
                return type;
            }
            stream.reset();
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }
}
