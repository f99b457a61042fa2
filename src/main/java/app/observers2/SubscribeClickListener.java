/*
 * Handles a tap on a plan's subscribe or unsubscribe button in the `TelleLinBottomSheet`.
 * `onClick` records the click and marks the view model as subscribing. It then sends a purchase
 * request for the plan and locks the sheet while the button shows a loading state. The fields are
 * fixed at construction, so each click repeats the same action for the same plan.
 */
package app.observers2;

import android.content.Context;
import android.view.View;

import io.reactivex.rxkotlin.DisposableKt;

import com.alsabex.api.model.account.SubscribeAction;
import com.alsabex.commonui.views.LoadingTextView;
import com.alsabex.instrumentation.UserAction;
import com.alsabex.instrumentation.ViewIdentifierType;
import com.alsabex.selfcare.id.R;
import com.alsabex.selfcare.network.addon.data.PurchaseAddonApiRequest;

import app.addon.api.TelleLinRepository;
import app.callbacks3.MultiConsumer;
import kotlin.jvm.internal.Intrinsics;
import app.tellelin.TelleLinResponse;
import app.ui.observers.ActionConsumer;

import io.reactivex.disposables.CompositeDisposable;

import java.util.Objects;

import rxutils.RxUtils;

import app.instrumentation.ClickStreamTracker;

public final class SubscribeClickListener implements View.OnClickListener {
    public final TelleLinBottomSheet fragment;
    public final LoadingTextView loadingButton;
    public final TelleLinResponse.Product plan;
    /**
     * True sends the unsubscribe action for the plan; false sends subscribe.
     */
    public final boolean unsubscribe;

    public SubscribeClickListener(TelleLinBottomSheet telleLinBottomSheet, TelleLinResponse.Product product, boolean unsubscribe, LoadingTextView loadingTextView) {
        this.fragment = telleLinBottomSheet;
        this.plan = product;
        this.unsubscribe = unsubscribe;
        this.loadingButton = loadingTextView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        TelleLinBottomSheet this$0 = this.fragment;
        TelleLinResponse.Product plan = this.plan;
        boolean unsubscribe = this.unsubscribe;
        LoadingTextView this_apply = this.loadingButton;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(this_apply, "$this_apply");
        TelleLinViewModel telleLinViewModel = this$0.apiViewModel;


        // The plan's id is the SKU; a null id throws at the check below before any tracking or
        // request happens.
        String sku = plan.getId();
        String type;
        if (unsubscribe) {
           type = SubscribeAction.unsubscribe.toString();
        } else {
            type = SubscribeAction.subscribe.toString();
        }
        Objects.requireNonNull(telleLinViewModel);
        Intrinsics.checkNotNullParameter(sku, "sku");
        Intrinsics.checkNotNullParameter(type, "type");
        ClickStreamTracker.INSTANCE.trackResource(R.string.dream_plan_6, ViewIdentifierType.telleLin, UserAction.click, null, null, null, null);

        // The subscribed state is posted before the request starts, so observers react to the tap
        // and not to the API result.
        telleLinViewModel.subscribedState.postValue(Boolean.TRUE);
        CompositeDisposable compositeDisposable = telleLinViewModel.compositeDisposable;
        TelleLinRepository telleLinRepository = telleLinViewModel.telleLinRepository;
        // Each click makes a new request, with a fresh value from `View.generateViewId()` as its
        // third field.
        PurchaseAddonApiRequest request = new PurchaseAddonApiRequest(sku, type, String.valueOf(View.generateViewId()));

        Objects.requireNonNull(telleLinRepository);
        // The subscription joins the view model's composite, so disposing it cancels a request
        // still in flight. Results go to the first consumer and errors to the second.
        DisposableKt.plusAssign(compositeDisposable, RxUtils.delayed(0L, telleLinRepository.getTelleLinApi().purchaseAddon(request)).subscribe(new ActionConsumer(telleLinViewModel, 2), new MultiConsumer(telleLinViewModel, 3)));

        // The sheet cannot be dismissed and the button shows loading until the view model's
        // consumers handle the outcome.
        this$0.setCancelable(false);
        Context context = this_apply.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        this_apply.setLoading(context, true);
    }
}
