/*
 * A filter with two modes chosen by kind. Kind 0 passes lists that are not empty, and any other
 * kind passes a ProfileResponse whose purchase device has a non-empty title.
 */
package app.callbacks7;

import io.reactivex.functions.Predicate;

import java.util.Collection;
import java.util.List;

import profile2.ProfileResponse;

public final class NonEmptyPredicate implements Predicate {

    public final int kind;

    public final static NonEmptyPredicate NON_EMPTY_LIST = new NonEmptyPredicate(0);
    public final static NonEmptyPredicate HAS_TEXT = new NonEmptyPredicate(1);

    public NonEmptyPredicate(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean test(Object p1) {
        switch (kind) {
            case 0:
                {
                    // A null list throws here instead of returning false.
                    Collection collection = (List) p1;
                    return !collection.isEmpty();
                }
            default:
                {
                    ProfileResponse response = (ProfileResponse) p1;
                    // A missing device, a null title or an empty title all give false. Only the
                    // length is checked, so "" fails and " " passes.
                    if (response.getPurchaseDevice() != null) {
                        String title = response.getPurchaseDevice().getTitle();
                        if (title != null && title.length() != 0) {
                            return true;
                        }
                    }
                    return false;
                }
        }
    }
}
