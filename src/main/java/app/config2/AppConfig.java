package app.config2;

import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

import app.help2.IntlUtils;

import java.util.HashMap;

import app.http.request.XorCipher;

@Instrumented
public class AppConfig {
    public final String verKey;
    // Envs
    public final String prodUri;
    public final String prprodUri;
    public final String stgUri;
    public static int keyId = 6443;
    // apiUrl
    public static String defaultApiUrl;
    public static String sessionSecret;
    public static String sessionToken;
    // New Relic
    public static String newRelicAppToken;
    public final String newRelicKey;
    public final String newRelicXLicenseKey;
    // Zendesk
    public final String zenAuth;
    public final String zenAcctUri;
    public final String zenAppIdDbg;
    public final String zenAppIdRel;
    public final String zenReqUrl;
    //zendesk dbg
    public final String zenDbg;
    public final String zenAcctKeyRel;

    public final String zenAppIdRelAlias;
    public final String zenAcctKeyAlias;
    // tracker
    public final String analyticsKey;
    // maps
    public final String mapsKey;
    public final String sharedKey;
    // Gateway
    public final String gatewayUri;

    public static final String[] statusNames = {"Active", "Grace", "Suspended", "Inactive"};

    // reCAPTCHA site key for the login screens; none is configured here.
    public static final String RECAPTCHA_SITE_KEY_DEFAULT = "";

    // Basic credentials the e-commerce redirect sends on a 401; none are configured here.
    public static String ECOM_USERNAME = "";
    public static String ECOM_PASSWORD = "";

    public static String chatKey;
    public static String chatUri;
    public static String chatAcctKey;

    public final String alertTopic;

    // Set by setBaseUrl.
    public String baseUrl;

    public AppConfig() {
        // Key from which all other values below are decoded
        String xorProdKey = IntlUtils.transformText("", "");
        verKey = IntlUtils.transformText(xorProdKey, "");

        // NewRelic
        newRelicAppToken = XorCipher.bytesToString(XorCipher.xorDecode("", XorCipher.sha256(xorProdKey)));

        // apiUrl
        defaultApiUrl = IntlUtils.transformText(xorProdKey, "");
        sessionSecret = IntlUtils.transformText(xorProdKey, "");
        sessionToken = IntlUtils.transformText(xorProdKey, "");

        // An empty decoded key id keeps the declared default port.
        String decodedKeyId = XorCipher.bytesToString(XorCipher.xorDecode("", XorCipher.sha256(xorProdKey)));
        if (!decodedKeyId.isEmpty()) keyId = Integer.parseInt(decodedKeyId);

        prodUri = IntlUtils.transformText(xorProdKey, "");
        prprodUri = IntlUtils.transformText(xorProdKey, "");
        stgUri = IntlUtils.transformText(xorProdKey, "");

        // result unused
        XorCipher.bytesToString(XorCipher.xorDecode("", XorCipher.sha256(xorProdKey)));
        sharedKey = XorCipher.bytesToString(XorCipher.xorDecode("", XorCipher.sha256(xorProdKey)));

        newRelicKey = IntlUtils.transformText(xorProdKey, "");
        newRelicXLicenseKey = IntlUtils.transformText(xorProdKey, "");

        // result unused
        XorCipher.bytesToString(XorCipher.xorDecode("", XorCipher.sha256(xorProdKey)));

        // Zendesk
        zenAuth = XorCipher.bytesToString(XorCipher.xorDecode("", XorCipher.sha256(xorProdKey)));
        zenAcctUri = IntlUtils.transformText(xorProdKey, "");
        zenAppIdDbg = IntlUtils.transformText(xorProdKey, "");
        zenAppIdRel = IntlUtils.transformText(xorProdKey, "");

        zenReqUrl = zenAcctUri + "/hc/" + "id" + "/requests/new";

        zenDbg = IntlUtils.transformText(xorProdKey, "");
        zenAcctKeyRel = IntlUtils.transformText(xorProdKey, "");

        zenAppIdRelAlias = zenAppIdRel;
        zenAcctKeyAlias = zenAcctKeyRel;

        // results unused
        XorCipher.bytesToString(XorCipher.xorDecode("", XorCipher.sha256(xorProdKey)));
        XorCipher.bytesToString(XorCipher.xorDecode("", XorCipher.sha256(xorProdKey)));
        XorCipher.bytesToString(XorCipher.xorDecode("", XorCipher.sha256(xorProdKey)));
        XorCipher.bytesToString(XorCipher.xorDecode("", XorCipher.sha256(xorProdKey)));
        XorCipher.bytesToString(XorCipher.xorDecode("", XorCipher.sha256(xorProdKey)));

        analyticsKey = XorCipher.bytesToString(XorCipher.xorDecode("", XorCipher.sha256(xorProdKey)));

        mapsKey = IntlUtils.transformText(xorProdKey, "");

        // result unused
        XorCipher.bytesToString(XorCipher.xorDecode("", XorCipher.sha256(xorProdKey)));

        alertTopic = XorCipher.bytesToString(XorCipher.xorDecode("", XorCipher.sha256(xorProdKey)));

        // gateway
        gatewayUri = IntlUtils.transformText(xorProdKey, "");

        // results unused
        XorCipher.bytesToString(XorCipher.xorDecode("", XorCipher.sha256(xorProdKey)));
        XorCipher.bytesToString(XorCipher.xorDecode("", XorCipher.sha256(xorProdKey)));
        XorCipher.bytesToString(XorCipher.xorDecode("", XorCipher.sha256(xorProdKey)));

        chatKey = XorCipher.bytesToString(XorCipher.xorDecode("", XorCipher.sha256(xorProdKey)));
        chatUri = IntlUtils.transformText(xorProdKey, "");
        chatAcctKey = IntlUtils.transformText(xorProdKey, "");
    }

    /** The app's version name, the one reported with analytics events and logs. */
    public String getAppVersion() {
        return "6.72.0-ID";
    }

    public void setBaseUrl(String apiUrlPrefix, String apiUrl) {
        if (apiUrlPrefix != null && apiUrlPrefix.length() > 0) {
            baseUrl = "https://" + apiUrlPrefix + ".api.example/";
        } else if (apiUrl != null && apiUrl.length() > 0) {
            baseUrl = apiUrl;
        } else {
            baseUrl = prodUri;
        }
    }

    @Override
    public String toString() {
        HashMap<String, String> AppConstants = new HashMap<>();
        AppConstants.put("verKey", verKey);
        AppConstants.put("prodUri", prodUri);
        AppConstants.put("prprodUri", prprodUri);
        AppConstants.put("stgUri", stgUri);
        AppConstants.put("newRelicKey", newRelicKey);
        AppConstants.put("newRelicXLicenseKey", newRelicXLicenseKey);
        AppConstants.put("zenAuth", zenAuth);
        AppConstants.put("zenAcctUri", zenAcctUri);
        AppConstants.put("zenAppIdDbg", zenAppIdDbg);
        AppConstants.put("zenAppIdRel", zenAppIdRel);
        AppConstants.put("zenReqUrl", zenReqUrl);
        AppConstants.put("zenDbg", zenDbg);
        AppConstants.put("zenAcctKeyRel", zenAcctKeyRel);

        return GsonInstrumentation.toJson(new Gson(), AppConstants);
    }
}
