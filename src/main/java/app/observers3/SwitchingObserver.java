/*
 * Routes LiveData updates to one of ten screen-specific handlers, chosen by an integer fixed at
 * construction. On each change, onChanged casts both the stored target and the emitted value to
 * the types that kind expects. It then updates a web view, adapter, view visibility, analytics or
 * navigation on that target. Kinds 0 to 9 have their own cases, and any other value falls into the
 * default card-PIN handling. The class holds no state beyond its two final fields, so one instance
 * can serve repeated emissions.
 */
package app.observers3;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import io.reactivex.rxkotlin.DisposableKt;

import app.core.Preconditions;
import app.help2.DelayedRunnable;
import app.help2.HelpSectionAdapter;
import app.binding.SphereFormBinding;
import app.measurement.AppUtils;
import app.velrivel.QuiltAdapter;

import io.reactivex.Observable;

import kotlin.collections.CollectionsKt;

import com.alsabex.api.model.account.PopupModel;
import com.alsabex.api.model.shop.DiscountAddon;
import com.alsabex.selfcare.dashboard.telco.view.cards.CvsWebViewFragment;
import com.alsabex.selfcare.discover.movies.MovieDetailsFragment;
import com.alsabex.selfcare.help.IntlHelpFragment;
import com.alsabex.selfcare.id.R;
import com.alsabex.selfcare.ui.bills.IntlBillFragment;
import com.alsabex.selfcare.ui.dialog.discount.DiscountAddonDialogFragment;
import com.alsabex.selfcare.ui.planrenewal.PlanRenewalOrderFragment;
import com.alsabex.selfcare.ui.profile.IntlProfileFragment;
import com.alsabex.selfcare.v2.main.DashboardActionHandler;
import com.alsabex.selfcare.v2.quiltV2.view.PlanUsageBottomSheetFragment;
import com.alsabex.selfcare.v2.sphere.service.model.Card;
import com.alsabex.selfcare.v2.sphere.view.ekyc.form.SphereCardOrderFragmentV2;
import com.alsabex.selfcare.v2.sphere.view.pin.card.SpherePinCardActivateFragment;

import billing.CvsResponse;

import io.reactivex.disposables.CompositeDisposable;

import cardpin.ActivateCardViewModel;

import map.FragmentNavigator;

import transform.HelpItemTransformer;

import java.util.Collection;
import java.util.List;
import java.util.Objects;

import kotlin.Pair;

/**
 * Observer shared by several screens; {@code kind} selects which screen's handling runs on {@code target}.
 */
public final class SwitchingObserver implements Observer {
    /**
     * The object each handler acts on; its runtime type must match the cast in the chosen case, or
     * the first emission throws ClassCastException.
     */
    public final Object target;
    /**
     * Selects the branch in onChanged; values outside 0 to 9 run the default branch rather than
     * being rejected.
     */
    public final int kind;

