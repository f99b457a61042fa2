/*
 * A single View.OnClickListener shared by several screens: type selects a branch, and that branch
 * casts first, second and third to the objects it needs. Type 0 shares an invite, type 1 delegates
 * to the bill pay dialog, and type 2 buys an unlimited-data rollover addon. Any other value passes
 * a tile's action and arguments to an action controller. In the purchase path the request is
 * started asynchronously, its subscription is handed to the view model's disposables, and the
 * dialog and button switch into a waiting state.
 */
package app.discover.feed

import android.content.Context
import android.os.Bundle
import android.view.View
import app.animation.SingleRetryTransformer
import app.animation.UsageFormatter
import app.instrumentation.ClickStreamTracker
import app.popups.ActionResultConsumer
import app.tile.TileTitleActionComponent
import app.ui.observers.DispatchingCallback
import app.ui.rollover.RolloverPopupDialog
import com.alsabex.api.model.account.DataScreenMetaDataModel
import com.alsabex.commonui.views.LoadingTextView
import com.alsabex.instrumentation.UserAction
import com.alsabex.instrumentation.ViewIdentifierType
import app.analytics2.IActionTypeController
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.network.addon.data.PurchaseAddonApiRequest
import com.alsabex.selfcare.ui.dialog.CurrentBillPayDialog
import com.alsabex.selfcare.unlimiteddata.rollover.model.pojo.UnlimitedDataRollOverResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlin.jvm.internal.Ref

// Shared click listener; type selects which screen's handler runs
class MultiActionClickListener(val first: Any?, val second: Any?, val third: Any?, val type: Int) : View.OnClickListener {

    /**
     * Arguments are stored as dialog, deeplink, action, so branch 1 reads the action from third
     * and the deeplink ref from second.
     */
    constructor(dialog: CurrentBillPayDialog, action: String, deeplink: Ref.ObjectRef<String>) : this(dialog, deeplink, action, 1)

    override fun onClick(view: View) {
        when (type) {
            0 -> {
                val context = first as Context
                // A null model is allowed and sends null title and date to the share call.
                val model = second as DataScreenMetaDataModel?
                val text = third as String
                DataScreenAdapters.shareInvite(context, model?.title, model?.dateString, "", text, null)
            }
            1 -> CurrentBillPayDialog.onPayActionClicked(
                    first as CurrentBillPayDialog, third as String, second as Ref.ObjectRef<String>, view)
            2 -> {
                val dialog = first as RolloverPopupDialog
                val popupInfo = second as UnlimitedDataRollOverResponse.PopupInfo
                val button = third as LoadingTextView
                val viewModel = dialog.viewModel
                // The popup must carry an id; a null id throws here, before anything is tracked or
                // sent.
                val sku = popupInfo.id!!
                val addonType = dialog.type
                val extra = dialog.extra
                // Feedback is tracked only when extra holds text; a null or empty extra skips the
                // event.
                if (extra != null && extra.isNotEmpty()) {
                    val eventName = UsageFormatter.getString(R.string.rollover_instrumentation_11)
                    ClickStreamTracker.send(eventName, ViewIdentifierType.unlimitedDataRollover, null, UserAction.click, null,
                            mapOf("feedback" to extra))
                }
                // The selection count goes back to zero before the request is sent.
                viewModel.selectedCountLiveData.postValue(0)
                val disposables = viewModel.disposables
                val repository = viewModel.repository
                // Each purchase request gets a new id from freshId, converted to a string.
                val request = PurchaseAddonApiRequest(sku, addonType, com.alsabex.selfcare.v2.bonus.view.BonusLabelItem.freshId().toString())
                // The call runs on the io scheduler and delivers its result on the main thread;
                // success goes to ActionResultConsumer with the sku, and errors to
                // DispatchingCallback.
                val disposable = repository.unlimitedDataRollOverApi.updateGeneralSettings(request)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(SingleRetryTransformer(0L))
                        .subscribe(ActionResultConsumer(viewModel, sku, 0), DispatchingCallback(viewModel, 7))
                // Adding the subscription to the view model's disposables ties the request's
                // lifetime to that view model.
                disposables.add(disposable)
                // While the request runs the dialog cannot be cancelled, and the button shows its
                // loading state.
                dialog.setCancelable(false)
                button.showLoading(button.context, true)
            }
            else -> {
                // All three values are nullable here; with a null controller the click does
                // nothing, and a null component sends a null action.
                val controller = first as IActionTypeController?
                val component = second as TileTitleActionComponent?
                val arguments = third as Bundle?
                controller?.onAction(component?.action, arguments)
            }
        }
    }
}
