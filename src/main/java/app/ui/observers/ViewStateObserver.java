/*
 * Routes LiveData updates for many different screens through one Observer, with the int kind
 * chosen at construction selecting which branch of onChanged runs. Each branch casts target to one
 * specific fragment or view, and casts the emitted value to the type that branch expects. It then
 * pushes the value into that screen's views or starts navigation. A kind paired with the wrong
 * target or value type fails with ClassCastException on the first update. Most branches read
 * fragment fields such as binding when the update arrives, so those fields must already be
 * assigned; a null field ends in an error instead of a silent skip.
 */
package app.ui.observers;

import android.content.Intent;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.viewpager2.widget.ViewPager2;

import app.analytics2.IActionTypeController;
import app.binding.LottieButtonBinding;
import app.binding.PaymentSummaryBaseBinding;
import app.binding.RadioGroupBinding;
import app.binding.SpinnerListBindingBase;
import app.binding.TransactionsBindingBase;
import cinema.ModelMovieCinemas;
import collections.CollectionUtils;
import kotlin.Unit;
import app.core.Preconditions;
import com.alsabex.api.model.account.PopupModel;
import com.alsabex.api.model.common.Action;
import com.alsabex.selfcare.discover.movies.MoviesOnboardingFragment;
import com.alsabex.selfcare.discover.movies.ScreenState;
import com.alsabex.selfcare.help.ChatHelpFragment;
import com.alsabex.selfcare.id.R;
import com.alsabex.selfcare.sweetner.circlesinfinite.view.CirclesInfiniteDeactivateFragment;
import com.alsabex.selfcare.ui.bills.IntlBillFragment;
import com.alsabex.selfcare.ui.dialog.PayOutstandingBillsDialog;
import com.alsabex.selfcare.ui.dialog.payoutstandingbill.CreditCapDialogFragment;
import com.alsabex.selfcare.ui.fragment.MVVMBaseFragmentV2;
import com.alsabex.selfcare.unlimiteddata.rollover.view.UnlimitedRollOverDeactiveFragment;
import com.alsabex.selfcare.v2._5g.view._5gDashboardFragment;
import com.alsabex.selfcare.v2.ecosystem.orderhistory.DiscoverOrderHistoryFragment;
import com.alsabex.selfcare.v2.insurance.view.OrderDetailsFragment;
import com.alsabex.selfcare.v2.reportnetworkissues.view.RalreTorFragment;
import com.alsabex.selfcare.v2.sphere.view.dashboard.manage.SphereDeleteAcctFragment;
import com.alsabex.selfcare.v2.sphere.view.dashboard.topup.SphereTopupStatusFragment;
import com.alsabex.selfcare.v2.sphere.view.dashboard.transaction.SphereTransactionsFragment;

import help.faq.Department;

import app.insurance.InsuranceHomeResponse;
import app.insurance3.OrderLinkSpan;
import app.ralretor.RalreTorViewModel;
import app.orderhistory.OrderHistory;
import androidx.paging.PagedList;
import com.alsabex.selfcare.v2.sphere.service.model.Transaction;
import app.sphere.transactions.TransactionAdapter;
import quilt.viewmodel.QuiltDelegateViewModel;
import app.help2.DepartmentSelectedListener;
import app.help2.DepartmentSpinnerAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.Pair;

/**
 * Target is held as Object and the branch is chosen by kind. Adding a screen therefore needs a new
 * case label and a constructor call that passes that label together with the matching target.
 */
public final class ViewStateObserver implements Observer<Object> {
    /**
     * This is the owning fragment for most kinds, but a ProgressBar for kind 2. It is cast afresh
     * on every update and never checked with instanceof.
     */
    public final Object target;
    /**
     * Selects the switch branch. Values 0 through 12 each have a case; any other value, for
     * example 13 or -1, runs the default transactions branch.
     */
    public final int kind;

