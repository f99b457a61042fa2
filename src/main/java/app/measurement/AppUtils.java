/*
 * Static helpers used across the app: list builders, argument checks, hashing, span and HTML text
 * building, view animation, address formatting and the construction of the multi-type adapters fed
 * by a QuiltDataSource. Most methods keep no state; the only shared mutable value is the static
 * pendingCount, which endSection lowers. Instances also serve as a VersionProvider and as a logger
 * whose methods all write under one fixed tag. Hashing flows from sha1Hex through digest into
 * toHex, and buildClickableSpannable routes into buildSpannableWithBold with no bold entries.
 */
package app.measurement;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.ViewPropertyAnimator;

import app.quilt.adapters.AddonDisclaimerAdapter;
import app.quilt.adapters.AddonSectionAdapter;
import app.quilt.adapters.AddonTileAdapter;
import app.quilt.adapters.AddressGridDelegate;
import app.quilt.adapters.BannerDelegate;
import app.quilt.adapters.CardListDelegate;
import app.quilt.adapters.CreditCardProfileDelegate;
import app.quilt.adapters.DisclaimerTextDelegate;
import app.quilt.adapters.ElevatedCardTextDelegate;
import app.quilt.adapters.ElevatedCardTileDelegate;
import app.quilt.adapters.HeaderToggleDelegate;
import app.quilt.adapters.HorizontalButtonsDelegate;
import app.quilt.adapters.ImagePaddingDelegate;
import app.quilt.adapters.ImageToggleDelegate;
import app.quilt.adapters.LegendAndTextTileDelegate;
import app.quilt.adapters.LoyaltyBadgeTileDelegate;
import app.quilt.adapters.ManageTileDelegate;
import app.quilt.adapters.MultiComponentDelegate;
import app.quilt.adapters.NotificationBannerTileAdapter;
import app.quilt.adapters.NotificationSectionAdapter;
import app.quilt.adapters.PlanDetailDelegate;
import app.quilt.adapters.PlanHeaderTileDelegate;
import app.quilt.adapters.QuiltActionDelegate;
import app.quilt.adapters.RewardTileDelegate;
import app.quilt.adapters.SecondaryButtonCarouselDelegate;
import app.quilt.adapters.SecondaryDestructiveButtonDelegate;
import app.quilt.adapters.SectionExpanderDelegate;
import app.quilt.adapters.SeparatorDelegate;
import app.quilt.adapters.TelcoDetailDelegate;
import app.quilt.adapters.TileStatusCardDelegate;
import app.quilt.adapters.UserGridDelegate;
import app.quilt.adapters.UserFenroVikDelegate;
import app.args.ValueArray;
import androidx.core.content.ContextCompat;
import app.core.Preconditions;
import app.support5.CodeFormatter;
import kotlin.jvm.functions.Function0;
import quilt2.QuiltDataSource;
import app.recycler2.MultiTypeAdapter;
import flags.Flag;
import flags.FlagRegistry;
import sdk.VersionProvider;
import strings.StringConcat;
import kotlin.text.StringsKt;
import onboarding.AnimationEndAction;
import onboarding.AnimationStartAction;
import onboarding.ScrollEndAction;
import kotlin.collections.ArraysKt;
import app.quilt.widget.AddonExpandableWidgetDelegate;
import app.quilt.widget.ExpandableListener;
import app.quilt.widget.GridWidgetDelegate;
import app.quilt.widget.ListWidgetDelegate;

import com.alsabex.api.model.account.AddressModel;
import com.alsabex.selfcare.id.R;
import com.alsabex.selfcare.v2.quiltV2.adapter.cadapters.TileNavRightElevatedCardComponentAdapter;
import com.alsabex.selfcare.v2.quiltV2.adapter.cadapters.UserBaseCardUsageComponentAdapter;
import com.alsabex.selfcare.v2.quiltV2.adapter.cadapters.UserFenroVikUsageComponentAdapter;
import com.alsabex.selfcare.v2.quiltV2.adapter.wadapters.GridMaxTwoExpandableWidgetAdapter;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.api.Status;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import kotlin.collections.EmptyList;

