/*
 * Routes an Action to the first registered handler that can take it, and supplies a default
 * handler for the common action types. Handlers registered with a lifecycle owner go to the front
 * of the list and are removed on that owner's ON_DESTROY, so screen-scoped handlers win over
 * permanent ones while their screen lives. DefaultActionController turns each supported type into
 * a web view launch, a deep link, a support screen, a dashboard dialog, or a call on an
 * IntlBillFragment found by tag.
 */
package com.alsabex.selfcare.v2.main

import app.analytics2.AbstractActionHandler
import app.analytics2.IActionTypeController
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.alsabex.api.model.common.Action
import com.alsabex.api.model.common.actions.Zendesk
import com.alsabex.instrumentation.clevertap.ClevertapUtils
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.ui.bills.IntlBillFragment
import com.alsabex.selfcare.ui.dialog.DialogLauncher
import com.alsabex.selfcare.util.webview.WebViewActivity
import map.FragmentNavigator
import app.quilt.DashboardDialogFragment.Companion.newInstance
import app.actions.ActionDispatcher
import app.support4.NotificationHelper
import logging.Logger2
import app.support5.CodeFormatter

/**
 * Utility class to dispatch an [Action] to the first capable action type
 * controller like web view, deeplink, etc.
 */
class ActionTypeControllerDelegate : ActionDispatcher {

    /**
     * Search order for handleAction: index 0 is tried first, and entries added without a lifecycle
     * owner are never removed.
     */
    private val controllers: MutableList<AbstractActionHandler> = mutableListOf()

    /**
     * Returns the first capable controller that handles the action, skipping [exclude]
     */
    override fun handleAction(
        action: Action?,
        exclude: IActionTypeController?
    ): IActionTypeController? {
        // An action missing either its type or its data never reaches any controller's canHandle.
        if (action == null
            || action.type == null
            || action.data == null
        ) {
            // null check on data
            return null
        }
        // The comparison uses equals. For example, with [C, A, B] and exclude C, A is returned if
        // it can handle the action; otherwise B is checked.
        return controllers.firstOrNull { it != exclude && it.canHandle(action) }
    }

    override fun subscribe2(controller: AbstractActionHandler, lifecycleOwner: LifecycleOwner?) {
        if (lifecycleOwner == null) {
            controllers.add(controller)
        } else {
            // Inserted at index 0, so the newest scoped controller is consulted first: registering
            // C and then D gives [D, C, ...].
            controllers.add(0, controller)
            lifecycleOwner.lifecycle.addObserver(object : LifecycleObserver {
                @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                fun cleanup() {
                    Logger2.tag("ATControllerDelegate").log("Unregistering ${controller::class.simpleName}")
                    controllers.remove(controller)
                }
            })
        }
    }

