/*
 * Small static helpers: one composes an ObservableRetryTransformer built from a timeout onto a
 * stream, and the others build strings with StringBuilder.
 */
package app.callbacks3;

import io.reactivex.Observable;

import app.animation.ObservableRetryTransformer;

import kotlin.jvm.internal.Intrinsics;

public final class MelviMexUtils {
    public static Observable bindTimeout(long timeoutSeconds, Observable observable, String errorMessage) {
        ObservableRetryTransformer transformer = new ObservableRetryTransformer(timeoutSeconds);
        Observable result = observable.compose(transformer);
        // errorMessage serves only as the message for the Kotlin null check on the composed
        // result, not as an error emitted by the stream.
        Intrinsics.checkNotNullExpressionValue(result, errorMessage);
        return result;
    }

    public static String describeNotification(com.clevertap.android.sdk.pushnotification.NotificationInfo notification, StringBuilder sb) {
        // Appends the runtime class as Class.toString renders it, prefixed with "class ", and
        // returns the builder's whole content, including anything already in it.
        sb.append(notification.getClass());
        return sb.toString();
    }

    public static StringBuilder concatStrings(String s0, String s1, String s2, String s3, String s4) {
        // A null argument is appended as the text "null".
        return new StringBuilder().append(s0).append(s1).append(s2).append(s3).append(s4);
    }
}
