/*
 * RxJava Consumer singleton that logs each received throwable through Logger2.DEFAULT, grouped
 * with static helpers. accept casts its argument to Throwable, so any other type throws
 * ClassCastException. The helpers inflate a layout with the group's context, append a parser
 * position description plus a suffix, and append two strings before logging the builder verbosely.
 */
package app.ui.carousel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.xmlpull.v1.XmlPullParser;

import io.reactivex.functions.Consumer;
import logging.Logger2;

public final class ErrorLogger implements Consumer {
    /**
     * The consumer has no fields, so one shared instance serves every subscriber.
     */
    public static final ErrorLogger INSTANCE = new ErrorLogger();

    @Override
    public void accept(Object o) {
        Throwable e = (Throwable) o;
        Logger2.DEFAULT.logError(e);
    }

    public static View inflateView(ViewGroup group, int layoutId, ViewGroup root, boolean attachToRoot) {
        return LayoutInflater.from(group.getContext()).inflate(layoutId, root, attachToRoot);
    }

    /**
     * The caller's builder is appended to in place, so a builder reused across calls keeps
     * growing.
     */
    public static String appendPositionDescription(XmlPullParser parser, StringBuilder builder, String suffix) {
        builder.append(parser.getPositionDescription());
        builder.append(suffix);
        return builder.toString();
    }

    public static void appendAndLog(StringBuilder builder, String first, String second,
                                    com.clevertap.android.sdk.Logger logger, String extra) {
        builder.append(first);
        builder.append(second);
        logger.verbose(builder.toString(), extra);
    }
}
