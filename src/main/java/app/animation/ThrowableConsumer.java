/*
 * Adapts a Kotlin Function1 to an RxJava Consumer that receives throwables and hands each one to
 * the wrapped function.
 */
package app.animation;

import kotlin.jvm.functions.Function1;
import io.reactivex.functions.Consumer;

public final class ThrowableConsumer implements Consumer {
    public final int kind;
    public final Function1 function;

    public ThrowableConsumer(Function1 function, int kind) {
        this.kind = kind;
        this.function = function;
        return;
    }

    @Override
    public final void accept(Object value) {
        // Both branches cast to Throwable and call the function the same way, so kind has no
        // effect on behaviour. A value that is not a Throwable throws ClassCastException before
        // the call.
        switch (kind) {
            case 0: {
                Function1 callback = function;
                Throwable error = (Throwable) value;
                callback.invoke(error);
                return;
            }
            default: {
                Function1 callback = function;
                Throwable error = (Throwable) value;
                callback.invoke(error);
                return;
            }
        }
    }
}
