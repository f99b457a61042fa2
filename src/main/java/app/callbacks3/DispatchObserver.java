/*
 * Routes each value delivered to an androidx.lifecycle Observer to one of eleven fragment-specific
 * handlers, chosen by the integer type fixed at construction. Types 0 to 9 each expect a
 * particular fragment class and value class, and any other type falls through to the PIN-fragment
 * handler. The target is held as Object and cast inside the chosen branch, so whoever creates the
 * observer must pair type and target correctly. Each branch runs the Kotlin null check on the
 * fragment first. It then writes the observed data into that fragment's bound views or bindings,
 * or shows a dialog, shares an image or logs an error. No state is kept between calls beyond the
 * two final fields.
 */
package app.callbacks3;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.alsabex.commonui.views.LoadingTextView;
import com.alsabex.selfcare.discover.melvimex.MelviMexFragment;
import com.alsabex.selfcare.id.R;
import com.alsabex.selfcare.sweetner.circlesinfinite.view.CirclesInfiniteDeactivateFragment;
import com.alsabex.selfcare.sweetner.circlesinfinite.view.UnlimitedRollOverFragment;
import com.alsabex.selfcare.ui.bills.IntlBillFragment;
import com.alsabex.selfcare.ui.dialog.CustomDialog;
import com.alsabex.selfcare.ui.dialog.payoutstandingbill.CreditCapDialogFragment;
import com.alsabex.selfcare.unlimiteddata.rollover.model.pojo.UnlimitedDataRollOverResponse;
import com.alsabex.selfcare.v2.campaignevents.CampaignEventsFragment;
import com.alsabex.selfcare.v2.insurance.view.OrderDetailsFragment;
import com.alsabex.selfcare.v2.shop.view.PromotionDialogFragment;
import com.alsabex.selfcare.v2.sphere.service.model.User;
import com.alsabex.selfcare.v2.sphere.view.dashboard.topup.SphereTopupStatusFragment;
import com.alsabex.selfcare.v2.sphere.view.ekyc.form.SphereCardOrderFragmentV2;
import com.alsabex.selfcare.v2.sphere.view.pin.SpherePinBaseFragment;

