/*
 * Holds the state of a plan renewal screen and runs its network requests. loadPlanRenewal and
 * loadRenewalWidget fetch page data through the injected WidgetApis, map it with DiscountMapper
 * and BillsResponseMapper, and pass the results to dispatchers built around this view model. The
 * setter methods then fill LiveData sections, each a title paired with a tile list. performAction
 * buys a subscription and turns the response's action into a NavigateEvent on events. Each request
 * turns loading on when subscribed and off when it ends, and its subscription is added to
 * disposables.
 */
package app.velrivel

import android.os.Bundle
import android.view.View
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import com.alsabex.api.model.common.Action
import com.alsabex.selfcare.ui.fragment.viewmodel.BaseViewModel
import app.tile2.TileComponent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import app.prefs.AppConfig
import app.api.WidgetApis
import subscription2.SubscriptionResponse
import app.animation.ObservableRetryTransformer
import subscription2.SubscriptionRequest
import app.animation.SingleRetryTransformer
import app.tile2.CheckboxTile
import app.tile2.ImageRadioExpandableTile
import app.tile2.TileButtonFooterComponent
import app.tile2.TileHorizontalComponent
import app.tile2.VerticalTitleSubtitleTile
import app.component.BorderedListComponent
import app.component.ListComponent
import app.callbacks7.ResultDispatcher
import app.dashboard.observers.CallbackDispatcher
import app.mapping2.BillsResponseMapper
import app.mapping2.DiscountMapper

/**
 * credentialsPreferences is exposed as a public field, and planRenewalRepository supplies both
 * velriVelApi and billsApi.
 */
class PlanRenewalViewModel(private val planRenewalRepository: WidgetApis, @JvmField val credentialsPreferences: AppConfig) : BaseViewModel<PlanRenewalViewModel.ViewEvent>() {
    /**
     * While this is false, applyRadioComponent switches the loading flag on.
     */
    @JvmField var isInitialized: Boolean = false
    /**
     * The header starts hidden; headerVisibility holds a View visibility constant.
     */
    val headerVisibility = ObservableField<Int>(View.GONE)
    val headerTitle = ObservableField<String>()
    var radioComponent: ImageRadioExpandableTile? = null
    /**
     * The checkbox tiles that are checked in the current radio's section; applyRadioComponent
     * resets and refills it.
     */
    @JvmField var visibleItems = mutableListOf<CheckboxTile>()
    @JvmField val tileSections = MutableLiveData<Pair<String, List<CheckboxTile>>>()
    @JvmField val radioSections = MutableLiveData<Pair<String, List<ImageRadioExpandableTile>>>()
    val renewalInfo = ObservableField<TileButtonFooterComponent>()
    val bannerInfo = ObservableField<VerticalTitleSubtitleTile>()
    var widgets: List<ListComponent> = listOf()
    val tileHorizontalSections = MutableLiveData<Pair<String, List<TileHorizontalComponent>>>()
    val componentSections = MutableLiveData<Pair<String, List<TileComponent>>>()
    val paymentSummary = MutableLiveData<BorderedListComponent>()
    /**
     * Set to true by doOnSubscribe and back to false by doFinally on each request, so it drops
     * after success, error or disposal.
     */
    @JvmField val loading = ObservableField<Boolean>(false)
    val navigationData = MutableLiveData<Pair<Int, Bundle>>()

    override fun onRefreshData() {
    }

    @JvmField var selectedPlanIds = ""

    /**
     * A null or empty customerPlan leaves customer_plan out of the query, and a null
     * productPurchase leaves product_purchase out. Example: ("P1", false) sends customer_plan=P1
     * and product_purchase=false.
     */
    fun loadPlanRenewal(customerPlan: String?, productPurchase: Boolean?) {
        planRenewalRepository.velriVelApi.getPlanRenewal(hashMapOf<String, String>().apply {
            if (customerPlan.isNullOrEmpty().not()) this["customer_plan"] = customerPlan.orEmpty()
            if (productPurchase != null) this["product_purchase"] = productPurchase.toString()
        }).compose(ObservableRetryTransformer(2L))
            // The page's radio list, its checkbox lists and the footer button, for the screen.
            .map(DiscountMapper.BILL_GROUP_MAPPER as io.reactivex.functions.Function<Any, Any>)
            .doFinally { loading.set(false) }
            .doOnSubscribe { loading.set(true) }
            .subscribe(ResultDispatcher(this, 4), {
                onError(it)
            }).addTo(disposables)
    }

