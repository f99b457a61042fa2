/*
 * Sends the dashboard request and reports its outcome to a DashboardCallback. The request body
 * comes from a bundled JSON asset. The v2 asset is chosen by feature flags and a remote-config
 * minimum version, and some keys may be removed. A successful response body is parsed into
 * DashboardResponse. Non-2xx responses go to onFailure, and thrown errors go to onError. The
 * subscription is handed to addDisposable with the caller's CompositeDisposable.
 */
package com.alsabex.selfcare.dashboard.telco.repo.network

import api.service.DashboardApi

import app.dashboard.repo.DashboardCallback

import com.alsabex.selfcare.AmApplication
import com.alsabex.selfcare.dashboard.telco.repo.pojo.response.DashboardResponse
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonParser

import config.RemoteConfig
import remoteconfig.RemoteConfigManager
import config.ServiceLocator

import io.reactivex.disposables.CompositeDisposable

import app.settings.FeatureFlags

import app.network2.ResponseCallback

import okhttp3.ResponseBody

import okio.buffer
import okio.source

import app.prefs.AppConfig

import reactive.addDisposable
import reactive.subscribeSingleWithDefaultRetry

import retrofit2.Response

import timber.log.Timber

class DashboardGraphSidekick(
    private val api: DashboardApi,
    private val preferences: AppConfig?
) : ResponseCallback {

    /**
     * Both lookups are lazy, so the ServiceLocator is consulted on first use inside deliver rather
     * than at construction.
     */
    private val remoteConfigService = lazy {
        ServiceLocator.get(RemoteConfigManager::class.java)
    }

    private val remoteConfigFlags = lazy {
        ServiceLocator.get(RemoteConfig::class.java)
    }

    override fun deliver(
        dashboardDoneCallback: DashboardCallback,
        disposable: CompositeDisposable?
    ) {
        try {
            var dashboardRequest = loadAssetJson("dashboardmap/dashboard_request")

            // A null AppConfig throws here, is caught below and is reported through onError.
            val legacyVersionKey = preferences!!.appVersionCode

            // A missing minimum version becomes -1, which the version check below treats as no
            // lower bound.
            val remoteVersionKey = remoteConfigFlags.value.revampRollout().minVersion() ?: -1

            if (FeatureFlags.FeatureFlagsFactory.createFlags().isOrbit2020Enabled()) {
                //no-op
            }
            // The v2 request applies when enabled and the local version reaches the remote one (or none is set)
            if (FeatureFlags.FeatureFlagsFactory.createFlags().isChangePlanCardEnabled() &&
                remoteConfigFlags.value.isRevampEnabled() &&
                (legacyVersionKey >= remoteVersionKey || remoteVersionKey < 0)
            ) {
                // For example, a local version of 120 with a minimum of 118 selects v2; with a
                // minimum of 125 the v1 request is kept.
                dashboardRequest = loadAssetJson("dashboardmap/dashboard_request_v2")
            }

            // asJsonObject throws if the asset's root is not an object, and the outer catch turns
            // that into onError.
            val dashboardJsonObject = fromJson(dashboardRequest).asJsonObject

            // remove on an absent key does nothing, so this applies to either asset.
            if (preferences.shouldStripLegacyKeys()) {
                dashboardJsonObject.remove("loyalty")
                dashboardJsonObject.remove("referral_share")
                dashboardJsonObject.remove("customize_plan")
            }

            addDisposable(
                api.getDashboard(
                    dashboardJsonObject
                ).subscribeSingleWithDefaultRetry({
                    if (it.isSuccessful) {
                        processDashboardData(it, dashboardDoneCallback)
                    } else {
                        // Non-2xx responses go to onFailure unparsed.
                        dashboardDoneCallback.onFailure(it)
                    }
                }, {
                    dashboardDoneCallback.onError(it)
                    it.printStackTrace()
                    Timber.e(Unit.toString())
                }), disposable
            )
        } catch (e: Exception) {
            // Synchronous failures end here, such as a missing asset, malformed JSON or null
            // preferences.
            dashboardDoneCallback.onError(e)
            e.printStackTrace()
            Timber.e(Unit.toString())
        }
    }

    fun loadAssetJson(path: String): String {
        val inputStream = AmApplication.instance.assets.open(path)
        return inputStream.source().buffer().readUtf8()
    }

    private fun fromJson(json: String): JsonElement {
        return JsonParser.parseString(json)
    }

    private fun processDashboardData(
        response: Response<ResponseBody>,
        dashboardDoneCallback: DashboardCallback
    ) {
        // If the body is null, neither callback fires. string() consumes the body, so it can be
        // read only once.
        response.body()?.let {
            it.string()?.let { it1 ->
                fromJson(it1).apply {
                    asJsonObject.apply {
                        val gson = GsonBuilder().create()

                        gson.fromJson(this, DashboardResponse::class.java).let { dashboardResponse ->
                            if (dashboardResponse != null && dashboardResponse.errorCode > -1) {
                                dashboardDoneCallback.onSuccess(dashboardResponse)
                            } else {
                                dashboardDoneCallback.onFailure(response)
                            }
                        }
                    }
                }
            }
        }
    }
}
