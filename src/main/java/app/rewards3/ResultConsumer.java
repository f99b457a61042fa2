/*
 * Receives values from RxJava streams and hands each one to a single screen, view model, presenter
 * or callback, chosen by kind. The constructor pairs target with kind, and accept casts both
 * target and the incoming value to the types that branch expects, so the two must agree or a
 * ClassCastException follows. Most branches forward the value to LiveData, an error handler or a
 * callback. Kind 11 instead parses a raw HTTP bill response and may open a pay-now dialog. No
 * state is kept between calls apart from the two final fields.
 */
package app.rewards3;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;

import app.analytics2.IActionTypeController;
import app.animation.UsageFormatter;
import app.callbacks4.ActionRunnable;
import app.core.Preconditions;
import app.http.request.ApiParsers;
import app.instrumentation.ClickStreamTracker;
import app.login.LoginViewModel;
import app.velrivel.PlanRenewalViewModel;
import app.parser.ModelParser;
import app.payment.PaymentResponse;
import app.payment3.PaymentViewModel;
import app.adapters.PlanUpgradePresenter;
import app.content.mapping.SupportViewModel;
import app.dashboard3.PromoViewModel;
import app.presenter.PresenterContract;
import app.upgrade.QuiltPlanUpgradeViewModel;
import app.viewmodel.UiStateViewModel;

import billing.BillPaymentResponse;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import cardpin.ChangeCardPinViewModel;

import charges.ChargeItem;

import checkout.RalneNorNameData;

import com.alsabex.api.model.account.BillHistoryModel;
import com.alsabex.api.model.account.PriceModel;
import com.alsabex.api.model.common.Action;
import com.alsabex.instrumentation.UserAction;
import com.alsabex.instrumentation.ViewIdentifierType;
import com.alsabex.selfcare.id.R;
import com.alsabex.selfcare.noncircles.ui.insurance.InsuranceCoverageInfoScreen;
import com.alsabex.selfcare.ui.bills.BillsViewModel;
import com.alsabex.selfcare.ui.dialog.CustomDialog;
import com.alsabex.selfcare.ui.dialog.DialogLauncher;
import com.alsabex.selfcare.ui.dialog.payoutstandingbill.OutstandingBillDialogFragment;
import com.alsabex.selfcare.ui.fragment.viewmodel.BaseViewModel;
import com.alsabex.selfcare.v2.dashboard.DashboardFragment;
import com.alsabex.selfcare.v2.priveria.view.PriveRiaDetailsFragment;
import com.alsabex.selfcare.v2.main.DashboardActionHandler;
import com.alsabex.selfcare.v2.reportnetworkissues.model.RalreTorResults;
import com.alsabex.selfcare.v2.reportnetworkissues.view.ReportDiagnosisFragment;
import com.alsabex.selfcare.v2.ralnenor.view.name.RalneNorLabelViewModel;
import com.alsabex.selfcare.v2.shop.viewmodel.EntertainerViewModel;
import com.alsabex.selfcare.v2.sphere.service.model.Card;

import account.CreditCapInfo;

import discover.DiscoverViewModel;

import io.reactivex.disposables.Disposable;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Date;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import promotions.Churn;

import quilt.response.QuiltResponse;

import quilt2.QuiltDataSource;

import retrofit2.Response;


import sphere.SphereOrderViewModel;

import subscription2.SubscriptionResponse;

/**
 * Consumer shared by several screens; {@code kind} selects which handler receives the value.
 */
