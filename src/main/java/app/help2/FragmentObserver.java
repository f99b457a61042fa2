/*
 * Routes LiveData emissions from ten different screens through one Observer. The constructor pairs
 * a target object with a type code, and onChanged switches on that code. Each case casts target
 * and the emitted value to the classes it expects, then updates that screen's views, navigation or
 * dialogs. Codes 0 to 9 each have their own case, and every other code falls to the passport rebuy
 * handler, so a target or value of the wrong class fails with ClassCastException. The Kotlin
 * Intrinsics calls keep Kotlin's null rules: if a view field is still unset when an emission
 * arrives, the call throws UninitializedPropertyAccessException naming that field.
 */
package app.help2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import app.animation.DialogHelper;
import app.binding.PaymentSummaryBaseBinding;
import app.binding.SphereFormBinding;
import app.callbacks5.ClickActionListener;
import app.component.BorderedListComponent;
import app.glide.ImageRequestManager;
import app.glide.ImageRequestBuilder;
import images.ImageLoader;
import app.measurement.AppUtils;
import app.velrivel.PlanPaymentSummaryAdapter;
import app.sphere.widgets.StringSpinnerAdapter;
import app.tile2.ImageTile;
import app.tile2.TextFieldTile;
import app.tile2.TileButtonComponent;
import app.tile2.TileComponent;
import app.tile2.TileDropdownComponent;
import app.tile2.TileHeaderCenterComponent;
import app.ui.ralnenor.RalneNorLabelV2Listener;

import com.alsabex.api.model.common.Action;
import com.alsabex.selfcare.help.IntlHelpFragment;
import com.alsabex.selfcare.id.R;
import com.alsabex.selfcare.ui.bills.IntlBillFragment;
import com.alsabex.selfcare.ui.planrenewal.PlanRenewalOrderFragment;
import com.alsabex.selfcare.ui.profile.IntlProfileFragment;
import com.alsabex.selfcare.v2.main.DashboardActionHandler;
import com.alsabex.selfcare.v2.ralnenor.view.name.RalneNorLabelFragmentV2;
import com.alsabex.selfcare.v2.ralnenor.view.name.RalneNorLabelViewModel;
import com.alsabex.selfcare.v2.settings.view.MarketingSettingsFragment;
import com.alsabex.selfcare.v2.sphere.view.dashboard.topup.SphereTopupStatusFragment;
import com.alsabex.selfcare.v2.sphere.view.ekyc.form.SphereCardOrderFragmentV2;
import com.alsabex.selfcare.v2.sphere.view.ekyc.form.SphereCardOrderViewModelV2;
import com.alsabex.selfcare.v2.sphere.view.ekyc.form.SphereOrderLoadingFragment;
import com.alsabex.selfcare.v2.sphere.view.passport.rebuy.RebuyOrderDetailsFragment;
import com.alsabex.selfcare.v2.sphere.view.passport.rebuy.RebuyStatusFragment;
import com.alsabex.selfcare.v2.sphere.view.passport.rebuy.SpherePassportRebuyFragment;
import com.alsabex.selfcare.v2.sphere.widget.SpinnerErrorView;
import com.google.android.material.textfield.TextInputLayout;

import map.FragmentNavigator;

import sphere.SphereOrderViewModel;

import java.util.Iterator;
import java.util.List;

public final class FragmentObserver implements Observer {

    // Selects which screen's observer logic this instance runs for the target.
    public final int type;

    /**
     * Screen instance the handler acts on. Each case casts it to a different fragment or handler
     * class, so it has to match the type it was paired with.
     */
    public final Object target;

