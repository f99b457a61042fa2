package app.mapping;

import com.alsabex.selfcare.dashboard.telco.repo.pojo.response.DiscountAddonResponse;
import com.alsabex.selfcare.help.data.HelpResponse;

import io.reactivex.functions.Predicate;

public final class ResponsePredicate implements Predicate, io.reactivex.functions.BiFunction {
    public static final ResponsePredicate DEFAULT_PREDICATE;
    public static final ResponsePredicate HAS_DISCOUNT_ADDON;
    public static final ResponsePredicate HAS_FAQ_CONTENT;
    public final int caseIndex0;

    static {
        HAS_FAQ_CONTENT = new ResponsePredicate(0);
        HAS_DISCOUNT_ADDON = new ResponsePredicate(1);
        DEFAULT_PREDICATE = new ResponsePredicate(2);
    }

    public ResponsePredicate(int n) {
        this.caseIndex0 = n;
    }

    @Override
    public Object apply(Object object, Object object2) {
        object = (Throwable)object;
        object2 = (Long)object2;
        return object2;
    }

    @Override
    public boolean test(Object object) {
        switch (this.caseIndex0) {
            case 0:
                {
                    HelpResponse response = (HelpResponse) object;
                    return response.getFaqItems() != null && response.getFaqItems().getItems() != null;
                }
            default:
                {
                    DiscountAddonResponse response = (DiscountAddonResponse) object;
                    return response.getDiscountAddon() != null;
                }
        }
    }
}
