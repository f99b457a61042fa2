/*
 * Sends a settings-options request through `SettingsApi` and returns the parsed JSON response.
 */
package app.mapping2

import api.service.SettingsApi
import app.animation.SingleRetryTransformer
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject
import session.SessionStore
import settings.SettingsOptionsSetRequest

/**
 * Sends settings changes and parses the response body as JSON.
 */
class SettingsRepository(
    val settingsApi: SettingsApi,
    val loginPreferences: SessionStore
) {

    /**
     * The call runs on the io scheduler, delivers on the main thread and is retried by
     * `SingleRetryTransformer`. After that, `BOOLEAN_RESPONSE` throws `TransportLevelException`
     * for an error body, or parses the body. The cast is needed because that mapper is typed `Any`
     * to `Any`.
     */
    @Suppress("UNCHECKED_CAST")
    fun fetchSettings(k: SettingsOptionsSetRequest): Single<JSONObject> =
        settingsApi.setOptionsJson(k)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(SingleRetryTransformer(0L))
            .map(ResponseMapper2.BOOLEAN_RESPONSE) as Single<JSONObject>
}