public class AppUtils implements VersionProvider {
    /**
     * Shared instance exposed only through the VersionProvider type, so callers reach
     * getSdkVersion through it.
     */
    public static final VersionProvider INSTANCE = new AppUtils();
    /**
     * Shared, unsynchronized counter; endSection lowers it but never below zero.
     */
    public static int pendingCount = 0;
    /**
     * The tag argument is not stored; warn, warnWithCause and error pass the literal tag
     * themselves.
     */
    public static final AppUtils LOGGER = new AppUtils("FirebaseCrashlytics");

    public AppUtils() {
    }

    public AppUtils(String tag) {
    }

    /**
     * With no arguments it returns the shared EmptyList singleton; otherwise it returns the list
     * ArraysKt.asList builds over the argument array.
     */
    public static final List listOf(Object... elements) {
        Preconditions.checkNotNullParameter(elements, "elements");
        return elements.length > 0 ? ArraysKt.asList(elements) : EmptyList.INSTANCE;
    }

    /**
     * Drops null elements and keeps the order of the rest, so (a, null, b) gives [a, b]; the
     * result is always a new ArrayList, empty when every argument is null.
     */
    public static final List listOfNotNull(Object... elements) {
        ArrayList list = new ArrayList<>();
        for (Object element : elements) {
            if (element != null) {
                list.add(element);
            }
        }
        return list;
    }

    /**
     * Unlike listOf, it always returns a fresh ArrayList, even for zero arguments, so callers may
     * add to it.
     */
    public static final List mutableListOf(Object... elements) {
        Preconditions.checkNotNullParameter(elements, "elements");
        return elements.length == 0 ? new ArrayList<>() : new ArrayList<>(ArraysKt.asList(elements));
    }

    /**
     * Size 0 returns the shared EmptyList, size 1 replaces the list with a singleton holding its
     * only element, and any larger size returns the same list object unchanged.
     */
    public static final List optimizeReadOnlyList(List list) {
        int size = list.size();
        if (size != 0) {
            if (size == 1) {
                list = singletonListOf(list.get(0));
            }
        } else {
            list = EmptyList.INSTANCE;
        }
        return list;
    }

    /**
     * More than five values throws IllegalStateException. Arrays.copyOf hands ValueArray its own
     * copy, so later writes to the caller's array do not reach it.
     */
    public static final ValueArray parametersOf(Object... values) {
        if (values.length > 5) {
            throw new IllegalStateException("Can't build DefinitionParameters for more than 5 arguments".toString());
        }
        return new ValueArray(Arrays.copyOf(values, values.length));
    }

    // Smallest power of two that is not below the given value.
    public static int ceilingPowerOfTwo(int value) {
        // Takes the bit width of value - 1 and shifts 1 by it: for 5, 4 has 29 leading zeros, 32 -
        // 29 = 3, giving 8; for 8 it also gives 8. For 0 and 1 the shift distance is 32 or 0, and
        // Java masks shift distances to five bits, so both give 1. Above 2^30 the shift reaches
        // bit 31 and yields Integer.MIN_VALUE.
        return 1 << 32 - Integer.numberOfLeadingZeros(value - 1);
    }

    public static String sha1Hex(String input) {
        // Null or blank input returns "" without hashing; otherwise the input is hashed by digest
        // and the bytes are passed to toHex.
        if ((input != null && !StringsKt.isBlank(input))) {
            return toHex(digest("SHA-1", input));
        }
        return "";
    }

    /**
     * Always throws; it returns nothing and exists to signal counts that overflowed int.
     */
    public static final void throwCountOverflow() {
        throw new ArithmeticException("Count overflow has happened.");
    }

    public static final void throwIndexOverflow() {
        throw new ArithmeticException("Index overflow has happened.");
    }