    /**
     * Nothing here checks that the kind and the target type agree; the caller must pair them
     * correctly.
     */
    public SwitchingObserver(Object obj, int i2) {
        this.kind = i2;
        this.target = obj;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0: {
                CvsWebViewFragment cvsWebViewFragment = (CvsWebViewFragment) this.target;
                CvsResponse cvsResponse = (CvsResponse) obj;
                int n = CvsWebViewFragment.SOURCE_ID;
                Preconditions.checkNotNullParameter(cvsWebViewFragment, "this$0");
                WebView webView = cvsWebViewFragment.getWebView();
                if (webView != null) {
                    // The response is dereferenced without a null check, so this kind expects
                    // non-null emissions; if the fragment has no web view yet, the HTML is
                    // dropped.
                    webView.loadData(cvsResponse.getHtml(), "text/html; charset=utf-8", "UTF-8");
                }
                break;
            }
            case 1: {
                MovieDetailsFragment movieDetailsFragment = (MovieDetailsFragment) this.target;
                Throwable throwable = (Throwable) obj;
                int n = MovieDetailsFragment.DEFAULT_FLAGS;
                Preconditions.checkNotNullParameter(movieDetailsFragment, "this$0");
                // The throwable is passed through unchanged, including a null emission.
                movieDetailsFragment.handleError(throwable);
                break;
            }
            case 2: {
                IntlHelpFragment intlHelpFragment = (IntlHelpFragment) this.target;
                List list = (List)obj;
                int n = IntlHelpFragment.NONE;
                Preconditions.checkNotNullParameter(intlHelpFragment, "this$0");
                // A null list is ignored and leaves the help screen as it was.
                if (list != null) {
                    CompositeDisposable compositeDisposable = intlHelpFragment.disposables;
                    Observable<List<?>> observable = Observable.just(list);
                    HelpSectionAdapter helpSectionAdapter = intlHelpFragment.helpAdapter;
                    if (helpSectionAdapter != null) {
                        // The list is wrapped in a single-item Observable and passed through the
                        // adapter's transformer. The DelayedRunnable runs only after that stream
                        // completes. Adding the subscription to the fragment's CompositeDisposable
                        // ties its lifetime to the fragment's other subscriptions.
                        DisposableKt.plusAssign(compositeDisposable, observable.compose(new HelpItemTransformer(helpSectionAdapter)).doOnComplete(new DelayedRunnable(intlHelpFragment, 1)).subscribe());
                        break;
                    }
                    // Reached only when the adapter field is null; the throw null that follows
                    // ends the case whether or not this call returns.
                    Preconditions.throwUninitialized("twHelpAdapter");
                    throw null;
                }
                break;
            }
            case 3: {
                IntlBillFragment intlBillFragment = (IntlBillFragment)this.target;
                Long l = (Long)obj;
                int n = IntlBillFragment.NO_REQUEST_CODE;
                Preconditions.checkNotNullParameter(intlBillFragment, "this$0");
                // The load time is recorded under the fixed screen name only when a value arrived;
                // null is skipped.
                if (l != null) {
                    intlBillFragment.getTracker().recordPageLoad("IntlBillFragment", l);
                    break;
                }
                break;
            }
            case 4: {
                DiscountAddonDialogFragment discountAddonDialogFragment = (DiscountAddonDialogFragment)this.target;
                DiscountAddon discountAddon = (DiscountAddon)obj;
                int n = DiscountAddonDialogFragment.DEFAULT_MODE;
                Preconditions.checkNotNullParameter(discountAddonDialogFragment, "this$0");
                if (discountAddon != null) {
                    // An enabled addon hides the action view with INVISIBLE, which keeps its
                    // layout space. A disabled one shows it again, so the view tracks every
                    // emission.
                    if (discountAddon.getEnabled()) {
                        discountAddonDialogFragment.getActionView().setVisibility(View.INVISIBLE);
                        break;
                    }
                    discountAddonDialogFragment.getActionView().setVisibility(View.VISIBLE);
                    break;
                }
                break;
            }
            case 5: {
                PlanRenewalOrderFragment planRenewalOrderFragment = (PlanRenewalOrderFragment)this.target;
                Pair pair = (Pair)obj;
                int n = PlanRenewalOrderFragment.DEFAULT_VALUE;
                Preconditions.checkNotNullParameter(planRenewalOrderFragment, "this$0");
                QuiltAdapter quiltAdapter = planRenewalOrderFragment.itemsAdapter;
                // If the adapter is not set yet, the update is dropped rather than queued.
                if (quiltAdapter != null) {
                    String string = (String)pair.getFirst();
                    // toMutableList builds a new list, so the adapter never holds the pair's own
                    // collection.
                    List list = CollectionsKt.toMutableList((Collection)pair.getSecond());
                    Preconditions.checkNotNullParameter(string, "header");
                    // Header and items are both set before notifyDataSetChanged, so the single
                    // rebind sees both new values together.
                    quiltAdapter.headerTitle = string;
                    quiltAdapter.items = list;
                    quiltAdapter.notifyDataSetChanged();
                    break;
                }
                break;
            }
            case 6: {
                IntlProfileFragment intlProfileFragment = (IntlProfileFragment)this.target;
                Integer n3 = (Integer)obj;
                int n = IntlProfileFragment.DEFAULT_REQUEST;
                Preconditions.checkNotNullParameter(intlProfileFragment, "this$0");
                if (n3 != null) {
                    int n2 = n3;
                    // Each action code gets its own tracking call: 1007 settings, 2009 port
                    // number, 3001 logout, and 2004 to 2006 the three edit screens. Any other code
                    // is not tracked but still navigates below. Case 2004 has no break because it
                    // is the last label, so it simply leaves the switch.
                    if (n2 != 1007) {
                        if (n2 != 2009) {
                            if (n2 != 3001) {
                                switch (n2) {
                                    default: {
                                        break;
                                    }
                                    case 2006: {
                                        intlProfileFragment.getProfileInstrumentation().trackEditPersonalDetails();
                                        break;
                                    }
                                    case 2005: {
                                        intlProfileFragment.getProfileInstrumentation().trackEditBillAddress();
                                        break;
                                    }
                                    case 2004: {
                                        intlProfileFragment.getProfileInstrumentation().trackEditCardDetails();
                                    }
                                }
                            } else {
                                intlProfileFragment.getProfileInstrumentation().trackLogout();
                            }
                        } else {
                            intlProfileFragment.getProfileInstrumentation().trackPortNumber();
                        }
                    } else {
                        intlProfileFragment.getProfileInstrumentation().trackSettingsClicked();
                    }
                    // The bundle gets picture and nickname entries only when those values are
                    // non-null, so a screen may receive a bundle with neither key.
                    Bundle bundle = new Bundle();
                    String string = intlProfileFragment.getViewModel().getProfilePicture().getValue();
                    if (string != null) {
                        bundle.putString("profile_image_url", string);
                    }
                    if ((string = intlProfileFragment.getViewModel().nickname.getValue()) != null) {
                        bundle.putString("profile_nickname", string);
                    }
                    // For codes 2009, 2043 and 2048, the saved state replaces the bundle built
                    // above, dropping its picture and nickname entries. For example, code 2043
                    // skips tracking and navigates with the saved state, which must not be null.
                    if (n2 == 2009 || n2 == 2043 || n2 == 2048) {
                        bundle = intlProfileFragment.getViewModel().getSavedState();
                        Preconditions.checkNotNull(bundle);
                    }
                    FragmentNavigator host = intlProfileFragment.host;
                    if (host != null) {
                        // With no host, nothing opens. When a fragment is created, request code
                        // 2000 routes its result back to the profile fragment.
                        Fragment fragment = host.createFragment(n2, false, bundle);
                        if (fragment != null) {
                            fragment.setTargetFragment(intlProfileFragment, 2000);
                        }
                    }
                    break;
                }
                break;
            }
            case 7: {
                DashboardActionHandler dashboardActionHandler = (DashboardActionHandler)this.target;
                PopupModel popupModel = (PopupModel)obj;
                Preconditions.checkNotNullParameter(dashboardActionHandler, "this$0");
                // The current dialog is closed before the null check, so a null emission just
                // dismisses it without showing a new one.
                dashboardActionHandler.dismissCurrentDialog();
                if (popupModel != null) {
                    dashboardActionHandler.showPopupModel(popupModel);
                    break;
                }
                break;
            }
            case 8: {
                final View view = (View)this.target;
                final Boolean bl2 = (Boolean)obj;
                int n = PlanUsageBottomSheetFragment.DEFAULT_INDEX;
                Preconditions.checkNotNullParameter(view, "$view");
                final ProgressBar progressBar = (ProgressBar)view.findViewById(R.id.loading);
                // The flag must be non-null. True shows the spinner, while false uses GONE, so the
                // bar also gives up its layout space.
                Preconditions.checkNotNullMessage(bl2, "it");
                progressBar.setVisibility(!bl2.booleanValue() ? View.GONE : View.VISIBLE);
                break;
            }
            case 9: {
                SphereCardOrderFragmentV2 sphereCardOrderFragmentV2 = (SphereCardOrderFragmentV2)this.target;
                Boolean show = (Boolean)obj;
                SphereCardOrderFragmentV2.Companion n = SphereCardOrderFragmentV2.Companion;
                Preconditions.checkNotNullParameter(sphereCardOrderFragmentV2, "this$0");
                // A null binding means the view is not inflated, and the case throws instead of
                // skipping the update.
                final SphereFormBinding binding = sphereCardOrderFragmentV2.binding;
                if (binding != null) {
                    final View loadingError = binding.divider;
                    Preconditions.checkNotNullMessage(loadingError, "binding.loadingError");
                    Preconditions.checkNotNullMessage(show, "it");
                    // The divider view's visibility follows the emitted flag; a null flag fails
                    // the check above first.
                    AppUtils.setVisible(loadingError, show);
                    break;
                }
                Preconditions.throwUninitialized("binding");
                throw null;
            }
            default: {
                final SpherePinCardActivateFragment sphereActivatePinFragment = (SpherePinCardActivateFragment)this.target;
                final ActivateCardViewModel.PinState state = (ActivateCardViewModel.PinState)obj;
                int n = SpherePinCardActivateFragment.DEFAULT_CODE;
                Preconditions.checkNotNullParameter(sphereActivatePinFragment, "this$0");
                // Only these three state types are handled; any other state, or null, fails every
                // instanceof test and does nothing.
                if (state instanceof ActivateCardViewModel.PinState.NewPinState) {
                    sphereActivatePinFragment.getActivateViewModel().getPinLabel().setValue(R.string.sphere_activate_card_new_pin_label);
                    // Entering a new pin clears any saved pin and reassigns the fragment's card to
                    // the view model, which must be non-null.
                    sphereActivatePinFragment.getActivateViewModel().setSavedPin("");
                    final ActivateCardViewModel viewModel4 = sphereActivatePinFragment.getActivateViewModel();
                    final Card card = sphereActivatePinFragment.getCard();
                    Objects.requireNonNull(viewModel4);
                    Preconditions.checkNotNullParameter(card, "card");
                    viewModel4.setMCard(card);
                    break;
                }
                if (state instanceof ActivateCardViewModel.PinState.ReenterPinState) {
                    sphereActivatePinFragment.getActivateViewModel().getPinLabel().setValue(R.string.sphere_activate_card_reenter_pin_label);
                    // The pin carried by the re-enter state becomes the saved pin, and the
                    // keyboard is raised so entry can continue.
                    sphereActivatePinFragment.getActivateViewModel().setSavedPin(((ActivateCardViewModel.PinState.ReenterPinState) state).getPin());
                    sphereActivatePinFragment.showSoftKeyboard();
                    break;
                }
                if (state instanceof ActivateCardViewModel.PinState.PinCardActivatedState) {
                    final FragmentNavigator listener = sphereActivatePinFragment.listener;
                    Fragment fragment;
                    if (listener != null) {
                        // With no listener, fragment stays null and the activated state produces
                        // no navigation.
                        fragment = listener.createFragment(12009, false, new Bundle());
                    } else {
                        fragment = null;
                    }
                    if (fragment != null) {
                        // Request code 100 routes the created fragment's result back to the
                        // activation fragment.
                        fragment.setTargetFragment(sphereActivatePinFragment, 100);
                        break;
                    }
                    break;
                }
            }
        }
    }
}
