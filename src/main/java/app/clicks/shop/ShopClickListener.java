/*
 * A second click listener that serves several screens: the constructor stores owner, payload,
 * extra and an integer kind, and onClick casts them by kind. Kind 0 gives a bill item, the clicked
 * view and the row's progress bar to a three-argument callback. Kind 1 reports a help item with
 * its position, and kind 2 toggles a section between expanded and collapsed and refreshes its text
 * and caret. Any other kind buys the selected product variant through the shop view model and puts
 * the sheet into a loading state. The whole dispatch runs inside a try block, and every throwable
 * goes through rethrow.
 */
package app.clicks.shop;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import io.reactivex.rxkotlin.DisposableKt;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.Scheduler;
import io.reactivex.Single;

import com.alsabex.api.model.account.PaymentType;
import com.alsabex.api.model.account.SubscribeAction;
import com.alsabex.api.model.shop.ProductVariantsItem;
import com.alsabex.commonui.views.LoadingTextView;
import com.alsabex.instrumentation.ViewIdentifierType;
import com.alsabex.selfcare.model.HelpSectionItems;
import com.alsabex.selfcare.network.addon.data.PurchaseAddonApiRequest;
import com.alsabex.selfcare.v2.shop.quiltshop.viewmodel.TelcoShopViewModel;

import app.bill.model.BillHistoryItem;
import app.callbacks3.MultiConsumer;
import app.help2.HelpSectionAdapter;
import app.mapping2.AccountService;
import app.mapping2.ResponseMapper2;
import networkproxy.ListMapper;
import app.observers2.ActionResultConsumer;
import app.observers2.ViewResultConsumer;
import app.quilt.adapters.SectionExpanderDelegate;
import app.quilt.widget.ExpandableListener;
import app.recycler2.ItemViewHolder;
import app.shop.bottomsheet.ProductVariantsBottomSheet;
import app.shop2.AddonTracker;
import app.tile.ExpandableCard;
import app.ui.binding.CardImageCardTextBinding;
import app.ui.observers.ActionConsumer;

import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.internal.operators.single.SingleObserveOn;

import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Intrinsics;

/**
 * Instances never change after construction; kind alone decides which types owner, payload and
 * extra must have.
 */
