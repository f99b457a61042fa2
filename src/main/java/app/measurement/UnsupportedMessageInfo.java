/*
 * MessageInfo whose every method throws instead of returning a value, so any caller reaching it
 * gets an exception.
 */
package app.measurement;

public final class UnsupportedMessageInfo implements MessageInfo {

    @Override
    public final int getSyntax() {
        throw null;
    }

    @Override
    public final boolean isMessageSetWireFormat() {
        throw null;
    }

    @Override
    public final MessageBase getDefaultInstance() {
        throw null;
    }
}
