/*
 * MessageInfoFactory that delegates to the first of its factories that reports support for a
 * class. messageInfoFor throws UnsupportedOperationException, naming the class, when none of them
 * does.
 */
package app.measurement;

public final class CompositeFactory implements MessageInfoFactory {
    public final MessageInfoFactory[] factories;

    public CompositeFactory(MessageInfoFactory... factories) {
        this.factories = factories;
    }

    @Override
    public final boolean isSupported(Class<?> clazz) {
        // Only indices 0 and 1 are consulted, so the array needs at least two factories, and any
        // beyond the second are ignored. The order decides which factory wins when both support a
        // class.
        for (int i = 0; i < 2; i++) {
            MessageInfoFactory factory = factories[i];
            if (factory.isSupported(clazz)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final MessageInfo messageInfoFor(Class<?> clazz) {
        for (int i = 0; i < 2; i++) {
            MessageInfoFactory factory = factories[i];
            if (factory.isSupported(clazz)) {
                return factory.messageInfoFor(clazz);
            }
        }
        String valueOf = String.valueOf(clazz.getName());
        throw new UnsupportedOperationException(valueOf.length() != 0 ? "No factory is available for message type: ".concat(valueOf) : new String("No factory is available for message type: "));
    }
}