    class DefaultActionController(private val activity: AppCompatActivity) :
        AbstractActionHandler() {

        /**
         * Only the type is checked here, and a null type is never in the list. performAction still
         * returns silently when that type's payload is absent.
         */
        override fun canHandle(action: Action): Boolean =
            listOf(
                "web_view",
                "deeplink",
                "zendesk",
                "popup",
                "popupV2",
                "quit",
                "toggle_carrier_billing",
                "linking_au"
            ).contains(action.type)

        override fun performAction(
            action: Action,
            extras: Bundle?
        ) {
            if (action.data == null) {
                // null check on data
                return
            }
            // Each branch reads only its own sub-payload of data, and ends the call through ?:
            // return when that part is missing.
            action.type?.let {
                when (it) {
                    "toggle_carrier_billing" ->
                        (action.data?.toggleCarrierBilling?.body ?: return).let {
                            val fragment2 =
                                activity.supportFragmentManager.findFragmentByTag("IntlBillFragment")
                            // Nothing happens when no fragment carries the "IntlBillFragment" tag;
                            // the linking_au branch uses the same lookup.
                            if (fragment2 != null) {
                                (fragment2 as IntlBillFragment).viewModel.toggleCarrierBilling(it)
                            }
                        }
                    "web_view" ->
                        (action.data?.webView ?: return).let {
                            val intent = Intent(activity, WebViewActivity::class.java)
                            intent.putExtra("enablePullToReferesh", false)
                            // url is preferred, and link is sent only when url is null.
                            intent.putExtra("x-url", it.url ?: it.link)
                            intent.putExtra("x-use-xauth", it.needsXauth)

                            // The == true comparison skips a null Bundle and also smart-casts
                            // extras to non-null inside the block.
                            if (extras?.containsKey("x-title") == true) {
                                intent.putExtra("x-title", extras.getString("x-title"))
                            }

                            // A caller-supplied exit_url takes precedence over the payload's
                            // exitUrl. Otherwise exitUrl is sent, even if it is null.
                            if (extras?.containsKey("exit_url") == true) {
                                intent.putExtra("exit_url", extras.getString("exit_url"))
                            } else {
                                intent.putExtra("exit_url", it.exitUrl)
                            }

                            // When this key is present, the launch switches to
                            // startActivityForResult, using the key's int value as the request
                            // code.
                            if (extras?.containsKey("web_view_action_req") == true) {
                                activity.startActivityForResult(
                                    intent,
                                    extras.getInt("web_view_action_req")
                                )
                            } else {
                                activity.startActivity(intent)
                            }
                        }
                    "deeplink" ->
                        (action.data?.deepLink ?: return).let {
                            // Deep links are ignored by activities that do not implement
                            // FragmentNavigator.
                            if (activity is FragmentNavigator) {
                                activity.openDeepLink(
                                    it.link,
                                    it.title,
                                    extras
                                )
                            }
                        }
                    "zendesk" ->
                        action.data?.zendesk.let { z ->
                            val id = z?.idAsLong

                            // This branch uses plain let, so z can be null here. An id is required
                            // for every type, even LiveChat, which does not use it.
                            if (z == null ||
                                z.type == null ||
                                id == null
                            ) {
                                // z == null check on data
                                return
                            }

                            when (z.type) {
                                // Article and LiveChat need these NotificationHelper fields to be
                                // set; otherwise !! throws a NullPointerException. Any other
                                // Zendesk type shows the generic error dialog.
                                Zendesk.Type.Article -> NotificationHelper.supportManager!!
                                    .openArticle(activity, id)
                                Zendesk.Type.LiveChat -> NotificationHelper.chatLauncher!!.startChat(
                                    z.department, null, activity
                                )
                                Zendesk.Type.Category -> CodeFormatter.openFaqCategory(activity, id)
                                else -> DialogLauncher.showErrorDialog(
                                    activity,
                                    activity.getString(R.string.dialog_error_message_unknown)
                                )
                            }
                        }
                    "popup" -> {
                        action.data?.popup.let { popup ->
                            if (popup == null) { // null check on data
                                return
                            }
                            newInstance {
                                title = popup.title
                                // A non-empty subtitle becomes a second line of the title. For
                                // example, title "Offer" with subtitle "Today" gives "Offer" and
                                // "Today" on two lines.
                                if (!popup.subtitle.isNullOrEmpty()) {
                                    title += "\n" + popup.subtitle
                                }
                                message = popup.description
                                positiveAction = popup.button?.action
                                // Without a button title, the positive text falls back to the
                                // close string.
                                positiveText = popup.button?.title
                                    ?: activity.getString(R.string.close)
                                // There is no negative text when the positive action has no type
                                // or is quit. toggle_carrier_billing and linking_au get cancel,
                                // and every other type gets close.
                                negativeText =
                                    if (positiveAction?.type == null) null else
                                        when (positiveAction?.type) {
                                            "toggle_carrier_billing",
                                            "linking_au" -> activity.getString(R.string.cancel)
                                            "quit" -> null
                                            else -> activity.getString(R.string.close)
                                        }
                                // this is needed here because the performAction parameter extras
                                // would otherwise shadow the builder's property of the same name.
                                this.extras = extras
                            }
                                .show(activity.supportFragmentManager, "DashboardDialogFragment")
                            ClevertapUtils.trackPopup(popup)
                        }
                    }
                    "popupV2" -> action.data?.popupV2?.let { popup ->
                        newInstance {
                            // Unlike popup, this branch does nothing when popupV2 is missing and
                            // does not merge a subtitle. Its negative text and action come
                            // straight from textButton instead of being derived.
                            title = popup.title
                            message = popup.description
                            positiveAction = popup.button?.action
                            negativeAction = popup.textButton?.action
                            positiveText = popup.button?.title ?: activity.getString(R.string.close)
                            negativeText = popup.textButton?.title
                            this.extras = extras
                        }
                            .show(activity.supportFragmentManager, "DashboardDialogFragment")
                        ClevertapUtils.trackPopup(popup)
                    }
                    "quit" -> {
                        (activity.supportFragmentManager.findFragmentByTag("DashboardDialogFragment") as DialogFragment?)?.dismiss()
                    }
                    "linking_au" -> {
                        val fragment = activity.supportFragmentManager.findFragmentByTag("IntlBillFragment")
                        // Without the tagged fragment, the action is dropped.
                        if (fragment != null) (fragment as IntlBillFragment).showConsentDialog() else {}
                    }
                    else -> {}
                }
            }
        }
    }
}
