/*
 * Handles a click with one of two routines, chosen by the mode given at construction, and reads
 * its inputs from three untyped slots. Mode 0 opens OrderSimActivity through a package renewal
 * card's controller, passing a web link from the card data when one is present. Any other mode
 * starts an add-on purchase through a CirclesInfiniteViewModel. It ties that subscription to the
 * view model's disposables and marks the item busy.
 */
package app.dashboard.cards2;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.alsabex.selfcare.v2.bonus.view.BonusLabelItem;
import io.reactivex.rxkotlin.DisposableKt;

import app.activity.OrderSimActivity;
import app.ui.billing.InfiniteItemBinder;
import app.callbacks7.AddOnDowngradeConsumer;
import app.callbacks6.ResultHandler;

import io.reactivex.Single;

import com.alsabex.commonui.views.LoadingTextView;
import com.alsabex.selfcare.dashboard.telco.repo.pojo.response.PackageValidity;
import com.alsabex.selfcare.network.addon.data.PurchaseAddonApiRequest;
import com.alsabex.selfcare.sweetner.circlesinfinite.viewmodel.CirclesInfiniteViewModel;

import io.reactivex.disposables.CompositeDisposable;

import io.reactivex.internal.observers.ConsumerSingleObserver;

public final class ActionClickListener implements View.OnClickListener {

    /**
     * 0 is the renewal branch; every other value is the purchase branch.
     */
    public final int mode;
    public final Object first;
    public final Object second;
    public final Object parent;

    /**
     * The parent is taken as a View but kept as an Object. Mode 0 needs a PackageRenewalCardView
     * there, and the purchase branch needs a LoadingTextView.
     */
    public ActionClickListener(Object first, Object second, View parent, int mode) {
        this.mode = mode;
        this.first = first;
        this.second = second;
        this.parent = parent;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                Button button = (Button) first;
                PackageRenewalCardData data = (PackageRenewalCardData) second;
                PackageRenewalCardView cardView = (PackageRenewalCardView) parent;
                // The button's context is used only to build the explicit intent; the card's
                // controller does the launch.
                Intent intent = new Intent(button.getContext(), OrderSimActivity.class);
                intent.putExtra("addSessionKey", true);
                // Web page url from the purchase info, if every level is present
                PackageValidity.PurchaseInfo purchaseInfo = data.getPurchaseInfo();
                PackageValidity.Action action;
                PackageValidity.Data actionData;
                PackageValidity.WebView webView;
                String url;
                if (purchaseInfo != null && (action = purchaseInfo.getAction()) != null
                        && (actionData = action.getData()) != null
                        && (webView = actionData.getWebView()) != null) {
                    url = webView.getLink();
                } else {
                    url = null;
                }
                // A null url is still put, so the activity receives the key with no value whenever
                // any level of the purchase info is missing.
                intent.putExtra("url", url);
                cardView.getMController().openActivity(intent);
                break;
            }
            default: {
                InfiniteItemBinder binder = (InfiniteItemBinder) first;
                String sku = (String) second;
                LoadingTextView loadingView = (LoadingTextView) parent;
                CirclesInfiniteViewModel viewModel = binder.getViewModel();
                String type = binder.getType();
                CompositeDisposable disposables = viewModel.getDisposables();
                Single single = viewModel.circlesInfiniteRepository.purchaseAddon(
                        new PurchaseAddonApiRequest(sku, type, String.valueOf(BonusLabelItem.freshId())));
                AddOnDowngradeConsumer onSuccess = new AddOnDowngradeConsumer(sku, viewModel, 1);
                ResultHandler onError = new ResultHandler(viewModel, 4);
                ConsumerSingleObserver observer = new ConsumerSingleObserver<>(onSuccess, onError);
                single.subscribe(observer);
                // Adding the observer to the view model's CompositeDisposable means that disposing
                // those disposables also cancels a pending purchase.
                DisposableKt.plusAssign(disposables, observer);
                // The item becomes non-cancelable and the label shows loading right after
                // subscribing; the success and error handlers run later, when the Single settles.
                binder.setCancelable(false);
                Context context = loadingView.getContext();
                loadingView.setLoading(context, true);
                break;
            }
        }
    }

}
