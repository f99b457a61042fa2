/*
 * Static helpers for Android screens: writing a decoded base64 PDF to app storage and opening it
 * in the bill viewer, building calendar, phone, email and URL intents, showing avatars with Glide,
 * formatting dates and times, and checking fingerprint support. Avatar methods share state through
 * UserPreferences: the stored avatar external id picks the fallback drawable, and setAvatar
 * overwrites that id. Bundled ids go through getAvatarDrawable, and other ids become an
 * authenticated server request. Many short methods only delegate to a few core ones (sendEmail,
 * callSupport, openWebViewWithOptions, formatDayMonthYear), so behaviour changes belong in those.
 */
package app.animation;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.hardware.fingerprint.FingerprintManager;
import android.net.Uri;
import android.os.Build;
import android.provider.CalendarContract;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.ImageView;
import android.widget.Toast;

import app.prefs.AppConfig;
import app.prefs.SecurePreferences;
import app.prefs.UserPreferences;

import app.glide.ImageRequestBuilder;
import app.glide.ImageRequestManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.load.model.GlideUrl;

import app.network.StandAloneUrlGenerator;

import app.http.request.ApiParsers;

import device.DeviceIdProvider;

import tracking.EventTracker;

import com.alsabex.api.model.account.CreditCardType;
import com.alsabex.selfcare.AmApplication;
import com.alsabex.selfcare.id.R;
import com.alsabex.selfcare.ui.activity.BillPDFViewActivity;
import com.alsabex.selfcare.util.webview.WebViewActivity;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import logging.Logger2;

import org.koin.java.KoinJavaComponent;

