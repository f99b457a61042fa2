/*
 * Turns multi-SIM screen events into remote calls and publishes their outcomes as MultiSimResult
 * values. execute casts each event to MultiSimEvent, starts an Rx call through RalneNorApi or the
 * delegated QuiltDataSource, and observes it on the Android main thread. Order submission reads
 * the sim, profile, msisdn and simSlot fields, so callers must set them before sending
 * SubmitRalneNor. Subscriptions made through apiService are held in disposables3, which onCleared
 * disposes before clearing the delegate.
 */
package app.multisim

import checkout.CheckoutState
import app.model2.PostalAddress
import app.model2.DeliverySlot
import app.plan.summary.MMSDeliveryDetail
import app.plan.summary.MMSDeliverySlot
import app.plan.summary.MMSNewOrderRequest
import app.plan.summary.MMSNewOrderResponse
import app.plan.summary.MMSOrder
import app.plan.summary.MMSPlanSummaryData
import app.plan.summary.SimSelectionPage
import app.prefs.SecurePreferences
import app.ralnenor.RalneNorApi
import app.viewmodel.UiStateViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import quilt.response.QuiltResponse
import quilt2.QuiltDataSource
import session.SessionStore

/**
 * QuiltDataSource is implemented by delegation to quiltDelegate, so fetchPageBasic and the other
 * interface members run on that instance.
 */
class MultiSimViewModel(private val quiltDelegate:QuiltDataSource,val apiService:RalneNorApi,val securePreferences: SecurePreferences, val loginPreference: SessionStore) : UiStateViewModel(),QuiltDataSource by quiltDelegate {

    private val disposables3: CompositeDisposable = CompositeDisposable()
    var sims = emptyList<DeliverySlot>()
    var planSummaryData = MMSPlanSummaryData()
    /**
     * The chosen delivery slot; its id, dates, slot name and cost become the order's
     * MMSDeliverySlot.
     */
    var sim: DeliverySlot? = null
    /**
     * The delivery address; any null field in it is sent as an empty string.
     */
    @JvmField var profile: PostalAddress? = null
    var msisdn: String? = null
    /**
     * Sent unchanged in MMSOrder, and stays 0 unless a caller sets it.
     */
    var simSlot:Int = 0
    var title = ""
    var isLoading = false


    override fun onCleared() {
        // Disposing here stops pending API callbacks from reaching a cleared view model.
        disposables3.dispose()
        quiltDelegate.onCleared()
    }

    override fun execute(event: Any?) {
        // The cast throws for null or any non-MultiSimEvent argument, so only MultiSimEvent values
        // may be passed.
        when (event as MultiSimEvent) {
            is MultiSimEvent.LoadPlans -> {
                disposables3 += apiService.getMultiSimEligibilityData().observeOn(
                    AndroidSchedulers.mainThread())
                    .subscribe({
                        // The loading-end event is posted before the result, so the screen leaves
                        // its loading state before it renders the plans.
                        postViewModelEvent(UiStateViewModel.ViewModelEvent.LoadingEventEnds(true))
                        publish { MultiSimResult.PlanInfoLoaded(it) }
                    }, ::handleError)
            }
            is MultiSimEvent.LoadSimList -> {
                disposables3 += apiService.getPreHookOrderData().observeOn(AndroidSchedulers.mainThread())
                    .subscribe(app.observers2.ActionResultConsumer(this, 9), ::handleError)
            }
            is MultiSimEvent.SubmitRalneNor ->{
                // If msisdn, sim or profile is null, the chain stops silently: no request is made
                // and nothing is published.
                msisdn?.let{ number ->
                    sim?.run{
                        // The delivery type is fixed to "Home", and null slot fields become empty
                        // strings.
                        val slot = MMSDeliverySlot("Home",id, deliveryDate?:"", slotName?:"",cost,dateTime?:"")
                        profile?.run{
                            val delivery = MMSDeliveryDetail(zipcode.orEmpty(),country.orEmpty(),unit.orEmpty(),block.orEmpty(),addressLine1.orEmpty())
                            val order = MMSOrder(number,"secondary_sim",simSlot,slot,delivery)
                            val body = MMSNewOrderRequest(order)
                            // getUserId()!! throws if no user id is stored, so no request is sent
                            // in that case.
                            disposables3 += apiService.createRalneNorOrder(body, loginPreference.getUserId()!!)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe( { response -> publish { MultiSimResult.ResultSimUpdated(response) } }, ::handleError)
                        }
                    }
                }
            }
            is MultiSimEvent.ShowAccountDetails ->{
                disposables += quiltDelegate.fetchPageBasic("multi-sim-account-details", true).subscribe(::trigger,::handleError)
            }
            is MultiSimEvent.ShowDeliveryStatus -> {
                // Unlike the other branches, errors here go to postDispatchingCallback rather than
                // handleError.
                disposables += quiltDelegate.fetchPageBasic("multi-sim-delivery-status", true).subscribe(app.mapping2.CallbackConsumer(this, 15),::postDispatchingCallback)
            }
        }
    }

    /**
     * These are the inputs execute accepts. ShowAccountDetails carries a value, and the rest are
     * singletons.
     */
    sealed class MultiSimEvent {
        object LoadPlans : MultiSimEvent()
        object LoadSimList : MultiSimEvent()
        object SubmitRalneNor: MultiSimEvent()
        class ShowAccountDetails(val sin:String) : MultiSimEvent()
        object ShowDeliveryStatus: MultiSimEvent()
    }

    /**
     * These are the outputs published to the screen; of them, only PlanInfoLoaded and
     * ResultSimUpdated are created in this class.
     */
    sealed class MultiSimResult {
        class ResultError(val result: CheckoutState?) : MultiSimResult()
        class QuiltFailure(val quiltResponse: QuiltResponse) : MultiSimResult()
        class QuiltSuccess(val quiltResponse: QuiltResponse) : MultiSimResult()
        class PlanInfoLoaded(val planInfo: SimSelectionPage?) : MultiSimResult()
        class ResultSimUpdated(response:MMSNewOrderResponse?) : MultiSimResult()
    }
}
