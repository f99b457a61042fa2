/*
 * One click listener type serving several screens, where the constructor's int picks what a click
 * does and the two Object fields carry the captured objects it works on. Branches cover saving a
 * cinema, paying a selected bill, opening a support ticket, publishing a help article, passing an
 * insurance or quilt action on, and starting a discount add-on order. The payment and order
 * branches also put their button into a loading state and make their dialog non-cancelable, so the
 * user cannot close it while the request runs.
 */
package app.cinemas;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import app.analytics2.IActionTypeController;

import ef.bills.BillHistoryViewModel;

import app.bills2.BillsRepository;

import app.callbacks7.ViewCallbackConsumer;

import cinema.Movie;

import com.alsabex.api.model.account.BillHistoryModel;
import com.alsabex.api.model.account.ZendeskTicketModel;
import com.alsabex.api.model.common.Action;
import com.alsabex.api.model.shop.DiscountAddon;
import com.alsabex.commonui.views.LoadingTextView;
import com.alsabex.selfcare.ui.dialog.payoutstandingbill.OutstandingBillDialogFragment;
import com.alsabex.selfcare.ui.fragment.viewmodel.BaseViewModel;
import com.alsabex.selfcare.v2.insurance.view.InsuranceHomeFragment;
import com.alsabex.selfcare.v2.ralnenor.view.productdescription.RalneNorOrderViewModel;

import content.HelpArticle;

import app.faq.ticket.SectionsAdapter;

import help.center.ArticlePageDataHolder;
import help.center.SectionsListDataHolder;
import help.center.SessionHolder;

import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.observers.ConsumerSingleObserver;

import kotlin.jvm.internal.Intrinsics;

import app.notifications.ui.ConsumerDispatcher;

import app.ui.observers.OnMovieSaveListener;

import app.quilt.adapters.UserGridDelegate;

import app.addon.DiscountAddonView;
import app.analytics.AnalyticsTracker;

import app.content.mapping.SupportViewModel;

import app.adapters.ZendeskTicketAdapter;


/**
 * Click listener shared by several screens; {@code kind} selects the behaviour.
 */
public final class ClickHandler implements View.OnClickListener {
    /**
     * Selects the branch in onClick; values above 5 all run the discount add-on order branch.
     */
    public final int kind;
    /**
     * Each branch casts these to its own pair of types, so the pairing fixed at construction must
     * match the kind.
     */
    public final Object first;
    public final Object second;

