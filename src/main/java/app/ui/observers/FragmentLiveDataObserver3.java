/*
 * Routes LiveData emissions to one of ten screen updates, chosen by a case index fixed when the
 * observer is built. The constructor stores the fragment and the index. On every emission,
 * onChanged reads both, casts the fragment and the emitted value to the types that branch expects,
 * and runs only that branch. The index must therefore match both the fragment's class and the
 * LiveData's value type, or a cast throws ClassCastException. The branches cover movie search
 * results, a bill progress bar, navigation requests, dashboard popups, an NPS start dialog, an
 * offline banner, a tile-driven label form, marketing settings, a payment summary group and, for
 * any other index, order confirmation features.
 */
package app.ui.observers;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.article.MultiClickListener;
import app.bills3.ActionClickListener;
import app.binding.ButtonsBaseBinding;
import app.binding.PaymentSummaryBaseBinding;
import app.binding.ProgressListBinding;
import app.callbacks4.ClickHandler;
import cinema.MovieSearchResult;
import collections.CollectionUtils;
import app.core.Preconditions;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import app.sphere.widgets.StringSpinnerAdapter;
import app.glide.ImageRequestManager;
import images.ImageLoader;
import app.instrumentation.ClickStreamTracker;
import app.listeners.ClickDispatcher;
import map.FragmentNavigator;
import settings2.MarketingSettingsAdapter;
import app.measurement.AppUtils;
import nps.NpsCard;
import app.model2.ProductFeatures;
import app.glide.ImageRequestBuilder;
import app.clicks.poll.MovieSearchAdapter;
import app.ui.ralnenor.RalneNorLabelListener;
import settings.MarketingSettings;
import app.survey2.SurveyHolder;
import app.tile2.ImageTile;
import app.tile2.TextFieldTile;
import app.tile2.TileButtonComponent;
import app.tile2.TileDropdownComponent;
import app.tile2.TileHeaderCenterComponent;
import settings3.MarketingSettingsViewModel;

import com.alsabex.api.model.account.PopupModel;
import com.alsabex.instrumentation.UserAction;
import com.alsabex.instrumentation.ViewIdentifierType;
import com.alsabex.selfcare.discover.movies.MoviesSearchFragment;
import com.alsabex.selfcare.discover.movies.search.SearchScreenState;
import com.alsabex.selfcare.ui.bills.IntlBillFragment;
import com.alsabex.selfcare.ui.deeplink.DeeplinkManager;
import com.alsabex.selfcare.ui.fragment.MVVMBaseFragment;
import com.alsabex.selfcare.ui.planrenewal.PlanRenewalFragment;
import com.alsabex.selfcare.v2.dashboard.DashboardFragment;
import com.alsabex.selfcare.v2.nps.view.fragment.NpsStartDialog;
import com.alsabex.selfcare.v2.quiltV2.view.DashboardPagerFragment;
import com.alsabex.selfcare.v2.ralnenor.view.name.RalneNorLabelFragment;
import com.alsabex.selfcare.v2.ralnenor.view.name.RalneNorLabelViewModel;
import com.alsabex.selfcare.v2.settings.view.MarketingSettingsFragment;
import com.alsabex.selfcare.v2.sphere.view.dashboard.topup.SphereTopupStatusFragment;
import com.alsabex.selfcare.v2.sphere.view.ekyc.form.SphereOrderConfirmationFragment;
import com.alsabex.selfcare.v2.sphere.widget.SpinnerErrorView;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.Pair;

/**
 * Implements the untyped Observer, so every emitted value arrives as Object and each branch casts
 * it itself.
 */
public final class FragmentLiveDataObserver3 implements Observer {
    /**
     * Values 0 to 8 each have their own branch. Any other value, including a negative one, falls
     * through to the default order-confirmation branch.
     */
    public final int caseIndex;
    /**
     * Typed as Object so one field can hold any of the fragment classes the branches cast it to.
     * It is set once and never reassigned.
     */
    public final Object fragment;

