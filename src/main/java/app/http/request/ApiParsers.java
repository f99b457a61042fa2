/*
 * Converts between server wire values and app types: dates to and from text with fallback
 * patterns, string codes to enum constants, an article action back to its code, and JSON fields to
 * nullable strings. Every method is static and builds any SimpleDateFormat it needs on each call,
 * so no formatter is shared between threads. Each code parser picks its own outcome for null or
 * unknown input, either a default constant or null. Callers must know which one applies before
 * relying on the result.
 */
package app.http.request;

import android.text.TextUtils;

import com.alsabex.api.model.account.AddonType;
import com.alsabex.api.model.account.CreditCardType;
import com.alsabex.api.model.account.EffectType;
import com.alsabex.api.model.account.NotificationType;
import com.alsabex.api.model.account.PaymentType;
import com.alsabex.api.model.account.UnitType;
import com.alsabex.api.model.account.UsageType;
import com.alsabex.api.model.newsfeed.ArticleActionType;


import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONObject;

public class ApiParsers {

    /**
     * Date format ---> 2018-04-04T08:00:00.000Z
     */
    public static String formatDate(Date date) {
        return formatDateWithZone(date, true, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
    }

    /**
     * Formats date with pattern in UTC or the device zone, and returns an empty string for a null
     * date. If that attempt throws or yields empty text, the date is formatted again as yyyy-MM-dd
     * in the default zone, so an invalid pattern still gives text such as 2018-04-04.
     */
    public static String formatDateWithZone(Date date, boolean useUTCzone, String pattern) {
        String formatted = "";
        if (date != null) {
            try {
                // The calendar's zone decides which wall-clock time is printed; with UTC, 08:00
                // UTC prints hour 08 whatever the device zone.
                TimeZone timeZone = useUTCzone ? TimeZone.getTimeZone("UTC") : TimeZone.getDefault();
                Calendar calendar = Calendar.getInstance(timeZone);
                // Locale.US keeps digits and any field names in English form regardless of the
                // device language.
                SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.US);
                sdf.setCalendar(calendar);
                formatted = sdf.format(date);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            // Reached when the first attempt threw or the pattern produced no text.
            if (TextUtils.isEmpty(formatted)) {
                try {
                    TimeZone timeZone = TimeZone.getDefault();
                    Calendar calendar = Calendar.getInstance(timeZone);
                    // Unlike the first attempt, this formatter uses the default locale and the
                    // device zone.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    sdf.setCalendar(calendar);
                    sdf.setTimeZone(timeZone);
                    formatted = sdf.format(date);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
        return formatted;
    }

    public static Date parseDate(String date) {
        return parseDateWithFormat(date, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
    }

    /**
     * Parses date with format in UTC, then falls back to yyyy-MM-dd'T'HH:mm:ss'Z' and to
     * yyyy-MM-dd, both also UTC and independent of format. Null or blank text returns null, as
     * does text none of the three patterns accepts. For example 2018-04-04T08:00:00Z fails the
     * default pattern at the missing '.', then parses as 08:00 UTC on the second try. Only
     * ParseException is caught, so an invalid format pattern throws IllegalArgumentException to
     * the caller.
     */
    public static Date parseDateWithFormat(String date, String format) {
        if ((date == null) || (date.trim().length() == 0)) {
            return null;
        }

        try {
            // The quoted 'Z' is matched as a literal, so the UTC calendar is what makes the text
            // read as UTC; no Locale is passed, so the default locale applies.
            Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            sdf.setCalendar(calendar);
            // Parse accepts a leading match and ignores trailing text; setting the result into the
            // calendar and reading it back returns the same instant.
            calendar.setTime(sdf.parse(date));
            return calendar.getTime();
        } catch (ParseException ex) {
            //try again without milliseconds
            try {
                Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
                sdf.setCalendar(calendar);
                calendar.setTime(sdf.parse(date));
                return calendar.getTime();
            } catch (ParseException ex2) {
                //try again with date only
                try {
                    Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
                    // Date-only input such as 2018-04-04 ends here and yields midnight UTC on that
                    // day.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    sdf.setCalendar(calendar);
                    calendar.setTime(sdf.parse(date));
                    return calendar.getTime();
                } catch (ParseException ex3) {
                    // Only this last failure is printed before the method falls through to return
                    // null.
                    ex3.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * Case-insensitive match of an add-on code; null or any unrecognised code gives data, so an
     * unknown code cannot be told apart from data.
     */
    public static AddonType parseAddonType(String addontype) {
        AddonType type = AddonType.data;
        if (addontype == null) return type;
        if (addontype.equalsIgnoreCase("data")) {
            type = AddonType.data;
        } else if (addontype.equalsIgnoreCase("calls")) {
            type = AddonType.calls;
        } else if (addontype.equalsIgnoreCase("sms")) {
            type = AddonType.sms;
        } else if (addontype.equalsIgnoreCase("credits")) {
            type = AddonType.credits;
        }else if (addontype.equalsIgnoreCase("combo")) {
            type = AddonType.combo;
        }
        return type;
    }

    /**
     * Case-insensitive lookup, so Data_Warning gives data_warning; null or an unknown code returns
     * null.
     */
    public static NotificationType parseNotificationType(String type) {
        if (type != null) {
            if (type.equalsIgnoreCase("bonus_data")) return NotificationType.bonus_data;
            else if (type.equalsIgnoreCase("data_warning")) return NotificationType.data_warning;
            else if (type.equalsIgnoreCase("boost_added")) return NotificationType.boost_added;
            else if (type.equalsIgnoreCase("plan_data_changed")) return NotificationType.plan_data_changed;
            else if (type.equalsIgnoreCase("plan_sms_changed")) return NotificationType.plan_sms_changed;
            else if (type.equalsIgnoreCase("plan_calls_changed")) return NotificationType.plan_calls_changed;
            else if (type.equalsIgnoreCase("auto_payment")) return NotificationType.auto_payment;
            else if (type.equalsIgnoreCase("roam_warning")) return NotificationType.roam_warning;
            else if (type.equalsIgnoreCase("personal_info_updated")) return NotificationType.personal_info_updated;
            else if (type.equalsIgnoreCase("plus_added")) return NotificationType.plus_added;
            else if (type.equalsIgnoreCase("plus_removed")) return NotificationType.plus_removed;
            else if (type.equalsIgnoreCase("cap_roaming_data")) return NotificationType.cap_roaming_data;
            else if (type.equalsIgnoreCase("port_in_success")) return NotificationType.port_in_success;
            else if (type.equalsIgnoreCase("port_in_failure")) return NotificationType.port_in_failure;
            else if (type.equalsIgnoreCase("port_in_status")) return NotificationType.port_in_status;
            else if (type.equalsIgnoreCase("text")) return NotificationType.text;
            else if (type.equalsIgnoreCase("plus_free_added")) return NotificationType.plus_free_added;
            else if (type.equalsIgnoreCase("plus_free_expire")) return NotificationType.plus_free_expire;
            else if (type.equalsIgnoreCase("promotion")) return NotificationType.promotion;
            else if (type.equalsIgnoreCase("sphere_topup_success")) return NotificationType.sphere_topup_success;

        }
        return null;
    }

    /**
     * Case-insensitive lookup with local_calls for unknown codes. The argument must be non-null,
     * since equalsIgnoreCase is called on it directly.
     */
    public static UsageType parseUsageType(String usagetype) {
        UsageType type = UsageType.local_calls;
        if (usagetype.equalsIgnoreCase("calls")) {
            type = UsageType.local_calls;
        } else if (usagetype.equalsIgnoreCase("idd")) {
            type = UsageType.idd_calls;
        } else if (usagetype.equalsIgnoreCase("calls_roaming")) {
            // Both calls_roaming here and roaming_calls below give roaming_calls.
            type = UsageType.roaming_calls;
        } else if (usagetype.equalsIgnoreCase("sms")) {
            type = UsageType.local_sms;
        } else if (usagetype.equalsIgnoreCase("bzz_local_calls")) {
            type = UsageType.bzz_local_calls;
        } else if (usagetype.equalsIgnoreCase("bzz_idd_calls")) {
            type = UsageType.bzz_idd_calls;
        } else if (usagetype.equalsIgnoreCase("roaming_calls")) {
            type = UsageType.roaming_calls;
        } else if (usagetype.equalsIgnoreCase("pay_as_use_data")) {
            type = UsageType.pay_as_use_data;
        } else if (usagetype.equalsIgnoreCase("data_roaming")) {
            type = UsageType.roaming_data;
        } else if (usagetype.equalsIgnoreCase("total_sms")) {
            type = UsageType.total_sms;
        } else if (usagetype.equalsIgnoreCase("data")) {
            type = UsageType.data;
        } else if (usagetype.equalsIgnoreCase("bills")) {
            type = UsageType.bills;
        } else if (usagetype.equalsIgnoreCase("roaming")) {
            type = UsageType.roaming;
        }
        return type;
    }

    /**
     * Case-insensitive; kilobyte and kilobytes both give kilobyte, but only singular gigabyte is
     * recognised, and null or unknown units give none.
     */
    public static UnitType parseUnitType(String unitType) {
        UnitType type = UnitType.none;
        if (unitType != null) {
            if (unitType.equalsIgnoreCase("kilobyte") || unitType.equalsIgnoreCase("kilobytes")) {
                type = UnitType.kilobyte;
            } else if (unitType.equalsIgnoreCase("gigabyte")) {
                type = UnitType.gigabyte;
            } else if (unitType.equalsIgnoreCase("sms")) {
                type = UnitType.sms;
            } else if (unitType.equalsIgnoreCase("seconds")) {
                type = UnitType.seconds;
            }
            else if (unitType.equalsIgnoreCase("price")){
                type = UnitType.price;
            }
            else if (unitType.equalsIgnoreCase("minutes")){
                type = UnitType.minutes;
            }
            else if (unitType.equalsIgnoreCase("rides")){
                type = UnitType.rides;
            }
        }
        return type;
    }

    /**
     * Case-insensitive lookup; null or unknown codes read as immediate.
     */
    public static PaymentType parsePaymentType(String paymentType) {
        PaymentType type = PaymentType.immediate;
        if (paymentType != null) {
            if (paymentType.equalsIgnoreCase("immediate")) {
                type = PaymentType.immediate;
            } else if (paymentType.equalsIgnoreCase("postponed")) {
                type = PaymentType.postponed;
            } else if (paymentType.equalsIgnoreCase("immediate_prorated")) {
                type = PaymentType.immediate_prorated;
            } else if (paymentType.equalsIgnoreCase("postponed_prorated")) {
                type = PaymentType.postponed_prorated;
            }
        }
        return type;
    }

    /**
     * Unlike the other parsers this match is case-sensitive, so Immediate returns null; null,
     * empty or unknown codes also return null.
     */
    public static EffectType parseEffectType(String effectType) {
        if (!TextUtils.isEmpty(effectType)) {
            if (effectType.equals("immediate")) {
                return EffectType.immediate;
            } else if (effectType.equals("next_day")) {
                return EffectType.next_day;
            } else if (effectType.equals("next_bill_cycle")) {
                return EffectType.next_bill_cycle;
            }
        }
        return null;
    }

    /**
     * Classifies a card by substring of the upper-cased text, tested in order VISA, then MASTER or
     * SCHEME, then AMEX or AMERICAN. Other non-empty text gives DEFAULT unless it contains NONE;
     * null or empty gives NONE. For example Visa Debit gives VISA, Discover gives DEFAULT and none
     * gives NONE.
     */
    public static CreditCardType parseCreditCardType(String type) {
        CreditCardType card = CreditCardType.NONE;
        if (!TextUtils.isEmpty(type)) {
            // Locale.ENGLISH keeps upper-casing stable in locales with special case rules, so visa
            // still becomes VISA.
            if (type.toUpperCase(Locale.ENGLISH).contains("VISA")) {
                card = CreditCardType.VISA;
            } else if (type.toUpperCase(Locale.ENGLISH).contains("MASTER")
                    || type.toUpperCase(Locale.ENGLISH).contains("SCHEME")) {
                card = CreditCardType.MASTERCARD;
            } else if (type.toUpperCase(Locale.ENGLISH).contains("AMEX")
                    || type.toUpperCase(Locale.ENGLISH).contains("AMERICAN")) {
                card = CreditCardType.AMERICAN_EXPRESS;
            } else if (!type.toUpperCase(Locale.ENGLISH).contains("NONE")) {
                card = CreditCardType.DEFAULT;
            }
        }
        return card;
    }

    /**
     * Each wire code equals the constant name except checkIn, which becomes check-in. Unlisted
     * constants fall back to view, and a null type throws NullPointerException from the switch.
     */
    public static String articleActionToString(ArticleActionType type) {
        switch (type) {
            case view:
                return "view";
            case like:
                return "like";
            case unlike:
                return "unlike";
            case share:
                return "share";
            case purchase:
                return "purchase";
            case checkIn:
                return "check-in";
            case redeem:
                return "redeem";
            case reminder:
                return "reminder";
            case unlocked:
                return "unlocked";
            default:
                return "view";
        }
    }

    /**
     * Returns null when the key is absent or holds JSON null; otherwise optString turns the value
     * into text, so a number 5 comes back as the string 5.
     */
    public static String optNullableString(JSONObject container, String tag) {
        return container.isNull(tag) ? null : container.optString(tag, null);
    }

    /**
     * Single-method test on a string, usable as a lambda target.
     */
    public interface StringPredicate {
        boolean accept(String str);
    }

}
