/*
 * Shows one remote image in a borderless dialog sized to a 16:9 frame, with a close button, a
 * progress view, a tap-to-retry error view and an optional link target. show() stores the URL, the
 * failure flag and the link in public fields, and the separate listener classes read them back
 * through their owner reference. Both show() and FullImageRetryListener load through loadImage()
 * with the same FullImageGlideListener, so every attempt drives the progress and error views the
 * same way.
 */
package selfcare.dialog.support;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.alsabex.selfcare.id.R;
import com.alsabex.selfcare.ui.widget.CustomImageView;
import com.newrelic.agent.android.instrumentation.Instrumented;

import crash.CrashReporter;
import app.animation.ViewUtils;
import images.ImageLoader;
import com.bumptech.glide.request.RequestListener;
import app.glide.ImageRequestBuilder;
import app.glide.ImageRequestManager;

/**
 * This class is deprecated, and should not be used.
 */
@Deprecated
@Instrumented
public class FullImageDialogHelper {

    public static final int DEFAULT_STATE = 0;

    /**
     * Null until show() runs; each call to show() replaces it with a new Dialog.
     */
    public Dialog dialog;

    public DismissCallback dismissCallback;

    /**
     * Read by FullImageGlideListener, which also dismisses the dialog on a failed load when this
     * is true.
     */
    public boolean dismissOnFailure;

    public LinkCallback linkCallback;

    public String imageUrl;
    public String linkPath;
    public String linkTitle;

    public interface LinkCallback {
        /**
         * Called when an image with an attached link is clicked
         *
         * @param url   The link's URL
         * @param title The link context's title
         */
        void onLinkClicked(String url, String title);
    }

    public interface DismissCallback {
        void onDismiss();
    }

    public FullImageDialogHelper() {
    }

    public FullImageDialogHelper(LinkCallback linkCallback) {
        this.linkCallback = linkCallback;
    }

    public FullImageDialogHelper(LinkCallback linkCallback, DismissCallback dismissCallback) {
        this.linkCallback = linkCallback;
        this.dismissCallback = dismissCallback;
    }

    public void dismiss() {
        if (dialog != null) dialog.dismiss();
    }

    public final void loadImage(ImageView onto, RequestListener<Drawable> listener) {
        if (onto == null)
            return;
        ImageRequestManager requestManager = ImageLoader.with(onto);
        // An empty URL reaches the image loader as null, not as an empty string.
        ImageRequestBuilder builder = requestManager.loadString(TextUtils.isEmpty(imageUrl) ? null : imageUrl);
        // listener() replaces any earlier listeners, so each retry reports to one listener only.
        builder.listener(listener);
        builder.into(onto);
    }

    public void show(Context ctx, String imageUrl, boolean dismissOnFailure, String linkPath, String linkTitle) {
        this.imageUrl = imageUrl;
        this.dismissOnFailure = dismissOnFailure;
        this.linkPath = linkPath;
        this.linkTitle = linkTitle;

        dialog = new Dialog(ctx, android.R.style.Theme_Holo_Light_Dialog);
        // Window features must be requested before setContentView below, because Android rejects
        // feature requests once content has been added.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        LayoutInflater inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The dismiss listener is attached before the dialog is shown, so every dismissal,
        // including one caused by dismissOnFailure, reaches dismissCallback.
        dialog.setOnDismissListener(new FullImageDismissListener(this));

        View superView = inflater.inflate(R.layout.full_image_dialog_layout, null);
        ImageView closeButtton = superView.findViewById(R.id.close_button);

        final View progressLayout = superView.findViewById(R.id.progress_layout);
        final View errorLayout = superView.findViewById(R.id.error_layout);
        final CustomImageView customImageView = superView.findViewById(R.id.notification_image);
        progressLayout.setVisibility(View.VISIBLE);

        closeButtton.setOnClickListener(new FullImageCloseListener(this));

        // newImageHeight becomes the window width and newImageWidth the window height, because
        // setLayout takes the width first. The width is 97% of the screen width and the height is
        // 16:9 times that, capped at the screen height minus a 34 dp allowance. A 1080 by 2340
        // screen with a 102 px allowance gives 1047 and 1861, which is under the 2238 cap, so the
        // window is 1047 wide and 1861 tall.
        int screenWidth = ViewUtils.getScreenWidth(ctx);
        int toolbarHeight = ViewUtils.dpToPx(ctx, 34f);
        int deviceHeight = ViewUtils.getScreenHeight(ctx);
        int targetPercentage = 97;
        int relevantScreenHeight = deviceHeight - toolbarHeight;
        int newImageHeight = screenWidth*targetPercentage/100;
        int newImageWidth = (int)(newImageHeight*1.7777778f);

        // Over the cap, the height becomes the cap and the width shrinks to keep 16:9. A 1440 by
        // 2560 screen gives 1396 and 2481, which is over 2458, so the window is 1382 wide and 2458
        // tall.
        int usedHeight = newImageWidth > relevantScreenHeight ? (int)(relevantScreenHeight/1.7777778f) :
                newImageHeight;
        int usedWidth = newImageWidth > relevantScreenHeight ? relevantScreenHeight :
                newImageWidth;
        dialog.setContentView(superView);
        dialog.getWindow().setLayout(usedHeight, usedWidth);

        RequestListener<Drawable> loadListener = new FullImageGlideListener(this, progressLayout, errorLayout, customImageView);
        ImageView.OnClickListener retryListener = new FullImageRetryListener(this,
                customImageView, progressLayout, errorLayout, loadListener);

        // The dialog is shown only for a non-empty URL with a non-finishing Activity as context.
        // An empty URL skips showing silently, and any other context is logged. The click
        // listeners and the load below run in all three cases.
        if (!TextUtils.isEmpty(imageUrl)) {
            if ((ctx instanceof Activity) && !((Activity) ctx).isFinishing()) {
                dialog.show();
            } else {
                CrashReporter.getInstance().log("Attempted to show from finishing Activity or showing from an invalid ctx");
            }
        }

        superView.setOnClickListener(new FullImageLinkClickListener(this));
        errorLayout.setOnClickListener(retryListener);
        loadImage(customImageView, loadListener);

    }

}
