/*
 * Runs one card order through a form and then a staged server flow. User input is kept in plain
 * fields and LiveData, and updateSubmitEnabled turns it into submitEnabledLiveData. onRefreshData
 * moves the order through three stages: checkout, then order submission, then status polling. It
 * advances actionStatus and calls itself again, so each stage starts the next one. The last order
 * id is stored in spherePreferences so a later refresh can go straight to polling. Each result or
 * error clears that stored id and reports the outcome as a ViewState through showData.
 */
package com.alsabex.selfcare.v2.sphere.view.ekyc.form

import androidx.lifecycle.MutableLiveData
import io.reactivex.Observable
import com.alsabex.selfcare.ui.fragment.viewmodel.BaseViewModel
import com.alsabex.selfcare.v2.sphere.service.model.SphereOrder
import com.alsabex.selfcare.v2.sphere.service.model.User
import app.animation.ObservableRetryTransformer
import session.SessionStore
import paging.SphereApi
import spheredata.SphereCheckOutDataSource
import spheredata.SphereOrderDataSource
import app.model2.PostalAddress
import app.model2.SphereCheckOutRequest
import app.model2.SphereCheckOut
import app.model2.DeliveryReason
import app.model2.DeliverySlot
import app.model2.ShopCountry
import app.model2.Currency
import app.sphere2.SpherePrefsStore
import timber.log.Timber