    public ClickHandler(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                {
                    CinemaListAdapter adapter = (CinemaListAdapter) this.first;
                    CinemaListAdapter.CinemaViewHolder holder = (CinemaListAdapter.CinemaViewHolder) this.second;
                    Intrinsics.checkNotNullParameter(adapter, "this$0");
                    Intrinsics.checkNotNullParameter(holder, "this$1");
                    int position = holder.getAdapterPosition();
                    // A negative position, such as RecyclerView.NO_POSITION for a holder that is
                    // not bound, ends the click before the list lookup.
                    if (position < 0) {
                        return;
                    }
                    Movie.DailyCinemasData.Cinema cinema = adapter.getCinemasInfo().get(position);
                    OnMovieSaveListener saveListener = adapter.getMovieSaveListener();
                    if (saveListener != null) {
                        Intrinsics.checkNotNullExpressionValue(cinema, "cinema");
                        // Passes the favourite view's current selected state, leaving the listener
                        // to decide the new value.
                        saveListener.onSaveToggled(cinema, position, holder.getFavouriteTV().isSelected());
                    }
                    return;
                }
            case 1:
                {
                    OutstandingBillDialogFragment fragment = (OutstandingBillDialogFragment) this.first;
                    LoadingTextView button = (LoadingTextView) this.second;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    Intrinsics.checkNotNullParameter(button, "$this_apply");
                    // With no bill selected in the live data, the click does nothing.
                    BillHistoryModel bill = fragment.getViewModel().selectedBillLiveData.getValue();
                    if (bill != null) {
                        BillHistoryViewModel viewModel = fragment.getViewModel();
                        CompositeDisposable disposables = viewModel.getDisposables();
                        BillsRepository repository = viewModel.getBillsRepository();
                        // toPlainString keeps the amount in plain digits, without the exponent
                        // form that BigDecimal.toString can produce.
                        String amount = java.math.BigDecimal.valueOf(bill.getPrice().getValue()).toPlainString();
                        String billId = bill.getId();
                        Intrinsics.checkNotNullExpressionValue(billId, "item.id");
                        // The payment request goes to the repository with the plain amount string
                        // and the bill id.
                        Single single = repository.requestPayment(amount, billId);
                        ConsumerDispatcher onSuccess = new ConsumerDispatcher(viewModel, 7);
                        ViewCallbackConsumer onError = new ViewCallbackConsumer(viewModel, 6);
                        ConsumerSingleObserver observer = new ConsumerSingleObserver<>(onSuccess, onError);
                        // The observer is added to the view model's disposables, so clearing the
                        // model also cancels the pending payment.
                        single.subscribe(observer);
                        disposables.add(observer);
                        Context context = button.getContext();
                        Intrinsics.checkNotNullExpressionValue(context, "context");
                        // The loading state is set after the request starts, and the dialog is
                        // then locked so it cannot be dismissed while the payment is in flight.
                        button.setLoading(context, true);
                        fragment.setCancelable(false);
                    }
                    return;
                }
            case 2:
                {
                    ZendeskTicketModel ticket = (ZendeskTicketModel) this.first;
                    ZendeskTicketAdapter adapter = (ZendeskTicketAdapter) this.second;
                    Intrinsics.checkNotNullParameter(ticket, "$zendeskTicket");
                    Intrinsics.checkNotNullParameter(adapter, "this$0");
                    Bundle bundle = new Bundle();
                    // The ticket is passed as a Serializable under the key "zendeskTicket" for the
                    // fragment that the host creates.
                    bundle.putSerializable("zendeskTicket", ticket);
                    adapter.host.createFragment(2030, false, bundle);
                    return;
                }
            case 3:
                {
                    SectionsListDataHolder item = (SectionsListDataHolder) this.first;
                    SectionsAdapter adapter = (SectionsAdapter) this.second;
                    Intrinsics.checkNotNullParameter(item, "$item");
                    Intrinsics.checkNotNullParameter(adapter, "this$0");
                    HelpArticle article = item.getZdArticle();
                    // Items without an article are ignored.
                    if (article != null) {
                        SupportViewModel viewModel = adapter.getViewModel();
                        long sectionId = item.getSectionId();
                        String text = item.getText();
                        Intrinsics.checkNotNullParameter(text, "name");
                        // Publish the selected article and remember the section it came from.
                        viewModel.articleClicks.onNext(new ArticlePageDataHolder(sectionId, text, article));
                        // These static fields are shared state: any later reader sees the most
                        // recently clicked section, whichever screen reads them.
                        SessionHolder.sectionName = text;
                        SessionHolder.sectionId = sectionId;
                        // The click is also logged for analytics with the same section id and
                        // name.
                        viewModel.getInstrumentation().trackSectionClick(sectionId, text, true);
                    }
                    return;
                }
            case 4:
                {
                    InsuranceHomeFragment fragment = (InsuranceHomeFragment) this.first;
                    Action.Button button = (Action.Button) this.second;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    Intrinsics.checkNotNullParameter(button, "$action");
                    IActionTypeController actionHandler = fragment.getPlanListener();
                    // With no plan listener, the click does nothing; otherwise the button's action
                    // is passed on with a null second argument.
                    if (actionHandler != null) {
                        actionHandler.onAction(button.getAction(), null);
                    }
                    return;
                }
            case 5:
                {
                    UserGridDelegate delegate = (UserGridDelegate) this.first;
                    Action action = (Action) this.second;
                    Intrinsics.checkNotNullParameter(delegate, "this$0");
                    Intrinsics.checkNotNullParameter(action, "$action");
                    // Forwards the captured action unchanged to the grid delegate's data source.
                    delegate.getQuiltDataSource().sendAction(action);
                    return;
                }
            default:
                {
                    DiscountAddonView dialog = (DiscountAddonView) this.first;
                    LoadingTextView button = (LoadingTextView) this.second;
                    Intrinsics.checkNotNullParameter(dialog, "this$0");
                    Intrinsics.checkNotNullParameter(button, "$this_apply");
                    AnalyticsTracker analytics = dialog.getInstrumentation();
                    DiscountAddon.Button addonButton = dialog.getItem().getButton();
                    // A missing button makes String.valueOf log the text "null" instead of a
                    // title.
                    analytics.trackDeliveryOrderNowClick(String.valueOf(addonButton != null ? addonButton.getTitle() : null));
                    RalneNorOrderViewModel viewModel = dialog.getSsViewModel();
                    RalneNorOrderViewModel.ActionStatus ordering = RalneNorOrderViewModel.ActionStatus.ordering;
                    Intrinsics.checkNotNullParameter(ordering, "<set-?>");
                    // The status is set to ordering before the refresh, so the refresh runs with
                    // the order already marked in progress.
                    viewModel.setActionStatus(ordering);
                    dialog.getSsViewModel().refresh(false);
                    // Blocks dismissal and shows the loading state on the button while the order
                    // runs.
                    dialog.setCancelable(false);
                    Context context = button.getContext();
                    Intrinsics.checkNotNullExpressionValue(context, "context");
                    button.setLoading(context, true);
                    return;
                }
        }
    }
}
