package app.mapping2;

import app.core.Preconditions;

import io.reactivex.functions.Predicate;

import profile2.ProfileResponse;

/**
 * Profile section filters, chosen by kind: each passes only when its section of the profile is
 * present, so the matching mapper never sees a missing section.
 */
public final class PaymentPredicate implements Predicate {
    public static final PaymentPredicate PAYMENT = new PaymentPredicate(0);
    public static final PaymentPredicate PERSONAL = new PaymentPredicate(1);
    public static final PaymentPredicate BILLING = new PaymentPredicate(2);
    public final int kind;

    public PaymentPredicate(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean test(Object obj) {
        ProfileResponse profileResponse = (ProfileResponse) obj;
        Preconditions.checkNotNullParameter(profileResponse, "it");
        switch (kind) {
            case 0:
                return profileResponse.getInsurancePoliciesAndPartnersModel() != null;
            case 1:
                return profileResponse.getPersonal_details() != null;
            default:
                return profileResponse.getBilling_address() != null;
        }
    }
}