public final class ResultConsumer
  implements Consumer
{
  /**
   * Selects the branch in accept: 0 to 20 each have their own case, and any other number falls to
   * the card PIN branch.
   */
  public final int kind;
  /**
   * The object the chosen branch acts on; its runtime type must match what that kind casts it to,
   * for example a PaymentViewModel for kind 3.
   */
  public final Object target;
  
  /**
   * Argument order is target first, then kind; both fields are final, so one instance always runs
   * the same branch.
   */
  public ResultConsumer(Object paramObject, int paramInt)
  {
    this.kind = paramInt;
    this.target = paramObject;
  }
  
  @Override
  public final void accept(Object paramObject)
  {
    int kind = this.kind;
    // Shared boxed zero, written only by the Disposable branches, kinds 4 and 8.
    Integer zero = 0;
    // Stays null unless kind 11 finds a creditCap object, and that null is what suppresses the
    // dialog at the end of that branch.
    CreditCapInfo creditCap = null;
    switch (kind)
    {
    case 0:
      {
        Function2 callback = (Function2)this.target;
        Churn churn = (Churn)paramObject;
        Preconditions.checkNotNullParameter(callback, "$callback");
        // A code of 0 or more reports TRUE, for example 0 or 3; only negative codes such as -1
        // report FALSE. The Churn object is passed along in both cases.
        if (churn.getCode() > -1) {
          callback.invoke(Boolean.TRUE, churn);
        } else {
          callback.invoke(Boolean.FALSE, churn);
        }
        return;
      }
    case 1:
      {
        InsuranceCoverageInfoScreen screen = (InsuranceCoverageInfoScreen)this.target;
        Throwable error = (Throwable)paramObject;
        int defaultValue = InsuranceCoverageInfoScreen.DEFAULT_VALUE;
        Preconditions.checkNotNullParameter(screen, "this$0");
        // The throwable is not inspected: every failure shows the same generic unknown-error
        // dialog through the app context.
        DialogLauncher.showErrorDialog(screen.getAppContext(), screen.getString(R.string.dialog_error_message_unknown));
        return;
      }
    case 2:
      {
        // The target is cast to DiscoverViewModel but used only through the BaseViewModel onError
        // path.
        BaseViewModel viewModel = (DiscoverViewModel)this.target;
        Throwable error = (Throwable)paramObject;
        Preconditions.checkNotNullParameter(viewModel, "this$0");
        Preconditions.checkNotNullMessage(error, "it");
        viewModel.onError(error);
        return;
      }
    case 3:
      {
        PaymentViewModel viewModel = (PaymentViewModel)this.target;
        PaymentResponse response = (PaymentResponse)paramObject;
        Preconditions.checkNotNullParameter(viewModel, "this$0");
        // Publishes the payment response with setValue, which on Android LiveData must run on the
        // main thread.
        viewModel.getResults().setValue(response);
        return;
      }
    case 4:
      {
        BillsViewModel viewModel = (BillsViewModel)this.target;
        // The value is a Disposable, the type RxJava passes to doOnSubscribe callbacks, so the
        // span count is reset to zero when a subscription starts rather than when data arrives.
        Disposable disposable = (Disposable)paramObject;
        Preconditions.checkNotNullParameter(viewModel, "this$0");
        viewModel.getSpanCount().setValue(zero);
        return;
      }
    case 5:
      {
        OutstandingBillDialogFragment fragment = (OutstandingBillDialogFragment)this.target;
        BillPaymentResponse response = (BillPaymentResponse)paramObject;
        int defaultValue = OutstandingBillDialogFragment.DEFAULT_VALUE;
        Preconditions.checkNotNullParameter(fragment, "this$0");
        // The dialog is dismissed before the listener is looked up, so it closes even when no
        // listener is set; the response is then re-sent as a "popup" Action.
        fragment.dismiss();
        IActionTypeController actionHandler = fragment.getListener();
        if (actionHandler != null)
        {
          Action.Data data = response.toActionData();
          actionHandler.onAction(new Action("popup", data), null);
        }
        return;
      }
    case 6:
      {
        PlanUpgradePresenter presenter = (PlanUpgradePresenter)this.target;
        Throwable error = (Throwable)paramObject;
        Preconditions.checkNotNullParameter(presenter, "this$0");
        // The error goes to the presenter's view field, not to the presenter itself.
        PresenterContract.ErrorHandler view = presenter.view;
        Preconditions.checkNotNullMessage(error, "it");
        view.onError(error);
        return;
      }
    case 7:
      {
        PlanRenewalViewModel viewModel = (PlanRenewalViewModel)this.target;
        SubscriptionResponse response = (SubscriptionResponse)paramObject;
        Preconditions.checkNotNullParameter(viewModel, "this$0");
        MutableLiveData<PlanRenewalViewModel.ViewEvent> events = viewModel.getEvents();
        Action action = response.getResult().getAction();
        // Navigation carries an empty Bundle, so only the action from the subscription result
        // decides the destination.
        Bundle bundle = new Bundle();
        events.setValue(new PlanRenewalViewModel.ViewEvent.NavigateEvent(action, bundle));
        return;
      }
    case 8:
      {
        PromoViewModel viewModel = (PromoViewModel)this.target;
        Disposable disposable = (Disposable)paramObject;
        Preconditions.checkNotNullParameter(viewModel, "this$0");
        // Like kind 4, this runs on the Disposable, writing zero into the visibility field as the
        // request starts.
        viewModel.visibility.set(zero);
        return;
      }
    case 9:
      {
        // Forwards the throwable unchanged to a Kotlin one-argument function; the result of invoke
        // is ignored.
        Function1 callback = (Function1) this.target;
        Throwable error = (Throwable)paramObject;
        Preconditions.checkNotNullParameter(callback, "$tmp0");
        callback.invoke(error);
        return;
      }
    case 10:
      {
        UiStateViewModel viewModel = (QuiltPlanUpgradeViewModel)this.target;
        QuiltDataSource.QuiltResult result = (QuiltDataSource.QuiltResult)paramObject;
        Preconditions.checkNotNullParameter(viewModel, "this$0");
        // Only the Success subtype yields a success state; any other QuiltResult becomes an
        // ErrorState.
        if (result instanceof QuiltDataSource.QuiltResult.Success)
        {
          QuiltResponse quiltResponse = ((QuiltDataSource.QuiltResult.Success)result).response;
          QuiltPlanUpgradeViewModel.QuiltResult.Success success = new QuiltPlanUpgradeViewModel.QuiltResult.Success(quiltResponse);
          viewModel.mutableState.setValue(new UiStateViewModel.UiState.SuccessState<>(success));
        }
        else
        {
          // The new Throwable carries the result's toString text as its message and has no cause
          // attached.
          String message = result.toString();
          Throwable error = new Throwable(message);
          viewModel.mutableState.setValue(new UiStateViewModel.UiState.ErrorState(error));
        }
        return;
      }
    case 11:
      {
        // Parses the bill summary, then asks the user to confirm paying the credit-cap amount.
        DashboardFragment fragment = (DashboardFragment)this.target;
        Response response = (Response)paramObject;
        boolean debugEnabled = DashboardFragment.debugEnabled;
        Preconditions.checkNotNullParameter(fragment, "this$0");
        JSONObject root;
        try
        {
          // Reading and parsing the body share one try, so a null body, an I/O failure while
          // reading or malformed JSON all land in the catch below.
          Object body = response.body();
          Preconditions.checkNotNull(body);
          String bodyText = ((ResponseBody)body).string();
          root = new JSONObject(bodyText);
        }
        catch (Exception e)
        {
          // On any of these failures the branch prints the stack trace and ends, so no dialog is
          // shown.
          e.printStackTrace();
          root = null;
          return;
        }
        // Bills are collected with the pending bill first, then the entries of the bills array in
        // their array order.
        ArrayList<BillHistoryModel> bills = new ArrayList<>();
        // Parsing succeeded above, so root is not null here.
        JSONObject creditCapJson = root.optJSONObject("creditCap");
        // All three amounts come from sibling objects inside creditCap; a missing one reaches
        // parsePrice as the null returned by optJSONObject.
        if (creditCapJson != null)
        {
          boolean paymentRequired = creditCapJson.optBoolean("paymentRequired");
          PriceModel outstandingAmount = ModelParser.parsePrice(creditCapJson.optJSONObject("outstandingAmount"));
          PriceModel paymentAmount = ModelParser.parsePrice(creditCapJson.optJSONObject("paymentAmount"));
          PriceModel paidAmount = ModelParser.parsePrice(creditCapJson.optJSONObject("paidAmount"));
          creditCap = new CreditCapInfo(paymentRequired, outstandingAmount, paymentAmount, paidAmount);
        }
        JSONObject waivers = root.optJSONObject("waivers");
        if (waivers != null)
        {
          JSONObject paidWaivers = waivers.optJSONObject("paid");
          if (paidWaivers != null) {
            ModelParser.parsePrice(paidWaivers);
          }
        }
        ModelParser.parsePrice(root.optJSONObject("overpayment"));
        // Each optional section is read only when its object is present; optJSONObject and
        // optJSONArray return null for absent keys, which skips the block.
        JSONObject instantCharges = root.optJSONObject("instant_charges");
        if (instantCharges != null)
        {
          ModelParser.parsePrice(instantCharges.optJSONObject("paid"));
          instantCharges.optString("label");
          JSONArray chargeArray = instantCharges.optJSONArray("list");
          ArrayList<ChargeItem> chargeItems = new ArrayList<>();
          if (chargeArray != null)
          {
            for (int index = 0; index < chargeArray.length(); index++)
            {
              JSONObject chargeJson = chargeArray.optJSONObject(index);
              // Array entries that are not JSON objects come back null from optJSONObject and are
              // skipped rather than stopping the loop.
              if (chargeJson != null)
              {
                String chargeId = chargeJson.optString("id");
                String label = chargeJson.optString("label");
                String dateText = chargeJson.optString("date");
                // Instant charge items take their amount from the "paid" key.
                PriceModel price = ModelParser.parsePrice(chargeJson.optJSONObject("paid"));
                Date date = ApiParsers.parseDate(dateText);
                chargeItems.add(new ChargeItem(chargeId, label, price, date));
              }
            }
          }
        }
        JSONObject oneTimeCharges = root.optJSONObject("one_time_charges");
        if (oneTimeCharges != null)
        {
          ModelParser.parsePrice(oneTimeCharges.optJSONObject("paid"));
          oneTimeCharges.optString("label");
          JSONArray chargeArray = oneTimeCharges.optJSONArray("list");
          ArrayList<ChargeItem> chargeItems = new ArrayList<>();
          if (chargeArray != null)
          {
            for (int index = 0; index < chargeArray.length(); index++)
            {
              JSONObject chargeJson = chargeArray.optJSONObject(index);
              if (chargeJson != null)
              {
                String chargeId = chargeJson.optString("id");
                String label = chargeJson.optString("label");
                String dateText = chargeJson.optString("date");
                // One-time charge items read their amount from "price" rather than "paid", unlike
                // the instant charges above.
                PriceModel price = ModelParser.parsePrice(chargeJson.optJSONObject("price"));
                Date date = ApiParsers.parseDate(dateText);
                chargeItems.add(new ChargeItem(chargeId, label, price, date));
              }
            }
          }
        }
        JSONObject refunds = root.optJSONObject("refunds");
        if (refunds != null)
        {
          ModelParser.parsePrice(refunds.optJSONObject("paid"));
          refunds.optString("label");
        }
        // The pending bill is added only when parsing returns non-null, the same rule applied to
        // each entry of the bills array below.
        BillHistoryModel pendingBill = ModelParser.parseBillHistory(root.optJSONObject("pending"));
        if (pendingBill != null) {
          bills.add(pendingBill);
        }
        JSONArray billArray = root.optJSONArray("bills");
        if (billArray != null)
        {
          for (int index = 0; index < billArray.length(); index++)
          {
            BillHistoryModel bill = ModelParser.parseBillHistory(billArray.optJSONObject(index));
            if (bill != null) {
              bills.add(bill);
            }
          }
        }
        // Within bills_info, each of current_extra's calls, data and sms blocks is checked and
        // parsed on its own, so one missing block does not stop the others.
        JSONObject billsInfo = root.optJSONObject("bills_info");
        if (billsInfo != null)
        {
          JSONObject billingCycle = billsInfo.optJSONObject("current_billing_cycle");
          if (billingCycle != null)
          {
            ApiParsers.parseDate(billingCycle.optString("start_date"));
            ApiParsers.parseDate(billingCycle.optString("end_date"));
          }
          JSONObject basicBill = billsInfo.optJSONObject("current_basic_bill");
          if (basicBill != null) {
            ModelParser.parsePrice(basicBill.optJSONObject("price"));
          }
          ApiParsers.parseDate(billsInfo.optString("activated_date"));
          billsInfo.optInt("bill_processing_duration");
          ApiParsers.parseDate(billsInfo.optString("current_date"));
          billsInfo.optBoolean("first_bill");
          billsInfo.optString("bills_info_description");
          billsInfo.optString("disclaimer_text");
          JSONObject currentExtra = billsInfo.optJSONObject("current_extra");
          if (currentExtra != null)
          {
            JSONObject calls = currentExtra.optJSONObject("calls");
            if (calls != null) {
              ModelParser.parseExtraAddon(calls);
            }
            JSONObject data = currentExtra.optJSONObject("data");
            if (data != null) {
              ModelParser.parseExtraAddon(data);
            }
            JSONObject sms = currentExtra.optJSONObject("sms");
            if (sms != null) {
              ModelParser.parseExtraAddon(sms);
            }
          }
        }
        // The dialog is skipped when the response had no "creditCap" object. The amount is
        // formatted to 2 decimal places.
        if (creditCap == null) {
          return;
        }
        String amount = UsageFormatter.formatPriceValue(creditCap.getPaymentAmount(), true, 2);
        Preconditions.checkNotNullMessage(amount, "amount");
        // getActivity is checked before requireActivity, so a detached fragment skips the dialog
        // instead of throwing; a finishing activity also skips it.
        if (fragment.getActivity() != null && !fragment.requireActivity().isFinishing())
        {
          CustomDialog.DialogConfig config = new CustomDialog.DialogConfig();
          config.title = fragment.getString(R.string.paynow_dashboard_current_dialog_title);
          config.toolbarColor = R.color.ncl_toolbar_bg_color;
          config.textColor = R.color.ncl_textColorPrimary;
          config.iconRes2 = R.drawable.ic_close_dark;
          config.centered = true;
          // The message takes two arguments in order: the formatted payment amount and the phone
          // number from the dashboard data manager.
          config.description = fragment.getString(R.string.pay_now_confirmation_message, amount, fragment.getDashboardDataManager().getPhoneNumber());
          config.primaryText = fragment.getString(R.string.pay_now_confirmation_button_title);
          config.cancelable = true;
          // The confirm button runs an ActionRunnable bound to this fragment with kind 3, and
          // cancelable lets the user close the dialog without confirming.
          config.primaryAction = new ActionRunnable(fragment, 3);
          // The dialog is launched from the fragment's context only after every field of the
          // config has been set.
          config.launch(fragment.getContext());
        }
        return;
      }
    case 12:
      {
        Fragment fragment = (PriveRiaDetailsFragment)this.target;
        Action action = (Action)paramObject;
        int none = PriveRiaDetailsFragment.NONE;
        Preconditions.checkNotNullParameter(fragment, "this$0");
        Context context = fragment.getContext();
        IActionTypeController actionHandler;
        // Actions are forwarded only when the host context implements IActionTypeController. Otherwise
        // they are dropped.
        if (context instanceof IActionTypeController) {
          actionHandler = (IActionTypeController)context;
        } else {
          actionHandler = null;
        }
        if (actionHandler != null) {
          // The second argument to onAction is null here, as in kind 5.
          actionHandler.onAction(action, null);
        }
        return;
      }
    case 13:
      {
        SupportViewModel viewModel = (SupportViewModel)this.target;
        SupportViewModel.SupportIntent intent = (SupportViewModel.SupportIntent)paramObject;
        Preconditions.checkNotNullParameter(viewModel, "this$0");
        // The current action is recorded even when the intent is null, but only a non-null intent
        // is pushed to the request subject.
        viewModel.setCurrentAction(intent);
        if (intent != null) {
          viewModel.getRequestSubject().onNext(intent);
        }
        // unreadCount uses postValue, which LiveData allows from any thread, unlike the setValue
        // calls elsewhere in this class.
        viewModel.unreadCount.postValue(8);
        return;
      }
    case 14:
      {
        UiStateViewModel viewModel = (LoginViewModel)this.target;
        Throwable error = (Throwable)paramObject;
        Preconditions.checkNotNullParameter(viewModel, "this$0");
        Preconditions.checkNotNullMessage(error, "it");
        // Login errors are wrapped directly in an ErrorState that keeps the original throwable.
        viewModel.mutableState.setValue(new UiStateViewModel.UiState.ErrorState(error));
        return;
      }
    case 15:
      {
        DashboardActionHandler handler = (DashboardActionHandler)this.target;
        Action.Popup popup = (Action.Popup)paramObject;
        Preconditions.checkNotNullParameter(handler, "this$0");
        // Whatever dialog is showing is dismissed before the popup is shown, so the new popup does
        // not open on top of an older one.
        handler.dismissCurrentDialog();
        handler.showPopup(popup, null);
        return;
      }
    case 16:
      {
        // The results object builds its own tracking parameters from the E.164 phone number in the
        // app config.
        ReportDiagnosisFragment fragment = (ReportDiagnosisFragment)this.target;
        RalreTorResults results = (RalreTorResults)paramObject;
        int initialValue = ReportDiagnosisFragment.initialValue;
        Preconditions.checkNotNullParameter(fragment, "this$0");
        // The tracking properties carry the user's number. Passing null leaves the optional
        // arguments unset.
        ClickStreamTracker.INSTANCE.trackResource(R.string.speed_test_results, ViewIdentifierType.uuid, UserAction.speedTest, null,
            null, results.buildParams(fragment.getAppConfig().getE164PhoneNumber()), null);
        return;
      }
    case 17:
      {
        BaseViewModel viewModel = (RalneNorLabelViewModel)this.target;
        RalneNorNameData nameData = (RalneNorNameData)paramObject;
        Preconditions.checkNotNullParameter(viewModel, "this$0");
        // The name data is not read; any emission resets the label screen to the Empty event.
        viewModel.showData(RalneNorLabelViewModel.Event2.Empty.INSTANCE);
        return;
      }
    // Kind 18 skips the null check on the target and passes the value to handlePurchaseResult
    // without casting it.
    case 18:
      ((EntertainerViewModel)this.target).handlePurchaseResult(paramObject);
      return;
    case 19:
      {
        BaseViewModel viewModel = (BaseViewModel)this.target;
        Throwable error = (Throwable)paramObject;
        Preconditions.checkNotNullParameter(viewModel, "this$0");
        // The stack trace is printed before onError runs, so it is logged even if onError throws.
        error.printStackTrace();
        viewModel.onError(error);
        return;
      }
    case 20:
      {
        SphereOrderViewModel viewModel = (SphereOrderViewModel)this.target;
        Throwable error = (Throwable)paramObject;
        Preconditions.checkNotNullParameter(viewModel, "this$0");
        Preconditions.checkNotNullMessage(error, "it");
        // Sphere order errors go to the view model's own handleError rather than the shared
        // onError used by kinds 2 and 19.
        viewModel.handleError(error);
        return;
      }
    default: 
      {
        // Reached by any kind outside 0 to 20; the emitted Card is wrapped in a CardPinState and
        // shown.
        BaseViewModel viewModel = (ChangeCardPinViewModel)this.target;
        Card card = (Card)paramObject;
        Preconditions.checkNotNullParameter(viewModel, "this$0");
        Preconditions.checkNotNullMessage(card, "it");
        viewModel.showData(new ChangeCardPinViewModel.PinState.CardPinState(card));
        return;
      }
    }
  }
}