    /**
     * Only stores the pair. Nothing checks that target and type agree until onChanged casts target
     * on the first emission.
     */
    public FragmentObserver(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onChanged(Object obj) {
        int type = this.type;
        boolean z = false;
        switch (type) {
            // Help screen: the emitted Integer goes straight to setVisibility, so the producer has
            // to emit View.VISIBLE, View.INVISIBLE or View.GONE. When the bar exists, a null value
            // throws at the expression check before reaching the view.
            case 0:
                IntlHelpFragment intlHelpFragment = (IntlHelpFragment) this.target;
                Integer visibility = (Integer) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(intlHelpFragment, "this$0");
                ProgressBar progressBar = intlHelpFragment.progressBar;
                if (progressBar != null) {
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(visibility, "it");
                    progressBar.setVisibility(visibility.intValue());
                    return;
                }
                // Reached only when progressBar was never assigned, for example when an emission
                // arrives before the view is created. The exception names the field pbProgress.
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("pbProgress");
                throw null;
            // Bill screen: only a true emission navigates, while null and false leave z false and
            // return. On true, the fragment's navigator, when present, is asked for page 30003
            // with the flag false. A missing navigator drops the request without an error.
            case 1:
                IntlBillFragment intlBillFragment = (IntlBillFragment) this.target;
                Boolean bool = (Boolean) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(intlBillFragment, "this$0");
                if (bool != null && bool.booleanValue()) {
                    z = true;
                }
                if (z) {
                    FragmentNavigator fragmentNavigator = intlBillFragment.getCallback();
                    if (fragmentNavigator != null) {
                        fragmentNavigator.createPageFragment(30003, false);
                        return;
                    }
                    return;
                }
                return;
            // Plan renewal: the emitted summary component replaces the adapter's current one, and
            // notifyDataSetChanged then makes the list rebind its rows. If the adapter is not
            // created yet, the emission is lost. A null component throws at the expression check.
            case 2:
                PlanRenewalOrderFragment planRenewalOrderFragment = (PlanRenewalOrderFragment) this.target;
                BorderedListComponent borderedListComponent = (BorderedListComponent) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(planRenewalOrderFragment, "this$0");
                PlanPaymentSummaryAdapter planPaymentSummaryAdapter = planRenewalOrderFragment.paymentAdapter;
                if (planPaymentSummaryAdapter != null) {
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(borderedListComponent, "it");
                    planPaymentSummaryAdapter.setSummary(borderedListComponent);
                    planPaymentSummaryAdapter.notifyDataSetChanged();
                    return;
                }
                return;
            // Profile: any non-null emission, whether true or false, opens the generic error
            // dialog built from the fragment's activity and two string resources, and only null is
            // ignored. The booleanValue call only unboxes, and its result is not used.
            case 3:
                Fragment intlProfileFragment = (IntlProfileFragment) this.target;
                Boolean error = (Boolean) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(intlProfileFragment, "this$0");
                if (error != null) {
                    error.booleanValue();
                    DialogHelper.createErrorDialog(intlProfileFragment.getActivity(),
                            intlProfileFragment.getString(R.string.dialog_error_title),
                            intlProfileFragment.getString(R.string.dialog_error_message_unknown)).show();
                }
                return;
            // Dashboard: the current dialog is dismissed before the null check, so a null emission
            // just closes whatever is showing. A non-null popup replaces it, and showPopup gets
            // null as its second argument.
            case 4:
                DashboardActionHandler dashboardActionHandler = (DashboardActionHandler) this.target;
                Action.Popup popup = (Action.Popup) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dashboardActionHandler, "this$0");
                dashboardActionHandler.dismissCurrentDialog();
                if (popup != null) {
                    dashboardActionHandler.showPopup(popup, null);
                    return;
                }
                return;
            // RalneNorLabelFragmentV2: a Success event fills the form from server-described
            // widgets, an Empty event leaves the screen, and any other event is ignored. Widget 0
            // supplies the header title, image, name field and dropdown, and widget 1 supplies the
            // save button. Each is the first component of its class found by a linear scan, and a
            // missing one leaves its view as it was.
            case 5:
                RalneNorLabelFragmentV2 ralneNorLabelFragmentV2 = (RalneNorLabelFragmentV2) this.target;
                RalneNorLabelViewModel.Event2 event2 = (RalneNorLabelViewModel.Event2) obj;
                int labelInitMarker = RalneNorLabelFragmentV2.INIT_MARKER;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(ralneNorLabelFragmentV2, "this$0");
                if (event2 instanceof RalneNorLabelViewModel.Event2.Success) {
                    RalneNorLabelViewModel.Event2.Success success = (RalneNorLabelViewModel.Event2.Success) event2;
                    // Needs the response to hold at least two widgets, because index 0 here and
                    // index 1 below are read directly. A null component list skips all four
                    // lookups for this widget.
                    Iterable components = success.getData().getWidgets().get(0).getComponents();
                    if (components != null) {
                        // First-match search: the loop stops at the first header tile, or sets
                        // headerCandidate to null once the iterator runs out. For components [text
                        // field, header, image] it stops at the second element. Every element is
                        // cast to TileComponent, so an element of any other class throws
                        // ClassCastException.
                        Iterator headerIterator = components.iterator();
                        Object headerCandidate;
                        while (true) {
                            if (!headerIterator.hasNext()) {
                                headerCandidate = null;
                                break;
                            }
                            headerCandidate = headerIterator.next();
                            if (((TileComponent) headerCandidate) instanceof TileHeaderCenterComponent) {
                                break;
                            }
                        }
                        TileHeaderCenterComponent headerCenterTile;
                        // Converts the loop result to a typed reference, which is null both when
                        // no header exists and when the list is empty.
                        if (headerCandidate instanceof TileHeaderCenterComponent) {
                            headerCenterTile = (TileHeaderCenterComponent) headerCandidate;
                        } else {
                            headerCenterTile = null;
                        }
                        if (headerCenterTile != null) {
                            TextView textView = ralneNorLabelFragmentV2.title;
                            if (textView != null) {
                                TileHeaderCenterComponent.TileHeaderCenterData headerData = headerCenterTile.getData();
                                // When the header carries no data, the title text is set to null
                                // and so cleared.
                                textView.setText(headerData != null ? headerData.getTitle() : null);
                            } else {
                                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("title");
                                throw null;
                            }
                        }
                        // Second scan of the same list, starting again from the beginning, for the
                        // first ImageTile.
                        Iterator imageIterator = components.iterator();
                        Object imageCandidate;
                        while (true) {
                            if (!imageIterator.hasNext()) {
                                imageCandidate = null;
                                break;
                            }
                            imageCandidate = imageIterator.next();
                            if (((TileComponent) imageCandidate) instanceof ImageTile) {
                                break;
                            }
                        }
                        ImageTile imageTile;
                        if (imageCandidate instanceof ImageTile) {
                            imageTile = (ImageTile) imageCandidate;
                        } else {
                            imageTile = null;
                        }
                        if (imageTile != null) {
                            // The request is bound to the fragment through ImageLoader.with, given
                            // the styled options and loaded into imageView. When the tile has no
                            // data, load receives a null URL.
                            ImageRequestManager requestManager = ImageLoader.with(ralneNorLabelFragmentV2);
                            ImageTile.ImageData imageData = imageTile.getData();
                            ImageRequestBuilder imageRequest = requestManager.load(imageData != null ? imageData.getImageUrl() : null).styled();
                            ImageView imageView = ralneNorLabelFragmentV2.imageView;
                            if (imageView != null) {
                                imageRequest.into(imageView);
                            } else {
                                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("imageView");
                                throw null;
                            }
                        }
                        // Third scan, for the first TextFieldTile, which drives the name input.
                        Iterator textFieldIterator = components.iterator();
                        Object textFieldCandidate;
                        while (true) {
                            if (!textFieldIterator.hasNext()) {
                                textFieldCandidate = null;
                                break;
                            }
                            textFieldCandidate = textFieldIterator.next();
                            if (((TileComponent) textFieldCandidate) instanceof TextFieldTile) {
                                break;
                            }
                        }
                        TextFieldTile textFieldTile;
                        if (textFieldCandidate instanceof TextFieldTile) {
                            textFieldTile = (TextFieldTile) textFieldCandidate;
                        } else {
                            textFieldTile = null;
                        }
                        if (textFieldTile != null) {
                            TextFieldTile.TextFieldData textFieldData = textFieldTile.getData();
                            if (textFieldData != null) {
                                TextInputLayout textInputLayout = ralneNorLabelFragmentV2.nameTextLayout;
                                if (textInputLayout != null) {
                                    // The field's placeholder becomes the layout hint before any
                                    // limit or value is applied.
                                    textInputLayout.setHint(textFieldData.getPlaceholder());
                                    TextFieldTile.TextFieldValidator validation = textFieldData.getValidator();
                                    if (validation != null) {
                                        // A length limit from the validator is applied in two
                                        // places: as the layout's counter maximum and as
                                        // maxNameLength on the view model, so both hold the same
                                        // number. intValue truncates, so a limit of 20.9 becomes
                                        // 20. With no validator or no limit, the counter is not
                                        // switched on here.
                                        Number maxLength = validation.getLimit();
                                        if (maxLength != null) {
                                            int intValue = maxLength.intValue();
                                            TextInputLayout textInputLayout2 = ralneNorLabelFragmentV2.nameTextLayout;
                                            if (textInputLayout2 != null) {
                                                textInputLayout2.setCounterMaxLength(intValue);
                                                ralneNorLabelFragmentV2.getViewModel().maxNameLength = intValue;
                                                TextInputLayout textInputLayout3 = ralneNorLabelFragmentV2.nameTextLayout;
                                                if (textInputLayout3 != null) {
                                                    textInputLayout3.setCounterEnabled(true);
                                                } else {
                                                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("nameTextLayout");
                                                    throw null;
                                                }
                                            } else {
                                                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("nameTextLayout");
                                                throw null;
                                            }
                                        }
                                    }
                                    // The field is prefilled with the server value after the hint
                                    // and limit, whether or not a limit existed.
                                    EditText editText = ralneNorLabelFragmentV2.nameTextEdit;
                                    if (editText != null) {
                                        editText.setText(textFieldData.getValue());
                                    } else {
                                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("nameTextEdit");
                                        throw null;
                                    }
                                } else {
                                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("nameTextLayout");
                                    throw null;
                                }
                            }
                        }
                        // Fourth scan, for the first TileDropdownComponent, which backs the device
                        // spinner.
                        Iterator dropdownIterator = components.iterator();
                        Object dropdownCandidate;
                        while (true) {
                            if (!dropdownIterator.hasNext()) {
                                dropdownCandidate = null;
                                break;
                            }
                            dropdownCandidate = dropdownIterator.next();
                            if (((TileComponent) dropdownCandidate) instanceof TileDropdownComponent) {
                                break;
                            }
                        }
                        TileDropdownComponent dropdownTile;
                        if (dropdownCandidate instanceof TileDropdownComponent) {
                            dropdownTile = (TileDropdownComponent) dropdownCandidate;
                        } else {
                            dropdownTile = null;
                        }
                        if (dropdownTile != null) {
                            TileDropdownComponent.TileDropdownData dropdownData = dropdownTile.getData();
                            if (dropdownData != null) {
                                // The spinner label changes only when a placeholder is present.
                                // The options below are read independently, so a tile without a
                                // placeholder still gets its options.
                                String placeholder = dropdownData.getPlaceholder();
                                if (placeholder != null) {
                                    SpinnerErrorView spinnerErrorView = ralneNorLabelFragmentV2.deviceSpinner;
                                    if (spinnerErrorView != null) {
                                        spinnerErrorView.setLabel(placeholder);
                                    } else {
                                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("deviceSpinner");
                                        throw null;
                                    }
                                }
                            }
                            TileDropdownComponent.TileDropdownData dropdownData2 = dropdownTile.getData();
                            if (dropdownData2 != null) {
                                List options = dropdownData2.getOptions();
                                if (options != null) {
                                    SpinnerErrorView spinnerErrorView2 = ralneNorLabelFragmentV2.deviceSpinner;
                                    if (spinnerErrorView2 != null) {
                                        Context context = spinnerErrorView2.getContext();
                                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context, "context");
                                        // The options are wrapped in a StringSpinnerAdapter, which
                                        // uses simple_spinner_item for the drop-down rows too. A
                                        // RalneNorLabelV2Listener bound to the fragment is
                                        // attached before the stored choice is selected.
                                        ArrayAdapter<String> spinnerAdapter = new StringSpinnerAdapter(context, options);
                                        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_item);
                                        spinnerErrorView2.setAdapter(spinnerAdapter);
                                        spinnerErrorView2.setSelectedListener(new RalneNorLabelV2Listener(ralneNorLabelFragmentV2));
                                        TileDropdownComponent.TileDropdownData dropdownData3 = dropdownTile.getData();
                                        // Preselects the option equal to the stored selected
                                        // value. With options [A, B, C] and selected value B, the
                                        // index is 1. A value that is not in the list, or missing
                                        // data, gives -1, and setSelection receives that -1 as is.
                                        int selection = kotlin.collections.CollectionsKt.indexOf(options, dropdownData3 != null ? dropdownData3.getSelectedValue() : null);
                                        SpinnerErrorView spinnerErrorView3 = ralneNorLabelFragmentV2.deviceSpinner;
                                        if (spinnerErrorView3 != null) {
                                            spinnerErrorView3.setSelection(selection);
                                        } else {
                                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("deviceSpinner");
                                            throw null;
                                        }
                                    } else {
                                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("deviceSpinner");
                                        throw null;
                                    }
                                }
                            }
                        }
                    }
                    // Widget 1 supplies the action row. Its first TileButtonComponent sets the
                    // save button's text, makes the button visible and routes clicks through
                    // ClickActionListener with code 8. Without such a button, the save button
                    // keeps its earlier visibility and listener.
                    Iterable components2 = success.getData().getWidgets().get(1).getComponents();
                    if (components2 != null) {
                        Iterator buttonIterator = components2.iterator();
                        Object buttonCandidate;
                        while (true) {
                            if (!buttonIterator.hasNext()) {
                                buttonCandidate = null;
                                break;
                            }
                            buttonCandidate = buttonIterator.next();
                            if (((TileComponent) buttonCandidate) instanceof TileButtonComponent) {
                                break;
                            }
                        }
                        TileButtonComponent buttonTile;
                        if (buttonCandidate instanceof TileButtonComponent) {
                            buttonTile = (TileButtonComponent) buttonCandidate;
                        } else {
                            buttonTile = null;
                        }
                        if (buttonTile != null) {
                            Button button = ralneNorLabelFragmentV2.saveButton;
                            if (button != null) {
                                TileButtonComponent.TileButtonData buttonData = buttonTile.getData();
                                button.setText(buttonData != null ? buttonData.getTitle() : null);
                                Button button2 = ralneNorLabelFragmentV2.saveButton;
                                if (button2 != null) {
                                    button2.setVisibility(View.VISIBLE);
                                    Button button3 = ralneNorLabelFragmentV2.saveButton;
                                    if (button3 != null) {
                                        button3.setOnClickListener(new ClickActionListener(ralneNorLabelFragmentV2, 8));
                                    } else {
                                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("saveButton");
                                        throw null;
                                    }
                                } else {
                                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("saveButton");
                                    throw null;
                                }
                            } else {
                                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("saveButton");
                                throw null;
                            }
                        }
                    }
                } else if (event2 instanceof RalneNorLabelViewModel.Event2.Empty) {
                    // Empty means there is nothing to edit, so the screen is left through the
                    // activity's back handling. If no activity is attached, nothing happens.
                    ComponentActivity activity2 = ralneNorLabelFragmentV2.getActivity();
                    if (activity2 != null) {
                        activity2.onBackPressed();
                        return;
                    }
                    return;
                }
                return;
            // Marketing settings: a null emission throws at the check on successful. On true, the
            // screen is left through back handling and a long toast confirms that the preferences
            // were saved. False does nothing.
            case 6:
                Fragment marketingSettingsFragment = (MarketingSettingsFragment) this.target;
                Boolean successful = (Boolean) obj;
                int marketingInitMarker = MarketingSettingsFragment.INIT_MARKER;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(marketingSettingsFragment, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(successful, "successful");
                if (successful.booleanValue()) {
                    ComponentActivity activity3 = marketingSettingsFragment.getActivity();
                    if (activity3 != null) {
                        activity3.onBackPressed();
                    }
                    Toast.makeText(marketingSettingsFragment.getContext(), R.string.settings_marketing_preferences_saved, Toast.LENGTH_LONG).show();
                    return;
                }
                return;
            // Sphere top-up status: the Integer is a string resource id passed to setText(int), so
            // it must name an existing string. If binding is unset, the call throws and names
            // binding.
            case 7:
                SphereTopupStatusFragment sphereTopupStatusFragment = (SphereTopupStatusFragment) this.target;
                Integer textRes = (Integer) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sphereTopupStatusFragment, "this$0");
                PaymentSummaryBaseBinding paymentSummaryBaseBinding = sphereTopupStatusFragment.binding;
                if (paymentSummaryBaseBinding != null) {
                    Button button4 = paymentSummaryBaseBinding.submitButton;
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(textRes, "it");
                    button4.setText(textRes.intValue());
                    return;
                }
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            // Card order form: the fourth input layout is shown when the emission is true, or when
            // it is false but the view model's phone-field LiveData currently holds true.
            // Otherwise it is hidden. For example, false with a null phone value leaves z false,
            // and the layout is hidden.
            case 8:
                SphereCardOrderFragmentV2 sphereCardOrderFragmentV2 = (SphereCardOrderFragmentV2) this.target;
                Boolean visible = (Boolean) obj;
                SphereCardOrderFragmentV2.Companion cardOrderCompanion = SphereCardOrderFragmentV2.Companion;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sphereCardOrderFragmentV2, "this$0");
                SphereFormBinding sphereFormBinding = sphereCardOrderFragmentV2.binding;
                if (sphereFormBinding != null) {
                    TextInputLayout textInputLayout4 = sphereFormBinding.fourthInputLayout;
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(textInputLayout4, "binding.nameEditTextLayout");
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(visible, "it");
                    if (!visible.booleanValue()) {
                        Boolean value = sphereCardOrderFragmentV2.getViewModel().getShowPhoneFieldLiveData().getValue();
                        if (value == null ? false : value.booleanValue()) {
                            z = true;
                        }
                    } else {
                        z = true;
                    }
                    AppUtils.setVisible(textInputLayout4, z);
                    return;
                }
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            // Order loading screen: Success, matched by equality with its singleton, sends the
            // result back, and Failure shows the try-again button and the error title. Any other
            // state changes nothing.
            case 9:
                SphereOrderLoadingFragment sphereOrderLoadingFragment = (SphereOrderLoadingFragment) this.target;
                SphereCardOrderViewModelV2.ViewState viewState = (SphereCardOrderViewModelV2.ViewState) obj;
                SphereOrderLoadingFragment.Companion loadingCompanion = SphereOrderLoadingFragment.Companion;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sphereOrderLoadingFragment, "this$0");
                // On success the parent receives a result with request code from the companion's
                // hash and result RESULT_OK, carrying the amount argument through.
                if (kotlin.jvm.internal.Intrinsics.areEqual(viewState, SphereCardOrderViewModelV2.ViewState.Success.INSTANCE)) {
                    Intent intent = new Intent();
                    // The amount comes from this fragment's own arguments. Without arguments, the
                    // extra is put as null.
                    Bundle arguments = sphereOrderLoadingFragment.getArguments();
                    intent.putExtra("amount", arguments != null ? arguments.getString("amount") : null);
                    Fragment parentFragment = sphereOrderLoadingFragment.getParentFragment();
                    if (parentFragment != null) {
                        parentFragment.onActivityResult(SphereOrderLoadingFragment.Companion.hashCode(), Activity.RESULT_OK, intent);
                    }
                    // Runs after the result is sent, and also when there is no parent fragment, so
                    // every success resets the view model's action status to PREHOOK.
                    sphereOrderLoadingFragment.getCardOrderViewModel().setActionStatus(SphereCardOrderViewModelV2.ActionStatus.PREHOOK);
                } else if (viewState instanceof SphereCardOrderViewModelV2.ViewState.Failure) {
                    // The try-again button is found by id on the binding root and made visible
                    // before showError displays the loader error title.
                    sphereOrderLoadingFragment.getBinding().getRoot().findViewById(R.id.btnTryAgain).setVisibility(View.VISIBLE);
                    sphereOrderLoadingFragment.showError(R.string.sphere_loader_error_title);
                }
                return;
            // Every type other than 0 to 9 lands here, so target has to be a
            // SpherePassportRebuyFragment. ShowCard puts the order details into the child
            // container. SetLoading first reports to the target fragment, then shows the status
            // screen. Other events are ignored.
            default:
                Fragment spherePassportRebuyFragment = (SpherePassportRebuyFragment) this.target;
                SphereOrderViewModel.UiEvent uiEvent = (SphereOrderViewModel.UiEvent) obj;
                int rebuyInitMarker = SpherePassportRebuyFragment.INIT_MARKER;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(spherePassportRebuyFragment, "this$0");
                if (uiEvent instanceof SphereOrderViewModel.UiEvent.ShowCard) {
                    Bundle arguments2 = spherePassportRebuyFragment.getArguments();
                    // The details fragment gets the same arguments the rebuy screen itself was
                    // given.
                    Fragment rebuyOrderDetailsFragment = new RebuyOrderDetailsFragment();
                    rebuyOrderDetailsFragment.setArguments(arguments2);
                    FragmentManager childFragmentManager = spherePassportRebuyFragment.getChildFragmentManager();
                    androidx.fragment.app.FragmentTransaction transaction = childFragmentManager.beginTransaction();
                    // replace removes whatever fragment currently sits in R.id.container and adds
                    // this one under its tag. commit schedules the change instead of running it at
                    // once.
                    transaction.replace(R.id.container, rebuyOrderDetailsFragment, "RebuyOrderDetailsFrag");
                    transaction.commit();
                } else if (uiEvent instanceof SphereOrderViewModel.UiEvent.SetLoading) {
                    boolean status = ((SphereOrderViewModel.UiEvent.SetLoading) uiEvent).getLoading();
                    // A target fragment is required, and checkNotNull throws if none was set. The
                    // target receives result code 2000 with this fragment's target request code
                    // and no data, before the status screen is shown.
                    Fragment targetFragment2 = spherePassportRebuyFragment.getTargetFragment();
                    kotlin.jvm.internal.Intrinsics.checkNotNull(targetFragment2);
                    targetFragment2.onActivityResult(spherePassportRebuyFragment.getTargetRequestCode(), 2000, null);
                    // The loading flag reaches RebuyStatusFragment as the boolean argument
                    // x-status.
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("x-status", status);
                    Fragment rebuyStatusFragment = new RebuyStatusFragment();
                    rebuyStatusFragment.setArguments(bundle);
                    FragmentManager childFragmentManager2 = spherePassportRebuyFragment.getChildFragmentManager();
                    androidx.fragment.app.FragmentTransaction transaction2 = childFragmentManager2.beginTransaction();
                    transaction2.replace(R.id.container, rebuyStatusFragment, "RebuyStatusFrag");
                    transaction2.commit();
                }
                return;
        }
    }
}
