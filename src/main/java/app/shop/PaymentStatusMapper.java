/*
 * Maps each payment status response to an observable. A status of PROCESSING, in any letter case,
 * stores the order reference in user preferences and yields a PaymentProcessingException delayed
 * by three seconds. Any other status passes the response through unchanged.
 */
package app.shop;

import com.alsabex.selfcare.v2.shop.model.PaymentProcessingException;
import com.alsabex.selfcare.v2.shop.viewmodel.EntertainerViewModel;

import java.util.concurrent.TimeUnit;

import app.purchase.EntertainerPaymentResponse;
import io.reactivex.Observable;
import io.reactivex.functions.Function;
import kotlin.text.StringsKt;

public final class PaymentStatusMapper implements Function {
  public final EntertainerViewModel viewModel;
  public final String orderReference;

  public PaymentStatusMapper(EntertainerViewModel self, String orderRef) {
    this.viewModel = self;
    this.orderReference = orderRef;
  }

  @Override
  public final Object apply(Object arg) {
    EntertainerViewModel self = this.viewModel;
    String orderRef = this.orderReference;
    EntertainerPaymentResponse resp = (EntertainerPaymentResponse) arg;
    if (StringsKt.equals(resp.getStatus(), "PROCESSING", true)) {
      self.userPrefs.putString("order_reference_number", orderRef, false);
      // With delayError true the error is also held back, so subscribers see the failure three
      // seconds later instead of at once.
      return Observable.error(new PaymentProcessingException("payment is under processing")).delay(3L, TimeUnit.SECONDS, true);
    } else {
      return Observable.just(resp);
    }
  }
}
