/*
 * Answers connectivity questions from the active network's NetworkInfo: whether the device is
 * connected, on WiFi or on mobile data, plus text labels for the speed test. Every check goes
 * through activeNetwork, so a null context, a missing connectivity service and no active network
 * all read as not connected.
 */
package app.http.request;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/**
 * Reads the device's current connection from ConnectivityManager.
 */
public final class NetworkUtils {

    private NetworkUtils() {
    }

    /**
     * Returns null when the context, the connectivity service or an active network is missing, and
     * callers treat null as offline.
     */
    private static NetworkInfo activeNetwork(Context context) {
        if (context == null) {
            return null;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    public static boolean isConnected(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    /**
     * Gives the same answer as isConnected.
     */
    public static boolean isNetworkAvailable(Context context) {
        return isConnected(context);
    }

    /**
     * A connected network of another type, such as ethernet, is neither WiFi here nor mobile data
     * in isOnMobileData.
     */
    public static boolean isWifi(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static boolean isOnMobileData(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    /**
     * "WiFi", "Mobile Data" or "Offline", as the speed test reports it.
     */
    public static String getNetworkType(Context context) {
        if (isWifi(context)) {
            return "WiFi";
        }
        // Any connected network that is not WiFi, ethernet included, is reported as "Mobile Data".
        return isConnected(context) ? "Mobile Data" : "Offline";
    }

    /**
     * The mobile operator's name, or the network type when on WiFi or without an operator.
     */
    public static String getNetworkName(Context context) {
        // On WiFi, or with a null context, the operator lookup is skipped and the label falls
        // through to getNetworkType. An empty or null operator name also falls through.
        if (!isWifi(context) && context != null) {
            TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (telephony != null && telephony.getNetworkOperatorName() != null
                    && !telephony.getNetworkOperatorName().isEmpty()) {
                return telephony.getNetworkOperatorName();
            }
        }
        return getNetworkType(context);
    }
}
