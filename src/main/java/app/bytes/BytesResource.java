/*
 * Wraps a non-null byte array as a Glide resource whose size is the array length; get returns that
 * same array and recycle does nothing, so no memory is released by this resource.
 */
package app.bytes;

import com.bumptech.glide.load.engine.Resource;

import java.util.Objects;

public class BytesResource implements Resource<byte[]>{

    public final byte[] data;

    public BytesResource(byte[] data) {
        Objects.requireNonNull(data, "Argument must not be null");
        this.data = data;
    }

    @Override
    public int getSize() {
        return data.length;
    }

    @Override
    public Class<byte[]> getResourceClass() {
        return byte[].class;
    }

    @Override
    public byte[] get() {
        return data;
    }

    @Override
    public void recycle() {
    }
}
