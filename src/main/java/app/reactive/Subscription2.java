/*
 * Handle a Subscriber uses to ask for n more values or to stop receiving them.
 */
package app.reactive;

public interface Subscription2 {
    void cancel();

    void request(long n);
}
