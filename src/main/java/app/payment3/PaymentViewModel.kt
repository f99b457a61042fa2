/*
 * On refresh, a new transaction id is saved, a zero-amount card request is built in the locale's
 * currency and sent through the repository's card API. The progress field is set visible on
 * subscribe and hidden again after the call terminates. Successful responses go to results and
 * error messages go to events, which getData exposes. MAX_ATTEMPTS is handed to the retry
 * transformer for this one request.
 */
package app.payment3

import android.icu.util.Currency
import android.os.Build
import android.view.View
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import app.payment.PaymentRequest
import app.payment.PaymentResponse
import app.payment.prefs.TxnIdStore
import app.prefs.UserPreferences
import com.alsabex.selfcare.ui.fragment.viewmodel.BaseViewModel
import com.alsabex.selfcare.v2.sphere.service.mapper.CurrencyMappers
import java.math.BigDecimal
import app.animation.SingleObserveOnRetryTransformer

class PaymentViewModel(
  val paymentRepository: PaymentRepository,
  val userPreferences: UserPreferences,
  val paymentPreferences: TxnIdStore
) : BaseViewModel<Any>() {

  val progressVisibility = ObservableField<Int>(View.GONE)
  val events = MutableLiveData<Any>()
  val results = MutableLiveData<PaymentResponse>()

  override fun onRefreshData() {
      // The millisecond timestamp string is both the request signature and the stored transaction
      // id, and it is saved before the request is sent.
      var signature = System.currentTimeMillis().toString()
      paymentPreferences.saveTxnId(signature)
    var msisdn = userPreferences.getServiceInstanceNumber()
      // 0.0.toString() gives "0.0", so the amount is a BigDecimal zero with scale 1.
      var amount: BigDecimal = 0.0.toString().toBigDecimal()
      // android.icu.util.Currency is only available from API 24 on
      var currencyCode: String = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        Currency.getInstance(CurrencyMappers.icuLocale).currencyCode
      } else {
        java.util.Currency.getInstance(CurrencyMappers.locale).currencyCode
      }
      var response = PaymentRequest(signature, msisdn, amount, currencyCode, PaymentRequest.InstrumentData(""))

    // postValue is used so that results and errors can be delivered from whichever thread the
    // transformer leaves the callbacks on. doAfterTerminate hides progress after either outcome.
    disposables.add(
          paymentRepository.stripeService
              .saveAndGetCardDetail(response)
      .compose(SingleObserveOnRetryTransformer(MAX_ATTEMPTS))
          .doOnSubscribe { progressVisibility.set(View.VISIBLE) }
          .doAfterTerminate { progressVisibility.set(View.GONE) }
          .subscribe(
          { results.postValue(it) },
          { events.postValue(it.message) }
          )
  )
  }

  /**
   * Base-class observers of getData see only error messages; successful responses arrive through
   * results.
   */
  override fun getData(): MutableLiveData<Any> = events


  companion object {
    /**
     * Passed to SingleObserveOnRetryTransformer as the limit for the card request.
     */
    const val MAX_ATTEMPTS: Long = 3
  }



}
