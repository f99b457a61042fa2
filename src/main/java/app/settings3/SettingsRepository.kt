/*
 * Produces the rows of a settings list as RxJava streams and sends setting changes to the server.
 * Each row method returns an Observable that emits one SettingItem when its feature flag or stored
 * preference allows it, and completes empty otherwise, so callers can merge or concatenate the
 * streams. Writes go through the v4 settings API and return Singles.
 */
package app.settings3

import com.alsabex.selfcare.v2.bonus.view.BonusLabelItem
import api.service.AccountService
import api.service.AccountWorkflowApi
import api.service.SettingsApi as SettingsAPI
import app.animation.SingleRetryTransformer
import app.prefs.AppConfig
import app.filters.RoamingResponseFilter
import app.mapping2.ModelMapper
import app.mapping2.ParentalControlMapper
import app.mapping2.ResponseMapper2
import app.mapping2.TempTokenStore
import app.payment.prefs.SecurityDetails
import session.SessionStore
import app.prefs.UserPreferences
import app.roaming.SettingAboutItem
import app.roaming.SettingAnalyticsItem
import app.roaming.SettingItem
import app.roaming.SettingResetItem
import app.roaming.SettingSecurityItem
import app.settings.FeatureFlags
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject
import settings.RoamingResponse
import settings.SettingsAddonRequest
import settings.SettingsAddonResponse
import settings.SettingsOptionsSetRequest

class SettingsRepository(
    val settingsApi: SettingsApi,
    val accountApi: AccountService,
    val settingsV4Api: SettingsAPI,
    val planSwitchApi: AccountWorkflowApi,
    val inAppConfig: AppConfig,
    val securityPrefs: SecurityDetails,
    @JvmField val userPreferences: UserPreferences,
    val credentialsPreferences: SessionStore,
    val verificationRepo: TempTokenStore
) {
    /**
     * A null response and a response rejected by the HAS_SETTINGS filter both give an empty
     * stream. Otherwise the response passes through the parental model mapper, then the parental
     * option mapper, and the result is cast to an Observable of SettingItem.
     */
    fun mapRoamingResponse(roamingResponse: RoamingResponse?): Observable<SettingItem> {
        if (roamingResponse == null) return Observable.empty()
        return Observable.just(roamingResponse)
                .filter(RoamingResponseFilter.HAS_SETTINGS)
                .map(ModelMapper.PARENTAL)
                .map(ParentalControlMapper.PARENTAL_OPTION_MAPPER) as Observable<SettingItem>
    }

    fun clearSessionEvent(): Observable<SettingItem> {
        return if (FeatureFlags.getInstance().isResetItemEnabled()) {
            Observable.empty()
        } else {
            Observable.empty()
        }
    }

    /**
     * Emits a security row only when the stored security details report identity info.
     */
    fun securityEvent(): Observable<SettingItem> {
        return if (securityPrefs.isIdentityInfo) {
            Observable.just(SettingSecurityItem(3010))
        } else {
            Observable.empty()
        }
    }

    fun resetEvent(): Observable<SettingItem> {
        return if (FeatureFlags.getInstance().isResetItemEnabled()) {
            Observable.just(SettingResetItem())
        } else {
            Observable.empty()
        }
    }

    /**
     * The request takes the BAN, value and option id in that constructor order. No schedulers are
     * applied here, unlike updateEcosystemSetting, so the caller chooses the threads.
     */
    fun updateSettings(userBan: String, optionId: String, value: String): Single<SettingsAddonResponse> {
        return settingsV4Api.saveTelcoSettings(SettingsAddonRequest(userBan, value, optionId))
    }

    /**
     * The analytics row carries the stored analytics preference as it is at the moment of this
     * call.
     */
    fun statusEvent(): Observable<SettingItem> {
        return if (FeatureFlags.getInstance().isAnalyticsItemEnabled()) {
            Observable.just(SettingAnalyticsItem(userPreferences.gaStatus.value))
        } else {
            Observable.empty()
        }
    }

    fun updateEcosystemSetting(
        value:Any,
        optionId:String
    ):Single<JSONObject>{
        // The category is fixed to "ecosystem"; the last argument comes from BonusLabelItem.freshId() as a string.
        val settingsOptionsSetRequest = SettingsOptionsSetRequest("ecosystem",optionId,value,
            BonusLabelItem.freshId().toString()
        )
        // Runs the call on the IO scheduler and delivers the result on the main thread. The mapped
        // result is cast to JSONObject, so any other type from the mapper ends the Single with a
        // ClassCastException.
        return settingsV4Api.setOptionsJson(settingsOptionsSetRequest)
            .subscribeOn(
                Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(SingleRetryTransformer(0L))
            .map(ResponseMapper2.BOOLEAN_RESPONSE).map { it as JSONObject }
    }

    fun createErrorEvent(): SettingItem {
        return SettingAboutItem(3002)
    }
}
