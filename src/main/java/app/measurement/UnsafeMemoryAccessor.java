package app.measurement;

import sun.misc.Unsafe;

public final class UnsafeMemoryAccessor extends MemoryAccessor {

    public UnsafeMemoryAccessor(final Unsafe unsafe) {
        super(unsafe);
    }

    /**
     * Gets the byte located within the given object {@code target} at {@code offset} bytes
     * relative to the object's base memory address.
     */
    @Override
    public final byte getByte(final Object target, final long offset) {
        if (MemoryUtil.IS_BIG_ENDIAN) {
            return MemoryUtil.getByteBigEndian(target, offset);
        } else {
            return MemoryUtil.getByteLittleEndian(target, offset);
        }
    }

    /**
     * Puts the byte located within the given object {@code target} at {@code offset} bytes
     * relative to the object's base memory address.
     */
    @Override
    public final void putByte(final Object target, final long offset, final byte value) {
        if (MemoryUtil.IS_BIG_ENDIAN) {
            MemoryUtil.putByteBigEndian(target, offset, value);
        } else {
            MemoryUtil.putByteLittleEndian(target, offset, value);
        }
    }

    /**
     * Gets the boolean located within the given object {@code target} at {@code offset} bytes
     * relative to the object's base memory address.
     */
    @Override
    public final boolean getBoolean(final Object target, final long offset) {
        if (MemoryUtil.IS_BIG_ENDIAN) {
            return MemoryUtil.getByteBigEndian(target, offset) != 0;
        } else {
            return MemoryUtil.getByteLittleEndian(target, offset) != 0;
        }
    }

    /**
     * Puts the boolean located within the given object {@code target} at {@code offset} bytes
     * relative to the object's base memory address.
     */
    @Override
    public final void putBoolean(final Object target, final long offset, final boolean value) {
        if (MemoryUtil.IS_BIG_ENDIAN) {
            MemoryUtil.putByteBigEndian(target, offset, (byte) (value ? 1 : 0));
        } else {
            MemoryUtil.putByteLittleEndian(target, offset, (byte) (value ? 1 : 0));
        }
    }

    /**
     * Gets the float located within the given object {@code target} at {@code offset} bytes
     * relative to the object's base memory address.
     */
    @Override
    public final float getFloat(final Object target, final long offset) {
        return Float.intBitsToFloat(getInt(target, offset));
    }

    /**
     * Puts the float located within the given object {@code target} at {@code offset} bytes
     * relative to the object's base memory address.
     */
    @Override
    public final void putFloat(final Object target, final long offset, final float value) {
        putInt(target, offset, Float.floatToIntBits(value));
    }

    /**
     * Gets the double located within the given object {@code target} at {@code offset} bytes
     * relative to the object's base memory address.
     */
    @Override
    public final double getDouble(final Object target, final long offset) {
        return Double.longBitsToDouble(getLong(target, offset));
    }

    /**
     * Puts the double located within the given object {@code target} at {@code offset} bytes
     * relative to the object's base memory address.
     */
    @Override
    public final void putDouble(final Object target, final long offset, final double value) {
        putLong(target, offset, Double.doubleToLongBits(value));
    }
}
