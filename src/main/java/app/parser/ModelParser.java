/*
 * Turns JSON from org.json objects and arrays into the app's data-screen, bill, addon, rate,
 * promotion and usage models, using static methods that share no state. Most methods return null
 * for a null object and an empty list for a null array, and they read missing keys through the
 * opt* defaults. Type strings are matched to enums case-insensitively, falling back to a default.
 * The helpers build on each other: parsePrice feeds many models, parseRate and parseMncMccList
 * feed the rate item and container parsers, and parseDataScreens and parseGeneralAddon recurse
 * into nested list arrays. Conversions for dates, addon, unit, payment and effect types are
 * delegated to the static imports from ApiParsers.
 */
package app.parser;

import android.text.TextUtils;

import com.alsabex.api.model.ContactFriend;
import com.alsabex.api.model.account.AddonType;
import com.alsabex.api.model.account.AppType;
import com.alsabex.api.model.account.BillHistoryModel;
import com.alsabex.api.model.account.BillType;
import com.alsabex.api.model.account.BoostAddonComboModel;
import com.alsabex.api.model.account.BoostAddonModel;
import com.alsabex.api.model.account.DataScreenCardModel;
import com.alsabex.api.model.account.DataScreenDateTimeRangeModel;
import com.alsabex.api.model.account.DataScreenEventModel;
import com.alsabex.api.model.account.DataScreenGroupLayout;
import com.alsabex.api.model.account.DataScreenGroupModel;
import com.alsabex.api.model.account.DataScreenMetaDataDescriptionModel;
import com.alsabex.api.model.account.DataScreenMetaDataModel;
import com.alsabex.api.model.account.DataScreenMetaDataPurchaseModel;
import com.alsabex.api.model.account.DataScreenModel;
import com.alsabex.api.model.account.DataScreenPageModel;
import com.alsabex.api.model.account.DataScreenStyle;
import com.alsabex.api.model.account.DataScreenType;
import com.alsabex.api.model.account.EffectType;
import com.alsabex.api.model.account.ExtraAddonModel;
import com.alsabex.api.model.account.GeneralAddonModel;
import com.alsabex.api.model.account.MncMccModel;
import com.alsabex.api.model.account.PaymentType;
import com.alsabex.api.model.account.PriceModel;
import com.alsabex.api.model.account.PromotionModel;
import com.alsabex.api.model.account.RateContainerModel;
import com.alsabex.api.model.account.RateItemModel;
import com.alsabex.api.model.account.RateModel;
import com.alsabex.api.model.account.UnitType;
import com.alsabex.api.model.account.UsageDataModel;
import com.alsabex.api.model.account.UsageType;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import model.DateTimeRangeModel;
import app.http.request.ApiParsers;

import static app.http.request.ApiParsers.optNullableString;
import static app.http.request.ApiParsers.parseAddonType;
import static app.http.request.ApiParsers.parseDate;
import static app.http.request.ApiParsers.parseEffectType;
import static app.http.request.ApiParsers.parsePaymentType;
import static app.http.request.ApiParsers.parseUnitType;

/**
 * Class to parse shared models.
 */
public final class ModelParser {

    /**
     * Reads a flag that may be sent either as an int (1 means true) or as a boolean.
     *
     * @param element the source json object
     * @param tag the flag key
     * @param defaultValue value used when the flag is missing
     * @return the parsed flag
     */
    public static boolean optFlag(final JSONObject element,
                               final String tag,
                               final boolean defaultValue) {
        // optInt gives -1 both when the key is missing and when the value is a boolean, since a
        // boolean is not a number, and that sends those cases to the boolean path below. Example:
        // beta 1 gives 1 and true, beta 0 gives 0 and false, beta true gives -1 and is resolved by
        // optBoolean as true.
        final int valueFlagInt = element.optInt(tag, -1);
        // Any number other than 1, such as 2, counts as false here.
        final boolean valueFlag = valueFlagInt == 1;
        // A literal -1 in the JSON looks the same as a missing key and is resolved by optBoolean,
        // which returns defaultValue unless the value is a boolean or boolean text.
        return valueFlagInt == -1 ? element.optBoolean(tag, defaultValue) : valueFlag;
    }

