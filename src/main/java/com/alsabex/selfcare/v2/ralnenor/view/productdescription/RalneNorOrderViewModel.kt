/*
 * Runs a two-step order screen: a pre-hook call loads delivery slots, a plan and an address for
 * the service instance, and an order call sends the chosen slot and address. Which call
 * onRefreshData makes depends on actionStatus, so the screen sets it to ordering before refreshing
 * to place the order. The pre-hook result fills the public selection fields and is posted as
 * OrderSuccess, and a placed order posts Idle. Either failure goes to onError. Both calls deliver
 * on the Android main thread, and their subscriptions are held in disposables until the view model
 * is cleared.
 */
package com.alsabex.selfcare.v2.ralnenor.view.productdescription

import androidx.lifecycle.MutableLiveData
import checkout.CheckoutState
import checkout.OrderRequest
import com.alsabex.selfcare.ui.fragment.viewmodel.BaseViewModel
import app.model2.PostalAddress
import app.model2.DeliverySlot
import com.alsabex.selfcare.v2.ralnenor.services.model.RalneNorDetails
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.android.schedulers.AndroidSchedulers
import session.SessionStore
import app.ralnenor.api.RalneNorApi
import app.prefs.UserPreferences

class RalneNorOrderViewModel(
        private val apiService: RalneNorApi,
        private val userPreferences: UserPreferences,
        private val loginPreference: SessionStore
)
    : BaseViewModel<RalneNorOrderViewModel.ViewState>() {


    /**
     * The pre-hook sets this to the first slot. Its fields fill the order's delivery slot, and
     * each one is null if no slot is set.
     */
    var selectedProduct: DeliverySlot? = null
    var selectedOption: PostalAddress? = null
    var planId: String? = null
    var products: List<DeliverySlot> = emptyList()
    private val state =  MutableLiveData<ViewState>()

    /**
     * Starts at prehook, so the first refresh loads data. It keeps its value until the screen
     * changes it, so repeated refreshes repeat the same call.
     */
    var actionStatus: ActionStatus = ActionStatus.prehook

    /** The order data the pre-hook call returned; posted as OrderSuccess for the screen to show. */
    private var checkoutState: CheckoutState? = null


    init {
        hasContent.value = false
    }

    override fun onCleared() {
        disposables.dispose()
    }


    override fun getData(): MutableLiveData<ViewState> = state

    override fun onRefreshData() {
        when(actionStatus){
            ActionStatus.prehook ->{
                disposables.add(apiService.getPreHookOrderData(userPreferences.serviceInstanceNumber)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(::onPreHookResponseSuccess, ::onPreHookResponseError))
            }

            ActionStatus.ordering ->{
                // Every field is taken from the current selections as they stand. Nothing is
                // checked, so unset values go into the request as null.
                val orderData = OrderRequest(OrderRequest.Order(
                        planId,
                        userPreferences.serviceInstanceNumber,
                        OrderRequest.Deliveryslot(selectedProduct?.id,
                                selectedProduct?.deliveryDate,
                                selectedProduct?.slotName,
                                selectedProduct?.cost,
                                selectedProduct?.dateTime
                        ),
                        selectedOption
                ))
                disposables.add(apiService.createRalneNorOrder(orderData,  loginPreference.getUserId())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(::onOrderResponseSuccess, ::onOrderResponseError))
            }
        }

    }

    /**
     * The returned details are not read; only Idle is posted.
     */
    private fun onOrderResponseSuccess(orderData: RalneNorDetails) {
        showData(ViewState.Idle)
    }

    private fun onOrderResponseError(throwable: Throwable) {
        onError(throwable)
    }

    private fun onPreHookResponseSuccess(result: CheckoutState) {
        checkoutState = result
        with(result){
            // deliverySlots must be non-null and non-empty here, or this throws before any state
            // is posted.
            products = deliverySlots!!
            selectedProduct = deliverySlots!![0]
            planId = selectedPlanId
            // selectedOption is null when either the user or the address is null.
            selectedOption = user?.address
        }
        // OrderSuccess is posted only after products, selectedProduct, planId and selectedOption are
        // set, so observers see the loaded values.
        showData(ViewState.OrderSuccess(checkoutState!!))
    }

    private fun onPreHookResponseError(e: Throwable) {
        onError(e)
    }

    sealed class ViewState {
        class OrderSuccess(val checkoutState: CheckoutState) : ViewState()
        object Idle : ViewState()
    }

    /**
     * Made to track which actions was this view model take when sometime UI refresh data is called.
     */
    enum class ActionStatus{
        prehook, ordering
    }

}
