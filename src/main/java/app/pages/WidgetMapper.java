/*
 * Converts one WidgetsItem into an Observable that emits one LanbeRenShopWidget, or completes
 * empty when the widget has no type or no components. Every non-null component becomes a
 * LanbeRenShopComponent: its type string picks a ShopComponentType and missing strings become
 * empty strings. Its action is rebuilt with only some action data parts carried over and its
 * variant products normalized. Its image URL is paired with a drawable resource, and its title and
 * link are joined into styled text. The page id given at construction is stamped on each widget
 * built.
 */
package app.pages;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import app.payloads.StringUtils;

import app.lanberen.ImageDataHolder;
import app.lanberen.LanbeRenShopComponent;
import app.lanberen.LanbeRenShopWidget;

import io.reactivex.Observable;

import kotlin.collections.CollectionsKt;

import com.alsabex.api.model.common.Action;
import com.alsabex.api.model.common.actions.Zendesk;
import com.alsabex.api.model.shop.ChangeDateButton;
import com.alsabex.api.model.shop.ComponentsItem;
import com.alsabex.api.model.shop.Data;
import com.alsabex.api.model.shop.DiscountAddon;
import com.alsabex.api.model.shop.Header;
import com.alsabex.api.model.shop.PopupButton;
import com.alsabex.api.model.shop.ProductVariantsItem;
import com.alsabex.api.model.shop.Subscription;
import com.alsabex.api.model.shop.WidgetsItem;
import com.alsabex.selfcare.v2.shop.quiltshop.repo.model.ShopComponentType;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.EmptyList;

import model.ImageItem;

/**
 * One instance can map many widgets, since apply changes none of its fields.
 */
public final class WidgetMapper implements Function {
    public final PageRepository pageRepository;
    /**
     * Passed as the first argument of every LanbeRenShopWidget this mapper emits.
     */
    public final String pageId;