    /**
     * Link-only form of buildSpannableWithBold: it passes an empty bold list, so only the link
     * span and the link colour are applied.
     */
    public static final SpannableString buildClickableSpannable(Context context, int messageRes, int linkRes, ClickableSpan clickableSpan) {
        Preconditions.checkNotNullParameter(clickableSpan, "clickAbleSpan");
        return buildSpannableWithBold(context, messageRes, EmptyList.INSTANCE, linkRes, clickableSpan);
    }

    /**
     * The link text from linkRes is substituted into the messageRes format string, then located in
     * the result to receive the click span and colour. Example: message "Read our %1$s" with link
     * "terms" gives "Read our terms", linkStart 9 and linkEnd 14. The formatted message must
     * contain the link text, because indexOf returns -1 when it is absent and setSpan then gets a
     * negative start.
     */
    public static final SpannableString buildSpannableWithBold(Context context, int messageRes, List list, int linkRes, ClickableSpan clickableSpan) {
        Preconditions.checkNotNullParameter(list, "boldTextResource");
        String str;
        // A null context or a null link string leaves the link text as "", which keeps the length
        // arithmetic below free of null checks.
        if (context == null || (str = context.getString(linkRes)) == null) {
            str = "";
        }
        String string = context != null ? context.getString(messageRes, str) : null;
        SpannableString spannableString = new SpannableString(string);
        if (string != null) {
            int linkStart = StringsKt.indexOf(string, str, 0, false);
            int linkEnd = str.length() + linkStart;
            // Each bold resource id is resolved to its string and bolded at its first occurrence
            // in the message; later repeats of the same text stay plain.
            for (Number number : (List<Number>) list) {
                String string2 = context.getString(number.intValue());
                Preconditions.checkNotNullMessage(string2, "context.getString(boldRes)");
                StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
                int boldStart = StringsKt.indexOf(string, string2, 0, false);
                // Start and end are both the first match index, so the bold span covers exactly
                // one copy of the string: from that index for the string's length.
                int boldEnd = StringsKt.indexOf(string, string2, 0, false);
                spannableString.setSpan(styleSpan, boldStart, string2.length() + boldEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            // The click span and the colour span share the same range, so the clickable text and
            // the coloured text always coincide.
            spannableString.setSpan(clickableSpan, linkStart, linkEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.circlesPrimary)), linkStart, linkEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    public static final Spanned fromHtmlText(String str) {
        Preconditions.checkNotNullParameter(str, "<this>");
        // Newlines are removed before parsing, so "a\nb" becomes "ab" rather than "a b".
        String replace$default = StringsKt.replace(str, "\n", "", false);
        // From API 24 the flagged overload is used with FROM_HTML_MODE_LEGACY, which keeps the
        // parsing behaviour of the one-argument overload used below on older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Spanned fromHtml = Html.fromHtml(replace$default, Html.FROM_HTML_MODE_LEGACY);
            Preconditions.checkNotNull(fromHtml);
            return fromHtml;
        }
        Spanned fromHtml2 = Html.fromHtml(replace$default);
        Preconditions.checkNotNull(fromHtml2);
        return fromHtml2;
    }

    /**
     * Starts a 400 ms animation on the view's animator; the provider goes to the start action and
     * the view to the end action, and no property target is set here.
     */
    public static final void animateAlpha(View view, Function0 provider) {
        Preconditions.checkNotNullParameter(view, "<this>");
        ViewPropertyAnimator animate = view.animate();
        animate.setDuration(400);
        animate.withStartAction(new AnimationStartAction(provider, 0));
        animate.withEndAction(new AnimationEndAction(view, 0));
        animate.start();
    }

    public static final void showAndScroll(View view, Function0 provider) {
        Preconditions.checkNotNullParameter(view, "<this>");
        Preconditions.checkNotNullParameter(provider, "scroll");
        // The view is made visible before the animation starts, so the scroll supplied by the
        // caller runs only after the 400 ms animation completes and the end action fires.
        view.setVisibility(View.VISIBLE);
        ViewPropertyAnimator animate = view.animate();
        animate.setDuration(400);
        animate.withEndAction(new ScrollEndAction(provider, 0));
        animate.start();
    }

    /**
     * Always a new ArrayList; an empty argument list gives an empty mutable list rather than a
     * shared instance.
     */
    public static final ArrayList arrayListOf(Object... elements) {
        return elements.length == 0 ? new ArrayList<>() : new ArrayList<>(ArraysKt.asList(elements));
    }

    public static final void setVisible(View view, boolean visible) {
        // Hidden views use GONE, not INVISIBLE, so they take no layout space.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public static void checkArgument(boolean expression, Object message) {
        if (!expression) {
            throw new IllegalArgumentException(String.valueOf(message));
        }
    }

    /**
     * Zero is accepted; only negative values throw, and the throw carries no message.
     */
    public static int checkNonNegative(int value) {
        if (value < 0) {
            throw new IllegalArgumentException();
        }
        return value;
    }

    public static int checkNonNegative(int value, String message) {
        if (value < 0) {
            throw new IllegalArgumentException(message);
        }
        return value;
    }

    /**
     * The message is turned into text with String.valueOf, so a null message yields the text
     * "null" in the exception.
     */
    public static Object checkNotNull(Object reference, Object message) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return reference;
    }

    public static void checkState(boolean expression, String message) {
        if (!expression) {
            throw new IllegalStateException(message);
        }
    }

    // Null-safe comparison where null sorts first.
    public static final int compareValues(Comparable first, Comparable second) {
        // The reference check comes first, so the same object or two nulls give 0 without calling
        // compareTo.
        if (first == second) {
            return 0;
        }
        if (first == null) {
            return -1;
        }
        if (second == null) {
            return 1;
        }
        return first.compareTo(second);
    }

    public static byte[] digest(String algorithm, String input) {
        // A null or blank algorithm name or input returns an empty array instead of hashing.
        if ((algorithm != null && !StringsKt.isBlank(algorithm)) && (input != null && !StringsKt.isBlank(input))) {
            try {
                MessageDigest instance = MessageDigest.getInstance(algorithm);
                // getBytes uses the platform default charset, so the hash depends on that charset
                // for non-ASCII input.
                instance.update(input.getBytes());
                return instance.digest();
            } catch (NoSuchAlgorithmException e) {
                return new byte[0];
            }
        }
        return new byte[0];
    }

    /**
     * The section name is ignored; each call lowers pendingCount by one while it is positive, so
     * from 2 two calls reach 0 and further calls leave it at 0. The return value is always 0.0F.
     */
    public static float endSection(String section) {
        int count = AppUtils.pendingCount;
        if (count > 0) {
            count--;
            AppUtils.pendingCount = count;
        }
        return 0.0F;
    }

    public static ApiException fromStatus(Status status) {
        // Statuses that carry a resolution become ResolvableApiException, which lets the caller
        // start that resolution; all others become a plain ApiException.
        if (status.hasResolution()) {
            return new ResolvableApiException(status);
        }
        return new ApiException(status);
    }

    public void warn(String str) {
        if (isLoggable(5)) {
            Log.w("FirebaseCrashlytics", str, null);
        }
    }

    public void warnWithCause(String str, Throwable th) {
        if (isLoggable(5)) {
            Log.w("FirebaseCrashlytics", str, th);
        }
    }

    public boolean isLoggable(int level) {
        // Levels 4 and above (INFO and higher in android.util.Log) always pass without consulting
        // Log.isLoggable, so warn (5) and error (6) always log; lower levels depend on the tag's
        // configured level.
        return 4 <= level || Log.isLoggable("FirebaseCrashlytics", level);
    }

    public void error(String str) {
        if (isLoggable(6)) {
            Log.e("FirebaseCrashlytics", str, null);
        }
    }

    @Override
    public Object getSdkVersion() {
        Flag<Long> configValue = FlagRegistry.longFlag;
        return (int) com.google.android.gms.internal.measurement.zzot.zzc();
    }

    /**
     * Builds a multi-line address, returning "" for a null model. Example: block "12", building
     * "Main Rd", floor "03", unit "15", city "Town", no street number, suburb or state, postal
     * "123456" gives "12 Main Rd, \n#03-15,\nTown 123456".
     */
    public static String formatAddress(AddressModel addressModel) {
        StringBuilder sb = new StringBuilder();
        if (addressModel == null) {
            return sb.toString();
        }
        String blockNumber = CodeFormatter.stripLeadingZeros(addressModel.hseBlkTower);
        String streetBuildingName = addressModel.streetBuildingName;
        String floorNumber = CodeFormatter.formatTwoDigits(addressModel.floorNo).trim();
        String unitNumber = CodeFormatter.formatTwoDigits(addressModel.unitNo).trim();
        String postalCode = addressModel.zipCode;
        String suburb = addressModel.suburb;
        String streetNumber = addressModel.streetBuildingNumber;
        String state = addressModel.state;
        String cityName = addressModel.getCity();
        String districtName = addressModel.districtName;
        // The literal "undefined" unit is treated as missing, so none of the unit branches below
        // print it.
        if (TextUtils.equals("undefined", unitNumber)) {
            unitNumber = "";
        }
        if (!TextUtils.isEmpty(blockNumber)) {
            sb.append(blockNumber);
            sb.append(" ");
        }
        // With both a street number and a unit, the unit is written here on a new line before the
        // street number.
        if (!TextUtils.isEmpty(streetNumber) && !TextUtils.isEmpty(unitNumber)) {
            StringsKt.append(sb, "\n", "#", unitNumber, ", ");
            sb.append(streetNumber);
            sb.append(" ");
        }
        if (!TextUtils.isEmpty(streetBuildingName)) {
            // When the building name repeats the block number at its start, that prefix is removed
            // so the block is not printed twice; the block is used as a regular expression in
            // replaceFirst.
            if (!TextUtils.isEmpty(blockNumber) && streetBuildingName.startsWith(blockNumber)) {
                streetBuildingName = streetBuildingName.replaceFirst("^" + blockNumber + "", "");
            }
            sb.append(streetBuildingName);
            sb.append(", ");
            sb.append("\n");
        }
        // Floor and unit together give the "#floor-unit" form; a floor alone gets a "Floor No"
        // label.
        if (!TextUtils.isEmpty(floorNumber) && !TextUtils.isEmpty(unitNumber)) {
            StringsKt.append(sb, "#", floorNumber, "-", unitNumber);
            sb.append(",");
            sb.append("\n");
        } else if (!TextUtils.isEmpty(floorNumber)) {
            StringsKt.append(sb, "Floor No ", floorNumber, ",", "\n");
        } else if (!TextUtils.isEmpty(unitNumber) && TextUtils.isEmpty(streetNumber)) {
            StringsKt.append(sb, "Unit No ", unitNumber, ",", "\n");
        }
        // The city is used only when there is no suburb; otherwise a non-blank district name takes
        // its place.
        if (!(cityName == null || StringsKt.isBlank(cityName)) && TextUtils.isEmpty(suburb)) {
            sb.append(cityName);
        } else if (!(districtName == null || StringsKt.isBlank(districtName))) {
            sb.append(districtName);
        }
        // Suburb and state are appended only as a pair; if either one is missing, both are left
        // out.
        if (!TextUtils.isEmpty(state) && !TextUtils.isEmpty(suburb)) {
            StringsKt.append(sb, " ", suburb, ", ", state);
            sb.append(",");
        }
        // The postal code is always appended last after a space.
        return StringsKt.append(sb, " ", postalCode).toString();
    }

    /**
     * Registers every tile delegate with one MultiTypeAdapter, all sharing the same data source.
     * Several delegate classes appear twice with different integer arguments, as separate entries.
     * The expandable listener goes only to SectionExpanderDelegate.
     */
    public static final MultiTypeAdapter createAdapters(QuiltDataSource quiltDataSource, ExpandableListener expandableListener) {
        Preconditions.checkNotNullParameter(quiltDataSource, "delegate");
        return new MultiTypeAdapter(new BannerDelegate(quiltDataSource), new SectionExpanderDelegate(quiltDataSource, expandableListener), new ManageTileDelegate(quiltDataSource), new TelcoDetailDelegate(quiltDataSource), new UserBaseCardUsageComponentAdapter(quiltDataSource), new UserFenroVikDelegate(quiltDataSource), new UserFenroVikUsageComponentAdapter(quiltDataSource), new PlanHeaderTileDelegate(quiltDataSource, 0), new SeparatorDelegate(quiltDataSource), new PlanDetailDelegate(quiltDataSource), new AddonSectionAdapter(quiltDataSource, 0), new AddonTileAdapter(quiltDataSource), new AddonDisclaimerAdapter(), new LegendAndTextTileDelegate(quiltDataSource, 0), new NotificationSectionAdapter(quiltDataSource, 0), new NotificationBannerTileAdapter(quiltDataSource), new LoyaltyBadgeTileDelegate(quiltDataSource), new PlanHeaderTileDelegate(quiltDataSource, 1), new ImagePaddingDelegate(quiltDataSource), new ElevatedCardTileDelegate(quiltDataSource, 1), new DisclaimerTextDelegate(quiltDataSource), new HorizontalButtonsDelegate(quiltDataSource), new SecondaryButtonCarouselDelegate(quiltDataSource, 0), new SecondaryDestructiveButtonDelegate(quiltDataSource), new MultiComponentDelegate(quiltDataSource, 1), new HeaderToggleDelegate(quiltDataSource, 1), new ImageToggleDelegate(quiltDataSource, 1), new AddressGridDelegate(quiltDataSource, 0), new CreditCardProfileDelegate(quiltDataSource, 1), new CreditCardProfileDelegate(quiltDataSource, 0), new UserGridDelegate(quiltDataSource), new ElevatedCardTextDelegate(quiltDataSource, 0), new CardListDelegate(quiltDataSource), new HeaderToggleDelegate(quiltDataSource, 0), new ImageToggleDelegate(quiltDataSource, 0), new MultiComponentDelegate(quiltDataSource, 0), new ElevatedCardTextDelegate(quiltDataSource, 1), new RewardTileDelegate(quiltDataSource), new TileStatusCardDelegate(quiltDataSource), new TileNavRightElevatedCardComponentAdapter(quiltDataSource), new AddonSectionAdapter(quiltDataSource, 1), new QuiltActionDelegate(quiltDataSource, 0), new ElevatedCardTileDelegate(quiltDataSource, 0), new LegendAndTextTileDelegate(quiltDataSource, 1));
    }

    /**
     * The listener and the integer argument are not forwarded; this overload builds the same
     * adapter with a null listener.
     */
    public static MultiTypeAdapter createAdaptersWithDefaults(QuiltDataSource quiltDataSource, ExpandableListener expandableListener, int i) {
        return createAdapters(quiltDataSource, null);
    }

    public static Drawable getDrawable(Context context, int resId) {
        return androidx.appcompat.content.res.AppCompatResources.getDrawable(context, resId);
    }

    /**
     * Returns -1 for an empty list.
     */
    public static final int lastIndex(List list) {
        Preconditions.checkNotNullParameter(list, "<this>");
        return list.size() - 1;
    }

    /**
     * Each style must be 0 to 3, or IllegalArgumentException names the bad value. The pattern is
     * the date part, a space, then the time part, and it is always formatted with Locale.US.
     */
    public static DateFormat getDateTimeFormat(int dateStyle, int timeStyle) {
        StringBuilder builder = new StringBuilder();
        String datePattern;
        if (dateStyle != 0) {
            if (dateStyle != 1) {
                if (dateStyle != 2) {
                    if (dateStyle != 3) {
                        throw new IllegalArgumentException("Unknown DateFormat style: " + dateStyle);
                    }
                    datePattern = "";
                } else {
                    datePattern = "MMM d, yyyy";
                }
            } else {
                datePattern = "";
            }
        } else {
            datePattern = "EEEE, MMMM d, yyyy";
        }
        StringBuilder withDate = builder.append(datePattern).append(" ");
        String timePattern;
        if (timeStyle != 0 && timeStyle != 1) {
            if (timeStyle != 2) {
                if (timeStyle != 3) {
                    throw new IllegalArgumentException("Unknown DateFormat style: " + timeStyle);
                }
                timePattern = "";
            } else {
                timePattern = "";
            }
        } else {
            timePattern = "";
        }
        String pattern = withDate.append(timePattern).toString();
        return new SimpleDateFormat(pattern, Locale.US);
    }

    /**
     * Builds the adapter for widget content inside cards, with its own smaller set of delegates
     * that all share the given data source.
     */
    public static final MultiTypeAdapter createCardAdapters(QuiltDataSource quiltDataSource) {
        Preconditions.checkNotNullParameter(quiltDataSource, "delegate");
        return new MultiTypeAdapter(new MultiComponentDelegate(quiltDataSource, 2), new GridMaxTwoExpandableWidgetAdapter(quiltDataSource), new GridWidgetDelegate(quiltDataSource), new AddressGridDelegate(quiltDataSource, 1), new NotificationSectionAdapter(quiltDataSource, 1), new SecondaryButtonCarouselDelegate(quiltDataSource, 1), new ListWidgetDelegate(quiltDataSource), new AddonExpandableWidgetDelegate(quiltDataSource), new QuiltActionDelegate(quiltDataSource, 1));
    }

    public static String toHex(byte[] bytes) {
        StringBuilder builder = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            builder.append(String.format(Locale.US, "", Integer.valueOf(b & 0xff)));
        }
        return builder.toString();
    }

