/*
 * Callbacks a Publisher invokes: the Subscription2 handle, each value, completion or an error.
 */
package app.reactive;

public interface Subscriber<T> {
    void onSubscribe(Subscription2 subscription);

    void onComplete();

    void onError(Throwable t);

    void onNext(T t);
}