    /**
     * Utility method to parse DataScreen list
     *
     * @param array the source data screen array
     * @return the parsed item list
     */
    public static List<DataScreenModel> parseDataScreens(final JSONArray array) {
        // Always returns a list, which is empty when the array is null or has no object entries.
        // Non-object entries are skipped, so positions in the result need not match positions in
        // the array.
        final List<DataScreenModel> items = new ArrayList<>();

        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                final JSONObject element = array.optJSONObject(i);
                if (element != null) {

                    // A missing, empty or unrecognised type string leaves the type as group. An
                    // unknown component is therefore parsed as a group and reads its layout, title
                    // and list keys.
                    final String typeString = optNullableString(element, "type");
                    DataScreenType type = DataScreenType.group;
                    if (!TextUtils.isEmpty(typeString)) {
                        if (typeString.equalsIgnoreCase("card")) {
                            type = DataScreenType.card;
                        } else if (typeString.equalsIgnoreCase("event")) {
                            type = DataScreenType.event;
                        } else if (typeString.equalsIgnoreCase("group")) {
                            type = DataScreenType.group;
                        }
                    }

                    // Style defaults to none; only big, small and fullscreen, in any letter case,
                    // change it.
                    final String styleString = optNullableString(element, "style");
                    DataScreenStyle style = DataScreenStyle.none;
                    if (!TextUtils.isEmpty(styleString)) {
                        if (styleString.equalsIgnoreCase("big")) {
                            style = DataScreenStyle.big;
                        } else if (styleString.equalsIgnoreCase("small")) {
                            style = DataScreenStyle.small;
                        } else if (styleString.equalsIgnoreCase("fullscreen")) {
                            style = DataScreenStyle.fullscreen;
                        }
                    }

                    // deeplink and style are read once here and shared by all three component
                    // kinds; id is passed on only for events.
                    final String deeplink = optNullableString(element, "deeplink");
                    @SuppressWarnings("unused")
                    final int orderId = element.optInt("order_id");
                    final String id = optNullableString(element, "id");

                    switch (type) {
                        case group:
                            // Layout stays vertical unless the string equals horizontal ignoring
                            // case. Any other value, including an explicit vertical, keeps the
                            // default.
                            final String layoutString = optNullableString(element, "layout");
                            DataScreenGroupLayout layout = DataScreenGroupLayout.vertical;
                            if (!TextUtils.isEmpty(layoutString)) {
                                if (!layoutString.equalsIgnoreCase("vertical")) {
                                    if (layoutString.equalsIgnoreCase("horizontal")) {
                                        layout = DataScreenGroupLayout.horizontal;
                                    }
                                }
                            }

                            // Group title and subtitle come through optNullableString and are
                            // passed on as returned.
                            final String titleGroup = optNullableString(element, "title");
                            final String subtitleGroup = optNullableString(element, "sub_title");
                            List<DataScreenModel> listGroup = new ArrayList<>();
                            // Nested components are parsed by recursing into this same method, so
                            // groups may hold groups as deep as the JSON nests them. A missing or
                            // empty list leaves an empty list, not null.
                            final JSONArray listArray = element.optJSONArray("list");
                            if (listArray != null && listArray.length() > 0) {
                                listGroup = parseDataScreens(listArray);
                            }

                            items.add(new DataScreenGroupModel(style, deeplink, layout,
                                    titleGroup, subtitleGroup, listGroup));
                            break;

                        case card:
                            // The card's thumbnail falls back to the full image when thumb_image
                            // is missing or empty. For example, image a.png with no thumb_image
                            // gives both thumbnail and image a.png.
                            final String thumbImage = optNullableString(element, "thumb_image");
                            final String imageCard = optNullableString(element, "image");
                            // expiry goes through parseDate, so how a missing or malformed value
                            // is handled is decided in ApiParsers.
                            final Date expiry = parseDate(optNullableString(element, "expiry"));
                            items.add(new DataScreenCardModel(style, deeplink,
                                    !TextUtils.isEmpty(thumbImage) ? thumbImage : imageCard,
                                    imageCard, expiry));
                            break;

                        case event:
                            final String imageEvent = optNullableString(element, "image");

                            // Stays null when the event has no metadata object; the event model is
                            // still added with that null.
                            DataScreenMetaDataModel metaDataModel = null;
                            final JSONObject metadataEvent = element.optJSONObject("metadata");
                            if (metadataEvent != null) {
                                final int likes = metadataEvent.optInt("likes");
                                // Negative like counts are clamped to zero: likes -3 becomes 0,
                                // and 5 stays 5. A missing key gives optInt's 0.
                                final int likesEvent = likes < 0 ? 0 : likes;
                                final String categoryEvent = optNullableString(metadataEvent, "category");
                                final String titleEvent = optNullableString(metadataEvent, "title");
                                final String locationEvent = optNullableString(metadataEvent, "location");
                                final String dateEvent = optNullableString(metadataEvent, "date");
                                // optBoolean returns a primitive that is boxed here, so these
                                // three are false when missing and never null.
                                final Boolean likedEvent = metadataEvent.optBoolean("liked");
                                final Boolean canCheckInEvent = metadataEvent.optBoolean("can_check_in");
                                final Boolean checkedInEvent = metadataEvent.optBoolean("checked_in");
                                // Friend activity is read from the metadata object, which is known
                                // to be non-null at this point, as parseFriendContacts requires.
                                final List<ContactFriend> contactFriendList = parseFriendContacts(metadataEvent);

                                DataScreenMetaDataDescriptionModel description = null;
                                // Description, time and purchase are each optional and stay null
                                // when their sub-object is absent.
                                final JSONObject descEvent = metadataEvent.optJSONObject("description");
                                if (descEvent != null) {
                                    final String titleDescEvent = optNullableString(descEvent, "content");
                                    final String detailsDescEvent =  optNullableString(descEvent, "details");
                                    final String deepLinkDescEvent =  optNullableString(descEvent, "deeplink");

                                    description = new DataScreenMetaDataDescriptionModel(titleDescEvent,
                                            detailsDescEvent, deepLinkDescEvent);
                                }

                                DataScreenDateTimeRangeModel time = null;
                                final JSONObject timeJson = metadataEvent.optJSONObject("time");
                                if (timeJson != null) {
                                    final String startTime =  optNullableString(timeJson, "start");
                                    final String endTime =  optNullableString(timeJson, "end");
                                    final String displayTime =  optNullableString(timeJson, "display");

                                    // The event time range is always built with its last flag
                                    // true, whereas parseDateTimeRange takes that flag from its
                                    // caller.
                                    time = new DataScreenDateTimeRangeModel(startTime,
                                            endTime, displayTime, true);
                                }

                                DataScreenMetaDataPurchaseModel purchase = null;
                                final JSONObject purchaseJson = metadataEvent.optJSONObject("purchase");
                                if (purchaseJson != null) {
                                    final String titlePurchase =  optNullableString(purchaseJson, "title");
                                    final String buttonTitlePurchase =  optNullableString(purchaseJson, "button_title");
                                    final String deeplinkPurchase =  optNullableString(purchaseJson, "deeplink");

                                    final JSONObject priceJson =  purchaseJson.optJSONObject("price");
                                    // A purchase without a price object gets a null price, because
                                    // parsePrice returns null for null input.
                                    final PriceModel price = parsePrice(priceJson);

                                    purchase = new DataScreenMetaDataPurchaseModel(titlePurchase,
                                            buttonTitlePurchase, deeplinkPurchase, price);
                                }

                                metaDataModel = new DataScreenMetaDataModel(likesEvent, categoryEvent,
                                        titleEvent, locationEvent, dateEvent, likedEvent,
                                        canCheckInEvent, checkedInEvent, contactFriendList,
                                        time, description, purchase);
                            }

                            // Events are the only kind built with the id.
                            items.add(new DataScreenEventModel(id, style, deeplink, imageEvent, metaDataModel));
                            break;

                        default:
                            break;
                    }
                }
            }
        }

        return items;
    }

    /**
     * Parse Bill History object.
     *
     * @param object json object to parse
     * @return parsed BillHistoryModel
     */
    public static BillHistoryModel parseBillHistory(final JSONObject object) {
        // Returns null for a null object. Otherwise a model is always built, with missing fields
        // taking the opt* defaults.
        BillHistoryModel model = null;

        if (object != null) {
            // Each nested price object is optional; any that is absent becomes a null PriceModel
            // through parsePrice.
            final PriceModel priceModel = parsePrice(object.optJSONObject("price"));
            final PriceModel paidModel = parsePrice(object.optJSONObject("paid"));

            String date = object.optString("date");
            final String id = object.optString("id");
            final boolean view = object.optBoolean("view");
            // optString returns an empty string, not null, for a missing key, so a missing or
            // unknown type keeps the regular default. Short and long labels are both accepted:
            // Pending Invoice and pending both map to pending.
            final String typeString = object.optString("type");
            BillType type = BillType.regular;
            if (typeString != null) {
                if (typeString.equalsIgnoreCase("regular")
                        || typeString.equalsIgnoreCase("Regular Invoice")) {
                    type = BillType.regular;
                } else if (typeString.equalsIgnoreCase("sales")) {
                    type = BillType.sales;
                } else if (typeString.equalsIgnoreCase("Pending Invoice")
                        || typeString.equalsIgnoreCase("pending")) {
                    type = BillType.pending;
                }
            }

            final String label = object.optString("label");
            final boolean showPrice = object.optBoolean("show_price");

            @SuppressWarnings("unused")
            final boolean paid = object.optBoolean("paid");
            // When date is missing or empty, paid_date supplies the bill date instead; if both are
            // absent, parseDate receives an empty string.
            if (TextUtils.isEmpty(date)) {
                date = object.optString("paid_date");
            }
            @SuppressWarnings("unused")
            final boolean upcomming = object.optBoolean("upcoming");

            final Date billDate = parseDate(date);
            final PriceModel correctedPriceModel = parsePrice(object.optJSONObject("correctedPrice"));
            final PriceModel adjustedFromModel = parsePrice(object.optJSONObject("adjustedFrom"));
            final PriceModel adjustedToModel = parsePrice(object.optJSONObject("adjustedTo"));
            final PriceModel payNowModel = parsePrice(object.optJSONObject("payNow"));
            // The subscription period bounds come from the bill_start_utc and bill_end_utc keys
            // and go through the same parseDate as the bill date.
            final Date billStartSubDate = parseDate(object.optString("bill_start_utc"));
            final Date billEndSubDate = parseDate(object.optString("bill_end_utc"));

            model = new BillHistoryModel(
                    priceModel, billDate, id, paidModel,
                    view, type, label, correctedPriceModel,
                    adjustedFromModel, adjustedToModel,
                    showPrice, payNowModel, billStartSubDate,
                    billEndSubDate);
        }

        return model;
    }

    /**
     * Parse Boost addon list.
     *
     * @param addons the source json array
     * @return the parsed boost addon list
     */
    public static List<BoostAddonModel> parseBoostAddons(final JSONArray addons) {
        // Always returns a list; a null array gives an empty one.
        final List<BoostAddonModel> list = new ArrayList<>();

        if (addons != null) {
            BoostAddonModel addon;

            for (int i = 0, size = addons.length(); i < size; i++) {
                final JSONObject item = addons.optJSONObject(i);
                // Reset for each entry so that a non-object entry adds null rather than repeating
                // the previous addon. The result therefore has exactly one element per array
                // entry, index for index.
                addon = null;

                if (item != null) {
                    final String id = item.optString("id");
                    // optDouble yields NaN when value is missing or not numeric, and the model
                    // receives that NaN as is.
                    final double valueNumber = item.optDouble("value");
                    final String unitString = item.optString("unit");
                    final PriceModel price = parsePrice(item.optJSONObject("price"));
                    final String paymentString = item.optString("payment");
                    final String typeString = item.optString("type");
                    final String dateString = item.optString("date");
                    // order_id and the two booleans take 0 and false when missing.
                    final int orderId = item.optInt("order_id");
                    final boolean recurrent = item.optBoolean("recurrent");
                    final String appString = item.optString("app");
                    final boolean auto = item.optBoolean("auto");

                    // These two are read through optNullableString rather than optString, which
                    // returns an empty string for a missing key.
                    final String boostImageUrl = optNullableString(item, "boost_image_url");
                    final String shortDescription = optNullableString(item, "description_short");

                    // Conversion of the date and of the type, unit and payment strings is
                    // delegated to ApiParsers, which decides how unknown strings map.
                    final Date date = parseDate(dateString);
                    final AddonType type = parseAddonType(typeString);
                    final UnitType unitType = parseUnitType(unitString);
                    final PaymentType paymentType = parsePaymentType(paymentString);
                    AppType app = AppType.gentwo;
                    if (appString != null) {
                        if (appString.equalsIgnoreCase("gentwo")) {
                            app = AppType.gentwo;
                        }
                    }

                    final List<String> autoServiceIdList = new ArrayList<>();
                    // Service ids come from free.list: the id of each entry is collected in array
                    // order. When free or its list is absent, the list is empty.
                    final JSONObject autoServiceIds = item.optJSONObject("free");
                    if (autoServiceIds != null) {
                        final JSONArray autoServiceIdArray = autoServiceIds.optJSONArray("list");
                        if (autoServiceIdArray != null) {
                            for (int j = 0, sizeService = autoServiceIdArray.length(); j < sizeService; j++) {
                                final JSONObject idItem = autoServiceIdArray.optJSONObject(j);
                                String idItemString = idItem.optString("id");
                                autoServiceIdList.add(idItemString);
                            }
                        }
                    }

                    final List<BoostAddonComboModel> comboList = new ArrayList<>();
                    // Combo parts are optional, and non-object entries are skipped. Each part
                    // carries its own type, numeric value and unit, parsed the same way as the
                    // addon's own.
                    final JSONArray combo = item.optJSONArray("combo");
                    if (combo != null) {
                        for (int j = 0, comboSize = combo.length(); j < comboSize; j++) {
                            final JSONObject comboItem = combo.optJSONObject(j);
                            if (comboItem != null) {
                                final AddonType comboAddonType = parseAddonType(comboItem.optString("type"));
                                final double comboValue = comboItem.optDouble("value");
                                final UnitType comboUnitType = parseUnitType(comboItem.optString("unit"));
                                final BoostAddonComboModel comboModel = new BoostAddonComboModel(comboAddonType, comboValue, comboUnitType);
                                comboList.add(comboModel);
                            }
                        }
                    }

                    // These flags accept either 1/0 numbers or booleans through optFlag and
                    // default to false.
                    final boolean unlimited = optFlag(item, "unlimited", false);
                    final boolean disabled = optFlag(item, "disabled", false);
                    final String subtitle = optNullableString(item, "subtitle");
                    final String title = optNullableString(item, "title");
                    final boolean chargeUpfront = optFlag(item, "charged_upfront", false);
                    addon = new BoostAddonModel(id, type, valueNumber, unitType, price, date, paymentType,
                            orderId, recurrent, app, auto, autoServiceIdList, boostImageUrl, shortDescription,
                            title, subtitle, unlimited, disabled, chargeUpfront, comboList);
                    // priority is set on the built object after construction rather than passed to
                    // the constructor; a missing priority gives 0.
                    addon.priority = item.optInt("priority");
                }

                // entries that are not objects are kept as null
                list.add(addon);
            }
        }

        return list;
    }

    /**
     * Parse rate list item.
     *
     * @param rateListItem json rate item
     * @param filter instance to filter unit type
     * @return the parsed rate list item
     */
    public static RateItemModel parseRateItem(final JSONObject rateListItem,
                                              final ApiParsers.StringPredicate filter) {
        // Returns null both for a null object and for an item without a rate_list array, so
        // callers must handle null even for non-null input.
        RateItemModel rateItem = null;

        if (rateListItem != null) {
            final String itemTitle = rateListItem.optString("title");
            final String itemSubtitle = rateListItem.optString("subtitle");
            final String itemDestination = rateListItem.optString("destination");
            final int itemPrefix = rateListItem.optInt("prefix");

            final JSONObject itemPriceObject = rateListItem.optJSONObject("price");
            final PriceModel itemPrice = parsePrice(itemPriceObject);

            // minRate wraps only the item-level price, with every other field null. It is kept
            // separate from the per-rate entries parsed below.
            final RateModel minRate = new RateModel(null, null, null, itemPrice, null, null);
            final JSONArray itemRateList = rateListItem.optJSONArray("rate_list");

            if (itemRateList != null) {
                final List<RateModel> rateList = new ArrayList<>();

                for (int j = 0, size = itemRateList.length(); j < size; j++) {
                    final JSONObject rateListObject = itemRateList.optJSONObject(j);
                    // Non-object entries and entries whose unit the filter rejects come back null
                    // from parseRate and are left out. rateList may therefore be empty while the
                    // item is still returned.
                    final RateModel rate = parseRate(rateListObject, filter);

                    if (rate != null) {
                        rateList.add(rate);
                    }
                }

                rateItem = new RateItemModel(itemTitle, itemDestination,
                        itemSubtitle, itemPrefix, minRate, rateList);
            }
        }

        return rateItem;
    }

    /**
     * Reads friend_activities.like and builds one contact per object entry from fn, ln and the
     * nums array. The argument must be non-null because it is read directly. Returns an empty list
     * when friend_activities or like is absent.
     */
    public static List<ContactFriend> parseFriendContacts(JSONObject metadataEvent) {
        final List<ContactFriend> mFriendNames = new ArrayList<>();
        final JSONObject friendActivities = metadataEvent.optJSONObject("friend_activities");
        if(friendActivities != null) {
            JSONArray likingArray = friendActivities.optJSONArray("like");
            if(likingArray != null && likingArray.length() > 0){
                for (int i = 0; i < likingArray.length(); i++) {
                    JSONObject item = likingArray.optJSONObject(i);
                    if(item != null) {
                        // Each friend gets its own phone list. optString turns numeric entries
                        // into text, and a missing nums array leaves the list empty.
                        List<String> mPhoneNumbers = new ArrayList<>();
                        JSONArray nums = item.optJSONArray("nums");
                        if(nums != null && nums.length() > 0) {
                            for (int n = 0; n < nums.length(); n++) {
                                mPhoneNumbers.add(nums.optString(n));
                            }
                        }
                        // Missing first or last names become empty strings, not null.
                        ContactFriend friend = new ContactFriend(
                                item.optString("fn"),
                                item.optString("ln"),
                                mPhoneNumbers);
                        mFriendNames.add(friend);
                    }
                }
            }
        }
        return mFriendNames;
    }

    /**
     * Parse rate item.
     *
     * @param rateItem json rate item
     * @param filter instance to filter unit type
     * @return the parsed rate
     */
    public static RateModel parseRate(final JSONObject rateItem,
                                      final ApiParsers.StringPredicate filter) {
        // Returns null for a null rate object or when the filter rejects its unit.
        RateModel rate = null;

        if (rateItem != null) {
            final JSONObject priceObject = rateItem.optJSONObject("price");
            // The unit used for filtering is the price object's unit, not a key on the rate
            // itself.
            final String unitType = priceObject.optString("unit");

            // A null filter accepts every rate. Otherwise accept decides on the unit string, which
            // is empty when the price has no unit.
            if (filter == null || filter.accept(unitType)) {
                final String title = rateItem.optString("title");
                final String prefix = rateItem.optString("prefix");
                final PriceModel price = parsePrice(priceObject);
                final String preffered = rateItem.optString("preferred");
                // Carrier codes come from the mccmnc array; a missing array gives an empty list,
                // not null.
                final List<MncMccModel> mncMccList =
                        parseMncMccList(rateItem.optJSONArray("mccmnc"));

                rate = new RateModel(title,
                        prefix, unitType, price, preffered, mncMccList);
            }
        }

        return rate;
    }

    /**
     * Parse rate list item whose own price is the rate.
     *
     * @param rateListItem json rate item
     * @param filter instance to filter unit type
     * @return the parsed rate list item
     */
    public static RateItemModel parseRateItemByUnit(final JSONObject rateListItem,
                                              final ApiParsers.StringPredicate filter) {
        // Returns null only for a null object. When the filter rejects the unit, the item is still
        // built but with a null rate.
        RateItemModel rateItem = null;

        if (rateListItem != null) {
            final String itemTitle = rateListItem.optString("title");
            final String itemSubtitle = rateListItem.optString("subtitle");
            final String itemDestination = rateListItem.optString("destination");
            final int itemPrefix = rateListItem.optInt("prefix");

            final JSONObject priceObject = rateListItem.optJSONObject("price");
            final String unitType = priceObject.optString("unit");

            RateModel rate = null;

            if (filter == null || filter.accept(unitType)) {
                // The item's own title, prefix, price and mccmnc fill the single rate, so the same
                // keys feed both the item and its rate. prefix is read as an int for the item and
                // as a string for the rate: prefix 44 gives item prefix 44 and rate prefix "44".
                final String title = rateListItem.optString("title");
                final String prefix = rateListItem.optString("prefix");
                final PriceModel price = parsePrice(priceObject);
                final String preffered = rateListItem.optString("preferred");
                final List<MncMccModel> mncMccList =
                        parseMncMccList(rateListItem.optJSONArray("mccmnc"));

                rate = new RateModel(title, prefix, unitType, price, preffered, mncMccList);
            }

            // The rate list argument is null here. The single rate goes in the position where
            // parseRateItem puts its price-only minRate.
            rateItem = new RateItemModel(itemTitle, itemDestination,
                    itemSubtitle, itemPrefix, rate, null);
        }

        return rateItem;
    }

    /**
     * Utility method to parse datetime range value
     *
     * @param range the source json object representing date time range structure
     * @param showCountDown Flag to indicate whether ui should show countdown timer
     * @return the parsed date time range
     */
    public static DateTimeRangeModel parseDateTimeRange(final JSONObject range,
                                                        final boolean showCountDown) {
        // Returns null for a null object; each of start, end and display is read through
        // optNullableString and passed on.
        DateTimeRangeModel dateTimeRange = null;
        if (range != null) {
            final String startRange = optNullableString(range, "start");
            final String endRange = optNullableString(range, "end");
            final String displayRange = optNullableString(range, "display");
            dateTimeRange = new DateTimeRangeModel(startRange, endRange,
                    displayRange, showCountDown);
        }

        return dateTimeRange;
    }

    /**
     * Parse DataScreen paged response
     *
     * @param object the source json object
     * @return the parsed data screen page
     */
    public static DataScreenPageModel parseDataScreenPage(final JSONObject object) {
        DataScreenPageModel page = null;

        // The page data sits under result, and the method returns null without it. The argument
        // itself is read directly, so it must be non-null.
        final JSONObject result = object.optJSONObject("result");
        if (result != null) {
            final int pageNumber = result.optInt("page");
            final int itemsPerPage = result.optInt("items_per_page");
            // The time-to-live is read as an int number of milliseconds; a missing value gives 0.
            final int timeToLiveInMillis = result.optInt("ttl_in_ms");
            final Date timeStamp = parseDate(optNullableString(result, "timestamp"));
            final JSONArray componentArray = result.optJSONArray("components");

            // A missing components array still gives a page, with an empty component list, because
            // parseDataScreens returns an empty list for null.
            final List<DataScreenModel> components = parseDataScreens(componentArray);
            page = new DataScreenPageModel(pageNumber,
                    itemsPerPage, timeToLiveInMillis, timeStamp, components);
        }

        return page;
    }

    /**
     * Parse Extra addon.
     *
     * @param addon the source json object
     * @return the parsed extra addon
     */
    public static ExtraAddonModel parseExtraAddon(final JSONObject addon) {
        // Returns null only for a null object.
        ExtraAddonModel model = null;

        if (addon != null) {
            final String id = addon.optString("id");
            // A missing or non-numeric value gives NaN.
            final double value = addon.optDouble("value");
            String unitString = addon.optString("unit");
            // unit_type is the fallback key when unit is missing or empty. For example, an object
            // with only unit_type MB is parsed as if unit were MB.
            if (TextUtils.isEmpty(unitString)) {
                unitString = addon.optString("unit_type");
            }
            final PriceModel price = parsePrice(addon.optJSONObject("price"));
            final String payment = addon.optString("payment");
            final String typeString = addon.optString("type");
            final String dateString = addon.optString("date");
            final boolean recurrent = addon.optBoolean("recurrent");

            final Date date = parseDate(dateString);
            final AddonType type = parseAddonType(typeString);
            final UnitType unitType = parseUnitType(unitString);
            final PaymentType paymentType = parsePaymentType(payment);

            model = new ExtraAddonModel(id, type, value, unitType,
                    price, date, paymentType, recurrent);
        }

        return model;
    }

    /**
     * Parse Extra addon list.
     *
     * @param addons the source json array
     * @return the parsed extra addon list
     */
    public static List<ExtraAddonModel> parseExtraAddons(final JSONArray addons) {
        // Unlike parseBoostAddons, entries that are not objects are dropped, so result indices may
        // differ from array indices.
        final List<ExtraAddonModel> list = new ArrayList<>();

        if (addons != null) {
            ExtraAddonModel addon;

            for (int i = 0, size = addons.length(); i < size; i++) {
                final JSONObject item = addons.optJSONObject(i);
                addon = null;

                if (item != null) {
                    addon = parseExtraAddon(item);
                }

                if (addon != null) {
                    list.add(addon);
                }
            }
        }

        return list;
    }

    /**
     * Parse General addon.
     *
     * @param addon the source json object
     * @param excludeOptional flag to exclude optional subservices
     * @return the parsed general addon
     */
    public static GeneralAddonModel parseGeneralAddon(final JSONObject addon,
                                                      final boolean excludeOptional) {
        // The object must be non-null; it is read without a check.
        final String id = addon.optString("id");
        final String title = addon.optString("title");
        final String subtitle = addon.optString("subtitle");
        final String descriptionShort = addon.optString("description_short");
        final String descriptionFull = addon.optString("description_full");
        final PriceModel price = parsePrice(addon.optJSONObject("price"));
        final String payment = addon.optString("payment");
        final int orderId = addon.optInt("order_id");
        final String dateString = addon.optString("date");
        final boolean actionAvailable = addon.optBoolean("action_available");
        final boolean recurrent = addon.optBoolean("recurrent");
        // These flags go through optFlag, so both 1 and true mean set. The plain opt* reads around
        // them default to empty string, false, 0 or NaN.
        final boolean beta = optFlag(addon, "beta", false);
        final boolean advancedPayment = optFlag(addon, "advanced_payment", false);
        final boolean nonProrateCharge = optFlag(addon, "remind_user_nonprorated_charge", false);
        final String disclaimer = addon.optString("disclaimer");
        final String subEffect = addon.optString("sub_effect");
        final String unsubEffect = addon.optString("unsub_effect");
        final String expiry = addon.optString("expiry_date");
        final String startDate = addon.optString("start_date");
        final boolean future = addon.optBoolean("future");
        final boolean current = addon.optBoolean("current");
        final boolean pending = addon.optBoolean("pending");
        final String freePackage = addon.optString("free_package");
        // The package blocking and unsubscribe fields, the footer and the option description use
        // optNullableString. The other strings use optString, which gives empty strings for
        // missing keys.
        final String blockedByPackage = optNullableString(addon, "blocked_by_package");
        final String blockedByPackageMessage = optNullableString(addon, "blocked_by_package_message");
        final String unsubscribePackage = optNullableString(addon, "unsubscribe_package");

        final String optionDescription = optNullableString(addon, "option_description");

        // kb is NaN when missing or not numeric.
        final double kb = addon.optDouble("kb");
        final Date expiryDate = parseDate(expiry);
        final Date start_date = parseDate(startDate);
        final EffectType effType = parseEffectType(subEffect);
        final EffectType unEffType = parseEffectType(unsubEffect);
        final Date date = parseDate(dateString);
        final PaymentType paymentType = parsePaymentType(payment);

        // Stays null when optional children are excluded or when the list is missing or empty, so
        // callers must not assume a non-null list.
        List<GeneralAddonModel> list = null;

        if (!excludeOptional) {
            final JSONArray listArray = addon.optJSONArray("list");

            if (listArray != null && listArray.length() > 0) {
                // Children are always parsed with excludeOptional true, so nesting stops at one
                // level and a child's own list is never read.
                list = parseGeneralAddons(listArray, true);
            }
        }

        final String footer = optNullableString(addon, "footer");

        final boolean currentChargeToBill = optFlag(addon, "current_charge_to_bill", false);

        return new GeneralAddonModel(id, title, subtitle, null, descriptionShort,
                descriptionFull, price, paymentType, orderId,
                actionAvailable, recurrent, disclaimer,
                date, effType, unEffType, expiryDate, start_date, future, current,
                list, pending, beta, kb, advancedPayment, nonProrateCharge, freePackage,
                blockedByPackage, blockedByPackageMessage, unsubscribePackage, footer, optionDescription, currentChargeToBill);
    }

    /**
     * Parse General addon list.
     * @param addons the source json array
     * @param excludeOptional flag to exclude optional subservices
     * @return the parsed general addons list
     */
    public static List<GeneralAddonModel> parseGeneralAddons(final JSONArray addons,
                                                             final boolean excludeOptional) {
        // Non-object entries are skipped. Each object entry yields a model, since
        // parseGeneralAddon always returns one.
        final List<GeneralAddonModel> list = new ArrayList<>();

        if (addons != null) {
            for (int i = 0, size = addons.length(); i < size; i++) {
                final JSONObject item = addons.optJSONObject(i);
                if (item != null) {
                    final GeneralAddonModel addon = parseGeneralAddon(item, excludeOptional);
                    list.add(addon);
                }
            }
        }

        return list;
    }

    /**
     * Parse mnc mcc list.
     *
     * @param list the source json array
     * @return the parsed mcc mnc list
     */
    public static List<MncMccModel> parseMncMccList(final JSONArray list) {
        // Missing mnc or mcc values give 0 from optInt; non-object entries are skipped.
        final List<MncMccModel> mncMccList = new ArrayList<>();

        if (list != null) {
            for (int i = 0, size = list.length(); i < size; i++) {
                final JSONObject item = list.optJSONObject(i);
                if (item != null) {
                    final int mnc = item.optInt("mnc");
                    final int mcc = item.optInt("mcc");
                    mncMccList.add(new MncMccModel(mnc, mcc));
                }
            }
        }

        return mncMccList;
    }

    /**
     * Parse Price object.
     *
     * @param object json object to parse
     * @return parsed PriceModel
     */
    public static PriceModel parsePrice(final JSONObject object) {
        // Returns null for a null object; this is how absent nested prices stay null in the other
        // parsers.
        PriceModel model = null;

        if (object != null) {
            final String prefix = object.optString("prefix");
            final String postfix = object.optString("postfix");
            // A missing value or discount yields NaN, and a missing prefix or postfix yields an
            // empty string.
            final double value = object.optDouble("value");
            final double discount = object.optDouble("discount");

            model = new PriceModel(prefix, value, postfix, discount);
        }

        return model;
    }

    /**
     * Parse dynamic promotions.
     *
     * @param promotion the source json object
     * @return the parsed promotion
     */
    public static PromotionModel parsePromotion(final JSONObject promotion) {
        // Returns null for null input; missing text keys become empty strings.
        PromotionModel model = null;

        if (promotion != null) {
            final String line1 = promotion.optString("line1");
            final String line2 = promotion.optString("line2");
            final String title = promotion.optString("title");
            final String desc = promotion.optString("description");

            model = new PromotionModel(line1, line2, title, desc);
        }

        return model;
    }

    /**
     * Parse rate list item container.
     *
     * @param object the source json obejct
     * @param filter not applied to the rates of the items
     * @return the parsed rate container
     */
    public static RateContainerModel parseRateContainer(final JSONObject object,
                                                 final ApiParsers.StringPredicate filter) {
        // Returns null for a null object. Otherwise a container is built even when list is
        // missing, with an empty item list.
        RateContainerModel rateContainer = null;

        if (object != null) {
            final String title = object.optString("title");
            final String subtitle = object.optString("subtitle");
            final JSONArray list = object.optJSONArray("list");
            final List<RateItemModel> rateItemList = new ArrayList<>();

            if (list != null) {
                for (int i = 0, size = list.length(); i < size; i++) {
                    final JSONObject rateListItem = list.optJSONObject(i);
                    final String itemTitle = rateListItem.optString("title");
                    final String itemSubtitle = rateListItem.optString("subtitle");
                    final String itemDestination = rateListItem.optString("destination");
                    final int itemPrefix = rateListItem.optInt("prefix");

                    final JSONObject itemPriceObject = rateListItem.optJSONObject("price");
                    final PriceModel itemPrice = parsePrice(itemPriceObject);

                    // Same construction as in parseRateItem: the item's own price becomes a rate
                    // whose other fields are all null.
                    final RateModel minRate = new RateModel(null, null, null, itemPrice, null, null);

                    final JSONArray itemRateList = rateListItem.optJSONArray("rate_list");
                    RateItemModel rateItem = null;

                    if (itemRateList != null) {
                        final List<RateModel> rateList = new ArrayList<>();

                        for (int j = 0, rateSize = itemRateList.length(); j < rateSize; j++) {
                            final JSONObject rateListObject = itemRateList.optJSONObject(j);
                            // Rates are parsed with a null filter, so every object entry is kept
                            // whatever its unit.
                            final RateModel rate = parseRate(rateListObject, null);

                            if (rate != null) {
                                rateList.add(rate);
                            }
                        }

                        rateItem = new RateItemModel(itemTitle, itemDestination,
                                    itemSubtitle, itemPrefix, minRate, rateList);
                    }

                    // Items without a rate_list produce no RateItemModel and are left out of the
                    // container.
                    if (rateItem != null) {
                        rateItemList.add(rateItem);
                    }
                }
            }

            rateContainer = new RateContainerModel(title, subtitle, rateItemList);
        }

        return rateContainer;
    }

    /**
     * Parse usage data.
     *
     * @param object the source json object
     * @param key the specific data key to parse
     * @param usageType the type of usage
     * @return the parsed usage data
     */
    public static UsageDataModel parseUsageData(final JSONObject object,
                                                final String key,
                                                final UsageType usageType) {
        // key selects which sub-object holds the usage figures, and the object passed in must be
        // non-null. A missing or non-object key makes the method return null.
        final JSONObject data = object.optJSONObject(key);
        UsageDataModel usage = null;

        if (data != null) {
            // left, used and section_min_value are ints and 0 when missing. optInt truncates
            // fractional numbers, so 2.7 becomes 2.
            final int left = data.optInt("left");
            final int used = data.optInt("used");
            String unitString = data.optString("unit");
            // Same unit fallback as parseExtraAddon: unit_type is used when unit is missing or
            // empty.
            if (TextUtils.isEmpty(unitString)) {
                unitString = data.optString("unit_type");
            }
            final boolean prorated = data.optBoolean("prorated");
            final String description = data.optString("description");
            final int sectionMinValue = data.optInt("section_min_value");
            final UnitType unitType = parseUnitType(unitString);

            // usageType is not read from JSON; it comes from the caller and is stored alongside
            // the parsed values.
            usage = new UsageDataModel(left, used, unitType, usageType,
                    sectionMinValue, prorated, description);
        }

        return usage;
    }
}
