/*
 * Stateless static helpers: an Rx retry wrapper for a Single, one step of reading parcel items
 * into a list, layout inflation with a null check, and a text transform built on XorCipher.
 */
package app.help2;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.animation.RetryErrorMapper;
import app.http.request.XorCipher;

import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.internal.operators.flowable.FlowableSingleSingle;

import io.reactivex.internal.operators.flowable.FlowableRetryWhen;
import io.reactivex.internal.operators.single.SingleObserveOn;

import java.util.ArrayList;
import java.util.Objects;

public final class IntlUtils {
    /**
     * Turns source into a Flowable and passes its errors to RetryErrorMapper, built with delay and
     * source, through retryWhen. It then converts back to a Single, and the null default makes an
     * empty completion end in an error.
     */
    public static Single retryWithDelay(long delay, SingleObserveOn source, String tag) {
        RetryErrorMapper retryErrorMapper = new RetryErrorMapper(delay, source);
        Flowable flowable = source.toFlowable();
        Objects.requireNonNull(flowable);
        FlowableRetryWhen flowableRetryWhen = new FlowableRetryWhen(flowable, retryErrorMapper);
        FlowableSingleSingle single = new FlowableSingleSingle(flowableRetryWhen, null);
        Objects.requireNonNull(single, "source is null");
        return single;
    }

    /**
     * One step of a parcel-reading loop: appends the item that creator builds from the parcel's
     * current position and returns the next index. For example, index 2 with step 1 returns 3.
     */
    public static int addParcelItem(Parcelable.Creator creator, Parcel parcel, ArrayList list, int index, int step) {
        list.add(creator.createFromParcel(parcel));
        return index + step;
    }

    /**
     * Inflates layoutId with parent and attachToRoot as given. A null result throws, and message
     * names the value in the exception.
     */
    public static View inflateView(Context context, int layoutId, ViewGroup parent, boolean attachToRoot, String message) {
        View inflate = LayoutInflater.from(context).inflate(layoutId, parent, attachToRoot);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(inflate, message);
        return inflate;
    }

    /**
     * Hashes key with SHA-256, XOR-decodes input against that digest and converts the resulting
     * bytes to a String.
     */
    public static String transformText(String key, String input) {
        return XorCipher.bytesToString(XorCipher.xorDecode(input, XorCipher.sha256(key)));
    }
}