public final class ShopClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; 0, 1 and 2 have their own branches and every other value
     * reaches the product variant purchase.
     */
    public final int kind;

    public final Object owner;

    public final Object payload;

    /**
     * Third captured value: a view holder, an expandable card or a Context, depending on kind.
     */
    public final Object extra;

    public ShopClickListener(Object owner, Object payload, Object extra, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        try {
            switch (this.kind) {
                case 0:
                    Function3 triFunction = (Function3) this.owner;
                    BillHistoryItem item = (BillHistoryItem) this.payload;
                    PayNowAdapter.PayNowViewHolder viewHolder = (PayNowAdapter.PayNowViewHolder) this.extra;
                    Intrinsics.checkNotNullParameter(triFunction, "$onItemClick");
                    Intrinsics.checkNotNullParameter(item, "$billHistoryModel");
                    Intrinsics.checkNotNullParameter(viewHolder, "this$0");
                    // A null clicked view fails here instead of inside the callback.
                    Intrinsics.checkNotNullExpressionValue(view, "it");
                    // Passes the row's pay button and its progress bar, which the pay callback
                    // shows while the payment runs.
                    triFunction.invoke(item, view, viewHolder.getProgressBar());
                    break;

                case 1:
                    HelpSectionAdapter helpSectionAdapter = (HelpSectionAdapter) this.owner;
                    HelpSectionItems item2 = (HelpSectionItems) this.payload;
                    RecyclerView.ViewHolder searchViewHolder = (HelpSectionAdapter.SearchViewHolder) this.extra;
                    int defaultSpan = HelpSectionAdapter.DEFAULT_SPAN;
                    Intrinsics.checkNotNullParameter(helpSectionAdapter, "this$0");
                    Intrinsics.checkNotNullParameter(item2, "$item");
                    Intrinsics.checkNotNullParameter(searchViewHolder, "this$1");
                    // The position is read at click time with getBindingAdapterPosition, so it
                    // reflects moves since binding and can be RecyclerView.NO_POSITION, which is
                    // -1, while the row is being removed.
                    helpSectionAdapter.onItemClick.invoke(item2, searchViewHolder.getBindingAdapterPosition());
                    break;

                case 2:
                    SectionExpanderDelegate delegate = (SectionExpanderDelegate) this.owner;
                    ItemViewHolder.BindingViewHolder holder = (ItemViewHolder.BindingViewHolder) this.payload;
                    ExpandableCard item3 = (ExpandableCard) this.extra;
                    Intrinsics.checkNotNullParameter(delegate, "this$0");
                    Intrinsics.checkNotNullParameter(holder, "$holder");
                    Intrinsics.checkNotNullParameter(item3, "$item");
                    // Each click flips the state: Expanded becomes Collapsed, and Collapsed or any
                    // other state becomes Expanded.
                    delegate.state = delegate.state instanceof SectionExpanderDelegate.ExpandState.Expanded
                            ? SectionExpanderDelegate.ExpandState.Collapsed.INSTANCE
                            : SectionExpanderDelegate.ExpandState.Expanded.INSTANCE;
                    TextView text = ((CardImageCardTextBinding) holder.getBinding()).textView;
                    Intrinsics.checkNotNullExpressionValue(text, "holder.binding.text");
                    ImageView caret = ((CardImageCardTextBinding) holder.getBinding()).imageView;
                    Intrinsics.checkNotNullExpressionValue(caret, "holder.binding.caret");
                    // updateExpansion runs after the new state is stored, so it sees the state
                    // this click produced.
                    delegate.updateExpansion(text, caret, item3);
                    ExpandableListener listener = delegate.getExpandableListener();
                    if (listener != null) {
                        // The listener gets the new expanded flag, with false as its second
                        // argument.
                        listener.onExpansionChanged(delegate.state instanceof SectionExpanderDelegate.ExpandState.Expanded, false);
                    }
                    break;

                default:
                    ProductVariantsBottomSheet productVariantsBottomSheet = (ProductVariantsBottomSheet) this.owner;
                    LoadingTextView loadingTextView = (LoadingTextView) this.payload;
                    Context context = (Context) this.extra;
                    int id = ProductVariantsBottomSheet.bottomSheetId;
                    Intrinsics.checkNotNullParameter(productVariantsBottomSheet, "this$0");
                    Intrinsics.checkNotNullParameter(loadingTextView, "$this_apply");
                    Intrinsics.checkNotNullParameter(context, "$context");
                    // The selected date in milliseconds is used only by the non-addon request,
                    // where it becomes the fromDate option.
                    long timeInMillis = productVariantsBottomSheet.selectedDate.getTimeInMillis();
                    ProductVariantsItem productVariantsItem = productVariantsBottomSheet.selectedItem;
                    // With no id, no request is sent, yet the sheet still locks and shows loading
                    // below; with no selected item the click does nothing.
                    if (productVariantsItem != null) {
                        String productId = productVariantsItem.getId();
                        if (productId != null) {
                            // Only a product type exactly equal to "addon" goes through
                            // fetchAccount with the subscribe value; any other type, null
                            // included, goes through updateTopupSettings.
                            if (Intrinsics.areEqual(productVariantsItem.getProductType(), "addon")) {
                                TelcoShopViewModel viewModel = productVariantsBottomSheet.viewModel;
                                String value = PurchaseAddonApiRequest.AddonAction.SUBSCRIBE.getValue();
                                Objects.requireNonNull(viewModel);
                                Intrinsics.checkNotNullParameter(value, "type");
                                io.reactivex.disposables.CompositeDisposable compositeDisposable = viewModel.disposables;
                                // Work is subscribed on the io.reactivex.schedulers.Schedulers.io() scheduler and results are
                                // delivered on io.reactivex.android.schedulers.AndroidSchedulers.mainThread(); the observer is added to the view
                                // model's disposables so it is cleared with the view model.
                                Single request = viewModel.accountRepository.fetchAccount(productId, value).subscribeOn(io.reactivex.schedulers.Schedulers.io());
                                Scheduler mainScheduler = io.reactivex.android.schedulers.AndroidSchedulers.mainThread();
                                Single observeOn = new SingleObserveOn<>(request, mainScheduler);
                                // The success and error consumers are view model callbacks built
                                // with the codes 19 and 17, which are passed as they stand.
                                ConsumerSingleObserver observer = new ConsumerSingleObserver(new ActionConsumer(viewModel, 19), new MultiConsumer(viewModel, 17));
                                observeOn.subscribe(observer);
                                DisposableKt.plusAssign(compositeDisposable, observer);
                            } else {
                                TelcoShopViewModel viewModel2 = productVariantsBottomSheet.viewModel;
                                String valueOf = String.valueOf(timeInMillis);
                                String name = PaymentType.postponed.name();
                                Objects.requireNonNull(viewModel2);
                                Intrinsics.checkNotNullParameter(valueOf, "date");
                                Intrinsics.checkNotNullParameter(name, "paymentType");
                                io.reactivex.disposables.CompositeDisposable compositeDisposable2 = viewModel2.disposables;
                                AccountService api = viewModel2.accountRepository;
                                Objects.requireNonNull(api);
                                // The request options are id, action, payment and fromDate;
                                // fromDate is the millisecond value written as a decimal string,
                                // and action and payment are URL-encoded enum names.
                                Map<String, String> options = new LinkedHashMap<>();
                                options.put("id", productId);
                                // URLEncoder.encode with a charset name declares the checked
                                // UnsupportedEncodingException, which is why the dispatch is
                                // wrapped in the try block.
                                String encode = URLEncoder.encode(SubscribeAction.subscribe.name(), "utf-8");
                                Intrinsics.checkNotNullExpressionValue(encode, "encode(\n                …   UTF8\n                )");
                                options.put("action", encode);
                                String encode2 = URLEncoder.encode(name, "utf-8");
                                Intrinsics.checkNotNullExpressionValue(encode2, "encode(\n                …   UTF8\n                )");
                                options.put("payment", encode2);
                                options.put("fromDate", valueOf);

                                Single request2 = api.getAccountApi().updateTopupSettings(options);
                                // The response is mapped twice, first by BOOLEAN_RESPONSE and then
                                // by JSON_OBJECT; subscribeOn is applied after both maps, so the
                                // request and both mappings run on the io scheduler.
                                ResponseMapper2 retriever = ResponseMapper2.BOOLEAN_RESPONSE;
                                io.reactivex.internal.operators.single.SingleMap mapped = new io.reactivex.internal.operators.single.SingleMap<>(request2,
                                        retriever);
                                Objects.requireNonNull(mapped, "source is null");
                                ListMapper m = ListMapper.JSON_OBJECT;
                                Single subscribed = new io.reactivex.internal.operators.single.SingleMap<>(mapped, m).subscribeOn(io.reactivex.schedulers.Schedulers.io());
                                Scheduler mainScheduler2 = io.reactivex.android.schedulers.AndroidSchedulers.mainThread();
                                Single observeOn2 = new SingleObserveOn<>(subscribed, mainScheduler2);
                                // Results go to an ActionResultConsumer and errors to a
                                // ViewResultConsumer, built with the codes 13 and 16 as they
                                // stand.
                                ConsumerSingleObserver observer2 = new ConsumerSingleObserver(new ActionResultConsumer(viewModel2, 13), new ViewResultConsumer(viewModel2, 16));
                                observeOn2.subscribe(observer2);
                                DisposableKt.plusAssign(compositeDisposable2, observer2);
                            }
                        }
                    }
                    // After this check the selected item is set, whether or not a request was
                    // sent.
                    if (productVariantsItem == null) {
                        break;
                    }
                    // The sheet can no longer be dismissed and the button shows loading; nothing
                    // in this listener turns either back.
                    productVariantsBottomSheet.setCancelable(false);
                    loadingTextView.setLoading(context, true);
                    AddonTracker addonTracker = productVariantsBottomSheet.shopInstrumentation.getAddons();
                    // The selected item is known to be non-null here.
                    String selectedId = productVariantsItem.getId();
                    // A null id is tracked as an empty string, together with the boost view
                    // identifier name.
                    addonTracker.trackBuyBoost(selectedId == null ? "" : selectedId, ViewIdentifierType.boost.name(), null);
                    break;
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions (such as the one declared by URLEncoder.encode) without wrapping them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown as it is; the
        // RuntimeException return type only lets the caller write throw rethrow(thrown).
        throw (T) thrown;
    }
}
