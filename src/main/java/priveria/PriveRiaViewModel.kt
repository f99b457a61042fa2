/*
 * Drives the family plan flow against OrderApi: loading the account's family plans and existing
 * subscription, linking a child line, checking plan eligibility and creating the order. Each
 * request observes on the Android main thread and adds its disposable to disposables, so onCleared
 * cancels any still running. The public fields are state that screens set before actions run.
 * fetchSummary reads three of them to build the order and does nothing until all three are set.
 * Stream errors become CheckoutState.Error values inside LoadFailed.
 */
package priveria

import app.model2.PostalAddress
import app.model2.DeliverySlot
import app.prefs.SecurePreferences
import app.prefs.UserPreferences
import app.sim.model.DeliveryDetail
import app.sim.model.EligibilityCheckRequest
import app.sim.model.EligibilityDataResponse
import app.sim.model.ExistingChildNumberRequest
import app.sim.model.ExistingChildResponse
import app.sim.model.NewOrderRequest
import app.sim.model.NewOrderResponse
import app.sim.model.Order
import app.sim.model.DeliverySlot as OrderDeliverySlot
import app.sim.model.PlanSummaryData
import app.sim.model.ProductDetailsResponse
import app.sim.model.ServiceInstance
import app.viewmodel.UiStateViewModel
import checkout.CheckoutState
import order.api.OrderApi

/**
 * Runs family plan requests and reports each outcome as a PriveRiaResult through sendResult.
 */
