/*
 * Toggles an add-on subscription: perform sends subscribe or unsubscribe for the add-on's id with
 * a fresh id from BonusLabelItem.freshId, on the io scheduler. The main-thread Single is wrapped
 * in IntlUtils.retryWithDelay, and the outcome goes to success and error handlers that receive the
 * dialog and fragment.
 */
package settings2

import app.purchase.actions.PurchaseAction
import app.roaming.ParentalControlItem
import app.help2.IntlUtils
import com.alsabex.selfcare.network.addon.data.PurchaseAddonApiRequest
import com.alsabex.selfcare.v2.settings.view.IntlSettingsFragment
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.internal.operators.single.SingleObserveOn
import ui.dialog.InfoDialogActivity

class AddonSubscriptionAction(
        val fragment: IntlSettingsFragment,
        val addon: ParentalControlItem
) : PurchaseAction {
    override fun perform(disposables: io.reactivex.disposables.CompositeDisposable, dialog: InfoDialogActivity): Boolean {
        val fragmentDisposables = fragment.compositeDisposable
        val viewModel = fragment.viewModel
        val id = addon.id
        val subscribed = addon.subscribed
        // The action flips the current state: a subscribed add-on gets UNSUBSCRIBE, and any other
        // add-on gets SUBSCRIBE.
        val action = if (subscribed) PurchaseAddonApiRequest.AddonAction.UNSUBSCRIBE.value
                else PurchaseAddonApiRequest.AddonAction.SUBSCRIBE.value
        val request = viewModel.settingsRepo.accountApi.purchaseAddon(
                PurchaseAddonApiRequest(id, action, com.alsabex.selfcare.v2.bonus.view.BonusLabelItem.freshId().toString()))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        // SingleObserveOn here plays the role of observeOn(mainThread()), so the handlers run on
        // the main thread.
        val retried = IntlUtils.retryWithDelay(2L, SingleObserveOn(request, io.reactivex.android.schedulers.AndroidSchedulers.mainThread()), "source is null")
        val subscription = ConsumerSingleObserver(AddonPurchaseSuccessHandler(dialog, fragment),
                AddonPurchaseErrorHandler(dialog, fragment, 0))
        retried.subscribe(subscription)

        // Registered with the fragment's CompositeDisposable, so disposing that container cancels
        // the in-flight request.
        fragmentDisposables.add(subscription)
        return true
    }

    override fun isEnabled(): Boolean = false
}
