/*
 * Builds a full https URL string outside the normal request pipeline. Host and port come from
 * AppConfig, stripped the same way as in the base-URL interceptor, and the caller's parameters
 * become query pairs. When a session exists, the session ID is appended as path segments,
 * optionally followed by a digest. Credentials and config are injected lazily through Koin.
 */
package app.network

import com.alsabex.api.ezkrypt.DigestAlgorithm
import com.alsabex.api.ezkrypt.EzKrypt
import app.config2.AppConfig
import logging.Logger2
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import org.koin.java.KoinJavaComponent.inject
import app.prefs.AppConfig as CredentialsPreferences
import app.prefs.UserPreferences

class StandAloneUrlGenerator {

    private val credentialsPreferences: CredentialsPreferences by inject<CredentialsPreferences>(CredentialsPreferences::class.java)
    private val inAppConfig: AppConfig by inject<AppConfig>(AppConfig::class.java)

    fun generateUrl(pathSegment: String, parameters: HashMap<String, String>?, useT2SessionKey: Boolean, shouldSign: Boolean): String {

        val sinNumberParam = HashMap<String, String>()
        val sinNumber = UserPreferences.getInstance().serviceInstanceNumber
        sinNumberParam["sin"] = sinNumber

        val preStringBuilder = HttpUrl.Builder().scheme("https")
        val strippedBaseUrl =
            inAppConfig.baseUrl.replace("https://", "")
                .replace("http://", "")
                .replace("/", "")
        val urlBuilder = preStringBuilder.host(strippedBaseUrl)
                .port(AppConfig.keyId.toInt())
                .addPathSegments(pathSegment).build().toString()

        // Re-parsing the built string gives an editable builder. If parsing fails, the builder is
        // null, nothing more is added, and the returned text is "null".
        val builder: HttpUrl.Builder? = urlBuilder.toHttpUrlOrNull()?.newBuilder()
        parameters?.forEach { (key, paramValue) -> builder?.addQueryParameter(key, paramValue) }

        val LOG_TAG = "StandAloneUrlGenerator"
        Logger2.tag("ParamStringBuilder").debug("")

        val sessionID = credentialsPreferences.sessionId

        if (!sessionID.isNullOrEmpty()) {
            val sessionKey: String = credentialsPreferences.sessionKey

            val stringtoSign = ""
            val md5DigestedKey = EzKrypt.digest(stringtoSign.toByteArray(), DigestAlgorithm.MD5)

            // The second MD5 covers the first digest joined with ";sessionID;sessionKey", so it
            // changes whenever the session key changes.
            val qsDigestString = ";$sessionID;$sessionKey"
            val qsDigestStringDecrypted = "$md5DigestedKey$qsDigestString"

            val qsDigest = EzKrypt.digest(qsDigestStringDecrypted.toByteArray(), DigestAlgorithm.MD5)

            if (useT2SessionKey && shouldSign) {
                builder?.addPathSegments("$sessionID/$qsDigest/")
            } else if (useT2SessionKey && !shouldSign) {
                builder?.addPathSegments("$sessionID/")
            }
        }

        val value = builder?.build().toString()
        Logger2.tag(LOG_TAG).debug(value)

        return value
    }
}
