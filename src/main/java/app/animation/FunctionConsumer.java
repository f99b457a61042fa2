package app.animation;

import callbacks.ActionCallback;
import com.alsabex.selfcare.v2.sphere.service.model.Topup;
import functions.Consumer2;

/**
 * kind picks the branch; any kind other than 0 requires the value to be a Topup, or the cast
 * fails.
 */
public final class FunctionConsumer implements Consumer2 {
    public final int kind;
    public final ActionCallback function;

    public FunctionConsumer(ActionCallback function, int kind) {
        this.kind = kind;
        this.function = function;
        return;
    }

    @Override
    public final void accept(Object value) {
        switch (kind) {
            case 0: {
                ActionCallback callback = function;
                callback.invoke(value);
                return;
            }
            default: {
                ActionCallback callback = function;
                callback.invoke((Topup) value);
                return;
            }
        }
    }
}
