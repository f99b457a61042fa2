/*
 * Turns raw usage amounts, prices and payment types into display strings, reading unit labels and
 * text templates from the app's resources through the application context. Data amounts are scaled
 * in steps of 1024 and shown as megabytes or gigabytes. Durations in seconds become minute or
 * second counts. Prices take a prefix or postfix from the PriceModel. formatDecimal builds the
 * DecimalFormat pattern several branches share, and getString3 is the single resource lookup
 * behind the labels, so these methods need AmApplication's context.
 */
package app.animation;

import android.content.Context;
import android.text.TextUtils;

import app.measurement.UriUtils;
import app.prefs.UserPreferences;

import com.alsabex.api.model.account.PaymentType;
import com.alsabex.api.model.account.PriceModel;
import com.alsabex.api.model.account.UnitType;
import com.alsabex.selfcare.AmApplication;
import com.alsabex.selfcare.id.R;

import java.text.DecimalFormat;

import formatting.FormattedValue;
import strings.StringConcat;

public final class UsageFormatter {
    /**
     * Zero or negative input gives "0.0" with the megabyte label. Below 1,024,000 it divides by
     * 1024 and shows a whole number, so 512,000 gives "500" megabytes. Above that it divides by
     * 1,048,576 and shows one decimal, so 2,097,152 gives "2.0" gigabytes.
     */
    public static final FormattedValue formatDataAmount(double usage) {
        FormattedValue formatedValue = new FormattedValue();
        if (usage <= 0.0d) {
            formatedValue.unit = getString3(R.string.data_unit_megabyte);
            formatedValue.value = "0.0";
        } else if (usage < 1024000) {
            formatedValue.unit = getString3(R.string.data_unit_megabyte);
            formatedValue.value = formatDecimal(usage / 1024.0d, 0);
        } else if (usage > 1024000) {
            formatedValue.unit = getString3(R.string.data_unit_gegabyte);
            formatedValue.value = formatDecimal(usage / 1048576.0d, 1);
        }
        return formatedValue;
    }

    /**
     * The pattern is a single 0 followed by a point and the requested number of zeros: 2 gives
     * "0.00" and 0 gives "0". DecimalFormat rounds half-even, so formatDecimal(2.5, 0) gives "2".
     * Digit and separator symbols follow the default locale. NaN is printed as zero.
     */
    public static final String formatDecimal(double value, int decimals) {
        StringBuilder sb = new StringBuilder();
        sb.append("0");
        if (decimals > 0) {
            sb.append(".");
        }
        for (int i = 0; i < decimals; i++) {
            sb.append("0");
        }
        DecimalFormat decimalFormat = new DecimalFormat(sb.toString());
        if (Double.isNaN(value)) {
            value = 0.0d;
        }
        return decimalFormat.format(value);
    }

    /**
     * Divides bytes by 1024 once. An exact zero shows "0" with the unitRes label. Below 1000 it
     * rounds half up to a whole count with the megabyte label. From 1000 on it divides by 1024
     * again for one gigabyte decimal: 1,536,000 gives 1500, then 1.46, shown as "1.5".
     */
    public static final String formatDataUsage(double bytes, int unitRes, boolean withUnit) {
        String str;
        double kilo = 1024;
        String string = getString3(unitRes);
        double kilobytes = bytes / kilo;
        if (kilobytes == 0.0d) {
            str = "0";
        } else {
            string = getString3(R.string.data_unit_megabyte);
            if (kilobytes >= 1000.0d) {
                string = getString3(R.string.data_unit_gegabyte);
                str = formatDecimal(kilobytes / kilo, 1);
            } else {
                str = String.valueOf((int) (kilobytes + 0.5d));
            }
        }
        return withUnit ? StringConcat.concat(str, " ", string) : str;
    }

    /**
     * Resolves resId against the application context. An id that does not exist throws
     * Resources.NotFoundException.
     */
    public static final String getString3(int resId) {
        return AmApplication.getAppContext().getResources().getString(resId);
    }