import app.callbacks4.ActionRunnable;
import app.animation.ImageUtils;
import app.animation.UsageFormatter;
import app.binding.SphereFormBinding;
import app.binding.PaymentSummaryBaseBinding;
import app.binding.RecyclerButtonBaseBinding;
import app.campaign.CampaignResponse;
import app.clicks.DispatchClickListener;
import util.ImageLoader;
import app.viewmodel2.SphereOrderViewModel;
import account.CreditCapInfo;
import app.prefs.UserPreferences;
import app.purchase.PopupInfo;
import app.purchase.Result;
import app.ui.click.ActionClickListener;
import app.ui.rollover.RolloverAdapter;
import app.ui.rollover.RolloverBannerAdapter;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class DispatchObserver implements Observer {
    /**
     * Selects the handler in onChanged: 0 Melvi-Mex error, 1 deactivation result dialog, 2
     * rollover screen, 3 international bill dialog, 4 credit-cap dialog, 5 campaign button, 6
     * order details, 7 Instagram share, 8 top-up status icon, 9 terms checkbox, and any other
     * value the PIN input.
     */
    public final int type;
    /**
     * Held as Object and cast per branch, so a target that does not match the class its type
     * expects throws ClassCastException on the first delivered value, not at construction.
     */
    public final Object target;

    /**
     * Nothing here checks type against target; any Fragment is accepted.
     */
    public DispatchObserver(Fragment target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onChanged(Object o) {
        int type = this.type;
        // Used only in type 3 as a flag: it starts at 0 and is set to 1 when the user type string
        // is empty.
        int i = 0;
        // Used only in type 4, where it stays null when the fragment has no view.
        TextView tv = null;

        // Each type handles the observed value for a different fragment.
        switch (type) {
            case 0: {
                MelviMexFragment fragment = (MelviMexFragment) this.target;
                Throwable error = (Throwable) o;
                int i3 = MelviMexFragment.DEFAULT_INT;
                // Kotlin's parameter check throws if the target is null; every branch begins with
                // the same check.
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Type 0 receives an error rather than data; the refresh indicator is turned off
                // before logging so a failed load does not leave it spinning, and no other view
                // changes.
                fragment.setRefreshing(false);
                timber.log.Timber.e(error);
                return;
            }
            case 1: {
                CirclesInfiniteDeactivateFragment fragment = (CirclesInfiniteDeactivateFragment) this.target;
                Result result = (Result) o;
                int i4 = CirclesInfiniteDeactivateFragment.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                String str2;
                // PopupInfo is fetched afresh for the title, the description and the button title
                // in turn; when it is null, showDialog receives null for all three.
                PopupInfo info = result.getPopupInfo();
                String title = info != null ? info.getTitle() : null;
                info = result.getPopupInfo();
                String desc = info != null ? info.getDesc() : null;
                info = result.getPopupInfo();
                if (info != null) {
                    str2 = info.getButtonTitle();
                }
                else {
                    str2 = null;
                }
                fragment.showDialog(title, desc, str2);
                return;
            }
            case 2: {
                UnlimitedRollOverFragment fragment = (UnlimitedRollOverFragment) this.target;
                UnlimitedDataRollOverResponse response = (UnlimitedDataRollOverResponse) o;
                int i5 = UnlimitedRollOverFragment.defaultPosition;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // A null response leaves every view of the rollover screen as it was.
                if (response != null) {
                    RolloverAdapter adapter = fragment.getViewAdapter();
                    UnlimitedDataRollOverResponse.DataBreakdown breakdown = response.getDataBreakdown();
                    List items = breakdown != null ? breakdown.getBreakdownItems() : null;
                    // If the breakdown or its item list is null, the adapter is left empty.
                    adapter.items.clear();
                    if (items != null) {
                        adapter.items.addAll(items);
                    }
                    // The adapter's list is replaced rather than merged, so items from an earlier
                    // response do not linger.
                    adapter.notifyDataSetChanged();
                    TextView popupTextView;
                    // The overlay, subscribe and share sections follow one pattern: shown with
                    // their title when present and set to GONE when absent, so a later response
                    // that lacks a section hides what an earlier one showed.
                    if (response.getOverlay() != null) {
                        popupTextView = fragment.notificationPopup;
                        if (popupTextView == null) {
                            // Mirrors a Kotlin lateinit read: an unbound view field throws
                            // UninitializedPropertyAccessException here and the rest of the branch
                            // is skipped; the same guard repeats before each view access below.
                            Intrinsics.throwUninitializedPropertyAccessException("popupTextView");
                            throw null;
                        }

                        popupTextView.setVisibility(View.VISIBLE);
                        popupTextView = fragment.notificationPopup;
                        if (popupTextView == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("popupTextView");
                            throw null;
                        }

                        popupTextView.setText(response.getOverlay().getTitle());
                    }
                    else {
                        popupTextView = fragment.notificationPopup;
                        if (popupTextView != null) {
                            popupTextView.setVisibility(View.GONE);
                        }
                        else {
                            Intrinsics.throwUninitializedPropertyAccessException("popupTextView");
                            throw null;
                        }
                    }

                    TextView subscribeText;
                    if (response.getSubscribeButton() != null) {
                        subscribeText = fragment.tvSubscribe;
                        if (subscribeText == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("tvSubscribe");
                            throw null;
                        }

                        subscribeText.setVisibility(View.VISIBLE);
                        subscribeText = fragment.tvSubscribe;
                        if (subscribeText == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("tvSubscribe");
                            throw null;
                        }

                        subscribeText.setText(response.getSubscribeButton().getTitle());
                    } else {
                        subscribeText = fragment.tvSubscribe;
                        if (subscribeText != null) {
                            subscribeText.setVisibility(View.GONE);
                        }
                        else {
                            Intrinsics.throwUninitializedPropertyAccessException("tvSubscribe");
                            throw null;
                        }
                    }
                    TextView shareToIg;
                    if (response.getShareInstaButton() != null) {
                        shareToIg = fragment.tvShareToIG;
                        if (shareToIg == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("tvShareToIG");
                            throw null;
                        }

                        shareToIg.setVisibility(View.VISIBLE);
                        shareToIg = fragment.tvShareToIG;
                        if (shareToIg == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("tvShareToIG");
                            throw null;
                        }

                        shareToIg.setText(response.getShareInstaButton().getTitle());
                    } else {
                        shareToIg = fragment.tvShareToIG;
                        if (shareToIg != null) {
                            shareToIg.setVisibility(View.GONE);
                        }
                        else {
                            Intrinsics.throwUninitializedPropertyAccessException("tvShareToIG");
                            throw null;
                        }
                    }
                    // The breakdown is read again here; without it, the list title and learn-more
                    // label keep whatever text they already had.
                    UnlimitedDataRollOverResponse.DataBreakdown breakdown2 = response.getDataBreakdown();
                    if (breakdown2 != null) {
                        TextView textView = fragment.termsText;
                        if (textView == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("tvListTitle");
                            throw null;
                        }

                        textView.setText(breakdown2.getTitle());
                        TextView learnMoreText = fragment.tvLearnMore;
                        if (learnMoreText == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("tvLearnMore");
                            throw null;
                        }

                        UnlimitedDataRollOverResponse.ExternalLinkDetails externalLinkDetails = breakdown2.getExternalLinkDetails();
                        // A breakdown with no link details sets the learn-more label to null,
                        // clearing its text.
                        String learnMoreTitle = externalLinkDetails != null ? externalLinkDetails.getTitle() : null;
                        learnMoreText.setText(learnMoreTitle);
                    }
                    // Absence hides the unsubscribe view here, and presence shows it with its
                    // title in the next block; the two separate checks together cover both cases.
                    if (response.getUnsubscribeButton() == null) {
                        TextView deactivateText = fragment.unsubscribe;
                        if (deactivateText == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("unsubscribe");
                            throw null;
                        }

                        deactivateText.setVisibility(View.GONE);
                    }
                    UnlimitedDataRollOverResponse.UnsubscribeButton unsubscribeButton = response.getUnsubscribeButton();
                    if (unsubscribeButton != null) {
                        TextView unsubscribe = fragment.unsubscribe;
                        if (unsubscribe == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("unsubscribe");
                            throw null;
                        }

                        unsubscribe.setVisibility(View.VISIBLE);
                        TextView deactivateText = fragment.unsubscribe;
                        if (deactivateText == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("unsubscribe");
                            throw null;
                        }

                        deactivateText.setText(unsubscribeButton.getTitle());
                    }
                    List<UnlimitedDataRollOverResponse.Banner> banner = response.getBanners();
                    // Banners are replaced only when the list is non-null; a null list keeps the
                    // pager's previous banners.
                    if (banner != null) {
                        RolloverBannerAdapter pagerAdapter = fragment.bannerPagerAdapter;
                        if (pagerAdapter == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("bannerPagerAdapter");
                            throw null;
                        }

                        pagerAdapter.setBanners(banner);
                        // The pager is told to redraw only after setBanners has swapped the data
                        // in.
                        pagerAdapter.notifyDataSetChanged();
                    }
                    UnlimitedDataRollOverResponse.Header header = response.getHeader();
                    // The header title, subtitle and description are set together, and only when a
                    // header exists.
                    if (header != null) {
                        TextView headerTitle = fragment.headerTitle;
                        if (headerTitle == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("headerTitle");
                            throw null;
                        }

                        headerTitle.setText(header.getTitle());
                        TextView subTitle = fragment.headerSubTitle;
                        if (subTitle == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("headerSubTitle");
                            throw null;
                        }

                        subTitle.setText(header.getSubTitle());
                        TextView description = fragment.headerDescription;
                        if (description == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("headerDescription");
                            throw null;
                        }

                        description.setText(header.getDescription());
                    }
                    // The footer is set on every non-null response, even when its text is null.
                    TextView footerText = fragment.footerText;
                    if (footerText != null) {
                        footerText.setText(response.getFooterText());
                    }
                    else {
                        Intrinsics.throwUninitializedPropertyAccessException("tvFooter");
                        throw null;
                    }
                }
                return;
            }
            case 3: {
                IntlBillFragment fragment = (IntlBillFragment) this.target;
                String str = (String) o;
                int i6 = IntlBillFragment.NO_REQUEST_CODE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Runs only for a non-null string and when isFragmentActive accepts the fragment
                // and its activity; otherwise the value is dropped and no dialog appears.
                if (str != null && app.util.ActivityUtils.isFragmentActive(fragment.getActivity(), fragment)) {
                    CustomDialog.DialogConfig cfg = new CustomDialog.DialogConfig();
                    String string;
                    Activity activity = fragment.getActivity();
                    if (activity != null) {
                        // The string fills the title's single format argument; with no activity,
                        // the title is null.
                        string = activity.getString(R.string.paynow_dashboard_credit_cap_title, new Object[]{str});
                    }
                    else {
                        string = null;
                    }
                    cfg.title = string;
                    cfg.toolbarColor = R.color.ncl_toolbar_bg_color;
                    cfg.textColor = R.color.ncl_textColorPrimary;
                    cfg.iconRes2 = R.drawable.ic_close_dark;
                    cfg.centered = true;
                    String ut = fragment.getAccountHelper().getUserType();
                    Intrinsics.checkNotNullExpressionValue(ut, "userPrefs.formattedCreditCardNumber");
                    // An empty user type picks the generic immediate-payment text; otherwise the
                    // string and the user type both fill the confirmation message. Example: user
                    // type "" gives i = 1 and payment_immediate_info, while user type "X" keeps i
                    // = 0 and formats the message with str and "X".
                    if (ut.length() == 0) {
                        i = 1;
                    }
                    if (i != 0) {
                        Context context = fragment.getContext();
                        string = context != null ? context.getString(R.string.payment_immediate_info) : null;
                    }
                    else {
                        Context context = fragment.getContext();
                        string = context != null ? context.getString(R.string.pay_now_confirmation_message, str, fragment.getAccountHelper().getUserType()) : null;
                    }
                    cfg.description = string;
                    Context context = fragment.getContext();
                    cfg.primaryText = context != null ? context.getString(R.string.pay_now_confirmation_button_title) : null;
                    cfg.cancelable = true;
                    cfg.primaryAction = new ActionRunnable(fragment, 0);
                    final Context target = fragment.getContext();
                    // Each context lookup can yield null once the fragment is detached; the texts
                    // then stay null, and launch receives the context as found.
                    cfg.launch(target);
                }
                return;
            }
            case 4: {
                CreditCapDialogFragment fragment = (CreditCapDialogFragment) this.target;
                CreditCapInfo info = (CreditCapInfo) o;
                int i7 = CreditCapDialogFragment.DEFAULT_INT;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Unlike most branches, the value itself is null-checked, so a null CreditCapInfo
                // throws before any view is touched.
                Intrinsics.checkNotNullExpressionValue(info, "it");
                // Each view is looked up through getView() separately; with no view every lookup
                // is null and each step is skipped.
                View view = fragment.getView();
                TextView description = view != null ? (TextView) view.findViewById(R.id.dialog_description) : null;
                if (description != null) {
                    // The payment amount and the user type fill the message; the amount is
                    // formatted by formatPriceValue with true and 2, as the outstanding amount is
                    // below.
                    description.setText(fragment.getString(R.string.pay_now_confirmation_message, UsageFormatter.formatPriceValue(info.getPaymentAmount(), true, 2), fragment.getAccountPreferences().getUserType()));
                }
                View view2 = fragment.getView();
                ImageView dismissButton = view2 != null ? (ImageView) view2.findViewById(R.id.dismiss_btn) : null;
                if (dismissButton != null) {
                    dismissButton.setOnClickListener(new ActionClickListener(fragment, 6));
                }
                View view3 = fragment.getView();
                if (view3 != null) {
                    tv = (TextView) view3.findViewById(R.id.dialog_total_cost);
                }
                if (tv != null) {
                    tv.setText(UsageFormatter.formatPriceValue(info.getOutstandingAmount(), true, 2));
                }
                View view4 = fragment.getView();
                LoadingTextView ctaButton = view4 != null ? (LoadingTextView) view4.findViewById(R.id.dialog_cta) : null;
                // Text and click listener are set only when the CTA view exists; the listener
                // receives both the fragment and the button itself.
                if (ctaButton != null) {
                    ctaButton.setText(fragment.getString(R.string.plus_confirm));
                    ctaButton.setOnClickListener(new DispatchClickListener(fragment, ctaButton, 4));
                    return;
                }
                return;
            }
            case 5: {
                CampaignEventsFragment fragment = (CampaignEventsFragment) this.target;
                CampaignResponse.ComponentsItem componentsItem = (CampaignResponse.ComponentsItem) o;
                int i8 = CampaignEventsFragment.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // The binding must be set before this value arrives, or
                // UninitializedPropertyAccessException is thrown and the button is left untouched.
                RecyclerButtonBaseBinding binding = fragment.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                Button actionButton = binding.actionButton;
                // A component without data gives the button null text, yet the button is still
                // made visible and given its click handler.
                CampaignResponse.Data data = componentsItem.getData();
                String title = data != null ? data.getTitle() : null;
                actionButton.setText(title);
                RecyclerButtonBaseBinding binding2 = fragment.binding;
                if (binding2 != null) {
                    binding2.actionButton.setVisibility(View.VISIBLE);
                    RecyclerButtonBaseBinding binding3 = fragment.binding;
                    if (binding3 != null) {
                        binding3.actionButton.setOnClickListener(new ClickHandler(fragment, 9));
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            case 6: {
                OrderDetailsFragment fragment = (OrderDetailsFragment) this.target;
                SphereOrderViewModel.ViewState viewState = (SphereOrderViewModel.ViewState) o;
                OrderDetailsFragment.Companion companion = OrderDetailsFragment.Companion;

                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Only Success states update the views; every other state leaves them unchanged.
                if (viewState instanceof SphereOrderViewModel.ViewState.Success) {
                    TextView tvName = fragment.nameView;
                    // Each view is written only if it is bound, and a missing user or identity
                    // writes null, clearing the text.
                    if (tvName != null) {
                        SphereOrderViewModel.ViewState.Success success = (SphereOrderViewModel.ViewState.Success) viewState;
                        User user = success.getOrder().getUser();
                        tvName.setText(user != null ? user.getName() : null);
                    }

                    TextView nricView = fragment.nricView;
                    if (nricView != null) {
                        SphereOrderViewModel.ViewState.Success success = (SphereOrderViewModel.ViewState.Success) viewState;
                        User user = success.getOrder().getUser();
                        String number = null;
                        if (user != null) {
                            User.Identity identity = user.getIdentity();
                            if (identity != null) {
                                number = identity.getNumber();
                            }
                        }

                        nricView.setText(number);
                    }
                }

                return;
            }
            case 7: {
                Fragment target = (PromotionDialogFragment) this.target;
                Bitmap bitmap = (Bitmap) o;
                int i9 = PromotionDialogFragment.DEFAULT_POSITION;

                Intrinsics.checkNotNullParameter(target, "this$0");
                // The bitmap is saved under that fixed name to obtain a Uri and then shared. An
                // ActivityNotFoundException anywhere in the try becomes a toast, while other
                // exceptions propagate.
                try {
                    Uri file = ImageUtils.getUriFromBitmap2(target.getActivity(), bitmap, "bd_ig_share_code");
                    // A null Uri or a detached fragment ends the branch silently, with nothing
                    // shared.
                    if (file != null) {
                        FragmentActivity activity = target.getActivity();
                        if (activity != null) {
                            ImageLoader.shareToInstagram(activity, file);
                        }
                    }
                } catch (ActivityNotFoundException unused) {
                    FragmentActivity activity = target.getActivity();
                    if (activity != null) {
                        ImageLoader.showToast(activity, R.string.instagram_not_installed_general);
                    }
                }

                return;
            }
            case 8: {
                SphereTopupStatusFragment target = (SphereTopupStatusFragment) this.target;
                Integer num = (Integer) o;
                int i10 = SphereTopupStatusFragment.DEFAULT_INT;
                Intrinsics.checkNotNullParameter(target, "this$0");
                PaymentSummaryBaseBinding paymentSummaryBaseBinding = target.binding;
                if (paymentSummaryBaseBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ImageView imageView = paymentSummaryBaseBinding.iconView;
                // The Integer is null-checked before it is unboxed into the drawable resource id
                // for the icon.
                Intrinsics.checkNotNullExpressionValue(num, "it");
                imageView.setImageResource(num);
                return;
            }
            case 9: {
                SphereCardOrderFragmentV2 fragment = (SphereCardOrderFragmentV2) this.target;
                Boolean bool = (Boolean) o;
                SphereCardOrderFragmentV2.Companion companion = SphereCardOrderFragmentV2.Companion;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                SphereFormBinding binding = fragment.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The Boolean is null-checked before unboxing; the terms checkbox then mirrors it.
                Intrinsics.checkNotNullExpressionValue(bool, "it");
                binding.checkboxTerms.setChecked(bool.booleanValue());
                return;
            }
            default: {
                SpherePinBaseFragment fragment = (SpherePinBaseFragment) this.target;
                String strOrNull = (String) o;

                int code = SpherePinBaseFragment.NO_ERROR;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Input text and value are compared as strings and written only when they differ;
                // skipping equal text avoids a setText that would reset the cursor and fire text
                // listeners again. Example: an input showing 12 with value 12 does nothing, while
                // value 123 replaces the text.
                if (!Intrinsics.areEqual(String.valueOf(fragment.getBinding().enterPinInput.getText()), strOrNull)) {
                    fragment.getBinding().enterPinInput.setText(strOrNull);
                    return;
                }
            }
        }
    }
}
