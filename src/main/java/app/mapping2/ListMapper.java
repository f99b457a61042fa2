/*
 * Maps stream values to screen models, with kind picking the branch: add-on JSON arrays, promo
 * code replies, help items, referral details, Quilt results and cards. Most branches return a
 * plain model, but the help item and Quilt branches return an Observable, so those instances fit a
 * flattening operator. Each branch casts its input to the type it expects.
 */
package app.mapping2;

import account.PromoCodeResult;
import app.core.Preconditions;
import app.orderhistory2.DelegatingViewModel;
import app.parser.ModelParser;
import app.promo2.SetPromoCodeResponse;
import app.sphere.CardDetailState;
import com.alsabex.api.model.common.Action;
import com.alsabex.selfcare.help.data.HelpResponse;
import com.alsabex.selfcare.model.HelpSettingsItem;
import com.alsabex.selfcare.ui.fragment.BonusFragmentKt;
import com.alsabex.selfcare.v2.sphere.service.model.Card;
import io.reactivex.functions.Function;
import quilt.response.QuiltResponse;
import quilt2.QuiltDataSource;
import io.reactivex.Observable;
import referral.ReferralDetails;

import java.util.List;

import org.json.JSONArray;

public final class ListMapper implements Function {
    /**
     * One shared instance per branch; CARD (5) and any larger kind reach the card branch.
     */
    public static final ListMapper PLAN = new ListMapper(0);
    public static final ListMapper SUPPORT = new ListMapper(1);
    public static final ListMapper HELP_ITEM = new ListMapper(2);
    public static final ListMapper SHARE = new ListMapper(3);
    public static final ListMapper ERROR_CHECK = new ListMapper(4);
    public static final ListMapper CARD = new ListMapper(5);

    /**
     * Final and set once, so a shared instance always maps the same way.
     */
    public final int kind;

    public ListMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object value) {
        switch (kind) {
            case 0: {
                JSONArray array = (JSONArray) value;
                Preconditions.checkNotNullParameter(array, "it");
                // parseGeneralAddons receives the array with false as its second argument on every
                // call.
                return ModelParser.parseGeneralAddons(array, false);
            }
            case 1: {
                SetPromoCodeResponse it = (SetPromoCodeResponse) value;
                Preconditions.checkNotNullParameter(it, "it");
                // The code-valid flag goes into the first slot of PromoCodeResult.
                boolean vError = it.isValid();
                String header = it.getTitle();
                String body = it.getSubtitle();
                String footer = it.getMessage();
                // The title, subtitle, message and image URLs follow the flag, in that order, into
                // PromoCodeResult.
                List<String> details = it.getImageUrls();
                return new PromoCodeResult(vError, header, body, footer, details);
            }
            case 2: {
                HelpResponse.OtherItem it = (HelpResponse.OtherItem) value;
                Preconditions.checkNotNullParameter(it, "it");
                // Returns a one-item Observable of the wrapped help entry, not the entry itself.
                return Observable.just(new HelpSettingsItem(it));
            }
            // Builds the referral share payload. Three separate walks of the share button's action
            // reach the share-on-IG data, and each walk falls back on its own when any link of the
            // chain is null.
            case 3: {
                ReferralDetails response = (ReferralDetails) value;
                int requestCode = BonusFragmentKt.ZERO;
                Preconditions.checkNotNullParameter(response, "response");
                ReferralDetails.ReferralCodeSummary referralCodeSummary = response.getReferralCodeSummary();
                String referralCode = referralCodeSummary.getReferralCode();

                // Defaults hold when the chain is incomplete: an empty link, a top alignment of
                // 0.0 and an empty color. For example, data present without shareOnIG gives all
                // three defaults.
                String instaShareImageUrl = "";
                Action action = referralCodeSummary.getShareBtn().getAction();
                if (action != null) {
                    Action.Data data = action.getData();
                    if (data != null) {
                        Action.ShareOnIG shareOnIG = data.getShareOnIG();
                        if (shareOnIG != null) {
                            String value2 = shareOnIG.getLink();
                            if (value2 != null) {
                                instaShareImageUrl = value2;
                            }
                        }
                    }
                }

                Action action2 = referralCodeSummary.getShareBtn().getAction();
                double textTopAlignmentPercent = 0.0;
                if (action2 != null) {
                    Action.Data data2 = action2.getData();
                    if (data2 != null) {
                        Action.ShareOnIG shareOnIG2 = data2.getShareOnIG();
                        if (shareOnIG2 != null) {
                            Double value3 = shareOnIG2.getText_top_alignment_percent();
                            if (value3 != null) {
                                // The boxed Double is unboxed only after its null check, so a
                                // missing value keeps 0.0 rather than throwing.
                                double d = value3;
                                textTopAlignmentPercent = d;
                            }
                        }
                    }
                }

                Action action3 = referralCodeSummary.getShareBtn().getAction();
                String instaShareMessageColor = "";
                if (action3 != null) {
                    Action.Data data3 = action3.getData();
                    if (data3 != null) {
                        Action.ShareOnIG shareOnIG3 = data3.getShareOnIG();
                        if (shareOnIG3 != null) {
                            String value4 = shareOnIG3.getMessage_text_color();
                            if (value4 != null) {
                                instaShareMessageColor = value4;
                            }
                        }
                    }
                }

                // The share text is the referral text with the link appended directly, with no
                // separator: text "Join me " and link "ABC" give "Join me ABC".
                String referralText = referralCodeSummary.getReferralText() + referralCodeSummary.getReferralLink();
                return new BonusFragmentKt.NewReferralPayload(referralCode, instaShareImageUrl, textTopAlignmentPercent, instaShareMessageColor, referralText);
            }
            case 4: {
                QuiltDataSource.QuiltResult it = (QuiltDataSource.QuiltResult) value;
                Preconditions.checkNotNullParameter(it, "it");
                // Only a successful result with widgets counts as a history
                if (it instanceof QuiltDataSource.QuiltResult.Success) {
                    QuiltDataSource.QuiltResult.Success result = (QuiltDataSource.QuiltResult.Success) it;
                    if (!result.response.widgetList.isEmpty()) {
                        QuiltResponse quiltResponse = result.response;
                        return Observable.just(new DelegatingViewModel.HistoryResult.HistorySuccess(quiltResponse));
                    }
                }

                // Any failed result, or a success with an empty widget list, ends as an error
                // holding a bare Throwable with no message.
                return Observable.error(new Throwable());
            }
            default: {
                Card it = (Card) value;
                Preconditions.checkNotNullParameter(it, "it");
                // The card is passed through unchanged inside the loaded state.
                return new CardDetailState.CardDetailContent.CardDetailLoaded(it);
            }
        }
    }
}
