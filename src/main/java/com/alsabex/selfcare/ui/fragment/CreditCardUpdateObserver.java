/*
 * Handles the result of a credit-card update request for UpdateCreditCardFragment. onSuccess
 * checks the HTTP response, parses its JSON body and picks either an error message or a success
 * action. onError turns a failed request into the generic request error. Both paths write
 * errorTitle and errorMessage on the fragment and hand the outcome to the fragment, but only while
 * its activity is still attached and, for delivery, only when a hostListener is set.
 */
package com.alsabex.selfcare.ui.fragment;

import android.text.TextUtils;

import app.adapters.PaymentActionRunnable;

import com.alsabex.api.http.exception.BaseApiException;
import com.alsabex.selfcare.id.R;

import io.reactivex.observers.DisposableSingleObserver;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Response;

public class CreditCardUpdateObserver extends DisposableSingleObserver<Response<ResponseBody>> {
    /**
     * The fragment whose error fields this observer fills and whose main handler and host listener
     * deliver the outcome.
     */
    public final UpdateCreditCardFragment fragment;

    public CreditCardUpdateObserver(UpdateCreditCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Response<ResponseBody> response) {
        try {
            // Once the fragment's activity is detached, onSuccess does nothing at all, so no texts
            // are looked up and nothing is posted.
            if (!this.fragment.isActivityDetached()) {
                // A non-2xx code or a missing body is thrown so the catch block below reports it;
                // for example, a 500 response ends with the request-error title and message.
                if (!response.isSuccessful() || response.body() == null) {
                    throw new IllegalStateException("HTTP " + response.code());
                }
                // The body is read as one string; text that is not a JSON object makes the
                // JSONObject constructor throw into the same catch block.
                String responseBody = response.body().string();
                JSONObject jsonResponse = new JSONObject(responseBody);
                jsonResponse.optInt("id");
                jsonResponse.optString("account_number");
                jsonResponse.optString("ref_num");
                jsonResponse.optDouble("amount");
                // Of the fields read, only status, paytype, tm_cc_last4_digit and tm_error_message
                // are kept; a missing key gives an empty string from optString.
                String status = jsonResponse.optString("status");
                jsonResponse.optString("bank");
                String paytype = jsonResponse.optString("paytype");
                jsonResponse.optString("tm_currency");
                jsonResponse.optString("tm_approval_code");
                jsonResponse.optString("tm_bank_response");
                jsonResponse.optString("recurrent_token");
                String tmCCLast4Digit = jsonResponse.optString("tm_cc_last4_digit");
                String tmErrorMessage = jsonResponse.optString("tm_error_message");
                jsonResponse.optString("tm_error");
                jsonResponse.optString("cancellation_tm_bank_response");
                jsonResponse.optString("cancellation_tm_approval_code");
                jsonResponse.optString("cancellation_tm_error_message");
                jsonResponse.optString("cancellation_tm_error");
                jsonResponse.optString("created_at");
                jsonResponse.optString("updated_at");
                jsonResponse.optString("mobile_number");

                // A gateway error text takes priority over the status, and the literal text "null"
                // counts the same as an empty message.
                if (!TextUtils.isEmpty(tmErrorMessage) && !"null".equals(tmErrorMessage)) {
                    this.fragment.errorTitle = this.fragment.getString(R.string.credit_card_update_error_title);
                    this.fragment.errorMessage = tmErrorMessage;
                } else if (!"cancelled".equals(status) && !"updated_elitecore".equals(status)) {
                    this.fragment.errorTitle = this.fragment.getString(R.string.credit_card_update_error_title);
                    this.fragment.errorMessage = this.fragment.getString(R.string.credit_card_update_cancel_error_message);
                }

                if (this.fragment.hostListener != null) {
                    // This reads the fragment field, not a local, so any errorMessage already set
                    // on the fragment, from this call or earlier, sends the error result.
                    if (!TextUtils.isEmpty(this.fragment.errorMessage)) {
                        UpdateCreditCardFragment.postDelayedResult(this.fragment, this.fragment.errorMessage, this.fragment.errorTitle);
                    } else {
                        // On success, the payment action runs on the main handler after 800 ms
                        // with the card's last four digits and the pay type.
                        this.fragment.mainHandler.postDelayed(new PaymentActionRunnable(this.fragment, tmCCLast4Digit, paytype, 0), 800L);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Every failure in the try block, including the thrown HTTP state and JSON parse
            // errors, ends here with the generic request-error texts; a trailing space is appended
            // to the message.
            this.fragment.errorTitle = this.fragment.getString(R.string.credit_card_update_request_error_title);
            this.fragment.errorMessage = this.fragment.getString(R.string.credit_card_update_request_error_message) + " ";

            if (this.fragment.hostListener != null) {
                UpdateCreditCardFragment.postDelayedResult(this.fragment, this.fragment.errorMessage, this.fragment.errorTitle);
            }
        }
    }

    @Override
    public void onError(Throwable throwable) {
        if (this.fragment.isActivityDetached()) {
            return;
        }
        // The throwable must be a BaseApiException for this cast; only its presence is checked,
        // and its contents are not read.
        BaseApiException exception = (BaseApiException) throwable;
        if (exception != null) {
            // Unlike onSuccess, the error texts are set only when a hostListener exists.
            if (this.fragment.hostListener != null) {
                this.fragment.errorTitle = this.fragment.getString(R.string.credit_card_update_request_error_title);
                this.fragment.errorMessage = this.fragment.getString(R.string.credit_card_update_request_error_message) + " ";
                UpdateCreditCardFragment.postDelayedResult(this.fragment, this.fragment.errorMessage, this.fragment.errorTitle);
            }
        }
    }
}
