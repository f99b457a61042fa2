/*
 * Source side of a stream: a Publisher pushes values to every Subscriber passed to subscribe.
 */
package app.reactive;

public interface Publisher<T> {
    void subscribe(Subscriber<? super T> subscriber);
}
