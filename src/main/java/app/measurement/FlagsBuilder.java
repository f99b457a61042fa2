/*
 * Builder for FlagsMessage, started from that message's default instance.
 */
package app.measurement;

public final class FlagsBuilder extends AbstractBuilder<FlagsMessage, FlagsBuilder> {
    public FlagsBuilder() {
        super(FlagsMessage.getDefaultInstance());
    }
}
