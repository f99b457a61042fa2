/*
 * Serves as an RxJava predicate with two modes fixed by kind. Kind 0 accepts a data screen page
 * holding at least one screen. Every other kind accepts a profile response whose payment details
 * hold payment data.
 */
package app.network.mapper;

import com.alsabex.api.model.account.DataScreenModel;
import com.alsabex.api.model.account.DataScreenPageModel;

import app.core.Preconditions;

import io.reactivex.functions.Predicate;

import java.util.List;

import profile2.ProfileResponse;

public final class NonEmptyPredicate implements Predicate {
    public static final NonEmptyPredicate screenListNonEmpty = new NonEmptyPredicate(0);
    public static final NonEmptyPredicate contentNonNull = new NonEmptyPredicate(1);
    public final int kind;

    @Override
    public final boolean test(Object obj) {
        boolean z = false;
        switch(kind) {
            case 0: {
                DataScreenPageModel dataScreenPageModel = (DataScreenPageModel) obj;
                Preconditions.checkNotNullParameter((Object) dataScreenPageModel, "it");
                List<DataScreenModel> list = dataScreenPageModel.mDataScreenModelList;
                // A null list fails the same way as an empty one, while a page with three screens
                // passes.
                if (list == null || list.size() <= 0) {
                    return z;
                }
                z = true;
                break;
            }
            default: {
                ProfileResponse profileResponse = (ProfileResponse) obj;
                Preconditions.checkNotNullParameter((Object) profileResponse, "it");
                ProfileResponse.PaymentDetails paymentDetails = profileResponse.getPaymentDetails();
                // Missing payment details count the same as missing payment data, so both are
                // rejected.
                if ((paymentDetails != null ? paymentDetails.getPaymentData() : null) != null) {
                    z = true;
                }
            }
        }
        return z;
    }

    public NonEmptyPredicate(int kind) {
        this.kind = kind;
    }
}
