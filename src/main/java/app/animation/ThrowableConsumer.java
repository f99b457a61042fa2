package app.animation;

import callbacks.ActionCallback;
import functions.Consumer2;

/**
 * Both kinds do the same thing: the value must be a Throwable, or the cast fails.
 */
public final class ThrowableConsumer implements Consumer2 {
    public final int kind;
    public final ActionCallback function;

    public ThrowableConsumer(ActionCallback function, int kind) {
        this.kind = kind;
        this.function = function;
        return;
    }

    @Override
    public final void accept(Object value) {
        switch (kind) {
            case 0: {
                ActionCallback callback = function;
                Throwable error = (Throwable) value;
                callback.invoke(error);
                return;
            }
            default: {
                ActionCallback callback = function;
                Throwable error = (Throwable) value;
                callback.invoke(error);
                return;
            }
        }
    }
}
