/*
 * A Function whose behaviour is set by kind. Kind 0 takes the first JuiceSubscription from a list,
 * and kind 1 unwraps a BaseResponse result as a WeeklyPackDashboardResponse. Any other kind wraps
 * a profile's purchase device in a PurchaseItem.
 */
package app.callbacks7;

import com.alsabex.selfcare.repo.network.BaseResponse;

import app.melvimex.WeeklyPackDashboardResponse;

import io.reactivex.functions.Function;

import java.util.List;
import java.util.Objects;

import app.juice.JuiceSubscription;

import profile2.ProfileResponse;

import profilemenu.PurchaseItem;

public final class ResponseMapper implements Function {
    public static final ResponseMapper FIRST_ITEM = new ResponseMapper(0);
    public static final ResponseMapper RESPONSE_BODY = new ResponseMapper(1);
    public static final ResponseMapper DETAIL = new ResponseMapper(2);

    public final int kind;

    public ResponseMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object p1) {
        switch(kind) {
            case 0:
                {
                    List list = (List) p1;
                    // An empty list throws IndexOutOfBoundsException, which errors the stream.
                    return (JuiceSubscription) list.get(0);
                }
            case 1:
                {
                    BaseResponse response = (BaseResponse) p1;
                    // Throws ClassCastException if the result is of another type.
                    return (WeeklyPackDashboardResponse) response.getResult();
                }
            default:
                {
                    ProfileResponse response = (ProfileResponse) p1;
                    ProfileResponse.PurchaseDevice details = response.getPurchaseDevice();
                    // A missing purchase device fails with NullPointerException.
                    // NonEmptyPredicate.HAS_TEXT passes only profiles where the device is set.
                    Objects.requireNonNull(details);
                    return new PurchaseItem(details);
                }
        }
    }
}