    public static void throwUnknownLibrary(String library) {
        throw new IllegalArgumentException(StringConcat.concat("Unknown library: ", library));
    }

    public static final boolean isValidEmail(String str) {
        Preconditions.checkNotNullParameter(str, "<this>");
        return Patterns.EMAIL_ADDRESS.matcher(str).matches();
    }

    public static final List singletonListOf(Object element) {
        List list = Collections.singletonList(element);
        Preconditions.checkNotNullMessage(list, "singletonList(element)");
        return list;
    }

    // Decodes a ZigZag-encoded 32-bit value.
    public static int decodeZigZag32(int value) {
        // The low bit selects the sign mask and the rest shifts down: 3 gives -1 ^ 1 = -2, 4 gives
        // 0 ^ 2 = 2. The unsigned shift keeps the top bit from leaking into the result.
        return -(value & 1) ^ value >>> 1;
    }

    // Decodes a ZigZag-encoded 64-bit value.
    public static long decodeZigZag64(long value) {
        // Same mapping as the 32-bit form, on longs: 5 gives -1 ^ 2 = -3.
        return -(value & 1L) ^ value >>> 1;
    }

    public static String getString(int resId) {
        // Resolves through the application context, so it works without an activity but follows
        // the application's current configuration.
        return com.alsabex.selfcare.AmApplication.getContext().getString(resId);
    }

    public static final ArrayList toArrayList(Object... elements) {
        return arrayListOf(elements);
    }

    public static final List singletonList(Object element) {
        return singletonListOf(element);
    }

    public static final List singletonList2(Object element) {
        return singletonListOf(element);
    }

    public static final List wrap(Object element) {
        return singletonListOf(element);
    }

    public static final int compareNullable(Comparable first, Comparable second) {
        return compareValues(first, second);
    }

    public static final void indexOverflow() {
        throwIndexOverflow();
    }

    public static MultiTypeAdapter createAdaptersWithDefaults(QuiltDataSource quiltDataSource) {
        return createAdapters(quiltDataSource, null);
    }

    /**
     * Returns false at the first permission that is not granted (checkSelfPermission returns 0
     * only when it is granted). An empty permission list returns true.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        for (String permission : permissions) {
            if (androidx.core.content.ContextCompat.checkSelfPermission(context, permission) != 0) {
                return false;
            }
        }
        return true;
    }
}