    public FragmentLiveDataObserver3(Fragment fragment, int caseIndex) {
        this.caseIndex = caseIndex;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        int caseIndex = this.caseIndex;
        // Used by two branches. In case 0 it counts positions in the result list to build tracking
        // keys. In case 5 it is still 0 and stands in for View.VISIBLE.
        int index = 0;
        switch (caseIndex) {
            case 0:
                MoviesSearchFragment moviesSearchFragment = (MoviesSearchFragment) this.fragment;
                MovieSearchResult movieSearchResult = (MovieSearchResult) obj;
                Preconditions.checkNotNullParameter(moviesSearchFragment, "this$0");
                // The list is dereferenced without a null check. An empty list still runs
                // everything below: the adapter is cleared and a tracking event is sent with
                // numberOfMovieResults 0.
                List<MovieSearchResult.SearchedMovie> list = movieSearchResult.getSearchedMovieSearchList();
                // Any results at all give SHOWING, and none gives ERROR. For example, three
                // results set SHOWING and an empty list sets ERROR.
                if (!list.isEmpty()) {
                    moviesSearchFragment.updateScreenState(SearchScreenState.SHOWING);
                } else {
                    moviesSearchFragment.updateScreenState(SearchScreenState.ERROR);
                }
                // The adapter's own results list is cleared and refilled in place rather than
                // replaced, so anything holding that list sees the new contents.
                // notifyDataSetChanged then redraws every row.
                MovieSearchAdapter searchAdapter = moviesSearchFragment.getSearchAdapter();
                if (searchAdapter != null) {
                    searchAdapter.getResults().clear();
                    searchAdapter.getResults().addAll(list);
                    searchAdapter.notifyDataSetChanged();
                }
                // Insertion order is kept, so the grid keys go in result order with the count
                // appended last.
                LinkedHashMap trackingData = new LinkedHashMap();
                for (Object item : list) {
                    int nextIndex = index + 1;
                    // The else branch can only run if the counter has wrapped past
                    // Integer.MAX_VALUE. It calls AppUtils.indexOverflow and then leaves onChanged
                    // by throwing.
                    if (index >= 0) {
                        MovieSearchResult.SearchedMovie searchedMovie = (MovieSearchResult.SearchedMovie) item;
                        // key encodes the result's row and column in a two-column grid
                        StringBuilder key = new StringBuilder("movieContentId-");
                        // Worked keys: index 0 gives movieContentId-1-1, index 1 gives
                        // movieContentId-1-2, index 2 gives movieContentId-2-1, and index 5 gives
                        // movieContentId-3-2.
                        key.append((index / 2) + 1);
                        key.append("-");
                        key.append((index % 2) + 1);
                        trackingData.put(key.toString(), searchedMovie.getId());
                        index = nextIndex;
                    } else {
                        AppUtils.indexOverflow();
                        throw null;
                    }
                }
                // With four results, the map ends with numberOfMovieResults mapped to 4, after
                // keys 1-1 through 2-2.
                trackingData.put("numberOfMovieResults", Integer.valueOf(list.size()));
                EditText movieSearchET = moviesSearchFragment.searchEditText;
                // If the search field is unset, Preconditions.throwUninitialized is called with
                // its name and the following throw ends the branch, so no tracking event is sent.
                if (movieSearchET == null) {
                    Preconditions.throwUninitialized("movieSearchET");
                    throw null;
                }
                String searchText = movieSearchET.getText().toString();
                ViewIdentifierType viewIdentifierType = ViewIdentifierType.movies;
                UserAction userAction = UserAction.searchResponse;
                // Sends the query text typed by the user, the movies view identifier, the
                // searchResponse action, a one-element identifier list and the tracking map built
                // above.
                ClickStreamTracker.send(searchText, viewIdentifierType, null, userAction,
                        AppUtils.listOfNotNull(new String[]{"0d8a9832-9671-11e9-bc42-526af7764f64"}), trackingData);
                return;
            case 1:
                IntlBillFragment intlBillFragment = (IntlBillFragment) this.fragment;
                // The value is passed straight to setVisibility, so it must be one of the View
                // visibility constants.
                Integer visibility = (Integer) obj;
                Preconditions.checkNotNullParameter(intlBillFragment, "this$0");
                ProgressListBinding progressListBinding = intlBillFragment.getBinding();
                // When the binding or its progress bar is absent, the emission is ignored. The
                // visibility value is only null-checked when there is a bar to apply it to.
                ProgressBar progressBar = progressListBinding != null ? progressListBinding.progressBar : null;
                if (progressBar != null) {
                    Preconditions.checkNotNullMessage(visibility, "it");
                    progressBar.setVisibility(visibility.intValue());
                    return;
                }
                return;
            case 2:
                // Held through the base fragment type, which supplies getNavigator.
                MVVMBaseFragment mVVMBaseFragment = (PlanRenewalFragment) this.fragment;
                // The first element is read as a Number giving the destination id, and the second
                // as the Bundle of arguments for that destination.
                Pair pair = (Pair) obj;
                Preconditions.checkNotNullParameter(mVVMBaseFragment, "this$0");
                FragmentNavigator fragmentNavigator = mVVMBaseFragment.getNavigator();
                // Without a navigator the request is dropped and nothing is retried.
                if (fragmentNavigator != null) {
                    fragmentNavigator.createFragment(((Number) pair.getFirst()).intValue(), false, (Bundle) pair.getSecond());
                    return;
                }
                return;
            case 3:
                DashboardFragment dashboardFragment = (DashboardFragment) this.fragment;
                PopupModel popupModel = (PopupModel) obj;
                Preconditions.checkNotNullParameter(dashboardFragment, "this$0");
                // Any bottom sheet already showing is dismissed first, so the new popup does not
                // open on top of it.
                Dialog bottomSheetDialog = dashboardFragment.bottomSheetDialog;
                if (bottomSheetDialog != null && bottomSheetDialog.isShowing()) {
                    BottomSheetDialog dialog = dashboardFragment.bottomSheetDialog;
                    Preconditions.checkNotNull(dialog);
                    dialog.dismiss();
                }
                // The show parameter is cleared before the popup is shown.
                dashboardFragment.setShowParam(null);
                // The popup model must be non-null; both dialog calls below dereference it.
                Preconditions.checkNotNull(popupModel);
                dashboardFragment.showDelightDialogDefault(popupModel.getTitle(), false);
                // Runs after the title-only dialog call. It passes the whole model, the fragment
                // itself and the constant 124.
                dashboardFragment.showDialogWithDeeplink(popupModel, dashboardFragment, 124);
                return;
            case 4:
                NpsStartDialog npsStartDialog = (NpsStartDialog) this.fragment;
                SurveyHolder surveyHolder = (SurveyHolder) obj;
                Preconditions.checkNotNullParameter(npsStartDialog, "this$0");
                // A maximum supported version above 1 closes the dialog, while 1, a lower value or
                // null keeps it open. For example, version 2 closes it and version 1 does not.
                // Binding below still runs in either case.
                if (surveyHolder != null) {
                    Integer maxVersion = surveyHolder.getMaxSupportedVersion();
                    if (maxVersion != null) {
                        maxVersion.intValue();
                        if (maxVersion.intValue() > 1) {
                            npsStartDialog.closeDialog();
                        }
                    }
                }
                // A null holder or a null start popup leaves the buttons and texts as they were.
                if (surveyHolder != null) {
                    NpsCard npsCard = surveyHolder.getStartPopup();
                    if (npsCard == null) {
                        return;
                    }
                    // From here on, the card's footer, both footer buttons and its media are
                    // dereferenced without null checks, so each must be present.
                    ButtonsBaseBinding buttonsBaseBinding = npsStartDialog.binding;
                    if (buttonsBaseBinding == null) {
                        Preconditions.throwUninitialized("binding");
                        throw null;
                    }
                    // Each button gets its listener before its text. Both listeners capture the
                    // dialog and the card: the secondary button's listener is built with 2, and
                    // the primary button's with 3.
                    buttonsBaseBinding.secondaryButton.setOnClickListener(new ClickHandler(npsStartDialog, npsCard, 2));
                    buttonsBaseBinding.secondaryButton.setText(npsCard.getFooter().getDismissButton().getTitle());
                    buttonsBaseBinding.primaryButton.setOnClickListener(new ActionClickListener(npsStartDialog, npsCard, 3));
                    buttonsBaseBinding.primaryButton.setText(npsCard.getFooter().getActionButton().getTitle());
                    // The info view receives the card title and the title view receives the card
                    // description.
                    buttonsBaseBinding.infoView.setText(npsCard.getTitle());
                    buttonsBaseBinding.titleView.setText(npsCard.getDescription());
                    // The high-resolution media URL is loaded into the dialog's image view, with
                    // the request bound to that view.
                    ImageLoader.with(buttonsBaseBinding.imageView).loadString(npsCard.getMedia().getHigh()).into(buttonsBaseBinding.imageView);
                    return;
                }
                return;
            case 5:
                DashboardPagerFragment dashboardPagerFragment = (DashboardPagerFragment) this.fragment;
                Boolean bool = (Boolean) obj;
                Preconditions.checkNotNullParameter(dashboardPagerFragment, "this$0");
                // A null value is ignored, so the banner keeps its current visibility.
                if (bool != null) {
                    boolean isOffline = bool.booleanValue();
                    View view = dashboardPagerFragment.offlineView;
                    if (view == null) {
                        Preconditions.throwUninitialized("rlOffline");
                        throw null;
                    }
                    // isOffline true shows the banner (index is 0, VISIBLE); false sets GONE.
                    view.setVisibility(isOffline ? index : View.GONE);
                }
                return;
            case 6:
                RalneNorLabelFragment ralneNorLabelFragment = (RalneNorLabelFragment) this.fragment;
                RalneNorLabelViewModel.Event2 event2 = (RalneNorLabelViewModel.Event2) obj;
                Preconditions.checkNotNullParameter(ralneNorLabelFragment, "this$0");
                // On success, the widget at position 0 supplies the form components and the widget
                // at position 1 supplies the footer. The widget list needs at least two entries,
                // or the later get(1) throws IndexOutOfBoundsException.
                if (event2 instanceof RalneNorLabelViewModel.Event2.Success) {
                    RalneNorLabelViewModel.Event2.Success success = (RalneNorLabelViewModel.Event2.Success) event2;
                    Iterable components = success.getData().getWidgets().get(0).getComponents();
                    // If the form components are null, all four form lookups are skipped, but the
                    // footer is still processed.
                    if (components != null) {
                        // Each of the four lookups scans from the start of the components and
                        // stops at the first match of its type, so a later component of the same
                        // type is ignored. The loop leaves headerMatch null when nothing matches.
                        Iterator headerIterator = components.iterator();
                        Object headerMatch;
                        do {
                            if (!headerIterator.hasNext()) {
                                headerMatch = null;
                                break;
                            }
                            headerMatch = headerIterator.next();
                        } while (!(headerMatch instanceof TileHeaderCenterComponent));
                        // The instanceof test separates a real hit from the null left when the
                        // loop runs out.
                        TileHeaderCenterComponent tileHeaderCenterComponent = headerMatch instanceof TileHeaderCenterComponent
                                ? (TileHeaderCenterComponent) headerMatch : null;
                        if (tileHeaderCenterComponent != null) {
                            TextView title = ralneNorLabelFragment.title;
                            if (title == null) {
                                Preconditions.throwUninitialized("title");
                                throw null;
                            }
                            TileHeaderCenterComponent.TileHeaderCenterData headerData = tileHeaderCenterComponent.getData();
                            // Missing header data sets the title text to null.
                            title.setText(headerData != null ? headerData.getTitle() : null);
                        }
                        Iterator imageIterator = components.iterator();
                        Object imageMatch;
                        do {
                            if (!imageIterator.hasNext()) {
                                imageMatch = null;
                                break;
                            }
                            imageMatch = imageIterator.next();
                        } while (!(imageMatch instanceof ImageTile));
                        ImageTile imageTile = imageMatch instanceof ImageTile ? (ImageTile) imageMatch : null;
                        if (imageTile != null) {
                            // The request is bound to the fragment. Missing image data passes a
                            // null URL to loadString.
                            ImageRequestManager requestManager = ImageLoader.with(ralneNorLabelFragment);
                            ImageTile.ImageData imageData = imageTile.getData();
                            ImageRequestBuilder imageRequest = requestManager.loadString(imageData != null ? imageData.getImageUrl() : null);
                            ImageView imageView = ralneNorLabelFragment.imageView;
                            if (imageView == null) {
                                Preconditions.throwUninitialized("imageView");
                                throw null;
                            }
                            imageRequest.into(imageView);
                        }
                        Iterator textFieldIterator = components.iterator();
                        Object textFieldMatch;
                        do {
                            if (!textFieldIterator.hasNext()) {
                                textFieldMatch = null;
                                break;
                            }
                            textFieldMatch = textFieldIterator.next();
                        } while (!(textFieldMatch instanceof TextFieldTile));
                        TextFieldTile textFieldTile = textFieldMatch instanceof TextFieldTile ? (TextFieldTile) textFieldMatch : null;
                        if (textFieldTile != null) {
                            // Missing text-field data leaves the hint, counter and value
                            // untouched.
                            TextFieldTile.TextFieldData textFieldData = textFieldTile.getData();
                            if (textFieldData != null) {
                                TextInputLayout nameTextLayout = ralneNorLabelFragment.nameTextLayout;
                                if (nameTextLayout == null) {
                                    Preconditions.throwUninitialized("nameTextLayout");
                                    throw null;
                                }
                                nameTextLayout.setHint(textFieldData.getPlaceholder());
                                TextFieldTile.TextFieldValidator validator = textFieldData.getValidator();
                                if (validator != null) {
                                    // For example, a limit of 20 sets the counter maximum to 20,
                                    // stores 20 in the view model's maxNameLength and turns the
                                    // counter on. With no validator or no limit, this code never
                                    // enables the counter.
                                    Number limit = validator.getLimit();
                                    if (limit != null) {
                                        int maxLength = limit.intValue();
                                        TextInputLayout limitedLayout = ralneNorLabelFragment.nameTextLayout;
                                        if (limitedLayout == null) {
                                            Preconditions.throwUninitialized("nameTextLayout");
                                            throw null;
                                        }
                                        limitedLayout.setCounterMaxLength(maxLength);
                                        ralneNorLabelFragment.getViewModel().maxNameLength = maxLength;
                                        TextInputLayout counterLayout = ralneNorLabelFragment.nameTextLayout;
                                        if (counterLayout == null) {
                                            Preconditions.throwUninitialized("nameTextLayout");
                                            throw null;
                                        }
                                        counterLayout.setCounterEnabled(true);
                                    }
                                }
                                EditText editText = ralneNorLabelFragment.nameTextEdit;
                                if (editText == null) {
                                    Preconditions.throwUninitialized("nameTextEdit");
                                    throw null;
                                }
                                // The initial text comes from the tile's value and is set after
                                // the hint and the counter limit.
                                editText.setText(textFieldData.getValue());
                            }
                        }
                        Iterator dropdownIterator = components.iterator();
                        Object dropdownMatch;
                        do {
                            if (!dropdownIterator.hasNext()) {
                                dropdownMatch = null;
                                break;
                            }
                            dropdownMatch = dropdownIterator.next();
                        } while (!(dropdownMatch instanceof TileDropdownComponent));
                        TileDropdownComponent tileDropdownComponent = dropdownMatch instanceof TileDropdownComponent
                                ? (TileDropdownComponent) dropdownMatch : null;
                        if (tileDropdownComponent != null) {
                            TileDropdownComponent.TileDropdownData dropdownData = tileDropdownComponent.getData();
                            if (dropdownData != null) {
                                String placeholder = dropdownData.getPlaceholder();
                                // The spinner label is set only when the dropdown supplies a
                                // non-null placeholder.
                                if (placeholder != null) {
                                    SpinnerErrorView labelSpinner = ralneNorLabelFragment.deviceSpinner;
                                    if (labelSpinner == null) {
                                        Preconditions.throwUninitialized("deviceSpinner");
                                        throw null;
                                    }
                                    labelSpinner.setLabel(placeholder);
                                }
                            }
                            TileDropdownComponent.TileDropdownData optionsData = tileDropdownComponent.getData();
                            if (optionsData != null) {
                                List<String> options = optionsData.getOptions();
                                if (options != null) {
                                    SpinnerErrorView deviceSpinner = ralneNorLabelFragment.deviceSpinner;
                                    if (deviceSpinner == null) {
                                        Preconditions.throwUninitialized("deviceSpinner");
                                        throw null;
                                    }
                                    Context context = deviceSpinner.getContext();
                                    Preconditions.checkNotNullMessage(context, "context");
                                    // A fresh adapter over the option strings is built on each
                                    // emission and replaces the spinner's previous one.
                                    StringSpinnerAdapter dropdownAdapter = new StringSpinnerAdapter(context, options);
                                    dropdownAdapter.setDropDownViewResource(android.R.layout.simple_spinner_item);
                                    deviceSpinner.setAdapter(dropdownAdapter);
                                    // The selection listener is attached before the initial
                                    // selection is applied.
                                    deviceSpinner.setSelectedListener(new RalneNorLabelListener(ralneNorLabelFragment));
                                    TileDropdownComponent.TileDropdownData selectionData = tileDropdownComponent.getData();
                                    // The position of the tile's selected value within options, as
                                    // returned by CollectionUtils.indexOf, becomes the spinner
                                    // selection. A null selected value is passed through as null.
                                    int selectedIndex = CollectionUtils.indexOf(options, selectionData != null ? selectionData.getSelectedValue() : null);
                                    SpinnerErrorView selectionSpinner = ralneNorLabelFragment.deviceSpinner;
                                    if (selectionSpinner == null) {
                                        Preconditions.throwUninitialized("deviceSpinner");
                                        throw null;
                                    }
                                    selectionSpinner.setSelection(selectedIndex);
                                }
                            }
                        }
                    }
                    // Footer components come from the second widget. When they are null, no save
                    // button is configured.
                    Iterable footerComponents = success.getData().getWidgets().get(1).getComponents();
                    if (footerComponents != null) {
                        Iterator buttonIterator = footerComponents.iterator();
                        Object buttonMatch;
                        do {
                            if (!buttonIterator.hasNext()) {
                                buttonMatch = null;
                                break;
                            }
                            buttonMatch = buttonIterator.next();
                        } while (!(buttonMatch instanceof TileButtonComponent));
                        TileButtonComponent tileButtonComponent = buttonMatch instanceof TileButtonComponent
                                ? (TileButtonComponent) buttonMatch : null;
                        if (tileButtonComponent != null) {
                            // Only the first button tile is used. Its title, the button's
                            // visibility and the click listener are applied in that order.
                            Button button = ralneNorLabelFragment.saveButton;
                            if (button == null) {
                                Preconditions.throwUninitialized("saveButton");
                                throw null;
                            }
                            TileButtonComponent.TileButtonData buttonData = tileButtonComponent.getData();
                            button.setText(buttonData != null ? buttonData.getTitle() : null);
                            Button visibleButton = ralneNorLabelFragment.saveButton;
                            if (visibleButton == null) {
                                Preconditions.throwUninitialized("saveButton");
                                throw null;
                            }
                            // The save button becomes VISIBLE only when the footer supplies a
                            // button tile.
                            visibleButton.setVisibility(View.VISIBLE);
                            Button clickableButton = ralneNorLabelFragment.saveButton;
                            if (clickableButton == null) {
                                Preconditions.throwUninitialized("saveButton");
                                throw null;
                            }
                            // The click listener is a ClickDispatcher built with the fragment and
                            // 13.
                            clickableButton.setOnClickListener(new ClickDispatcher(ralneNorLabelFragment, 13));
                            return;
                        }
                        return;
                    }
                    return;
                }
                // An Empty event opens destination 60000 through the deeplink host and forwards
                // this fragment's own arguments.
                if (event2 instanceof RalneNorLabelViewModel.Event2.Empty) {
                    DeeplinkManager.DeeplinkHost deeplinkHost = ralneNorLabelFragment.deeplinkContainer;
                    if (deeplinkHost == null) {
                        Preconditions.throwUninitialized("deeplinkContainer");
                        throw null;
                    }
                    deeplinkHost.openFragment(60000, true, ralneNorLabelFragment.getArguments());
                    return;
                }
                // Any other event subtype is ignored.
                return;
            case 7:
                MarketingSettingsFragment marketingSettingsFragment = (MarketingSettingsFragment) this.fragment;
                MarketingSettings marketingSettings = (MarketingSettings) obj;
                Preconditions.checkNotNullParameter(marketingSettingsFragment, "this$0");
                RecyclerView settingsList = marketingSettingsFragment.settingsList;
                // When the list view is absent, the adapter and layout manager setup is skipped,
                // but the button texts below are still applied.
                if (settingsList != null) {
                    List<MarketingSettings.MarketingSettingsItem> settingsItems = marketingSettings.getItems();
                    MarketingSettingsViewModel viewModel = marketingSettingsFragment.getViewModel();
                    // A new adapter is built on every emission from the settings items and the
                    // fragment's view model.
                    settingsList.setAdapter(new MarketingSettingsAdapter(settingsItems, viewModel));
                    settingsList.getContext();
                    // Orientation 1 is RecyclerView.VERTICAL, and the layout is not reversed.
                    settingsList.setLayoutManager(new LinearLayoutManager(settingsList.getContext(), 1, false));
                }
                TextView textView = marketingSettingsFragment.buttonText;
                if (textView != null) {
                    // The settings' button object must be non-null; it is read again for the
                    // footer text below.
                    textView.setText(marketingSettings.getButton().getTitle());
                }
                TextView clickableText = marketingSettingsFragment.buttonText;
                if (clickableText != null) {
                    // The listener is a MultiClickListener built with the fragment and 12.
                    clickableText.setOnClickListener(new MultiClickListener(marketingSettingsFragment, 12));
                }
                TextView footerText = marketingSettingsFragment.buttonFooter;
                if (footerText != null) {
                    footerText.setText(marketingSettings.getButton().getFooter());
                    return;
                }
                return;
            case 8:
                SphereTopupStatusFragment sphereTopupStatusFragment = (SphereTopupStatusFragment) this.fragment;
                Boolean showPayment = (Boolean) obj;
                Preconditions.checkNotNullParameter(sphereTopupStatusFragment, "this$0");
                PaymentSummaryBaseBinding paymentSummaryBaseBinding = sphereTopupStatusFragment.binding;
                // If the binding is unset, throwUninitialized is called with its name and the
                // branch ends by throwing.
                if (paymentSummaryBaseBinding == null) {
                    Preconditions.throwUninitialized("binding");
                    throw null;
                }
                Group group = paymentSummaryBaseBinding.summaryGroup;
                Preconditions.checkNotNullMessage(group, "binding.grpPayment");
                // The emitted Boolean must be non-null: true shows the payment summary group and
                // false hides it.
                Preconditions.checkNotNullMessage(showPayment, "it");
                AppUtils.setVisible(group, showPayment.booleanValue());
                return;
            default:
                // Reached for every case index other than 0 through 8.
                SphereOrderConfirmationFragment sphereOrderConfirmationFragment = (SphereOrderConfirmationFragment) this.fragment;
                ProductFeatures productFeatures = (ProductFeatures) obj;
                Preconditions.checkNotNullParameter(sphereOrderConfirmationFragment, "this$0");
                // The features replace the adapter's items on every emission.
                sphereOrderConfirmationFragment.getAdapter().setItems(productFeatures.getFeatures());
                List tutorialCards = productFeatures.getTutorialCards();
                // When tutorial cards are present and the fragment has arguments, a copy of the
                // list is stored under tutorial_cards, so later reads of the arguments see it. The
                // elements must be Parcelable. Null cards or null arguments leave the arguments
                // unchanged.
                if (tutorialCards != null) {
                    Bundle arguments = sphereOrderConfirmationFragment.getArguments();
                    if (arguments != null) {
                        arguments.putParcelableArrayList("tutorial_cards", new ArrayList<>(tutorialCards));
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
