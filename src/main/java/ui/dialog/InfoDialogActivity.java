/*
 * Base activity shown as a dialog. onCreate loads a shared layout, inflates the subclass layout
 * into its container and fills each part from an overridable hook. Each hook's default hides its
 * part or keeps the layout's look; subclasses must supply getLayoutRes and override hooks for
 * their content. Registrations follow the lifecycle in pairs: the deep-link receiver and
 * network-provider visibility span onCreate to onDestroy, and the count listener spans onStart to
 * onStop. The notification badge is drawn in onCreate and redrawn whenever the listener reports a
 * click, which relies on views existing before onStart.
 */
package ui.dialog;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import images.ImageLoader;

import app.api.providers.ApiProvider;
import app.dashboard.callback.ItemListener;
import app.measurement.StringBuilders;
import app.model.ProductInfo;

import com.alsabex.selfcare.AmApplication;
import com.alsabex.selfcare.id.R;
import com.alsabex.selfcare.ui.dialog.CreditCardUpdateDialog;
import com.alsabex.selfcare.ui.dialog.NonCirclesUserDialog;
import com.alsabex.selfcare.ui.dialog.common.BaseDialogActivityKt;

public abstract class InfoDialogActivity extends BaseDialogActivityKt {
    /**
     * Null until onCreate builds it, so updateNotificationCount and any other view access need
     * onCreate to have run first.
     */
    public DialogViews views;
    /**
     * Kept as a field so onStop removes the very object that onStart added.
     */
    public ItemListener countListener;
    public BroadcastReceiver deepLinkReceiver;