    /**
     * Replaces the order's sections on success only; on failure the previous ones stay in place.
     */
    fun loadRenewalWidget(planIds: String, promoCode: String) {
        // Both ids are sent as given, and the mapped result goes to a CallbackDispatcher built
        // with this view model.
        planRenewalRepository.velriVelApi.getOrderSummaryDetails(planIds, promoCode)
            .compose(ObservableRetryTransformer(2L))
            // The order's item list, payment summary, other tiles and footer, for the screen.
            .map(BillsResponseMapper.ORDER_STATUS_MAPPER as io.reactivex.functions.Function<Any, Any>)
            .doFinally { loading.set(false) }
            .doOnSubscribe { loading.set(true) }
            .subscribe(CallbackDispatcher(this, 4), {
                onError(it)
            }).addTo(disposables)
    }

    /**
     * Switches the checkbox section to match the chosen radio and recomputes which checkboxes are
     * checked.
     */
    fun applyRadioComponent(radioComponent: ImageRadioExpandableTile) {
        this.radioComponent = radioComponent
        visibleItems = mutableListOf()
        // The flag is only switched on here and is not switched back off by this method.
        if (isInitialized.not()) loading.set(true)
        // The checkbox section shown is the widget whose list id matches the radio's visibility target
        val checkboxes = widgets.filter { it.listId == radioComponent.action?.data?.widgetVisibility?.id }
            .firstOrNull()?.components?.filterIsInstance<CheckboxTile>()
        // No widget matched the radio's target id, or the matched widget had no components, so an
        // empty section with an empty title is shown.
        if (checkboxes == null) {
            tileSections.value = "" to ArrayList<CheckboxTile>()
        } else {
            // The title comes from the first entry in widgets, or "" when widgets is empty, and
            // the list is the CheckboxTile components of the matched widget.
            tileSections.value = (widgets.firstOrNull()?.header?.getTitle() ?: "") to checkboxes.toMutableList()
        }
        // tileSections.value is set synchronously just above, so this read sees the new section.
        // Example: three checkboxes with two checked gives visibleItems of those two.
        tileSections.value?.second?.filter { it.data?.checkbox?.isChecked() == true }?.let {
            visibleItems = it.toMutableList()
        }
    }

    /**
     * A null section publishes an empty title and an empty list, so observers always receive a
     * value.
     */
    fun setComponentSection(data: ListComponent?) {
        data?.also { section ->

            componentSections.value = section.header.getTitle() to section.components as List<TileComponent>

        } ?: run {

            componentSections.value = "" to ArrayList<TileComponent>()

        }

    }

    fun setTileSection(section: ListComponent) {
        // Unlike setComponentSection, this takes a non-null section; its components are cast to
        // TileHorizontalComponent without a check.
        tileHorizontalSections.value = section.header.getTitle() to section.components as List<TileHorizontalComponent>

    }

    /**
     * The request runs on the io scheduler and its result is delivered on the main thread, where
     * handleDeepLink sets LiveData directly. Loading is turned on when subscribed and off in
     * doFinally.
     */
    fun performAction(request: SubscriptionRequest) {
        planRenewalRepository.billsApi.buySubscription(request)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(SingleRetryTransformer(3L))
            .doFinally {
                loading.set(false)
            }.doOnSubscribe {
                loading.set(true)
            }.subscribe(
                {
                    //onActionSuccess
                    handleDeepLink(it)

                },
                {
                    //onError
                    onError(it)

                }
            ).also {
                disposables.add(it)
            }
    }

    private fun handleDeepLink(response: SubscriptionResponse) {
        // The response's action must be present, because !! throws when it is null; the event
        // carries an empty Bundle.
        events.value = ViewEvent.NavigateEvent(response.result.action!!, Bundle())
    }

    /**
     * Events sent to the screen through events; NavigateEvent carries the action to perform and
     * its arguments.
     */
    sealed class ViewEvent {
        class NavigateEvent(@JvmField val action: Action, val bundle: Bundle) : ViewEvent()
    }

    /** Results the renewal screen acts on; Navigate opens the destination page with its data. */
    sealed class Result {
        class Navigate(@JvmField val destination: Int, @JvmField val data: Bundle?) : Result()
    }

    /**
     * Exposes the same events LiveData that handleDeepLink writes to.
     */
    override fun getData(): MutableLiveData<ViewEvent> {
        return events
    }

    val events = MutableLiveData<ViewEvent>()
}