import java.time.Duration;
import java.time.Instant;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class AppUtils {
    /**
     * Handles only base64 data; an empty or null encodingType counts as base64, and any other
     * value does nothing, with no file, viewer or dialog. Any exception inside the try shows the
     * same error dialog, including a failure to start the viewer.
     */
    public static void saveAndOpenBase64Pdf(Context context, String encodingType, String fileData, String fileName) {
        OutputStream os = null;
        try {
            if (TextUtils.isEmpty(encodingType)) {
                encodingType = "base64";
            }
            if (encodingType.equalsIgnoreCase("base64")) {
                // Resolved against the application context's private files directory, not the
                // passed context, and mkdirs creates every missing parent folder.
                File dest = new File(AmApplication.getAppContext().getFilesDir(), "/Circles/Docs/.profiles/.my");
                if (!dest.exists()) {
                    dest.mkdirs();
                }
                File pdf = new File(dest, fileName);
                // A previous file with the same name is removed first, so the viewer only sees the
                // freshly decoded bytes.
                if (pdf.exists()) {
                    pdf.delete();
                }

                // Malformed base64 throws IllegalArgumentException here, after any old file was
                // already deleted, and lands in the error dialog.
                byte[] decodedBytes = Base64.decode(fileData, Base64.DEFAULT);
                os = new FileOutputStream(pdf);
                os.write(decodedBytes);
                os.flush();

                Uri pdfUri = Uri.fromFile(pdf);
                Intent intent = new Intent(context, BillPDFViewActivity.class);
                intent.putExtra("bill_file", pdfUri.toString());
                context.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
            DialogHelper.buildDialogFromResIds(context
                    , R.string.bill_pdf_open_file_error_header
                    , R.string.bill_pdf_open_protected_file_error).show();
        } finally {
            // os is still null when the failure happened before the stream opened, so close is
            // only attempted on a stream that exists.
            if (os != null) {
                try {
                    os.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Opens the calendar app's insert screen prefilled with a one-hour event; circlesId becomes
     * the title and accountNumber the location. A null refDate starts the event now. No handler
     * for the insert intent makes startActivity throw, and this method does not catch it.
     */
    public static void addCalendarEvent(Context context, String circlesId, String accountNumber, Date refDate) {
        Intent intent = new Intent(Intent.ACTION_INSERT)
                .setType("vnd.android.cursor.item/event");
        Calendar eventCalendar = Calendar.getInstance();
        if(refDate != null)
            eventCalendar.setTime(refDate);

        long startTime = eventCalendar.getTimeInMillis();
        // 1000 * 60 * 60 = 3,600,000 ms fits in an int before widening, so an event starting at
        // 10:00 ends at 11:00.
        long endTime = eventCalendar.getTimeInMillis() + (1000 * 60 * 60); // + 1 hour

        intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, startTime);
        intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, endTime);
        intent.putExtra(CalendarContract.Events.TITLE, circlesId);
        intent.putExtra(CalendarContract.Events.EVENT_LOCATION, accountNumber);
        context.startActivity(intent);
    }

    /**
     * Does nothing for a null view or an empty id, and never writes preferences, unlike setAvatar.
     * Both branches use the drawable for the stored external id as Glide's fallback.
     */
    public static void loadAvatar(ImageView imageView, String avatarId) {
        if (null == imageView || TextUtils.isEmpty(avatarId)) {
            return;
        }

        Context context = imageView.getContext();
        UserPreferences userPreferences = new UserPreferences(context);
        Context context1 = imageView.getContext();
        AppConfig appConfig = new AppConfig(context1);
        String externalId = userPreferences.getAvatarExternalId();

        //DEFAULT AVATAR
        if (avatarId.contains("default")) {
            ImageRequestManager glideRequestManager = (ImageRequestManager) Glide.with(imageView);
            glideRequestManager
                    .loadResourceId(getAvatarDrawable(avatarId))
                    .fallback(getAvatarDrawable(externalId))
                    .dontTransform()
                    .into(imageView);
            return;
        }

        //PROFILE AVATAR
        String urlToBeLoaded = new StandAloneUrlGenerator().generateUrl("v4/id/en/mobile/profile/image/get/" + avatarId + "/", null, false, false);
        String userAgent = userPreferences.getUserAgent();
        // Header values are read when this request is built, so a later token change needs a new
        // load to take effect.
        LazyHeaders headers =
                new LazyHeaders.Builder()
                        .addHeader("User-Agent", userAgent)
                        .addHeader("X-AUTH", appConfig.readAuthToken())
                        .addHeader("X-Deviceid", DeviceIdProvider.getDeviceId(imageView.getContext(), "com.alsabex.selfcare.id"))
                        .build();
        GlideUrl avatarUrl = new GlideUrl(urlToBeLoaded, headers);
        // The model is set on this builder, then the same builder is cast to ImageRequestBuilder
        // to add the fallback and start the load into the view.
        RequestBuilder<Drawable> request = ((ImageRequestManager) Glide.with(imageView)).asDrawable();
        request.load(avatarUrl);
        ((ImageRequestBuilder<Drawable>) request).fallback(getAvatarDrawable(externalId)).dontTransform().into(imageView);
    }

    /**
     * Shows the avatar stored on disk at the path kept in UserPreferences, with the bundled
     * drawable for the stored external id as fallback.
     */
    public static void loadOwnAvatar(ImageView imageView) {
        if (imageView == null) {
            return;
        }
        Context appContext = AmApplication.getAppContext();
        UserPreferences userPreferences = new UserPreferences(appContext);
        String externalId = userPreferences.getAvatarExternalId();

        //Check if avatar is in file system
        File fileAvatar = new File(userPreferences.getAvatarLocalPath());
        Uri avatarUri = null;
        // When the file is missing, avatarUri stays null; Glide treats a null model as the
        // fallback case and shows the bundled drawable.
        if (fileAvatar.exists()) {
            avatarUri = Uri.fromFile(fileAvatar);
        }

        ImageRequestManager glideRequestManager = (ImageRequestManager) Glide.with(imageView);
        glideRequestManager
                .loadUri(avatarUri)
                .fallback(getAvatarDrawable(externalId))
                .dontTransform()
                .into(imageView);
    }

    /**
     * Saves avatarId as the current selection and shows it; imageView and avatarId must be
     * non-null. The old external id is read before the write on the next line, so every fallback
     * and the empty-selection image use the previous choice rather than the new one.
     */
    public static void setAvatar(ImageView imageView, String avatarId) {
        Context context = imageView.getContext();
        UserPreferences userPreferences = new UserPreferences(context);
        Context context1 = imageView.getContext();

        AppConfig appConfig = new AppConfig(context1);
        String externalId = userPreferences.getAvatarExternalId();
        userPreferences.putString("avatar_external_id", avatarId, false);

        // An empty id clears both the local path and the external id, yet the view shows the
        // drawable for the previous id; for example, a previous "default2" still shows the second
        // default after clearing.
        if (avatarId.isEmpty()) {
            // no selection - reset to default
            userPreferences.setAvatarLocalPath(null);
            userPreferences.setAvatarExternalId(null);

            ImageRequestManager glideRequestManager = (ImageRequestManager) Glide.with(imageView);
            glideRequestManager
                    .loadResourceId(getAvatarDrawable(externalId))
                    .dontTransform()
                    .into(imageView);
            return;
        }

        // Same bundled-avatar path as in loadAvatar, with the previous id's drawable as fallback.
        if (avatarId.contains("default")) {
            ImageRequestManager glideRequestManager = (ImageRequestManager) Glide.with(imageView);
            glideRequestManager
                    .loadResourceId(getAvatarDrawable(avatarId))
                    .fallback(getAvatarDrawable(externalId))
                    .dontTransform()
                    .into(imageView);
            return;
        }

        // Same authenticated server request as in loadAvatar, built from the new id.
        String urlToBeLoaded = new StandAloneUrlGenerator().generateUrl("v4/id/en/mobile/profile/image/get/" + avatarId + "/", null, false, false);
        String userAgent = userPreferences.getUserAgent();
        LazyHeaders headers =
                new LazyHeaders.Builder()
                        .addHeader("User-Agent", userAgent)
                        .addHeader("X-AUTH", appConfig.readAuthToken())
                        .addHeader("X-Deviceid", DeviceIdProvider.getDeviceId(imageView.getContext(), "com.alsabex.selfcare.id"))
                        .build();
        GlideUrl avatarUrl = new GlideUrl(urlToBeLoaded, headers);
        RequestBuilder<Drawable> request = ((ImageRequestManager) Glide.with(imageView)).asDrawable();
        request.load(avatarUrl);
        ((ImageRequestBuilder<Drawable>) request)
                .fallback(getAvatarDrawable(externalId))
                .dontTransform()
                .into(imageView);
    }

    /**
     * Pixel size of the avatar border dimension, rounded by getDimensionPixelSize, read from
     * application resources.
     */
    public static int getAvatarBorderWidth() {
        return AmApplication.getAppContext().getResources()
                .getDimensionPixelSize(R.dimen.avatar_border_width);
    }

    /**
     * @param cardType card type
     * @return icon resource id
     */
    public static int getCreditCardIcon(CreditCardType cardType) {
        // Mastercard and American Express have their own icons; every other type, null included,
        // falls through to the Visa icon.
        if (cardType == CreditCardType.MASTERCARD) {
            return R.drawable.ic_creditcard_master;
        } else if (cardType == CreditCardType.AMERICAN_EXPRESS) {
            return R.drawable.ic_creditcard_amex;
        }
        return R.drawable.ic_creditcard_visa;
    }

    /**
     * Two-digit day and short month name in the default locale and time zone, for example "05
     * Mar"; returns "" for null or on any formatting exception.
     */
    public static String formatDayMonth(Date date) {
        String result = "";
        try {
            if (date != null) {
                TimeZone currentLocalTimeZone = TimeZone.getDefault();
                SimpleDateFormat inputFormat = new SimpleDateFormat("dd MMM");
                inputFormat.setTimeZone(currentLocalTimeZone);
                result = inputFormat.format(date);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Two-digit day, full month name and four-digit year in the default locale and time zone; ""
     * for null or on error.
     */
    public static String formatDayMonthYear(Date date) {
        String result = "";
        try {
            if (date != null) {
                TimeZone currentLocalTimeZone = TimeZone.getDefault();
                SimpleDateFormat inputFormat = new SimpleDateFormat("dd MMMM yyyy");
                inputFormat.setTimeZone(currentLocalTimeZone);
                result = inputFormat.format(date);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * emailTime is unboxed, so null throws NullPointerException. The pattern gives output like
     * "Tue, 5 Mar 2024 14:30:00 +0100", with the day not zero-padded.
     */
    public static String formatEmailDate(Long emailTime) {
        Date date = new Date(emailTime);
        SimpleDateFormat sdf1 = new SimpleDateFormat("EEE, d MMM yyyy HH:mm:ss Z", Locale.getDefault());
        return sdf1.format(date);
    }

    /**
     * Counts whole 24-hour spans, truncated toward zero and ignoring millisecond remainders: 36
     * hours gives 1, minus 36 hours gives -1, and a 23-hour daylight-saving day gives 0. Calendar
     * dates are not compared.
     */
    public static long daysBetween(long startDateMillis, long endDateMillis) {

        Instant sInstant = Instant.ofEpochMilli(startDateMillis);
        Instant eInstant = Instant.ofEpochMilli(endDateMillis);
        Duration days = Duration.between(sInstant, eInstant);
        return TimeUnit.SECONDS.toDays(days.getSeconds());
    }

    /**
     * Null or empty ids and any id other than "default1" to "default5" map to the first default
     * drawable; only exact matches pick the others.
     */
    public static int getAvatarDrawable(String identifier) {
        if (TextUtils.isEmpty(identifier)) {
            return R.drawable.ic_profile_avatar_default1;
        }

        int icon = R.drawable.ic_profile_avatar_default1;
        if (identifier.equals("default1")) {
            icon = R.drawable.ic_profile_avatar_default1;
        } else if (identifier.equals("default2")) {
            icon = R.drawable.ic_profile_avatar_default2;
        } else if (identifier.equals("default3")) {
            icon = R.drawable.ic_profile_avatar_default3;
        } else if (identifier.equals("default4")) {
            icon = R.drawable.ic_profile_avatar_default4;
        } else if (identifier.equals("default5")) {
            icon = R.drawable.ic_profile_avatar_default5;
        }

        return icon;
    }

    public static String getSupportEmailBody() {
        // SecurePreferences comes from Koin, so a Koin definition for it must be registered before
        // this runs.
        SecurePreferences preferences = (SecurePreferences) KoinJavaComponent.inject(SecurePreferences.class).getValue();
        Context context = AmApplication.getAppContext();
        final StringBuilder body = new StringBuilder();
        final String firstName = preferences.getFullName();

        if (!TextUtils.isEmpty(firstName)) {
            // The greeting template takes two format arguments: the stored full name and an empty
            // string.
            body.append(context.getString(R.string.support_email_body_text1, firstName, ""));
        } else {
            body.append(context.getString(R.string.support_email_body_text2));
        }
        return body.toString();
    }

    /**
     * Builds the subject text, app version, then a parenthesised app name, fixed version string
     * and OS part. With release "14" and SDK 34, the tail reads ", Android Android 14 (SDK 34))",
     * because sdk already starts with "Android".
     */
    public static String getSupportEmailSubject() {
        Context context = AmApplication.getAppContext();
        // Locale.US keeps the SDK number in ASCII digits whatever the device locale.
        String sdk = String.format(Locale.US, "Android %s (SDK %d)", Build.VERSION.RELEASE, Build.VERSION.SDK_INT);

        AppConfig appConfig = new AppConfig(context);
        StringBuilder builder = new StringBuilder(context.getString(R.string.support_email_subject_text));
        builder.append(appConfig.getAppVersion());
        builder.append(" (");
        builder.append(context.getString(R.string.app_name));
        // The Kotlin StringsKt.append helper appends each argument in order onto builder.
        kotlin.text.StringsKt.append(builder, " v", "6.72.0-ID", ", Android ", sdk);
        builder.append(")");
        return builder.toString();
    }

    /**
     * Turns a bare time of day into today's UTC date plus that time, for example
     * "<today>T08:30:00.000Z", then formats it in local time through formatTime. The input must
     * fit between "T" and ".000" in a string ApiParsers.parseDate can read. An empty or null input
     * gives "".
     */
    public static String formatTimeString(String time) {
        String retVal = "";
        if (TextUtils.isEmpty(time)) {
            return retVal;
        }

        TimeZone uTCTimeZone = TimeZone.getTimeZone("UTC");
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(uTCTimeZone);

        // The date part is taken in UTC, so close to midnight it can be a different calendar day
        // from the local one.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        format.setTimeZone(uTCTimeZone);
        String timeFinal = format.format(calendar.getTime()) + "T" + time + ".000" + "Z";

        return formatTime(ApiParsers.parseDate(timeFinal));
    }

    /**
     * Only "CirclesSwitch" maps to a localized name; "CirclesOne" and every other code give "". A
     * null code throws NullPointerException, because switching on a null String does so.
     */
    public static String getPlanName(String planCode) {
        String cfsPlanName = "";
        Context context = AmApplication.getAppContext();
        switch (planCode) {
            case "CirclesSwitch":
                cfsPlanName = context.getString(R.string.circles_switch_plan_name);
                break;
            case "CirclesOne":
            default:
                break;
        }

        return cfsPlanName;
    }

    /**
     * Uses the device's 12- or 24-hour setting through android.text.format.DateFormat, so the same
     * instant may show as "3:30 PM" or "15:30". Null or any exception gives "".
     */
    public static String formatTime(Date date) {
        String result = "";
        try {
            if (date == null) {
                return "";
            }

            TimeZone timezoneLocal = TimeZone.getDefault();
            DateFormat dateFormat = android.text.format.DateFormat.getTimeFormat(AmApplication.getAppContext());
            dateFormat.setTimeZone(timezoneLocal);
            result = dateFormat.format(date.getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    public static Typeface getRobotoTypeface(boolean isbold) {

        // isbold picks roboto_bold, otherwise the regular roboto font.
        return ResourcesCompat.getFont(AmApplication.getAppContext(), isbold ? R.font.roboto_bold : R.font.roboto);
    }

    /**
     * False below API 23, where FingerprintManager does not exist, or when the service is
     * unavailable.
     */
    public static boolean hasEnrolledFingerprints() {
        Context context = AmApplication.getAppContext();
        boolean retVal = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            FingerprintManager fm = context.getSystemService(FingerprintManager.class);
            if (fm != null) {
                retVal = fm.hasEnrolledFingerprints();
            }
        }

        return retVal;
    }

    /**
     * Asks the user to confirm a callback to callbackNumber; the request runs only when they
     * confirm.
     */
    public static void showCallbackDialog(Activity activity, String callbackNumber, Runnable requestCallback) {
        DialogHelper.buildDialogWithCallbacks(activity, activity.getString(R.string.support_callback_title), callbackNumber,
                requestCallback, null, activity.getString(R.string.ok), activity.getString(R.string.cancel)).show();
    }

    public static boolean isPackageInstalled(String packagename) {
        try {
            // Flag 0 asks for basic application info only; NameNotFoundException is the sole
            // signal for "not installed".
            AmApplication.getAppContext().getPackageManager().getApplicationInfo(packagename, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isBlank(String str) {
        // Whitespace-only strings count as blank, unlike TextUtils.isEmpty.
        return str == null || str.trim().length() == 0;
    }

    public static boolean isFingerprintAvailable() {
        // The hardware check runs first, and && skips the enrolment check when no sensor is
        // detected.
        return isFingerprintHardwareDetected() && hasEnrolledFingerprints();
    }

    public static boolean isFingerprintHardwareDetected() {
        Context context = AmApplication.getAppContext();
        boolean retVal = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            FingerprintManager fm = context.getSystemService(FingerprintManager.class);
            if (fm != null) {
                retVal = fm.isHardwareDetected();
            }
        }

        return retVal;
    }

    public static boolean isEmptyList(List list) {
        return list == null || list.isEmpty();
    }

    /**
     * Shows a confirmation dialog and places the call only after the user confirms. An empty or
     * null number returns at once. context must be an Activity, because the permission request
     * casts it.
     */
    public static void callSupport(final Context context, String phoneNumber) {
        if (TextUtils.isEmpty(phoneNumber)) {
            return;
        }

        // A raw "#" would end the tel: URI's scheme-specific part and start a fragment; encoding
        // it as %23 keeps it in the dialed number, as in service codes.
        if (phoneNumber.contains("#")) {
            phoneNumber = phoneNumber.replace("#", Uri.encode("#"));
        }

        final String number = phoneNumber;
        try {

            DialogHelper.buildDialogWithCallbacks(
                    context,
                    "",
                    number,
                    new Runnable() {
                        @Override
                        public void run() {
                            Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number));

                            int permissionCheck = ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE);
                            // Without CALL_PHONE, the call is not placed: the permission is
                            // requested with code 24 and the user has to confirm again after
                            // granting it.
                            if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                                // Request permission for phone call.
                                ActivityCompat.requestPermissions(
                                        (android.app.Activity) context
                                        , new String[]{Manifest.permission.CALL_PHONE}
                                        , 24);
                            } else {
                                context.startActivity(callIntent);
                            }
                        }
                    },
                    new Runnable() {
                        // The cancel action only dismisses; nothing else happens.
                        @Override
                        public void run() {
                        }
                    },
                    context.getString(R.string.support_voicemail_call),
                    context.getString(R.string.cancel)
            ).show();

        } catch (Exception e) {

        }
    }

    /** The same call-back confirmation, with the positive button handled by the given listener. */
    public static void callBack(android.app.Activity context, String phoneNumber, final android.content.DialogInterface.OnClickListener listener) {
        // The dialog has only a positive button; it is closed by back or outside touch, and
        // listener runs only on confirm.
        new androidx.appcompat.app.AlertDialog.Builder(context)
                .setTitle(context.getString(R.string.support_call_back_at_txt))
                .setMessage(phoneNumber)
                .setPositiveButton(context.getString(R.string.confirm), listener)
                .show();
    }

    /**
     * Confirm runs callBack; the negative action is NoOpRunnable with an empty label.
     */
    public static void callBack(android.app.Activity context, String phoneNumber, final Runnable callBack) {
        final String number = phoneNumber;

        DialogHelper.buildDialogWithCallbacks(
                context,
                context.getString(R.string.support_call_back_at_txt),
                number,
                callBack,
                NoOpRunnable.INSTANCE,
                context.getString(R.string.confirm),
                ""
        ).show();
    }

    public static void emailSupport(final Context context, String subject, String body) {
        // Reads the address from the "support_details" preferences under "email", the same source
        // as getSupportEmail.
        String supportEmail = context.getApplicationContext()
                .getSharedPreferences("support_details", Context.MODE_PRIVATE)
                .getString("email", "");

        if (!TextUtils.isEmpty(supportEmail)) {
            sendEmail(context, supportEmail, subject, body);
        } else {
            // When no address is stored, the user only sees a toast and no email screen opens.
            Toast.makeText(context, "Support email address is not available. Please try again later.", Toast.LENGTH_SHORT)
                    .show();
        }
    }

    /**
     * Opens an email composer addressed to email with the subject and body filled in.
     * ACTION_SENDTO with a "mailto:" URI limits handlers to email apps. The help-email event is
     * logged and tracked before the resolve check, so it is recorded even when no email app
     * exists.
     */
    public static void sendEmail(Context context, String email, String subject, String body) {
        PackageManager packageManager = context.getPackageManager();
        if (null != packageManager) {
            Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
            Uri data = Uri.parse("mailto:");
            emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
            emailIntent.putExtra(Intent.EXTRA_TEXT, body);
            emailIntent.setData(data);
            Logger2.tag("AnalyticsManagerCommon").log("trackHelpEmailSent");
            EventTracker.track("helpEmailSent", "Help", "Email Sent", "", 0);

            // Starting only when an activity resolves avoids ActivityNotFoundException; with no
            // email app nothing opens and nothing is reported.
            if (emailIntent.resolveActivity(packageManager) != null) {
                context.startActivity(emailIntent);
            }
        }
    }

    /**
     * Opens the URL in an external app through ACTION_VIEW. Returns true when startActivity did
     * not throw, and false for any exception, such as no handling app or a null url.
     */
    public static boolean openUrl(Context context, String url) {
        try {
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(url));
            context.startActivity(i);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static void openWebView(Context context, String url, boolean shouldInstrumentUrls) {
        // This overload always enables pull-to-refresh.
        openWebViewWithOptions(context, url, shouldInstrumentUrls, true);
    }

    /** Opens the url in the app's web view screen, its links not instrumented. */
    public static void openWebView(String url, Context context) {
        openWebView(context, url, false);
    }

    /**
     * WebViewActivity reads these three extras by key, so the key strings, including the spelling
     * "enablePullToReferesh", must match the reader exactly.
     */
    public static void openWebViewWithOptions(Context context, String url, boolean shouldInstrumentUrls, boolean enablePullToRefresh) {
        Intent webViewIntent = new Intent(context, WebViewActivity.class);
        webViewIntent = webViewIntent.putExtra("x-url", url)
                .putExtra("should_instrument_urls", shouldInstrumentUrls)
                .putExtra("enablePullToReferesh", enablePullToRefresh);
        context.startActivity(webViewIntent);
    }

    public static boolean isEmpty(CharSequence text) {
        return TextUtils.isEmpty(text);
    }

    /** Day, month name and year, e.g. "05 March 2024"; "" for a null date. */
    public static String formatDate(Date date) {
        return formatDayMonthYear(date);
    }

    /** Weekday, day, month name and year, e.g. "Tuesday, 05 March 2024"; "" for a null date. */
    public static String getDateStringFull(Date date) {
        if (date == null) {
            return "";
        }
        return new SimpleDateFormat("EEEE, dd MMMM yyyy", Locale.getDefault()).format(date);
    }

    public static String formatTicketId(long ticketId) {
        // Locale.US keeps the digits ASCII with no grouping separators, so 1234567 stays
        // "1234567".
        return String.format(Locale.US, "%d", ticketId);
    }

    /** The support address kept in the "support_details" preferences, "" when none is stored. */
    public static String getSupportEmail() {
        return AmApplication.getAppContext()
                .getSharedPreferences("support_details", Context.MODE_PRIVATE)
                .getString("email", "");
    }

    public static String getEmailSubject() {
        return getSupportEmailSubject();
    }

    public static void sendEmail(Context context, String email, String subject) {
        // The body is the generated support greeting from getSupportEmailBody.
        sendEmail(context, email, subject, getSupportEmailBody());
    }

    public static void openEmail(Context context, String email) {
        // Recipient given, while subject and body come from the support-email builders.
        sendEmail(context, email, getSupportEmailSubject(), getSupportEmailBody());
    }

    public static void callNumber(Context context, String phoneNumber) {
        // Same confirmation and permission flow as callSupport.
        callSupport(context, phoneNumber);
    }

    public static void openUrl(Context context, String url, boolean shouldInstrumentUrls) {
        // Unlike the two-argument openUrl, this overload opens the in-app web view with
        // pull-to-refresh and returns nothing.
        openWebView(context, url, shouldInstrumentUrls);
    }

    public static void openWebUrl(Context context, String url, boolean shouldInstrumentUrls, boolean enablePullToRefresh) {
        // Passes every option straight through to openWebViewWithOptions.
        openWebViewWithOptions(context, url, shouldInstrumentUrls, enablePullToRefresh);
    }
}
