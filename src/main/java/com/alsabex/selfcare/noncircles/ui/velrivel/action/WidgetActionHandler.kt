/*
 * Dispatches a widget ActionItem by its ActionType to one side effect: sharing a poll image,
 * opening a web page, following a deeplink or opening a screen. Each branch reads its inputs from
 * the action's params map by fixed keys and returns quietly when the context, the map or a key of
 * the expected type is absent. Only the share branch is asynchronous, and its subscription goes
 * into the inherited disposables so it is cancelled on destroy. Types with no branch, such as
 * UPDATE_WIDGET_DATA and POLL_SHARE_RATING, are only logged as errors.
 */
package com.alsabex.selfcare.noncircles.ui.velrivel.action

import action.model.ActionItem
import actions.PollShareSubscriber
import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import io.reactivex.Observable
import com.alsabex.selfcare.ui.deeplink.DeeplinkManager
import com.alsabex.selfcare.ui.deeplink.DeeplinkUtils
import discover.network.DiscoverApi
import map.FragmentNavigator
import app.dashboard.observers.FragmentActionConsumer
import app.prefs.AppConfig
import app.api.providers.ApiProvider
import services.FeatureFlag
import app.animation.AppUtils
import app.animation.ImageUtils
import app.widget2.WidgetAction

/**
 * Handles widget actions.
 */
class WidgetActionHandler(
    credentialsPreferences: AppConfig,
    val applicationController: ApiProvider,
    val feedApi: DiscoverApi,
    val remoteConfig: FeatureFlag
) : ActionHandler() {

    /**
     * Handle [action] with widget [context]. [context] may be null, in which case actions that need it are skipped.
     */
    override fun handleAction(
        action: ActionItem,
        context: Context?,
        listener: ActionListener?
    ) {
        when (action.type) {
            ActionType.SHARE_POLL -> {
                if (context == null) return
                val shareData = action.params ?: return
                val bitmap = shareData["bitmap"] as? Bitmap ?: return

                // The bitmap is written to a URI here on the calling thread; Observable.just only
                // re-emits that finished value, so subscribeOn moves no work off this thread, and
                // observeOn delivers it to both consumers on the main thread.
                val uri = ImageUtils.getUriFromBitmap2(context, bitmap, "quanovex_share.png")!!
                disposables.add(
                    Observable.just(uri)
                        .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(PollShareSubscriber(this, shareData, 0), FragmentActionConsumer(
                            context, 2
                        ))
                )
            }

            ActionType.SUGGEST_QUESTION -> {
                context?.let {
                    // TextUtils.isEmpty is true for both null and an empty string, so an unset or
                    // blank remote value falls back to the fixed form address below.
                    val url = remoteConfig.getSuggestQuestionUrl()
                    AppUtils.openWebViewWithOptions(
                        context,
                        if (TextUtils.isEmpty(url))
                            "https://docs.google.com/forms/d/e/1FAIpQLSfc7yZ_IXIPLqJpWzitCMAnRDJt-SnhuU5a0DQrgJ0ft_PX8A/viewform"
                        else
                            url, false, true)
                }
            }

            ActionType.DO_WIDGET_ACTION -> {
                val data = action.params
                if (context != null && data != null) {
                    val widgetAction = data["widget_action"] as? WidgetAction ?: return
                    if (widgetAction.type != "deeplink") return

                    val deeplink = widgetAction.data.link
                    // Prefix the deeplink path with the app's scheme
                    val appScheme = DeeplinkUtils.getBranchScheme(context, false) + deeplink
                    // The context is passed both as the Context and as the DeeplinkHost, so a
                    // context that is not a host drops the deeplink without any message.
                    if (context !is DeeplinkManager.DeeplinkHost) {
                        return
                    }
                    DeeplinkUtils.handleDeeplink(context, context, appScheme)
                }
            }

            ActionType.OPEN_SCREEN -> {
                val data = action.params
                if (data != null && context != null) {
                    // The id must be boxed as an Int; a Long or String under this key fails the
                    // safe cast and the action is skipped. Arguments are optional, and a missing
                    // or non-Bundle value passes null.
                    val screenId = data["screen_id"] as? Int
                    if (screenId != null) {
                        val args = data["arguments"] as? Bundle
                        (context as? FragmentNavigator)?.createFragment(
                            screenId,
                            false,
                            args
                        )
                    }
                }
            }

            ActionType.POLL_RESULTS -> {
                context?.let { AppUtils.openWebViewWithOptions(
                    context,
                    "http://dailypoll.example/past_results",
                    false,
                    true
                ) }
            }
            else ->
                timber.log.Timber.e("Action ${action.type} unhandled.")
        }
    }
}
