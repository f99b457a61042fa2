/*
 * Turns an Observable of errors into a new Observable by flat-mapping each error through an
 * ObservableRetryZipFunction that carries this object's delayMillis and source.
 */
package app.animation;

import io.reactivex.functions.Function;
import io.reactivex.Observable;

public final class ObservableRetryFunction implements Function {
    public final long delayMillis;
    public final Observable source;

    @Override
    public final Object apply(Object obj) {
        long delayMillis = this.delayMillis;
        Observable source = this.source;
        Observable errors = (Observable) obj;
        return errors.flatMap(new ObservableRetryZipFunction(delayMillis, source));
    }

    public ObservableRetryFunction(long delayMillis, Observable source) {
        this.delayMillis = delayMillis;
        this.source = source;
    }
}
