/*
 * Acts as an Rx consumer for two unrelated results and picks its behaviour by the kind field. For
 * kind 0 it receives a claim response and pushes a ChallengeLoaded state into the loyalty view
 * model, pairing the response with the challenge from the BenefitSelected action. For any other
 * kind it receives a promo code string, copies it to the clipboard with a short toast, and records
 * the copy in the voucher repository.
 */
package app.loyalty.badges;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.Toast;

import app.claims.ClaimResponse;

import app.core.Preconditions;

import com.alsabex.selfcare.id.R;
import com.alsabex.selfcare.noncircles.ui.velrivel.model.component.LoyaltyProgress;
import com.alsabex.selfcare.v2.vouchers.view.VoucherDetailFragment;

import io.reactivex.functions.Consumer;

import kotlin.text.StringsKt;

public final class PromoCodeCopyConsumer implements Consumer {
    public final int kind; /*0 for challenge claim, otherwise promo code copy*/
    /**
     * Kind 0 expects target to be a LoyaltyViewModel and argument to be a LoyaltyViewModel.Action2
     * that is a BenefitSelected. For any other kind, target is a VoucherDetailFragment and
     * argument is the promo id.
     */
    public final Object target, argument;

    public PromoCodeCopyConsumer(Object target, Object argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public void accept(Object t) {
        switch (kind) {
            case 0:
                LoyaltyViewModel viewModel = (LoyaltyViewModel) target;
                LoyaltyViewModel.Action2 action = (LoyaltyViewModel.Action2) argument;
                ClaimResponse it = (ClaimResponse) t;
                Preconditions.checkNotNullParameter(viewModel, "this$0");
                Preconditions.checkNotNullParameter(action, "$action");
                // The action is cast to BenefitSelected, so any other Action2 subtype fails here
                // with a ClassCastException.
                LoyaltyProgress.Data challenge = ((LoyaltyViewModel.Action2.BenefitSelected) action).getChallenge();
                Preconditions.checkNotNullMessage(it, "it");
                viewModel.showData(new LoyaltyViewModel.State2.ChallengeLoaded(challenge, it));
                return;
            default:
                VoucherDetailFragment fragment = (VoucherDetailFragment) target;
                String promoId = (String) argument;
                String promoCode = (String) t;
                int i = VoucherDetailFragment.DEFAULT_VALUE;
                Preconditions.checkNotNullParameter(fragment, "this$0");
                Preconditions.checkNotNullParameter(promoId, "$promoId");
                // A null, empty or whitespace-only code skips both the clipboard copy and the
                // repository call.
                if (promoCode != null
                        && !StringsKt.isBlank(promoCode)) {
                    Context context = fragment.getContext();
                    ClipboardManager clipboardManager = null;
                    Object systemService = context == null ? null
                            : context.getSystemService("clipboard");
                    if (systemService
                            instanceof ClipboardManager) {
                        clipboardManager = (ClipboardManager) systemService;
                    }
                    if (clipboardManager != null) {
                        clipboardManager.setPrimaryClip(ClipData.newPlainText("PromoCode",
                                promoCode));
                        Toast.makeText(fragment.getAppContext(),
                                fragment.getString(R.string.voucher_copied), Toast.LENGTH_SHORT)
                                .show();
                    }
                    // This runs whenever the code is non-blank, even if there is no context or
                    // clipboard and nothing was copied.
                    fragment.getRepository().copyVoucher(promoId);
                }
                return;
        }
    }
}
