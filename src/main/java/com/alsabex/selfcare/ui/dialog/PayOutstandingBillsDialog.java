/*
 * Lists outstanding bills in a dialog, each row with its own pay button, and reports on close
 * whether a payment happened. onCreate sets up the message label and an adapter that starts empty,
 * then requests the latest invoice from the injected BillsRepository, maps it into a stream of
 * bills, filters them and hands the collected list to OutstandingBillsObserver. onStart and onStop
 * attach and detach a dashboard listener only when the launching intent asks for it, and onDestroy
 * disposes both subscription containers. showError turns an HTTP error body into the title and
 * message of an error dialog.
 */
package com.alsabex.selfcare.ui.dialog;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Lazy;

import io.reactivex.Single;

import com.alsabex.api.model.account.BillHistoryModel;
import com.alsabex.api.model.account.PriceModel;
import com.alsabex.selfcare.AmApplication;
import com.alsabex.selfcare.id.R;

import app.animation.DialogHelper;
import app.animation.UsageFormatter;

import app.bills2.BillsRepository;

import app.dashboard.callback.DashboardListener;

import app.mapping2.StatusMapper;

import app.ui.carousel.ErrorLogger;

import billing.BillListener;

import io.reactivex.disposables.CompositeDisposable;

import network.error.ErrorResponse;

import io.reactivex.internal.operators.mixed.SingleFlatMapObservable;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import app.prefs.UserPreferences;

import retrofit2.HttpException;

import selfcare.dialog.support.OrderHistoryTabListener;

import ui.dialog.InfoDialogActivity;

/**
 * Dialog which displays the list of the outstanding bills, each with its own pay button
 */
public class PayOutstandingBillsDialog extends InfoDialogActivity implements BillListener {

    public static final int DEFAULT_CODE = 0x0;
    public RecyclerView billsList;
    public View progressView;
    public TextView messageLabel;

