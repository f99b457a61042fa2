/*
 * Adapts a Kotlin Function1 to an RxJava Consumer, so each value the stream emits is handed to the
 * wrapped function.
 */
package app.animation;

import kotlin.jvm.functions.Function1;
import com.alsabex.selfcare.v2.sphere.service.model.Topup;
import io.reactivex.functions.Consumer;

public final class FunctionConsumer implements Consumer {
    public final int kind;
    public final Function1 function;

    public FunctionConsumer(Function1 function, int kind) {
        this.kind = kind;
        this.function = function;
        return;
    }

    @Override
    public final void accept(Object value) {
        // Kind 0 passes the value unchanged. Any other kind first casts it to Topup, so a value of
        // another type throws ClassCastException before the function runs.
        switch (kind) {
            case 0: {
                Function1 callback = function;
                callback.invoke(value);
                return;
            }
            default: {
                Function1 callback = function;
                callback.invoke((Topup) value);
                return;
            }
        }
    }
}
