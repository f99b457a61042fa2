/*
 * Dispatches a view click to one of many screen actions, chosen by the id given at construction
 * and applied to target, which is cast to the class that id expects. The cases cover navigation,
 * back presses, refreshes, tracking and bottom sheets, and each returns after its action. Case 15
 * does the most: it draws the referral code onto a share image and hands it to a share helper. Any
 * id outside 0 to 20 falls to the last branch.
 */
package app.ui.click2;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.alsabex.instrumentation.UserAction;
import com.alsabex.instrumentation.ViewIdentifierType;
import com.alsabex.selfcare.dashboard.telco.view.dialog.OptInDialog;
import com.alsabex.selfcare.discover.polls.model.Poll;
import com.alsabex.selfcare.faq.section.SectionFragment;
import com.alsabex.selfcare.id.R;
import com.alsabex.selfcare.noncircles.ui.fragment.NCLEventLikedFragment;
import com.alsabex.selfcare.noncircles.ui.sistic.ui.SisticAllEventsFragment;
import com.alsabex.selfcare.sweetner.circlesinfinite.view.UnlimitedRollOverFragment;
import com.alsabex.selfcare.ui.dialog.CurrentBillPayDialog;
import com.alsabex.selfcare.ui.dialog.canceltermination.ProactiveChurnDialog;
import com.alsabex.selfcare.unlimiteddata.rollover.model.pojo.UnlimitedDataRollOverResponse;
import com.alsabex.selfcare.v2.ecosystem.pg.view.viewholders.AbsPollViewHolder;
import com.alsabex.selfcare.v2.faq.view.ArticleHtmlFragment;
import com.alsabex.selfcare.v2.insurance.view.OrderCancelSuccessFragment;
import com.alsabex.selfcare.v2.multisim.view.MultiSimNewOrderSummaryFragment;
import com.alsabex.selfcare.v2.reportnetworkissues.view.ManualDiagnosisFragment;
import com.alsabex.selfcare.v2.sphere.view.dashboard.SphereDashboardFragment;
import com.alsabex.selfcare.v2.sphere.view.dashboard.transaction.SphereTransactionDetailFragment;
import com.alsabex.selfcare.v2.sphere.view.ekyc.form.SphereCardOrderFragmentV2;
import com.alsabex.selfcare.v2.sphere.view.ekyc.form.SphereDeliverySlotBottomSheet;
import com.alsabex.selfcare.v2.sphere.view.passport.SpherePassportFragment;
import com.alsabex.selfcare.v2.sphere.view.pin.reset.SpherePinResetLockFragment;
import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation;

import app.callbacks4.BillNavigationRunnable;
import app.callbacks4.BillsAdapter;
import app.dashboard.cards3.GoldenCircleBannerCard;
import app.ui.carousel.FeedbackLinkHolder;
import extensions.FragmentExtensionsKt;
import app.ui.observers.Refreshable;
import app.util.ActivityUtils;
import app.animation.ImageUtils;
import app.multisim.MultiSimViewModel;
import map.FragmentNavigator;
import app.ralretor.RalreTorViewModel;
import app.quanovex.viewholder.PollMoviesViewHolder;
import app.referral4.ReferralBroadcastDialog;
import app.instrumentation.ClickStreamTracker;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;

/**
 * 按索引分派到各界面点击处理的监听器
 */
public final class ClickListener implements View.OnClickListener {
    /**
     * Receiver of the click action; its runtime class must match what the case for id casts it to,
     * or onClick throws ClassCastException.
     */
    public final Object target;
    /**
     * Selects the case in onClick: 0 to 20 have their own branches, and any other value takes the
     * default.
     */
    public final int id;

    public ClickListener(Object target, int id) {
        this.id = id;
        this.target = target;
    }