class SphereCardOrderViewModelV2(private val sphereOrderDataSource: SphereOrderDataSource,
                                 private val sphereCheckOutDataSource: SphereCheckOutDataSource,
                                 @JvmField val sphereService: SphereApi,
                                 private val loginPrefs: SessionStore,
                                 @JvmField val spherePreferences: SpherePrefsStore)
  : BaseViewModel<SphereCardOrderViewModelV2.ViewState>() {

  /**
   * Initial is set in init, LoggedOut is used when there is no order reference at all, and Success
   * or Failure is shown when the order finishes.
   */
  sealed class ViewState {
    object Initial : ViewState()
    object Success : ViewState()
    class Failure(val error: Throwable) : ViewState()
    object LoggedOut : ViewState()
    object Loading : ViewState()
    object Cancelled : ViewState()
  }

  val userLiveData = MutableLiveData<User>()
  var orderDetails: DeliverySlot? = null
  var gender: User.Gender? = null
  var selectedPlan: Currency? = null
  var deliveryAddress: PostalAddress? = null
  var billingAddress: PostalAddress? = null

  val slotsLiveData = MutableLiveData<List<DeliverySlot>>()
  val phoneLiveData = MutableLiveData("")
  val sameAddressLiveData = MutableLiveData(false)
  val hasErrorLiveData = MutableLiveData(false)
  val emailLiveData = MutableLiveData("")
  val selectedAddressLiveData = MutableLiveData<ShopCountry>()
  val addressListLiveData = MutableLiveData<List<ShopCountry>>()
  var orderNumber: String? = null
  var msisdn: String? = null
  var orderId: String? = null
  val reasonsLiveData = MutableLiveData<List<DeliveryReason>>()
  val selectedReasonLiveData = MutableLiveData<DeliveryReason>()
  val showPhoneFieldLiveData = MutableLiveData(false)
  var orderType: SphereCardOrderFragmentV2.OrderType? = null
  val loadingLiveData = MutableLiveData(false)
  val addressValidLiveData = MutableLiveData<Boolean>(false)
  val emailValidLiveData = MutableLiveData(false)
  val submitEnabledLiveData = MutableLiveData(false)
  val stateLiveData = MutableLiveData<ViewState>()

  val nonLetterRegex = Regex("[^a-zA-z ]")

  /**
   * Recomputes the submit state each time the selected nationality changes.
   */
  private val nationalityObserver = { _: ShopCountry -> updateSubmitEnabled() }

  init {
    isLoading.value = false
    stateLiveData.value = ViewState.Initial
    // observeForever has no lifecycle owner, so these observers stay registered.
    // sameAddressLiveData already holds false, so its observer runs at once; deliveryAddress is
    // still null then, so the result is false before orderType is ever read.
    selectedAddressLiveData.observeForever(nationalityObserver)
    sameAddressLiveData.observeForever { updateSubmitEnabled() }
  }

  /**
   * The checks run in order and the first one that matches gives false. Every order type needs the
   * four delivery address fields and a slot. After that the rules depend on orderType, and a null
   * orderType throws once the address and slot are filled.
   */
  fun updateSubmitEnabled() {
    submitEnabledLiveData.value = when {
      deliveryAddress?.addressLine1.isNullOrEmpty() -> false
      deliveryAddress?.city.isNullOrEmpty() -> false
      deliveryAddress?.block.isNullOrEmpty() -> false
      deliveryAddress?.unit.isNullOrEmpty() -> false
      orderDetails == null -> false
      else -> when (orderType) {
        SphereCardOrderFragmentV2.OrderType.ORDER -> when {
          phoneLiveData.value.isNullOrEmpty() -> false
          // A ShopCountry with two empty fields counts as no nationality picked yet.
          ShopCountry(
              "",
              "") == selectedAddressLiveData.value -> false
          gender == User.Gender.EMPTY -> false
          // An ORDER stays disabled while the same-address toggle is off. With it on, a null
          // billingAddress is accepted, but a non-null one needs all four fields filled.
          !sameAddressLiveData.value!! -> false
          billingAddress == null -> true
          else -> !(billingAddress?.addressLine1.isNullOrEmpty() || billingAddress?.city.isNullOrEmpty() || billingAddress?.block.isNullOrEmpty() || billingAddress?.unit.isNullOrEmpty())
        }
        // A redelivery needs only a chosen reason; phone, gender and nationality are not checked.
        SphereCardOrderFragmentV2.OrderType.REDELIVERY -> selectedReasonLiveData.value != null
        SphereCardOrderFragmentV2.OrderType.LOST_CARD -> !phoneLiveData.value.isNullOrEmpty()
        else -> throw IllegalStateException("orderType must be set")
      }
    }
  }

  override fun onCleared() {
    disposables.dispose()
  }

  override fun onRefreshData() {

    // Having no orderNumber, no orderId and no stored order id means nothing can be ordered or
    // polled.
    if ((orderNumber == null && orderId == null) && spherePreferences.getSphereLastOrderId()
        .isNullOrEmpty()) {
      hasErrorLiveData.value = true
      showData(ViewState.LoggedOut)
      return
    }
    // A stored last order id wins whenever orderId is empty, and it skips checkout and submission
    // by jumping straight to POLLING.
    if (spherePreferences.getSphereLastOrderId().isNotEmpty() && orderId.isNullOrEmpty()) {
      orderId = spherePreferences.getSphereLastOrderId()
      actionStatus = ActionStatus.POLLING
    }

    when (actionStatus) {
      ActionStatus.PREHOOK -> {
        // When orderNumber is set, msisdn must also be set, because both go into the cart with
        // quantity 1. Without orderNumber, addToCart is skipped and the chain starts from a
        // success result, so checkOut still runs.
        val request: Observable<SphereCheckOutDataSource.Result> = orderNumber?.let { orderNumber ->
          sphereCheckOutDataSource.addToCart(listOf(SphereCheckOutRequest(orderNumber, 1),
              SphereCheckOutRequest(msisdn!!, 1))
          )
        } ?: Observable.just(SphereCheckOutDataSource.Result.AddToCartSuccess(SphereCheckOut("123")))

        disposables.add(request
            .flatMap {
              // Only an add-to-cart success goes on to checkOut. Any other result is passed
              // through unchanged.
              if (it is SphereCheckOutDataSource.Result.AddToCartSuccess) {
                sphereCheckOutDataSource.checkOut(it.data)
              } else {
                Observable.just(it)
              }
            }.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe({
              // The subscriber moves to ORDERING for every emitted result and re-enters
              // onRefreshData, so the ORDERING branch runs next.
              actionStatus = ActionStatus.ORDERING
              onRefreshData()
            }, {
              onError(it)
            }))
      }
      ActionStatus.ORDERING -> {
        // Nothing is submitted until a user has been loaded.
        val user = userLiveData.value ?: return
        // An existing nationality is kept; the selected country's alpha3 code fills it only when
        // it is empty.
        user.nationality = when {
          user.nationality.isNullOrEmpty() -> selectedAddressLiveData.value?.alpha3Code
          else -> user.nationality
        }
        user.gender = gender
        user.phone = phoneLiveData.value
        user.address = deliveryAddress

        // The customer block is sent only for a new order (orderId null). Billing falls back to
        // the delivery address when none was given.
        val newOrder = when {
          orderId == null -> SphereOrder.Customer(user.email,
              loginPrefs.getUserId(), sameAddressLiveData.value!!,
              gender, billingAddress ?: deliveryAddress)
          else -> null
        }

        // The reason code is sent as a string, or null when no reason was picked.
        val order = SphereOrder(orderDetails, user, newOrder, selectedReasonLiveData.value?.code?.toString())
        Timber.d(order.toString())
        disposables.add(sphereOrderDataSource.submitOrder(orderId, order)
            .switchMapDelayError {
              when (it.status) {
                SphereOrder.Status.SUCCESS -> {
                  actionStatus = ActionStatus.POLLING
                  Observable.just(it)
                }
                else -> {
                  Observable.error(Throwable("Order Failed"))
                }
              }
            }.subscribe({
              onOrderResult(this, it)
            }, {
              showData(ViewState.Failure(it))
            }))
      }
      ActionStatus.POLLING -> {
        // With no orderId, polling does nothing.
        orderId?.let {
          disposables.add(sphereService.getOrderStatus(it)
              .compose(ObservableRetryTransformer<SphereOrder>(0L))
              .subscribe({
                onOrderResult(this, it)
              }, {
                onError(it)
              }))
        }
      }
    }
  }

  override fun getData(): MutableLiveData<ViewState> {
    return stateLiveData
  }

  override fun onError(e1: Throwable) {
    // Clearing the stored id stops the next refresh from resuming polling on a failed order.
    spherePreferences.setSphereLastOrderId("")
    Timber.e(e1)
    hasErrorLiveData.value = true
    showData(ViewState.Failure(e1))
  }

  /**
   * Starts at PREHOOK. onRefreshData only ever moves it forward, to ORDERING and then POLLING.
   */
  var actionStatus: ActionStatus = ActionStatus.PREHOOK

  enum class ActionStatus {
    PREHOOK, ORDERING, POLLING
  }

  companion object {
    @JvmStatic
    fun onOrderResult(viewModel: SphereCardOrderViewModelV2,
                      result: SphereOrder) {
      // The stored id is cleared on both outcomes. A non-SUCCESS status is reported through
      // onError.
      viewModel.spherePreferences.setSphereLastOrderId("")
      if (result.status == SphereOrder.Status.SUCCESS) {
        viewModel.showData(ViewState.Success)
      } else {
        viewModel.onError(Throwable("Order Failed"))
      }
    }
  }
}
