package app.faq;

/**
 * Immutable holder for a single long value.
 */

public final class TimestampBox {

    /**
     * Final and primitive, so the value cannot change after construction.
     */
    public final long value;

    public TimestampBox(long value) {
        this.value = value;
    }

}
