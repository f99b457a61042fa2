/*
 * Maps profile, OTP, parental control option and card responses, with the constructor integer
 * picking the branch that apply runs. The parental control branch flattens an option item, with
 * optional nested product and help blocks, into one display item. It replaces every missing string
 * with an empty string and a missing enabled flag with false. The other branches return a field, a
 * constant, or a wrapper around the input.
 */
package app.mapping2;

import app.roaming.ParentalControlItem;
import app.sphere.CardListState;
import com.alsabex.api.model.common.Action;
import com.alsabex.api.model.settings.ParentalControlOption.OptionItem;
import com.alsabex.api.model.settings.ParentalControlOption.OptionItem.OptionHelpInfo;
import com.alsabex.api.model.settings.ParentalControlOption.OptionItem.OptionHelpInfo.OptionDescriptionMeta;
import com.alsabex.api.model.settings.ParentalControlOption.OptionItem.ProductMeta;
import com.alsabex.selfcare.v2.sphere.service.model.Card;
import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;
import profile2.BaseProfileResponse;

import java.util.Map;

import org.json.JSONObject;

public final class ParentalControlMapper implements Function {
    public static final ParentalControlMapper CODE_MAPPER = new ParentalControlMapper(0);
    public static final ParentalControlMapper CONSTANT_MAPPER = new ParentalControlMapper(1);
    public static final ParentalControlMapper OTP_MAPPER = new ParentalControlMapper(2);
    public static final ParentalControlMapper PARENTAL_OPTION_MAPPER = new ParentalControlMapper(3);
    public static final ParentalControlMapper CARD_MAPPER = new ParentalControlMapper(4);
    /**
     * Set by the constructor and read on every apply call; values from 4 upward run the card
     * branch.
     */
    public final int type;

    public ParentalControlMapper(int i) {
        this.type = i;
    }

    @Override
    public final Object apply(Object res) {
        switch (this.type) {
            case 0:
                JSONObject jSONObject = (JSONObject) res;
                Intrinsics.checkNotNullParameter(jSONObject, "it");
                // optInt gives 0 when code is absent or not numeric.
                return jSONObject.optInt("code");
            case 1:
                // The response contents are ignored; only the cast and non-null check matter
                // before the constant "1" is returned.
                Intrinsics.checkNotNullParameter((BaseProfileResponse) res, "it");
                return "1";
            case 2:
                Map map = (Map) res;
                Intrinsics.checkNotNullParameter(map, "it");
                Object str = (String) map.get("otp_code");
                // Only otp_code is read here. A map without that key, or with null stored under
                // it, yields the fixed message.
                return str == null ? "OTP not found!" : str;
            case 3:
                Intrinsics.checkNotNullParameter(res, "settingOption");
                OptionItem optionItem = (OptionItem) res;
                String optionTitle = optionItem.getOptionTitle();
                if (optionTitle == null) {
                    optionTitle = "";
                }
                String optionDescription = optionItem.getOptionDescription();
                if (optionDescription == null) {
                    optionDescription = "";
                }
                // productMeta is fetched again for each field. When the block is null, the id,
                // price, popup description and popup title all become empty strings.
                ProductMeta productMeta = optionItem.getProductMeta();
                String productId = productMeta == null ? null : productMeta.getProductId();
                if (productId == null) {
                    productId = "";
                }
                ProductMeta productMeta2 = optionItem.getProductMeta();
                String productPrice = productMeta2 == null ? null : productMeta2.getProductPrice();
                if (productPrice == null) {
                    productPrice = "";
                }
                ProductMeta productMeta3 = optionItem.getProductMeta();
                String popupDescription = productMeta3 == null ? null : productMeta3.getPopupDescription();
                if (popupDescription == null) {
                    popupDescription = "";
                }
                ProductMeta productMeta4 = optionItem.getProductMeta();
                String popupTitle = productMeta4 == null ? null : productMeta4.getPopupTitle();
                if (popupTitle == null) {
                    popupTitle = "";
                }
                OptionHelpInfo optionHelpInfo = optionItem.getOptionHelpInfo();
                String descriptionTitle = optionHelpInfo == null ? null : optionHelpInfo.getDescriptionTitle();
                if (descriptionTitle == null) {
                    descriptionTitle = "";
                }
                OptionHelpInfo optionHelpInfo2 = optionItem.getOptionHelpInfo();
                OptionDescriptionMeta descriptionMeta;
                String descriptionText;
                // Chains three null checks: missing help info, missing description meta, or a
                // missing color each give an empty string. The color value fills the argument
                // position named descriptionText.
                if (optionHelpInfo2 == null || (descriptionMeta = optionHelpInfo2.getDescriptionMeta()) == null || (descriptionText = descriptionMeta.getColor()) == null) {
                    descriptionText = "";
                }
                OptionHelpInfo optionHelpInfo3 = optionItem.getOptionHelpInfo();
                // The action is passed on as is and may be null; no default replaces it.
                Action descriptionAction = optionHelpInfo3 == null ? null : optionHelpInfo3.getDescriptionAction();
                ProductMeta productMeta5 = optionItem.getProductMeta();
                Boolean productEnabled = productMeta5 != null ? productMeta5.getProductEnabled() : null;
                // The Boolean is unboxed only after the null check, so a missing productMeta or
                // flag yields false instead of a NullPointerException.
                return new ParentalControlItem(optionTitle, optionDescription, productId, productPrice, popupDescription, popupTitle, descriptionTitle, descriptionText, descriptionAction, productEnabled != null ? productEnabled.booleanValue() : false);
            default:
                Card card = (Card) res;
                Intrinsics.checkNotNullParameter(card, "it");
                // Any type from 4 upward wraps the card in the loaded state.
                return new CardListState.CardListContent.CardListLoaded(card);
        }
    }
}