    public String cardSuffix = "";
    /**
     * Read by onDialogClosed: true gives RESULT_OK and false gives RESULT_CANCELED.
     */
    public boolean paymentDone = false;
    public BillsAdapter adapter;
    /**
     * Koin resolves the repository on the first getValue, which happens when onCreate starts
     * loading bills.
     */
    public Lazy<BillsRepository> apiLazy = org.koin.java.KoinJavaComponent.inject(BillsRepository.class);
    /**
     * Null until bills arrive, and the adapter treats null as zero rows.
     */
    public List<BillHistoryModel> bills;
    public CompositeDisposable pendingDisposables = new CompositeDisposable();
    public CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Created in onCreate, so it posts to the main thread's looper, and it is passed along with
     * paymentListener so that listener's callbacks run there.
     */
    public Handler handler;
    /**
     * The same instance must reach both attachController and removeController so that the removal
     * in onStop matches the registration.
     */
    public DashboardListener paymentListener = new DashboardListener.DashboardListenerAdapter() {
    };

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_payoutstandingbills;
    }

    @Override
    public String getDialogTitle() {
        return getString(R.string.paynow_dashboard_totaloutstanding_dialog_title);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        handler = new Handler();

        billsList = (RecyclerView) findViewById(R.id.dialog_payoutstandingbills_list);
        progressView = findViewById(R.id.dialog_payoutstandingbills_progress);
        messageLabel = (TextView) findViewById(R.id.dialog_payoutstandingbills_message_label);

        // This preference value is shown as the card digits in the message, and an empty value is
        // replaced by the not-available text.
        String lastFour = UserPreferences.getInstance().getUserType();

        if (TextUtils.isEmpty(lastFour)) {
            lastFour = getString(R.string.paynow_dashboard_totaloutstanding_dialog_message_lastfour_notavailable);
        }

        messageLabel.setText(getString(R.string.paynow_dashboard_totaloutstanding_dialog_message, lastFour));

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);

        billsList.setLayoutManager(linearLayoutManager);
        // bills is still null at this point, so the list shows zero rows until the observer
        // supplies data.
        adapter = new BillsAdapter(this, bills, this);
        billsList.setAdapter(adapter);
        // Load the bills
        Single latestInvoice = apiLazy.getValue().fetchLatestInvoice();
        StatusMapper billsMapper = StatusMapper.BILLS;
        new SingleFlatMapObservable<>(latestInvoice, billsMapper)
                .filter(new OrderHistoryTabListener(this))
                .toList()
                .subscribe(new OutstandingBillsObserver(this));

    }

    // Intercepts every touch event on the list
    public RecyclerView.OnItemTouchListener touchBlocker = new RecyclerView.SimpleOnItemTouchListener() {
        @Override
        public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
            // Returning true claims every gesture, so the row views, pay buttons included, get no
            // touches while this listener is on the list.
            return true;
        }
    };

    @Override
    public void onDestroy() {
        // unsubscribe
        super.onDestroy();
        // Disposes only a container that is non-empty and not yet disposed.
        if (disposables != null && disposables.size() > 0 && !disposables.isDisposed()) {
            disposables.dispose();
        }
        // Disposed unconditionally, so after this any Disposable added to it is disposed at once.
        pendingDisposables.dispose();
    }

    @Override
    public void onDialogClosed(View v) {
        // The result code tells the caller whether a payment was made, and the activity then
        // finishes.
        if (paymentDone) {
            setResult(RESULT_OK);
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    @Override
    public void onStart() {
        super.onStart();

        // The same intent extra gates the attach here and the removal in onStop, which keeps them
        // paired. A missing extra reads as false, so nothing is registered.
        if (getIntent().getBooleanExtra("register_listener", false)) {
            AmApplication.getInstance()
                    .getAppCache()
                    .getLoginApi()
                    .getCacheProvider()
                    .attachController(paymentListener, handler);
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        if (getIntent().getBooleanExtra("register_listener", false)) {
            AmApplication.getInstance()
                    .getAppCache()
                    .getLoginApi()
                    .getCacheProvider()
                    .removeController(paymentListener);
        }
        // Unlike dispose, clear cancels the current subscriptions but leaves the container usable
        // for the next start.
        disposables.clear();
    }

    /**
     * Shows the title and message of the server error response, or a generic error when it can't be read.
     */
    public static void showError(PayOutstandingBillsDialog dialog, Throwable t) {
        // These defaults are shown when the throwable is not an HttpException, the body is
        // missing, or it is not JSON, because each such failure ends in the catch below.
        String title = dialog.getString(R.string.error);
        String message = dialog.getString(R.string.dialog_error_message_unknown);

        try {
            ResponseBody body = ((HttpException) t).response().errorBody();
            JSONObject jsonObject = new JSONObject(body.string());

            int code = jsonObject.optInt("code");

            // Fields may sit under a nested "error" object. When one is present it replaces the
            // top-level object for the lookups below, whereas code was already read from the top
            // level.
            if (jsonObject.optJSONObject("error") != null) {
                jsonObject = jsonObject.optJSONObject("error");
            }

            long monkey = jsonObject.optLong("monkey");

            String responseTitle = jsonObject.optString("title");

            String responseMessage = jsonObject.optString("message");
            String details = jsonObject.optString("details");
            String image = jsonObject.optString("img");
            long until = jsonObject.optLong("block_until");
            JSONObject errorData = jsonObject.optJSONObject("data");
            String keyword = null, portinNumber = null, temp = null;
            boolean active = false;
            ArrayList<ErrorResponse.ErrorAction> buttons = null;

            if (null != errorData) {
                keyword = errorData.optString("inputType");
                portinNumber = errorData.optString("portinNumber");
                temp = errorData.optString("tempNumber");
                active = errorData.optBoolean("active");
            }

            JSONArray actions = jsonObject.optJSONArray("actions");

            if (actions != null) {
                buttons = new ArrayList<>();
                for (int i = 0; i < actions.length(); i++) {
                    JSONObject jsonAction = actions.optJSONObject(i);
                    ErrorResponse.ErrorAction button = new ErrorResponse.ErrorAction(jsonAction);
                    buttons.add(button);
                }
            }

            // The server's title and message replace the defaults before the dialog is built.
            if (responseTitle != null) {
                title = responseTitle;
            } else {
                title = message;
            }

            if (responseMessage != null) {
                message = responseMessage;
            }

            DialogHelper.buildDialog(dialog, title, message).show();
        } catch (Exception e) {
            DialogHelper.buildDialog(dialog, title, message).show();
        }
    }

    /**
     * Adapter that loads bills into its view
     */
    public static class BillsAdapter extends RecyclerView.Adapter {

        public final BillListener listener;
        public List<BillHistoryModel> bills;
        public final Context context;

        public BillsAdapter(Context context, List<BillHistoryModel> paymentModels, BillListener listener) {
            super();
            this.context = context;
            this.bills = paymentModels;
            this.listener = listener;
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero rows.
            return bills == null ? 0 : bills.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            BillViewHolder h = (BillViewHolder) holder;
            Resources resources = context.getResources();
            BillHistoryModel billing = bills.get(position);

            h.periodLabel.setText(billing.getLabel());

            PriceModel amountPaidModel = billing.getPaid();
            PriceModel amountDueModel = billing.getPrice();

            // A missing paid or due model counts as 0.0, so a bill with no paid model shows its
            // full due amount.
            double paidValue = amountPaidModel != null
                    ? amountPaidModel.getValue() : 0.0;
            double dueValue = amountDueModel != null
                    ? amountDueModel.getValue() : 0.0;

            // For example, due 50.0 and paid 20.0 give 30.0, which is formatted as a price. Due
            // 40.0 and paid 40.0 give 0, which falls to the paid text instead.
            double outstanding = dueValue - paidValue;

            // The currency prefix and postfix come from the paid model, or are "$" and "SGD" when
            // it is missing. The discount comes from the due model, or is 0.0 when that is
            // missing.
            PriceModel outstandingModel = new PriceModel(
                    amountPaidModel != null ? amountPaidModel.getPrefix() : "$",
                    outstanding,
                    amountPaidModel != null ? amountPaidModel.getPostfix() : "SGD",
                    amountDueModel != null ? amountDueModel.getDiscount() : 0.0);

            String amountText = outstanding > 0
                    ? UsageFormatter.formatPrice(outstandingModel, true)
                    : resources.getString(R.string.timeline_bill_paid).substring(2);

            h.amountLabel.setText(amountText);
            // The pay button and the paid label are mutually exclusive, and they follow isPaid
            // rather than the computed outstanding amount.
            h.payButton.setVisibility(billing.isPaid() ? View.GONE : View.VISIBLE);
            h.paidLabel.setVisibility(!billing.isPaid() ? View.GONE : View.VISIBLE);

            // Rows are recycled, so enabled state, animation, alpha and progress are reset on
            // every bind in case an earlier bind of this holder changed them.
            h.payButton.setEnabled(true);
            h.payButton.clearAnimation();
            h.payButton.setAlpha(1.0f);
            h.progressBar.setVisibility(View.GONE);

            // Keep the bill on the pay button for the click listener
            h.payButton.setTag(billing);
            // A new listener per bind ties each click to this adapter and this holder.
            h.payButton.setOnClickListener(new BillItemClickListener(this, h));
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            final View v = ErrorLogger.inflateView(parent, R.layout.dialog_paynow_creditcap_listitem, parent, false);
            return new BillViewHolder(v);
        }
    }

    /**
     * Holds the row views, looked up once per inflated row, so each bind reuses them.
     */
    public static class BillViewHolder extends RecyclerView.ViewHolder {
        public final TextView amountLabel;
        public final TextView periodLabel;
        public final TextView payButton;
        public final TextView paidLabel;
        public final ProgressBar progressBar;

        public BillViewHolder(View itemView) {
            super(itemView);
            this.amountLabel = (TextView) itemView.findViewById(R.id.dialog_paynow_creditcap_listitem_amount_label);
            this.periodLabel = (TextView) itemView.findViewById(R.id.dialog_paynow_creditcap_listitem_billing_period_label);
            this.payButton = (TextView) itemView.findViewById(R.id.dialog_paynow_creditcap_listitem_pay_button);
            this.paidLabel = (TextView) itemView.findViewById(R.id.dialog_paynow_creditcap_listitem_paid_label);
            this.progressBar = (ProgressBar) itemView.findViewById(R.id.dialog_paynow_creditcap_listitem_progressbar);
        }
    }
}