    /**
     * The clicked view is never read; all behaviour comes from id and target.
     */
    @Override
    public final void onClick(View view) {
        switch (id) {
            case 0: {
                OptInDialog dialog = (OptInDialog) target;
                // Records the confirm click before asking the view model to opt in with the promo
                // id from the dialog's config.
                dialog.trackClick(R.string.opt_in_confirm_click);
                dialog.getViewModel().optIn(dialog.getConfig().getPromo().getPromoId());
                return;
            }
            case 1: {
                FeedbackLinkHolder holder = (FeedbackLinkHolder) target;
                Refreshable listener = holder.getPresenter();
                // Without a presenter the click does nothing.
                if (listener != null) {
                    listener.refresh();
                }
                return;
            }
            case 2: {
                SectionFragment fragment = (SectionFragment) target;
                // Fades the content to fully opaque over 400 ms and hides the loading view before
                // requesting sections again.
                fragment.binding.contentView.animate().alpha(1.0F).setDuration(400L).start();
                fragment.binding.loadingView.setVisibility(View.GONE);
                fragment.loadSections();
                return;
            }
            case 3: {
                // Here target is any no-argument callback; its return value is discarded.
                Function0<?> placeholderCallback = (Function0<?>) target;
                placeholderCallback.invoke();
                return;
            }
            case 4: {
                Fragment fragment = (NCLEventLikedFragment) target;
                // Going back needs an activity that ActivityUtils does not report as inactive and
                // that is still non-null.
                if (!ActivityUtils.isInactive(fragment.getActivity())) {
                    ComponentActivity activity = fragment.getActivity();
                    if (activity != null) {
                        activity.onBackPressed();
                    }
                }
                return;
            }
            case 5: {
                Fragment fragment = (SisticAllEventsFragment) target;
                // requireActivity throws IllegalStateException when the fragment is not attached,
                // unlike the null-checked cases.
                fragment.requireActivity().onBackPressed();
                return;
            }
            case 6: {
                UnlimitedRollOverFragment fragment = (UnlimitedRollOverFragment) target;
                // info stays null when there is no response yet or it has no unsubscribe button,
                // and the bundle then carries null under POPUP_INFO.
                UnlimitedDataRollOverResponse.PopupInfo info = null;
                Bundle bundle = new Bundle();
                UnlimitedDataRollOverResponse value = fragment.getViewModel().responseLiveData.getValue();
                if (value != null) {
                    UnlimitedDataRollOverResponse.UnsubscribeButton popup = value.getUnsubscribeButton();
                    if (popup != null) {
                        info = popup.getPopupInfo();
                    }
                }
                bundle.putSerializable("POPUP_INFO", info);
                // Without a navigator nothing opens, but the click can still be tracked below.
                FragmentNavigator navigator = fragment.getNavigator();
                if (navigator != null) {
                    navigator.createFragment(17006, false, bundle);
                }
                if (fragment.getViewModel() != null) {
                    ClickStreamTracker.INSTANCE.trackResource(R.string.rollover_instrumentation_8, ViewIdentifierType.unlimitedDataRollover, UserAction.click, null, null, null, null);
                }
                return;
            }
            case 7: {
                BillsAdapter adapter = (BillsAdapter) target;
                // The payment card's button: the bills screen opens the card update (page 2004).
                adapter.viewModel.changeCardClicked.setValue(Boolean.TRUE);
                return;
            }
            case 8: {
                GoldenCircleBannerCard card = (GoldenCircleBannerCard) target;
                card.deeplinkHandler.openFragmentById(2038, false);
                return;
            }
            case 9: {
                Activity dialog = (CurrentBillPayDialog) target;
                // runOnUiThread runs the navigation at once when already on the UI thread and
                // otherwise posts it.
                dialog.runOnUiThread(new BillNavigationRunnable(dialog, 1));
                return;
            }
            case 10: {
                ProactiveChurnDialog dialog = (ProactiveChurnDialog) target;
                dialog.onBackPressed();
                return;
            }
            case 11: {
                AbsPollViewHolder holder = (PollMoviesViewHolder) target;
                Poll.Video link = holder.getPoll().getPollVideo();
                // The poll's video is optional; without one the click opens nothing.
                if (link != null) {
                    // The fully qualified name picks app.animation.AppUtils, since the simple name
                    // AppUtils is imported from app.util.
                    app.animation.AppUtils.openUrl(holder.getContext(), link.getUrl(), false);
                }
                return;
            }
            case 12: {
                ArticleHtmlFragment fragment = (ArticleHtmlFragment) target;
                // Emitting TRUE on the refresh subject leaves the reload to whatever in the view
                // model subscribes to it.
                fragment.getViewModel().refreshSubject.onNext(Boolean.TRUE);
                return;
            }
            case 13: {
                Fragment fragment = (OrderCancelSuccessFragment) target;
                FragmentActivity activity = fragment.getActivity();
                // Pops the host activity's back stack only while the fragment is still attached.
                if (activity != null) {
                    FragmentManager fragmentManager = activity.getSupportFragmentManager();
                    if (fragmentManager != null) {
                        fragmentManager.popBackStack();
                    }
                }
                return;
            }
            case 14: {
                MultiSimNewOrderSummaryFragment fragment = (MultiSimNewOrderSummaryFragment) target;
                fragment.getViewModel().load(true, MultiSimViewModel.MultiSimEvent.SubmitRalneNor.INSTANCE);
                return;
            }
            case 15: {
                ReferralBroadcastDialog dialog = (ReferralBroadcastDialog) target;
                String referralCode = dialog.referralCode;
                // A null code becomes an empty string so getTextBounds and the layout below still
                // get valid text.
                if (referralCode == null) {
                    referralCode = "";
                }
                Activity activity = dialog.getActivity();
                // Nothing is tracked, drawn or shared unless the dialog is attached to an
                // activity.
                if (activity != null) {
                    ClickStreamTracker.send("57f0da3d-30ef-44c1-a8ad-f08f96eae0ce", ViewIdentifierType.referral, null,
                            UserAction.click, null, null);
                    Context context = dialog.getContext();
                    // Decodes the share artwork; when the dialog has no context, null resources
                    // are passed.
                    Bitmap bitmap = BitmapFactoryInstrumentation.decodeResource(context != null
                            ? context.getResources() : null, R.drawable.broadcastreferralwon);
                    // 在分享图上绘制推荐码
                    try {
                        float density = activity.getResources().getDisplayMetrics().density;
                        // Canvas rejects an immutable bitmap, so drawing works on a mutable copy
                        // with the same config.
                        Bitmap copy = bitmap.copy(bitmap.getConfig(), true);
                        Canvas canvas = new Canvas(copy);
                        TextPaint paint = new TextPaint();
                        // The layout spans the full canvas width and is left-aligned; the translate below centres it.
                        StaticLayout layout = new StaticLayout(referralCode, paint, canvas.getWidth(),
                                Layout.Alignment.ALIGN_NORMAL, 10.0F, 0.0F, false);
                        // save and restore keep the translate from outliving this drawing.
                        canvas.save();
                        // -1 as an ARGB int is opaque white.
                        paint.setColor(-1);
                        // Text size scales with screen density: at density 3.0 the text is 150 px.
                        paint.setTextSize(50 * density);
                        paint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
                        paint.setShadowLayer(1.0F, 0.0F, 1.0F, -12303292);
                        Rect rect = new Rect();
                        // Measures the code's pixel width, used only for the horizontal offset.
                        paint.getTextBounds(referralCode, 0, referralCode.length(), rect);
                        // Worked example: a 1080 by 1920 image with a 400 px wide code moves the
                        // origin to x = 540 - 200 = 340 and y = 0.4 * 1920 = 768; rect.width() / 2
                        // is integer division, so an odd width drops half a pixel.
                        canvas.translate(copy.getWidth() / 2.0F - rect.width() / 2, copy.getHeight() * 0.4F);
                        layout.draw(canvas);
                        canvas.restore();
                        // The decorated copy replaces the bitmap only if every drawing step
                        // succeeded; any exception leaves the plain artwork to be shared.
                        bitmap = copy;
                    } catch (Exception e) {}
                    try {
                        // Saves the image and gets a URI for it; a null URI means nothing is
                        // shared.
                        Uri uri = ImageUtils.getUriFromBitmap2(activity, bitmap, "bd_ig_share_code");
                        if (uri != null) {
                            util.ImageLoader.shareToInstagram(activity, uri);
                        }
                    } catch (ActivityNotFoundException e) {
                        util.ImageLoader.showToast(activity, R.string.instagram_not_installed_general);
                    }
                }
                return;
            }
            case 16: {
                ManualDiagnosisFragment fragment = (ManualDiagnosisFragment) target;
                RalreTorViewModel viewModel = fragment.getViewModel();
                // Publishes the settings message, then the system wireless settings action string
                // on the error subject; acting on both is left to the view model's subscribers.
                viewModel.getMessageResIdSubject().onNext(R.string.manual_diagnosis_network_settings);
                viewModel.getErrorSubject().onNext("android.settings.WIRELESS_SETTINGS");
                return;
            }
            case 17: {
                SphereDashboardFragment fragment = (SphereDashboardFragment) target;
                FragmentNavigator navigator = fragment.navigator;
                // A missing navigator makes the click do nothing.
                if (navigator != null) {
                    navigator.createFragment(12003, false, new Bundle());
                }
                return;
            }
            case 18: {
                Fragment fragment = (SphereTransactionDetailFragment) target;
                ComponentActivity activity = fragment.getActivity();
                // Goes back only while the fragment is attached to an activity.
                if (activity != null) {
                    activity.onBackPressed();
                }
                return;
            }
            case 19: {
                SphereCardOrderFragmentV2 fragment = (SphereCardOrderFragmentV2) target;
                List value = fragment.getViewModel().getSlotsLiveData().getValue();
                // Delivery slots must have loaded; until then the click opens no sheet.
                if (value != null) {
                    SphereDeliverySlotBottomSheet sheet = new SphereDeliverySlotBottomSheet();
                    Bundle bundle = new Bundle();
                    // Copying into an ArrayList meets putParcelableArrayList's parameter type;
                    // each slot must be Parcelable at runtime.
                    bundle.putParcelableArrayList("items", new ArrayList<>(value));
                    sheet.setArguments(bundle);
                    // Makes this fragment the sheet's target under request code 1, so the sheet
                    // can address its result here.
                    sheet.setTargetFragment(fragment, 1);
                    FragmentExtensionsKt.showDialog(fragment, sheet, "SphereDeliverySlotBottomSheet");
                }
                return;
            }
            case 20: {
                SpherePassportFragment fragment = (SpherePassportFragment) target;
                fragment.openPassportDetails();
                return;
            }
            default: {
                // Covers every id other than 0 to 20, negatives included; the target must then be
                // a SpherePinResetLockFragment, whose navParent is dismissed.
                SpherePinResetLockFragment fragment = (SpherePinResetLockFragment) target;
                fragment.navParent.dismiss();
                return;
            }
        }
    }
}
