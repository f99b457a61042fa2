/*
 * Serves as a key callback that delivers an ApiResult to AccountView.onPopupLoaded with no popup,
 * and as a PromoCard listener that redeems a submitted code for an ApplyPromoCodeFragment; owner
 * holds the ApiResult or the fragment accordingly.
 */
package app.callbacks;

import app.account.callbacks.AccountView;
import android.text.TextUtils;
import com.alsabex.selfcare.ui.bonus.PromoCard.PromoCardListener;
import com.alsabex.selfcare.ui.fragment.ApplyPromoCodeFragment;
import app.core.Preconditions;
import app.api.providers.HandlerMap;
import transport.error.ApiResult;

public final class PromoCodeEvent implements HandlerMap.KeyCallback, PromoCardListener {
    public final Object owner;

    public PromoCodeEvent(java.lang.Object arg2) {
        super();
        this.owner = arg2;
        return;
    }

    @Override
    public void onKey(java.lang.Object arg3) {
        ((AccountView)arg3).onPopupLoaded(((ApiResult)this.owner), null);
    }


    @Override
    public void onPromoCodeSubmitted(java.lang.String promoCode) {
        ApplyPromoCodeFragment _this = ((ApplyPromoCodeFragment) this.owner);
        ApplyPromoCodeFragment.Companion instance = ApplyPromoCodeFragment.Companion;
        Preconditions.checkNotNullParameter(_this, "this$0");
        Preconditions.checkNotNullMessage(promoCode, "promoCode");
        // TextUtils.isEmpty is true for null or an empty string, so an empty submission does
        // nothing: nothing is shown and no request is made.
        if (!TextUtils.isEmpty(promoCode)) {
            // The provider is made visible before the redeem request starts.
            _this.getComponent().getAccountApi().getNetworkProvider().setVisible(true);
            _this.disposables.add(_this.getComponent().getAccountApi().getAuthProvider().redeemCode(promoCode));
        }

    }
}