    // The name most screens call it by.
    public static final String getString(int resId) {
        return getString3(resId);
    }

    /**
     * A null payment type gives an empty string. immediate, or any type when forceImmediate is
     * set, uses the immediate text. immediate_prorated uses the prorated text, and postponed and
     * postponed_prorated use fixed texts. Any other type leaves the body empty, so the result is
     * "" or just "* ".
     */
    public static final String describePayment(PaymentType paymentType, boolean withAsterisk, boolean forceImmediate, boolean includeCard) {
        String str;
        StringBuilder sb = new StringBuilder();
        if (paymentType == null) {
            return sb.toString();
        }
        Context appContext = AmApplication.getAppContext();
        if (includeCard) {
            UserPreferences userPreferences = UserPreferences.getInstance();
            str = userPreferences.getUserType();
            if (!TextUtils.isEmpty(str)) {
                int length = str.length();
                // A value shorter than four characters stays as it is and is used directly as the
                // card text.
                if (length >= 4) {
                    // keep only the last four characters
                    str = AmApplication.getAppContext().getString(R.string.profile_credit_card_prefix_short, str.substring(length - 4, length));
                }
            }
        } else {
            str = "";
        }
        if (paymentType != PaymentType.immediate && !forceImmediate) {
            if (paymentType == PaymentType.immediate_prorated) {
                String string = getString3(R.string.payment_immediate_pro_info);
                // TextUtils.isEmpty also covers a null preference value, which falls back to the
                // text without the card.
                if (TextUtils.isEmpty(str)) {
                    sb.append(string);
                } else {
                    String string2 = appContext.getResources().getString(R.string.payment_cc_immediate_pro_info, str);
                    sb.append(string2);
                }
            } else if (paymentType == PaymentType.postponed) {
                sb.append(getString3(R.string.payment_postpond_info));
            } else if (paymentType == PaymentType.postponed_prorated) {
                sb.append(getString3(R.string.payment_postpond_pro_info));
            }
        } else {
            String string3 = getString3(R.string.payment_immediate_info);
            if (TextUtils.isEmpty(str)) {
                sb.append(string3);
            } else {
                String string4 = appContext.getResources().getString(R.string.payment_cc_immediate_info, str);
                sb.append(string4);
            }
        }
        if (withAsterisk) {
            // The marker is inserted at index 0 after the body is built, so it always leads
            // whichever text was chosen.
            sb.insert(0, "* ");
        }
        return sb.toString();
    }

    /**
     * Formats the absolute value with two decimals and puts any minus sign before the whole
     * string. For example, -5 with prefix "$" gives "-$ 5.00". A null model gives the
     * not_available text.
     */
    public static final String formatPrice(PriceModel priceModel, boolean usePrefix) {
        String string = getString3(R.string.not_available);
        if (priceModel != null) {
            double value = priceModel.getValue();
            double abs = Math.abs(value);
            String format = new DecimalFormat("0.00").format(abs);
            if (usePrefix) {
                string = (Double.compare(value, 0.0d) >= 0 ? "" : "-") + priceModel.getPrefix() + ' ' + format;
            } else {
                string = (Double.compare(value, 0.0d) >= 0 ? "" : "-") + format + ' ' + priceModel.getPostfix();
            }
        }
        return string;
    }

    // The names the bill and dashboard screens call the two price formats by.
    public static final String getPrice(PriceModel priceModel, boolean usePrefix) {
        return formatPrice(priceModel, usePrefix);
    }

    public static final String getPrice(PriceModel priceModel, boolean usePrefix, int decimals) {
        return formatPriceValue(priceModel, usePrefix, decimals);
    }