    public InfoDialogActivity() {
        super();
        // Only onItemClicked is overridden, so each reported click recomputes the badge.
        countListener = new ItemListener.ItemListenerAdapter() {

            @Override
            public void onItemClicked(ProductInfo item) {
                updateNotificationCount();
            }
        };
        // Closes the dialog when a deep link is being opened
        deepLinkReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The constant comes first, so an intent with a null action simply compares false.
                if ("com.alsabex.selfcare.id.action.DEEP_LINK_ACTION".equals(intent.getAction())) {
                    finish();
                }
            }
        };
    }

    @Override
    public void finish() {
        super.finish();
    }

    public boolean isFinishOnTouchOutside() {
        // Only this subclass closes on an outside touch; back is decided by isCancelable().
        if(this instanceof NonCirclesUserDialog) return true;
        return false;
    }

    /**
     * Checked with instanceof, so subclasses of CreditCardUpdateDialog hide the button too; every
     * other dialog shows it.
     */
    public boolean shouldShowCloseButton() {
        if(this instanceof CreditCardUpdateDialog) return false;
        return true;
    }

    /**
     * Layout inflated into the shared container; onCreate skips it when the id is not positive or
     * a view with that id is already in the container.
     */
    public abstract int getLayoutRes();

    /**
     * Hooks like this one are read in onCreate: a string counts as absent when empty and a
     * resource id when not positive, and the defaults leave their part hidden or as the layout has
     * it.
     */
    public int getCloseIconRes() {
        return 0;
    }

    public boolean shouldShowImagePreview() {
        return false;
    }

    public String getDescriptionText() {
        return "";
    }

    public Spannable getDescriptionSpannable() {
        return null;
    }

    public String getBodyImageText() {
        return "";
    }

    /**
     * Together with getBodyImageText, decides whether the body image block appears; either one
     * being non-empty shows it.
     */
    public String getImageUrl() {
        return "";
    }

    public String getSecondaryDescription() {
        return "";
    }

    public boolean shouldShowCardType() {
        return false;
    }

    public int getCardTypeRes() {
        return 0;
    }

    public String getSubtitle() {
        return "";
    }

    public String getDialogTitle() {
        return "";
    }

    /** Background colour of the dialog card; 0 keeps the layout's own. */
    public int getBackgroundColorRes() {
        return 0;
    }

    /** Text colour of the dialog's texts; 0 keeps the layout's own. */
    public int getTextColorRes() {
        return 0;
    }

    /** Text of the link under the description; empty shows no link. */
    public String getLinkText() {
        return "";
    }

    /** Address the link opens. */
    public String getLinkUrl() {
        return "";
    }

    /** Extra line under the description, or an image URL for it; empty shows none. */
    public String getExtraInfo() {
        return "";
    }

    public boolean shouldShowDisclaimer() {
        return false;
    }

    /** Whether back closes the dialog. */
    public boolean isCancelable() {
        return true;
    }

    /** Whether the dialog takes text input, so the keyboard may open over it. */
    public boolean isInputDialog() {
        return false;
    }

    public String getDisclaimerText() {
        return "";
    }

    /**
     * The default equals onCreate's fallback colour, so returning 0 or this default paints the
     * header alike.
     */
    public int getToolbarColorRes() {
        return R.color.ncl_toolbar_bg_color;
    }

    public int getTitleColorRes() {
        return 0;
    }

    /**
     * A Typeface style such as Typeface.BOLD (1), applied over the title's current typeface; 0,
     * which is Typeface.NORMAL, leaves the title as it is.
     */
    public int getTitleStyle() {
        return 0;
    }

    /**
     * Gates both the count badge and enabling the plan API. onCreate and onDestroy read it
     * separately, so it must return the same value for the dialog's whole life.
     */
    public boolean hasNotificationCount() {
        return false;
    }

    /**
     * Looks up each part of base_dialog_layout once, so onCreate and updateNotificationCount share
     * the references; a field is null if its id is missing from that layout.
     */
    public class DialogViews {
        public final View descriptionLayout;
        public final TextView descriptionView;
        public final TextView subtitleView;
        public final TextView secondaryDescriptionView;
        public final TextView titleView;
        public final View headerLayout;
        public final RelativeLayout viewContainer;
        public final ImageView closeButton;
        public final View disclaimerContainer;
        public final TextView disclaimerText;
        public final ImageView cardTypeImage;
        public final ImageView imagePreview;
        public final TextView notificationCount;
        public final ImageView bodyImage;
        public final TextView bodyImageText;
        public final View bodyImageTextContainer;
        /** The dialog's footer: its action button. */
        public final View footerView;

        public DialogViews(View rootView) {
            footerView = rootView.findViewById(R.id.dialog_button);
            descriptionLayout = rootView.findViewById(R.id.description_layout);
            headerLayout = rootView.findViewById(R.id.header_layout);
            closeButton = (ImageView) rootView.findViewById(R.id.close_button);
            titleView = (TextView) rootView.findViewById(R.id.dialog_title);
            subtitleView = (TextView) rootView.findViewById(R.id.dialog_subtitle);
            descriptionView = (TextView) rootView.findViewById(R.id.dialog_description);
            secondaryDescriptionView = (TextView) rootView.findViewById(R.id.dialog_secondary_description);
            disclaimerContainer = rootView.findViewById(R.id.base_dialog_layout_disclaimer_container);
            cardTypeImage = (ImageView) rootView.findViewById(R.id.base_dialog_layout_cardtype_imageview);
            disclaimerText = (TextView) rootView.findViewById(R.id.disclaimer_text);
            viewContainer = (RelativeLayout) rootView.findViewById(R.id.dialog_view_container);
            imagePreview = (ImageView) rootView.findViewById(R.id.image_preview);
            notificationCount = (TextView) rootView.findViewById(R.id.notification_count);
            bodyImageTextContainer = rootView.findViewById(R.id.dialog_body_image_text_container);
            bodyImageText = (TextView) rootView.findViewById(R.id.dialog_body_image_text_container_text);
            bodyImage = (ImageView) rootView.findViewById(R.id.dialog_body_image_text_container_image);
        }
    }

    /**
     * When true, the string description is parsed with Html.fromHtml rather than shown as plain
     * text; the spannable path is not affected.
     */
    public boolean isDescriptionHtml() {
        return false;
    }

    public boolean isSecondaryHtml() {
        return false;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Content must be set before DialogViews is built, because the lookups search this layout.
        setContentView(R.layout.base_dialog_layout);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.alsabex.selfcare.id.action.DEEP_LINK_ACTION");
        // Registered here and unregistered at the start of onDestroy; the two calls must stay
        // paired, since unregistering a receiver that was never registered throws.
        registerReceiver(deepLinkReceiver, intentFilter);
        // Makes the window's decor background transparent.
        getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        views = new DialogViews(findViewById(android.R.id.content));
        int layoutId = getLayoutRes();
        // Example: a layout whose id already appears in the container is not inflated twice, and a
        // return of 0 inflates nothing and leaves the container's visibility unchanged.
        if(views.viewContainer.findViewById(layoutId) == null && layoutId > 0) {
            LayoutInflater.from(this).inflate(layoutId, views.viewContainer, true);
            views.viewContainer.setVisibility(View.VISIBLE);
        }
        String imageUrl = getImageUrl();
        String bodyImageText = getBodyImageText();
        if (!TextUtils.isEmpty(imageUrl) || !TextUtils.isEmpty(bodyImageText)) {
            this.views.bodyImageTextContainer.setVisibility(View.VISIBLE);
            // An empty URL is passed as null rather than as an empty string; the placeholder is
            // set on the same request.
            ImageLoader.with(this).load(TextUtils.isEmpty(imageUrl) ? null : imageUrl).placeholder(R.drawable.promo_boost_purchase_primary_image_placeholder).into(this.views.bodyImage);
            if (!TextUtils.isEmpty(bodyImageText)) {
                this.views.bodyImageText.setVisibility(View.VISIBLE);
                TextView textView = this.views.bodyImageText;
                if (TextUtils.isEmpty(bodyImageText)) {
                    bodyImageText = "";
                }
                textView.setText(bodyImageText);
            }
        }

        String title = getDialogTitle();
        // Unlike the subtitle, an empty title leaves the layout's text and visibility as they are.
        if (!TextUtils.isEmpty(title)) {
            views.titleView.setText(title);
        }

        String subtitle = getSubtitle();
        if(!TextUtils.isEmpty(subtitle)) {
            views.subtitleView.setVisibility(View.VISIBLE);
            views.subtitleView.setText(subtitle);
        } else {
            views.subtitleView.setVisibility(View.GONE);
        }

        String description = getDescriptionText();
        // A non-empty string wins. The spannable is used only when the string is empty, and when
        // both are absent the view is hidden.
        if(!TextUtils.isEmpty(description)) {
            views.descriptionView.setVisibility(View.VISIBLE);
            // Lets text longer than the view scroll inside it.
            views.descriptionView.setMovementMethod(new ScrollingMovementMethod());
            if(isDescriptionHtml()) {
                views.descriptionView.setText(Html.fromHtml(description));
            } else {
                views.descriptionView.setText(description);
            }
        } else if(getDescriptionSpannable() != null) {
            views.descriptionView.setVisibility(View.VISIBLE);
            views.descriptionView.setMovementMethod(new ScrollingMovementMethod());
            views.descriptionView.setText(getDescriptionSpannable());
        } else {
            views.descriptionView.setVisibility(View.GONE);
        }

        String secondaryDescription = getSecondaryDescription();
        if(!TextUtils.isEmpty(secondaryDescription)) {
            views.secondaryDescriptionView.setVisibility(View.VISIBLE);
            views.secondaryDescriptionView.setMovementMethod(new ScrollingMovementMethod());
            if(isSecondaryHtml()) {
                views.secondaryDescriptionView.setText(Html.fromHtml(secondaryDescription));
            } else {
                views.secondaryDescriptionView.setText(secondaryDescription);
            }
        } else {
            views.secondaryDescriptionView.setVisibility(View.GONE);
        }

        // The image is shown even when getCardTypeRes returns 0, and then keeps whatever the
        // layout sets.
        if(shouldShowCardType()) {
            views.cardTypeImage.setVisibility(View.VISIBLE);
            int cardTypeRes = getCardTypeRes();
            if(cardTypeRes > 0) {
                views.cardTypeImage.setImageResource(cardTypeRes);
            }
        } else {
            views.cardTypeImage.setVisibility(View.GONE);
        }

        String disclaimerText = getDisclaimerText();
        if(!TextUtils.isEmpty(disclaimerText)) {
            views.disclaimerContainer.setVisibility(View.VISIBLE);
            views.disclaimerText.setText(disclaimerText);
        } else {
            views.disclaimerContainer.setVisibility(View.GONE);
        }

        if(shouldShowCloseButton()) {
            views.closeButton.setVisibility(View.VISIBLE);
            // The listener calls onDialogClosed, so overriding that method changes what the close
            // button does.
            views.closeButton.setOnClickListener(new CloseClickListener(this));
        } else {
            views.closeButton.setVisibility(View.GONE);
        }

        int toolbarColorRes = getToolbarColorRes();
        // Precondition: the header's background must be a GradientDrawable, or the cast throws
        // ClassCastException.
        if(toolbarColorRes > 0) {
            ((GradientDrawable) views.headerLayout.getBackground())
                .setColor(getResources().getColor(toolbarColorRes));
        } else {
            ((GradientDrawable) views.headerLayout.getBackground())
                .setColor(getResources().getColor(R.color.ncl_toolbar_bg_color));
        }

        int titleColorRes = getTitleColorRes();
        // The title colour is applied to the subtitle as well.
        if(titleColorRes > 0) {
            views.titleView.setTextColor(getResources().getColor(titleColorRes));
            views.subtitleView.setTextColor(getResources().getColor(titleColorRes));
        }
        int titleStyle = getTitleStyle();
        if(titleStyle > 0) {
            views.titleView.setTypeface(views.titleView.getTypeface(), titleStyle);
        }
        int closeIconRes = getCloseIconRes();
        if(closeIconRes > 0) {
            views.closeButton.setImageResource(closeIconRes);
        }

        // Outside touches close the dialog only when isFinishOnTouchOutside returns true; back
        // presses are handled separately in onBackPressed.
        setFinishOnTouchOutside(isFinishOnTouchOutside());
        views.imagePreview.setVisibility(shouldShowImagePreview() ? View.VISIBLE : View.GONE);

        // First draw of the badge; later updates arrive through countListener once onStart
        // registers it.
        updateNotificationCount();

        // Marked visible for the dialog's lifetime and set back to false in onDestroy.
        AmApplication.getInstance().getAppCache().getAccountApi().getNetworkProvider().setVisible(true);
        ApiProvider appCache = AmApplication.getInstance().getAppCache();
        // The plan API is switched on only for dialogs with a count badge, and onDestroy switches
        // it off under the same test.
        if(appCache != null && hasNotificationCount()) {
            appCache.getPlanApi().setEnabled(true);
        }
    }

    @Override
    public void onDestroy() {
        // Unregistered before super.onDestroy, mirroring the registration in onCreate.
        unregisterReceiver(deepLinkReceiver);
        super.onDestroy();
        AmApplication.getInstance().getAppCache().getAccountApi().getNetworkProvider().setVisible(false);
        ApiProvider appCache = AmApplication.getInstance().getAppCache();
        if(appCache != null && hasNotificationCount()) {
            appCache.getPlanApi().setEnabled(false);
        }
    }

    /**
     * Default close action, which finishes the activity; subclasses override it to act differently
     * on close.
     */
    public void onDialogClosed(View view) {
        finish();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Listens for count changes only while the dialog is started; onStop removes the same
        // listener.
        AmApplication.getInstance().getAppCache().getLoginApi().getCacheProvider().addStateListener(countListener);
    }

    @Override
    public void onStop() {
        super.onStop();
        AmApplication.getInstance().getAppCache().getLoginApi().getCacheProvider().removeStateListener(countListener);
    }

    @Override
    public void onBackPressed() {
        // Back is ignored unless the dialog is cancelable, so non-dismissable dialogs stay open.
        if(isCancelable()) super.onBackPressed();
    }

    /**
     * Final, so subclasses cannot change it. The item count is fetched only when
     * hasNotificationCount is true, because && stops early. Example: 3 items show a plus sign, 3
     * and the notification_more string, while 0 items or no badge hide the view.
     */
    public final void updateNotificationCount() {
        int size;
        if(hasNotificationCount() &&
            (size = AmApplication.getInstance().getAppCache().getAccountApi().getNetworkProvider().getItems().size()) > 0) {
            views.notificationCount.setVisibility(View.VISIBLE);
            views.notificationCount.setText(StringBuilders.newBuilder("+")
                .append(String.valueOf(size))
                .append(getString(R.string.notification_more))
                .toString());
        } else {
            views.notificationCount.setVisibility(View.GONE);
        }
    }
}