class PriveRiaViewModel(
    private val apiService: OrderApi,
    private val userPreferences: UserPreferences,
    private val securePreferences: SecurePreferences
) : UiStateViewModel() {

    /**
     * Plan state kept across screens. selectedUnlimitedPlan, selectedPlanForSummary and
     * loggedInParentPlan must be set before FetchSummary, and currentServiceInstance is sent
     * unchanged in the order.
     */
    var familyPlans: List<DeliverySlot> = emptyList()
    var selectedPlanForSummary: DeliverySlot? = null
    var loggedInParentPlan: PostalAddress? = null
    var selectedUnlimitedPlan: String? = null
    var currentServiceInstance: Int = 0
    /** How many SIMs the customer adds, chosen on the add-SIMs screen. */
    @JvmField var simCount: Int = 0
    var summaryResponse: PlanSummaryData? = PlanSummaryData()

    /** The logged-in customer's stored profile (name, email), shown on the order summary. */
    val customerProfile: SecurePreferences get() = securePreferences

    /**
     * Disposing cancels every pending request; a CompositeDisposable disposed this way also
     * disposes anything added to it later.
     */
    override fun onCleared() {
        disposables.dispose()
    }

    sealed class PriveRiaAction {
        object FetchLocalPlans : PriveRiaAction()
        object FetchDetails : PriveRiaAction()
        class SelectPlan(val plan: String) : PriveRiaAction()
        class LinkChild(val parentSIN : String, val childSIN : String) : PriveRiaAction()
        object FetchSummary : PriveRiaAction()
    }

    sealed class PriveRiaResult {
        class SubscriptionLoaded(val subscription: NewOrderResponse) : PriveRiaResult()
        class DetailsLoaded(val details: ExistingChildResponse) : PriveRiaResult()
        class ChildLoaded(val child: ProductDetailsResponse) : PriveRiaResult()
        class SummaryLoaded(val summary: EligibilityDataResponse) : PriveRiaResult()
        class LoadFailed(val error: CheckoutState) : PriveRiaResult()
    }

    override fun execute(action: Any?) {
        // Any action that is not a PriveRiaAction makes the cast throw.
        when (val priveRiaAction = action as PriveRiaAction) {
            is PriveRiaAction.FetchLocalPlans -> fetchFamilyPlans()
            is PriveRiaAction.LinkChild -> linkChild(priveRiaAction.parentSIN, priveRiaAction.childSIN)
            is PriveRiaAction.SelectPlan -> selectPlanForCheckout(priveRiaAction.plan)
            is PriveRiaAction.FetchDetails -> fetchExistingSubscription()
            is PriveRiaAction.FetchSummary -> fetchSummary()
        }
    }

    /**
     * Asks for the family usage of the logged-in service instance, with the second request field
     * fixed to "local". A response with familyPlans present becomes DetailsLoaded. Otherwise its
     * exceptionMessage, or a generic text when that is null, becomes the LoadFailed message.
     */
    private fun fetchFamilyPlans() {
        val data = ExistingChildNumberRequest(userPreferences.serviceInstanceNumber,
                "local")
        disposables.add(apiService.loadFamilyUsage(data)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe({
                    if (it.familyPlans != null) {
                        sendResult(PriveRiaResult.DetailsLoaded(it))
                    }else {
                        val message =
                                if (it.exceptionMessage != null) {
                                    it.exceptionMessage
                                }else {
                                    "Oops something went wrong."
                                }
                        sendResult(PriveRiaResult.LoadFailed(CheckoutState.Error(message)))
                    }
                }, {
                    // NullPointerException and IllegalStateException get a null message, and any
                    // other error gets the generic text; the throwable is kept as the cause either
                    // way.
                    val message =
                            if (it is NullPointerException || it is IllegalStateException)
                                null
                            else
                                "Oops something went wrong."
                    sendResult(PriveRiaResult.LoadFailed(CheckoutState.Error(message, it)))
                }))
    }

    /**
     * The API emits a CheckoutState, which is forwarded inside LoadFailed whatever its kind;
     * stream errors are mapped as in fetchFamilyPlans.
     */
    private fun fetchExistingSubscription() {
        val sin = userPreferences.serviceInstanceNumber
        disposables.add(apiService.preHookOrderData(ServiceInstance(sin))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe({
                    sendResult(PriveRiaResult.LoadFailed(it))
                }, {
                    val message =
                            if (it is NullPointerException || it is IllegalStateException)
                                null
                            else
                                "Oops something went wrong."
                    sendResult(PriveRiaResult.LoadFailed(CheckoutState.Error(message, it)))
                }))
    }

    /**
     * Requests product variants for the given parent and child SINs; a failure carries only the
     * throwable, with no message.
     */
    private fun linkChild(parentSIN: String, childSIN: String) {
        disposables.add(apiService.loadProductVariants(parentSIN, childSIN)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe({
                    sendResult(PriveRiaResult.ChildLoaded(it))
                }, {
                    sendResult(PriveRiaResult.LoadFailed(CheckoutState.Error(cause = it)))
                }))
    }

    /**
     * Checks whether the logged-in service instance may order the chosen plan and sends the
     * eligibility data as SummaryLoaded.
     */
    private fun selectPlanForCheckout(plan : String) {
        val dataObject = EligibilityCheckRequest(userPreferences.serviceInstanceNumber, plan)
        disposables.add(apiService.checkOrderEligibility(dataObject)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe({
                    sendResult(PriveRiaResult.SummaryLoaded(it))
                }, {
                    val message =
                            if (it is NullPointerException || it is IllegalStateException)
                                null
                            else
                                "Oops something went wrong."
                    sendResult(PriveRiaResult.LoadFailed(CheckoutState.Error(message = message, cause = it)))
                }))
    }

    /**
     * Each guard returns silently, so no request is made and no result is sent when a required
     * field is null.
     */
    private fun fetchSummary() {
        val sin = selectedUnlimitedPlan ?: return
        val plan = selectedPlanForSummary ?: return
        // Builds the delivery slot from the chosen plan, labelled "Home". A null date, slot name
        // or time text is sent as an empty string, while plan.id and plan.cost pass through
        // unchanged.
        val addOn = OrderDeliverySlot("Home",
                plan.id,
                plan.deliveryDate ?: "",
                plan.slotName ?: "",
                plan.cost,
                plan.dateTime ?: "")
        val parentPlan = loggedInParentPlan ?: return
        // Null address fields fall back to empty strings, and the fifth argument is always empty.
        val deliveryDetail = DeliveryDetail(
                parentPlan.zipcode ?: "",
                parentPlan.country ?: "",
                parentPlan.unit ?: "",
                parentPlan.block ?: "",
                "",
                parentPlan.addressLine1 ?: "",
                parentPlan.addressLine2 ?: ""
        )
        // Pairs the chosen SIN with the logged-in parent's service instance number, along with the
        // literal "referral_sim" and the current service instance.
        val order = Order(sin,
                userPreferences.serviceInstanceNumber,
                "referral_sim",
                currentServiceInstance,
                addOn,
                deliveryDetail)
        val childObject = NewOrderRequest(order)
        disposables.add(apiService.createOrder(childObject)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe({
                    sendResult(PriveRiaResult.SubscriptionLoaded(it))
                }, {
                    sendResult(PriveRiaResult.LoadFailed(CheckoutState.Error(cause = it)))
                }))
    }
}