    /**
     * Unlike formatPrice, this passes the signed value with the caller's decimals to
     * formatDecimal. A negative value therefore shows its minus after the prefix, as in "$ -5.0"
     * for -5 with one decimal. A null model gives not_available.
     */
    public static final String formatPriceValue(PriceModel priceModel, boolean usePrefix, int decimals) {
        String string = getString3(R.string.not_available);
        if (priceModel != null) {
            String formatDecimal = formatDecimal(priceModel.getValue(), decimals);
            if (usePrefix) {
                string = priceModel.getPrefix() + ' ' + formatDecimal;
            } else {
                StringBuilder b = new StringBuilder().append(formatDecimal).append(" ");
                b.append(priceModel.getPostfix());
                string = b.toString();
            }
        }
        return string;
    }

    /**
     * Every unit type gets its label except sms, which gets the bare count.
     */
    public static final String formatUnit(double d, UnitType unitType) {
        return formatUsage(d, unitType, unitType != UnitType.sms);
    }

    public static final String formatUsage(double d, UnitType unitType, boolean withUnit) {
        String str = "";
        // Types without a case below return this plain double text, for example "12.0" for 12.
        String str2 = "" + d;
        switch (unitType) {
            // Seconds are truncated to an int first, so 0.9 counts as zero, and zero is shown in
            // minutes. From 60 up, whole minutes win and the remainder is dropped: 125 gives "2
            // minutes". Only exactly 60 uses the singular minute. Below 60 the seconds are shown,
            // with the singular for 1.
            case seconds: {
                int totalSeconds = (int) d;
                int remainingSeconds = totalSeconds % 60;
                int minutes = totalSeconds / 60;
                if (totalSeconds == 0) {
                    str = withUnit ? totalSeconds + " " + getString3(R.string.minutes) : String.valueOf(totalSeconds);
                } else if (minutes > 0) {
                    double exactMinutes = totalSeconds / 60.0d;
                    String unit = getString3(R.string.minutes);
                    if (exactMinutes == 1.0d) {
                        unit = getString3(R.string.minute);
                    }
                    str = withUnit ? (int) exactMinutes + " " + unit : String.valueOf((int) exactMinutes);
                } else if (remainingSeconds > 0) {
                    String unit = getString3(R.string.seconds);
                    if (remainingSeconds == 1) {
                        unit = getString3(R.string.second);
                    }
                    str = withUnit ? remainingSeconds + " " + unit : String.valueOf(remainingSeconds);
                } else if (withUnit) {
                    str = UriUtils.newBuilder("0 ").append(getString3(R.string.second)).toString();
                } else {
                    str = "0";
                }
                str2 = str;
                break;
            }
            case kilobyte:
                // The gigabyte label is passed only for the zero case. Non-zero values pick
                // megabytes or gigabytes inside formatDataUsage.
                str2 = formatDataUsage(d, R.string.data_unit_gegabyte, withUnit);
                break;
            // One decimal from 1 upward and two below, with half-even rounding: 3.25 gives "3.2"
            // and 0.456 gives "0.46".
            case gigabyte: {
                String unit = getString3(R.string.data_unit_gegabyte);
                if (d == 0.0d) {
                    str2 = "0";
                } else if (d >= 1.0d) {
                    str2 = formatDecimal(d, 1);
                } else {
                    str2 = formatDecimal(d, 2);
                }
                if (withUnit) {
                    str2 = StringConcat.concat(str2, " ", unit);
                }
                break;
            }
            case sms: {
                // The count is truncated toward zero. The sms label is fetched only when withUnit
                // is set, so an empty str means a bare number.
                int count = (int) d;
                if (withUnit) {
                    str = AmApplication.getAppContext().getResources().getString(R.string.unit_type_sms);
                }
                str2 = !TextUtils.isEmpty(str) ? String.valueOf(count) + " " + str : String.valueOf(count);
                break;
            }
            case price:
                // Always two decimals after the currency_doller_value text. withUnit is not
                // consulted here.
                str2 = getString3(R.string.currency_doller_value) + " " + new DecimalFormat("0.00").format(d);
                break;
            default:
                break;
        }
        return str2;
    }
}