    public ViewStateObserver(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    /**
     * The value's type depends on kind. Kinds 0, 1 and 3 treat a null value as a distinct case.
     * Kinds 2, 4, 5 and 11 pass it through checkNotNullMessage before unboxing it.
     */
    @Override
    public final void onChanged(Object value) {
        switch (kind) {
            default: {
                // Default branch: submits the paged list, then sets rootLayout visible exactly
                // when the adapter reports no items.
                SphereTransactionsFragment fragment = (SphereTransactionsFragment)
                        target;
                PagedList<Transaction> transactions = (PagedList<Transaction>) value;
                SphereTransactionsFragment.Companion i = SphereTransactionsFragment.Companion;
                Preconditions.checkNotNullParameter(fragment, "this$0");

                TransactionAdapter adapter = fragment._adapter;
                if (adapter == null) {
                    // If the helper returns instead of throwing, throw null raises a
                    // NullPointerException, so no branch carries on with a null field. The same
                    // pattern recurs throughout.
                    Preconditions.throwUninitialized("_adapter");
                    throw null;
                }
                // Hands the new page list to the adapter's differ.
                adapter.submitList(transactions);
                TransactionAdapter adapter2 = fragment._adapter;
                if (adapter2 == null) {
                    Preconditions.throwUninitialized("_adapter");
                    throw null;
                }
                // Example: an empty PagedList gives count 0 and rootLayout becomes VISIBLE. A list
                // with 5 transactions hides it with GONE, which also removes it from the layout.
                if (adapter2.getItemCount() == 0) {
                    TransactionsBindingBase transactionsBindingBase =
                            fragment.binding;
                    if (transactionsBindingBase != null) {
                        transactionsBindingBase.rootLayout.setVisibility(View.VISIBLE);
                        return;
                    } else {
                        Preconditions.throwUninitialized("binding");
                        throw null;
                    }
                } else {
                    TransactionsBindingBase transactionsBindingBase =
                            fragment.binding;
                    if (transactionsBindingBase != null) {
                        transactionsBindingBase.rootLayout.setVisibility(View.GONE);
                        return;
                    } else {
                        Preconditions.throwUninitialized("binding");
                        throw null;
                    }
                }
            }
            case 12: {
                // Kind 12 writes the emitted string into amountText unchanged. No formatting is
                // applied here, so the source must emit display-ready text.
                SphereTopupStatusFragment sphereTopupStatusFragment =
                        (SphereTopupStatusFragment)target;
                String amount = (String) value;
                SphereTopupStatusFragment.Companion i = SphereTopupStatusFragment.Companion;
                Preconditions.checkNotNullParameter(sphereTopupStatusFragment,
                        "this$0");
                PaymentSummaryBaseBinding paymentSummaryBaseBinding =
                        sphereTopupStatusFragment.binding;
                if (paymentSummaryBaseBinding != null) {
                    paymentSummaryBaseBinding.amountText.setText(
                            amount);
                    return;
                } else {
                    Preconditions.throwUninitialized("binding");
                    throw null;
                }
            }
            case 11: {
                // Kind 11 enables or disables the action button from the emitted Boolean. A null
                // value fails the check before setEnabled runs.
                SphereDeleteAcctFragment sphereDeleteAcctFragment =
                        (SphereDeleteAcctFragment)target;
                Boolean it = (Boolean) value;
                SphereDeleteAcctFragment.Companion i = SphereDeleteAcctFragment.Companion;
                Preconditions.checkNotNullParameter(sphereDeleteAcctFragment,
                        "this$0");
                RadioGroupBinding radioGroupBinding =
                        sphereDeleteAcctFragment.binding;
                if (radioGroupBinding != null) {
                    Button button = radioGroupBinding.actionButton;
                    Preconditions.checkNotNullMessage(
                            it, "it");
                    button.setEnabled(it.booleanValue());
                    return;
                } else {
                    Preconditions.throwUninitialized("binding");
                    throw null;
                }
            }
            case 10: {
                // Kind 10 drives the internet-connectivity card from the emitted state with three
                // separate instanceof tests. Idle hides the whole card, Loading hides only the
                // title, and NoConnectivity picks the error text and shows the action button.
                RalreTorFragment ralreTorFragment =
                        (RalreTorFragment) target;
                RalreTorViewModel.ConnectivityState state =
                        (RalreTorViewModel.ConnectivityState) value;
                RalreTorFragment.Companion i = RalreTorFragment.Companion;
                Preconditions.checkNotNullParameter(ralreTorFragment,
                        "this$0");
                LottieButtonBinding lottieButtonBinding =
                        ralreTorFragment.internetConnViewBinding;
                if (lottieButtonBinding == null) {
                    Preconditions.throwUninitialized("internetConnViewBinding");
                    throw null;
                }
                // Any state that is not IdleConnectivity, including Loading, NoConnectivity and
                // any other subclass, keeps the card visible.
                lottieButtonBinding.rootLayout.setVisibility(state instanceof RalreTorViewModel.ConnectivityState.IdleConnectivity ? View.GONE : View.VISIBLE);
                LottieButtonBinding bindingA2 = ralreTorFragment.internetConnViewBinding;
                if (bindingA2 == null) {
                    Preconditions.throwUninitialized("internetConnViewBinding");
                    throw null;
                }
                bindingA2.titleText.setVisibility(state instanceof RalreTorViewModel.ConnectivityState.LoadingConnectivity ? View.GONE : View.VISIBLE);
                // Every state except NoConnectivity falls through to the success path. Example:
                // Loading keeps the card visible and hides the title, but still sets the success
                // text on it and hides the action button. Idle applies the same text and button
                // state to a card that is already GONE.
                if (state instanceof RalreTorViewModel.ConnectivityState.NoConnectivity) {
                    LottieButtonBinding lottieButtonBinding2 = ralreTorFragment.internetConnViewBinding;
                    if (lottieButtonBinding2 == null) {
                        Preconditions.throwUninitialized("internetConnViewBinding");
                        throw null;
                    }
                    lottieButtonBinding2.titleText.setText(ralreTorFragment
                            .getString(R.string.network_diagnosis_internet_connectivity_description_error));
                    LottieButtonBinding lottieButtonBinding3 =
                            ralreTorFragment.internetConnViewBinding;
                    if (lottieButtonBinding3 == null) {
                        Preconditions.throwUninitialized(
                                "internetConnViewBinding");
                        throw null;
                    }
                    lottieButtonBinding3.actionButton
                            .setVisibility(View.VISIBLE);
                    return;
                }
                LottieButtonBinding bindingA6 = ralreTorFragment.internetConnViewBinding;
                if (bindingA6 == null) {
                    Preconditions.throwUninitialized("internetConnViewBinding");
                    throw null;
                }
                bindingA6.titleText.setText(ralreTorFragment
                        .getString(R.string.network_diagnosis_internet_connectivity_description_success));
                LottieButtonBinding bindingA7 = ralreTorFragment.internetConnViewBinding;
                if (bindingA7 == null) {
                    Preconditions.throwUninitialized("internetConnViewBinding");
                    throw null;
                }
                bindingA7.actionButton.setVisibility(View.GONE);
                return;
            }
            case 9: {
                // Kind 9 reworks the order-details views only when the account status is
                // "unsubscribed" or "unavailable". Any other status, including a missing result,
                // returns without touching the views.
                OrderDetailsFragment orderDetailsFragment =
                        (OrderDetailsFragment) target;
                InsuranceHomeResponse response = (InsuranceHomeResponse) value;
                OrderDetailsFragment.Companion companion =
                        OrderDetailsFragment.Companion;
                Preconditions.checkNotNullParameter(orderDetailsFragment,
                        "this$0");
                InsuranceHomeResponse.Result result =
                        response.getResult();
                String accStatus = result != null ?
                        result.getAccountStatus() : null;
                // equalsNullable accepts a null status, so a missing result compares unequal to
                // both strings.
                if (Preconditions.equalsNullable(accStatus, "unsubscribed") ?
                        true : Preconditions.equalsNullable(accStatus,
                        "unavailable")) {
                    TextView textView = orderDetailsFragment.getTermsTextView();
                    // Both link slots are read through the same result, data and pageLinks chain,
                    // and each becomes null if any step is missing. Slot 0 holds the
                    // terms-and-conditions link and slot 1 the statement link.
                    Action.Button[] links = new Action.Button[2];
                    InsuranceHomeResponse.Result result2 =
                            response.getResult();
                    InsuranceHomeResponse.Data data = null;
                    InsuranceHomeResponse.PageLinks pageLinks = result2 == null || (data = result2.getData()) == null ? null : data.getPageLinks();
                    links[0] = pageLinks != null ?
                            pageLinks.getTermsAndConditions() : null;
                    InsuranceHomeResponse.Result result3 =
                            response.getResult();
                    InsuranceHomeResponse.Data data2;
                    InsuranceHomeResponse.PageLinks pageLinks2 =
                            result3 == null || (data2 = result3.getData()) == null ?
                                    null : data2.getPageLinks();
                    links[1] = pageLinks2 != null ?
                            pageLinks2.getAxaTermsStatement() : null;
                    if (textView != null) {
                        CharSequence text = textView.getText();
                        SpannableString spannableString = new SpannableString(text);
                        // For each link, the first case-sensitive occurrence of its title in the
                        // current text gets an OrderLinkSpan covering exactly the title's
                        // characters. Example: text "See Terms here" with title "Terms" gives a
                        // span from 4 to 9. A null link, a null title or a title not found leaves
                        // that slot without a span.
                        for (int i2 = 0; i2 < 2; i2++) {
                            Action.Button linkButton = links[i2];
                            OrderLinkSpan clickableSpan = new OrderLinkSpan(orderDetailsFragment, linkButton);
                            if (linkButton != null) {
                                String title = linkButton.getTitle();
                                if (title != null) {
                                    int spanStart = kotlin.text.StringsKt.indexOf(textView
                                            .getText().toString(), title, 0, false);
                                    if (spanStart != -1) {
                                        spannableString.setSpan(clickableSpan, spanStart,
                                                title.length() + spanStart, 33);
                                    }
                                }
                            }
                        }
                        // LinkMovementMethod lets taps reach the clickable spans. Setting the text
                        // as SPANNABLE keeps the spans attached.
                        textView.setMovementMethod(LinkMovementMethod.getInstance());
                        textView.setText(spannableString,
                                TextView.BufferType.SPANNABLE);
                    }
                    // The confirm button text comes from pageTexts.orderConfirm. If any part of
                    // that chain is missing, setText receives null and the button shows empty
                    // text.
                    TextView textView2 = orderDetailsFragment.getConfirmButton();
                    if (textView2 != null) {
                        InsuranceHomeResponse.Result result4 =
                                response.getResult();
                        InsuranceHomeResponse.Data data3 = null;
                        InsuranceHomeResponse.PageTexts pageTexts =
                                result4 == null || (data3 = result4.getData()) == null ?
                                        null : data3.getPageTexts();
                        textView2.setText(pageTexts != null ?
                                pageTexts.getOrderConfirm() : null);
                        return;
                    }
                    return;
                }
                return;
            }
            case 8: {
                // Kind 8 moves the order-history pager to its second page (index 1) only when
                // there are no upcoming events but there are past ones. Example: 0 upcoming and 3
                // past switches the page. 0 and 0, or any upcoming events at all, leave the
                // current page as it is.
                DiscoverOrderHistoryFragment discoverOrderHistoryFragment =
                        (DiscoverOrderHistoryFragment) target;
                OrderHistory orderHistory = (OrderHistory) value;
                DiscoverOrderHistoryFragment.Companion i = DiscoverOrderHistoryFragment.Companion;
                Preconditions.checkNotNullParameter(
                        discoverOrderHistoryFragment, "this$0");
                if (orderHistory.getUpcomingEvents().isEmpty() && !orderHistory.getPastEvents().isEmpty()) {
                    ViewPager2 viewPager = discoverOrderHistoryFragment.viewPager;
                    if (viewPager != null) {
                        viewPager.setCurrentItem(1);
                        return;
                    } else {
                        Preconditions.throwUninitialized("vpItems");
                        throw null;
                    }
                }
                return;
            }
            case 7: {
                // Kind 7 ignores the emitted pair and uses the update only as a trigger. It sends
                // a Refresh event to the view model, then passes a "!refresh_dashboard" action to
                // the listener if one is set.
                _5gDashboardFragment dashboardFragment = (_5gDashboardFragment) target;
                Pair<?, ?> pair = (Pair<?, ?>) value;
                _5gDashboardFragment.Companion i = _5gDashboardFragment.Companion;
                Preconditions.checkNotNullParameter(
                        dashboardFragment, "this$0");
                dashboardFragment.getViewModel().execute(QuiltDelegateViewModel.Event2.Refresh.INSTANCE);

                Action.Data data = new Action.Data();
                Action actionRefresh = new Action("!refresh_dashboard", data);
                IActionTypeController eventHandler = dashboardFragment.getListener();
                if (eventHandler != null) {
                    eventHandler.onAction(actionRefresh, null);
                    return;
                }
                return;
            }
            case 6: {
                ((UnlimitedRollOverDeactiveFragment) target).showDialogWithDeeplink((PopupModel) value);
                return;
            }
            case 5: {
                // Kind 5 forwards the emitted Boolean to setUserVisibleHint. A null value fails
                // the check instead of being treated as false.
                MVVMBaseFragmentV2 baseFragment = (MVVMBaseFragmentV2) target;
                Boolean it2 = (Boolean) value;
                MVVMBaseFragmentV2.Companion i = MVVMBaseFragmentV2.Companion;
                Preconditions.checkNotNullParameter(baseFragment, "this$0");
                Preconditions.checkNotNullMessage(it2,
                        "it");
                baseFragment.setUserVisibleHint(it2.booleanValue());
                return;
            }
            case 4: {
                // Kind 4 toggles progress and content in opposite directions: true shows the
                // progress bar and hides the content container, and false does the reverse. Both
                // views are looked up through getView on every update, so an update that arrives
                // while the fragment has no view changes nothing.
                CreditCapDialogFragment creditCapDialogFragment = (CreditCapDialogFragment) target;
                Boolean it3 = (Boolean) value;
                CreditCapDialogFragment.Companion i = CreditCapDialogFragment.Companion;
                Preconditions.checkNotNullParameter(creditCapDialogFragment,
                        "this$0");
                View view = creditCapDialogFragment.getView();
                ProgressBar progressBar = view != null ? (ProgressBar) view.findViewById(R.id.dialog_progress) : null;
                if (progressBar != null) {
                    Preconditions.checkNotNullMessage(
                            it3, "it");
                    progressBar.setVisibility(it3 ? View.VISIBLE :
                            View.GONE);
                }
                View view2 = creditCapDialogFragment.getView();
                ConstraintLayout constraintLayout = view2 != null ? (ConstraintLayout) view2.findViewById(R.id.dialog_content_container) : null;
                if (constraintLayout != null) {
                    Preconditions.checkNotNullMessage(
                            it3, "it");
                    // true ^ flag is the negation of the flag, which is what keeps the container
                    // opposite to the progress bar.
                    constraintLayout.setVisibility(true ^
                            it3.booleanValue() ? View.VISIBLE : View.GONE);
                    return;
                }
                return;
            }
            case 3: {
                // Kind 3 opens the outstanding-bills dialog activity whenever the list is
                // non-null, even if it is empty; a null list does nothing. The result comes back
                // to the fragment under request code 7717.
                IntlBillFragment intlBillFragment = (IntlBillFragment) target;
                List<?> list = (List<?>) value;
                IntlBillFragment.Companion i = IntlBillFragment.Companion;
                Preconditions.checkNotNullParameter(intlBillFragment, "this$0");
                if (list != null) {
                    FragmentActivity activity = intlBillFragment.getActivity();
                    Intent intent = new Intent(activity, PayOutstandingBillsDialog.class);
                    LinkedHashMap<String, Object> arguments = new LinkedHashMap<>();
                    arguments.put("register_listener", Boolean.TRUE);
                    // java.lang.Boolean implements Serializable, so the register_listener flag is
                    // added through the Serializable overload of putExtra.
                    for (String key : arguments.keySet()) {
                        Object argument = arguments.get(key);
                        if (argument instanceof Serializable) {
                            intent.putExtra(key, (Serializable) argument);
                            continue;
                        }
                        if (arguments.get(key) instanceof String) {
                            intent.putExtra(key, (String) argument);
                            continue;
                        }
                        if (arguments.get(key) instanceof Boolean) {
                            intent.putExtra(key, (Boolean) argument);
                        }
                    }
                    intlBillFragment.startActivityForResult(intent, 7717);
                    return;
                }
                return;
            }
            case 2: {
                // Kind 2 targets a ProgressBar directly rather than a fragment. It passes the
                // emitted integer straight to setVisibility, so the source must emit View
                // visibility constants such as VISIBLE or GONE.
                ProgressBar progressBar2 = (ProgressBar) target;
                Integer it4 = (Integer) value;
                CirclesInfiniteDeactivateFragment.Companion i = CirclesInfiniteDeactivateFragment.Companion;
                Preconditions.checkNotNullParameter(progressBar2, "$progressBar");
                Preconditions.checkNotNullMessage(it4,
                        "progress");
                progressBar2.setVisibility(it4.intValue());
                return;
            }
            case 1: {
                // Kind 1 builds the department spinner. A non-null list gets one extra entry
                // carrying the support help title with empty other fields, and is wrapped in an
                // adapter; the spinner's selection and item listener are then set from that same
                // list. A null list instead hides the content layout and shows an error dialog.
                ChatHelpFragment chatHelpFragment = (ChatHelpFragment) target;
                List<Department> list2 = (List<Department>) value;
                ChatHelpFragment.Companion i = ChatHelpFragment.Companion;
                Preconditions.checkNotNullParameter(chatHelpFragment, "this$0");
                if (list2 != null) {
                    // The cast requires the emitted list to be an ArrayList. The extra entry is
                    // added to that same object, so if the same list is delivered again it gains
                    // another entry.
                    ArrayList<Department> departments = (ArrayList<Department>) list2;
                    String string = chatHelpFragment.getString(R.string.support_help_title);
                    Preconditions.checkNotNullMessage(string, "getString(R.string.support_help_title)");
                    departments.add(new Department(string, "", ""));

                    FragmentActivity requireActivity =
                            chatHelpFragment.requireActivity();
                    Preconditions.checkNotNullMessage(requireActivity,
                            "requireActivity()");
                    DepartmentSpinnerAdapter departmentSpinnerAdapter =
                            new DepartmentSpinnerAdapter(requireActivity, departments);

                    SpinnerListBindingBase spinnerListBindingBase =
                            chatHelpFragment.binding;
                    if (spinnerListBindingBase == null) {
                        Preconditions.throwUninitialized("binding");
                        throw null;
                    }
                    spinnerListBindingBase.spinner
                            .setAdapter(departmentSpinnerAdapter);

                    SpinnerListBindingBase spinnerListBindingBase2 =
                            chatHelpFragment.binding;
                    if (spinnerListBindingBase2 == null) {
                        Preconditions.throwUninitialized("binding");
                        throw null;
                    }
                    // Example: 3 departments plus the appended help entry give size 4, so
                    // setSelection(4) is called.
                    spinnerListBindingBase2.spinner.setSelection(departments.size());

                    SpinnerListBindingBase spinnerListBindingBase3 =
                            chatHelpFragment.binding;
                    if (spinnerListBindingBase3 != null) {
                        // The listener is given the same list object the adapter was built from,
                        // including the appended entry.
                        spinnerListBindingBase3.spinner
                                .setOnItemSelectedListener
                                        (new DepartmentSelectedListener(departments, chatHelpFragment));
                        return;
                    } else {
                        Preconditions.throwUninitialized("binding");
                        throw null;
                    }
                } else {
                    SpinnerListBindingBase spinnerListBindingBase4 =
                            chatHelpFragment.binding;
                    if (spinnerListBindingBase4 != null) {
                        spinnerListBindingBase4.contentLayout.setVisibility(View.GONE);
                        chatHelpFragment.showErrorDialog(400, null);
                        return;
                    } else {
                        Preconditions.throwUninitialized("binding");
                        throw null;
                    }
                }
            }
            case 0: {
                // Kind 0 prepares the onboarding cinema choices. Any non-null model switches the
                // screen to SHOWDATA, even if its cinema list is null, in which case nothing else
                // happens. Otherwise it builds a list with a "none" entry first and a "select
                // cinema" entry last, stores it on the fragment, and adds cinema spinners from the
                // saved ids.
                MoviesOnboardingFragment moviesOnboardingFragment = (MoviesOnboardingFragment) target;
                ModelMovieCinemas cinemas = (ModelMovieCinemas) value;
                MoviesOnboardingFragment.Companion i = MoviesOnboardingFragment.Companion;
                Preconditions.checkNotNullParameter(moviesOnboardingFragment, "this$0");
                if (cinemas != null) {
                    moviesOnboardingFragment.updateScreenState(ScreenState.SHOWDATA);
                    String string2 = moviesOnboardingFragment.getString(R.string.select_cinema);
                    Preconditions.checkNotNullMessage(string2, "getString(R.string.select_cinema)");
                    // Both added entries use the id "-1", so they cannot be told apart by id.
                    ModelMovieCinemas.Cinema cinema2 = new ModelMovieCinemas.Cinema("-1", string2, false);
                    String string3 = moviesOnboardingFragment.getString(R.string.none);
                    Preconditions.checkNotNullMessage(string3, "getString(R.string.none)");
                    ModelMovieCinemas.Cinema cinema = new ModelMovieCinemas.Cinema("-1", string3, false);
                    if (cinemas.getCinemas() != null) {
                        // The append and insert order sets the layout. Example: cinemas [A, B]
                        // become [none, A, B, select cinema], so real cinemas start at index 1.
                        List<ModelMovieCinemas.Cinema> cinemaList = CollectionUtils.copyList(cinemas.getCinemas());
                        ArrayList<ModelMovieCinemas.Cinema> cinemaArrayList = (ArrayList<ModelMovieCinemas.Cinema>) cinemaList;
                        cinemaArrayList.add(cinema2);
                        cinemaArrayList.add(0, cinema);

                        moviesOnboardingFragment.setCinemas(cinemaList);
                        Collection<String> collection = moviesOnboardingFragment.getCinemaIds();
                        Unit result;
                        // A null id collection and an empty one both end in a single
                        // addCinemaSpinner(-1). The Unit result only records whether the null path
                        // was taken.
                        if (collection != null) {
                            if (!collection.isEmpty()) {
                                Iterable<String> iterable = moviesOnboardingFragment.getCinemaIds();
                                if (iterable != null) {
                                    // Each saved id is located by a linear scan of the stored
                                    // list, giving -1 when it is absent. Example with [none, A, B,
                                    // select cinema]: id "B" gives 2, an unknown id gives -1, and
                                    // id "-1" matches the none entry at index 0 because it comes
                                    // first. Each id adds one spinner, so duplicate ids add
                                    // duplicate spinners.
                                    for (String cinemaId : iterable) {
                                        Iterator<ModelMovieCinemas.Cinema> iterator = moviesOnboardingFragment.getCinemas().iterator();
                                        int i3 = 0;
                                        while (true) {
                                            if (!iterator.hasNext()) {
                                                i3 = -1;
                                                break;
                                            } else if (!Preconditions.equalsNullable(iterator.next().getId(), cinemaId)) {
                                                i3++;
                                            } else {
                                                break;
                                            }
                                        }
                                        moviesOnboardingFragment.addCinemaSpinner(i3);
                                    }
                                }
                            } else {
                                moviesOnboardingFragment.addCinemaSpinner(-1);
                            }
                            result = Unit.INSTANCE;
                        } else {
                            result = null;
                        }
                        if (result == null) {
                            moviesOnboardingFragment.addCinemaSpinner(-1);
                        }
                        // Once getSpinnerTagCounter exceeds 3, that is at 4 or more, the
                        // add-cinema text is hidden. At 3 or fewer its visibility is left
                        // unchanged.
                        if (moviesOnboardingFragment.getSpinnerTagCounter() > 3) {
                            TextView textView3 = moviesOnboardingFragment.tvAddCinema;
                            if (textView3 != null) {
                                textView3.setVisibility(View.GONE);
                                return;
                            } else {
                                Preconditions.throwUninitialized("tvAddCinema");
                                throw null;
                            }
                        } else {
                            return;
                        }
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            }
        }
    }

}