    @Override
    public final Object apply(Object obj) {
        String str = this.pageId;
        WidgetsItem widgetsItem = (WidgetsItem) obj;
        // Both checks must pass to emit a widget; for example a widget with type "banner" and an
        // empty component list falls through to Observable.empty() at the end.
        if (widgetsItem.getType() != null) {
            List components = widgetsItem.getComponents();
            if (!(components == null || components.isEmpty())) {
                List components2;
                String title;
                Header header = widgetsItem.getHeader();
                if (header != null) {
                    title = header.getTitle();
                } else {
                    title = null;
                }
                String type = widgetsItem.getType();
                List<ComponentsItem> components3 = widgetsItem.getComponents();
                // A missing header or title, and a missing widget type, default to empty strings
                // rather than null.
                if (title == null) {
                    title = "";
                }
                if (type == null) {
                    type = "";
                }
                if (components3 != null) {
                    // Null entries are skipped, so a list of three components with one null yields
                    // two widget components, in their original order.
                    Iterable<ComponentsItem> list = CollectionsKt.filterNotNull(components3);
                    ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
                    for (ComponentsItem componentsItem : list) {
                        ShopComponentType type2;
                        String title2;
                        String type3 = componentsItem.getType();
                        if (type3 == null) {
                            type3 = "";
                        }
                        // The switch tests the string's hash first and then equals, so only the
                        // exact strings tile-image, shop-roaming-footer and tile-text get known
                        // types. Any other value, including the empty string used for a null type,
                        // maps to UNKNOWN; shop-roaming-footer maps to TILE_FOOTER.
                        switch (type3.hashCode()) {
                            case -2047748740:
                                if (!type3.equals("tile-image")) {
                                    type2 = ShopComponentType.UNKNOWN;
                                    break;
                                }
                                type2 = ShopComponentType.TILE_IMAGE;
                                break;
                            case -1223529082:
                                if (!type3.equals("shop-roaming-footer")) {
                                    type2 = ShopComponentType.UNKNOWN;
                                    break;
                                }
                                type2 = ShopComponentType.TILE_FOOTER;
                                break;
                            case -897019668:
                                if (!type3.equals("tile-text")) {
                                    type2 = ShopComponentType.UNKNOWN;
                                    break;
                                }
                                type2 = ShopComponentType.TILE_TEXT;
                                break;
                            default:
                                type2 = ShopComponentType.UNKNOWN;
                                break;
                        }
                        Data data = componentsItem.getData();
                        // Title and subtitle fall back to empty strings when either the data block
                        // or the field itself is null.
                        if (data == null || (title2 = data.getTitle()) == null) {
                            title2 = "";
                        }
                        Data data2 = componentsItem.getData();
                        String subtitle;
                        if (data2 == null || (subtitle = data2.getSubtitle()) == null) {
                            subtitle = "";
                        }
                        Action action = componentsItem.getAction();
                        String type4;
                        // With no action, the type is an empty string and every action data part
                        // read below is null.
                        if (action == null || (type4 = action.getType()) == null) {
                            type4 = "";
                        }
                        Action.Data data3 = action != null ? action.getData() : null;
                        Zendesk zendesk = data3 != null ? data3.getZendesk() : null;
                        Action.WebView webView = data3 != null ? data3.getWebView() : null;
                        Action.ImageBanner imageBanner = data3 != null ? data3.getImage_banner() : null;
                        Action.DeepLink deepLink2 = data3 != null ? data3.getDeepLink() : null;
                        Action.ShareOnIG shareOnIG = data3 != null ? data3.getShareOnIG() : null;
                        Action.Popup popup2 = data3 != null ? data3.getPopup() : null;
                        DiscountAddon productPopup = data3 != null ? data3.getProductPopup() : null;
                        Action.ProductPurchasePopup productPurchasePopup = data3 != null ? data3.getProductPurchasePopup() : null;
                        Subscription subscription = data3 != null ? data3.getSubscription() : null;
                        List<ProductVariantsItem> variantProducts;
                        ArrayList newVariants;
                        // Each non-null variant is rebuilt with empty strings for null text fields
                        // and -1 for a null validity or max start day. Popup button, change-date
                        // button, product action and product type are passed through as they are,
                        // null included. For example, validity null and max start day 5 give
                        // Integer values -1 and 5.
                        if (data3 != null && (variantProducts = data3.getVariantProducts()) != null) {
                            Iterable<ProductVariantsItem> list2 = CollectionsKt.filterNotNull(variantProducts);
                            newVariants = new ArrayList(CollectionsKt.collectionSizeOrDefault(list2, 10));
                            for (ProductVariantsItem productVariantsItem : list2) {
                                String id = productVariantsItem.getId();
                                String str2 = id == null ? "" : id;
                                String price = productVariantsItem.getPrice();
                                String str3 = price == null ? "" : price;
                                Integer validity = productVariantsItem.getValidity();
                                // One default of -1 serves both integer fields: num uses it
                                // inline, and maxStartDay keeps it unless the variant has a value.
                                int maxStartDay = -1;
                                int num = validity != null ? validity.intValue() : -1;
                                String subscriptionInfo2 = productVariantsItem.getSubscriptionInfo();
                                String subscriptionInfo = subscriptionInfo2 == null ? "" : subscriptionInfo2;
                                PopupButton popupButton = productVariantsItem.getPopupButton();
                                String popupFooter = productVariantsItem.getPopupFooter();
                                if (popupFooter == null) {
                                    popupFooter = "";
                                }
                                ChangeDateButton changeDateButton = productVariantsItem.getChangeDateButton();
                                String popupSubtitle = productVariantsItem.getPopupSubtitle();
                                if (popupSubtitle == null) {
                                    popupSubtitle = "";
                                }
                                String popupDescription = productVariantsItem.getPopupDescription();
                                if (popupDescription == null) {
                                    popupDescription = "";
                                }
                                Integer maxStartDay2 = productVariantsItem.getMaxStartDay();
                                if (maxStartDay2 != null) {
                                    maxStartDay = maxStartDay2;
                                }
                                String popupTitle = productVariantsItem.getPopupTitle();
                                if (popupTitle == null) {
                                    popupTitle = "";
                                }
                                String productAction = productVariantsItem.getProductAction();
                                String productType = productVariantsItem.getProductType();

                                newVariants.add(new ProductVariantsItem(subscriptionInfo, popupFooter, popupSubtitle, popupDescription, popupButton, changeDateButton, str2, Integer.valueOf(num), Integer.valueOf(maxStartDay), popupTitle, str3, productType, productAction));
                            }
                        } else {
                            // Null here, not an empty list, when there is no action data or no
                            // variant list, so the rebuilt action keeps that difference.
                            newVariants = null;
                        }
                        Action.WidgetVisibility widgetVisibility = data3 != null ? data3.getWidgetVisibility() : null;
                        Action.FullScreenBanner fullScreenBanner = data3 != null ? data3.getFullScreenBanner() : null;
                        // Positional constructor: the argument order decides which part each value
                        // fills. Every position passed null leaves that part empty in the rebuilt
                        // action, even if the source action had it.
                        Action.Data newActionData = new Action.Data(zendesk, webView, imageBanner, popup2, null, deepLink2, null, shareOnIG, productPurchasePopup, productPopup, newVariants, subscription, widgetVisibility, fullScreenBanner, null, null, null, null, null, null, null, null, null, null, null);
                        Action newAction = new Action(type4, newActionData);

                        Data imageData = componentsItem.getData();
                        ImageItem image;
                        String imageUrl;
                        // The URL is empty when the data block, its image or the image URL is
                        // null; the holder carries the same drawable resource id in every case.
                        if (imageData == null || (image = imageData.getImage()) == null || (imageUrl = image.getUrl()) == null) {
                            imageUrl = "";
                        }
                        ImageDataHolder imageDataHolder = new ImageDataHolder(imageUrl, com.alsabex.selfcare.id.R.drawable.refer_card_bg);

                        Data data5 = componentsItem.getData();
                        String title3;
                        if (data5 == null || (title3 = data5.getTitle()) == null) {
                            title3 = "";
                        }
                        Data data6 = componentsItem.getData();
                        String link;
                        if (data6 == null || (link = data6.getLink()) == null) {
                            link = "";
                        }

                        // The link part after the title is shown in blue
                        String newData = StringUtils.concat(title3, link);
                        SpannableString spannableString;
                        // Only a combined text of length zero skips the span; a title with an
                        // empty link still sets a span whose start equals its end.
                        if (newData.length() == 0) {
                            spannableString = new SpannableString(newData);
                        } else {
                            spannableString = new SpannableString(StringUtils.concat(title3, link));
                            // The span covers the link's range right after the title. For example,
                            // title "Read" and link "more" give 4 to 8. Flag
                            // Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge is
                            // not coloured.
                            spannableString.setSpan(new ForegroundColorSpan(Color.BLUE), title3.length(), link.length() + title3.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }

                        Data data7 = componentsItem.getData();
                        String componentId;
                        // The component id comes from the data block, or is an empty string when
                        // the block or the id is null.
                        if (data7 == null || (componentId = data7.getId()) == null) {
                            componentId = "";
                        }
                        // Arguments in order: mapped type, title, subtitle, styled title-and-link
                        // text, image holder, rebuilt action and id.
                        arrayList.add(new LanbeRenShopComponent(type2, title2, subtitle, spannableString, imageDataHolder, newAction, componentId));
                    }
                    components2 = arrayList;
                } else {
                    // A null component list at this point yields a widget with no components.
                    components2 = EmptyList.INSTANCE;
                }
                // Emits exactly one widget, carrying the page id, header title and widget type,
                // each non-null.
                return Observable.just(new LanbeRenShopWidget(str, title, type, components2));
            }
        }
        // Reached when the type is null or the component list is null or empty, so the item
        // produces no emission.
        return Observable.empty();
    }

    public WidgetMapper(PageRepository pageRepository, String str) {
        this.pageRepository = pageRepository;
        this.pageId = str;
    }
}
