/*
 * Holds the views of the home screen layout and switches it between progress, error, empty and
 * content states. The constructor looks up each view once from the root, and the show and hide
 * methods then fade the progress, error and empty overlays in or out with view animations.
 * Pull-to-refresh is disabled while the error overlay is up and re-enabled by whichever method
 * hides it. The retry and support controls get fresh click listeners on each showError call.
 */
package app.home2;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alsabex.selfcare.id.R;
import com.alsabex.selfcare.ui.widget.CountDownRelativeLayout;
import com.alsabex.selfcare.ui.widget.HomeListView;

import app.animation.AppUtils;
import app.animation.UsageFormatter;
import app.config3.InternalOperationResult;
import app.glide.ImageRequestManager;

public class HomeViewHolder {

    public final View rootView;

    public final SwipeRefreshLayout refreshLayout;

    public final HomeListView listView;

    public final View errorLayout;

    public final ImageView errorImage;

    public final View progressLayout;

    public final FrameLayout emptyLayout;

    public final ViewGroup contentContainer;

    public final TextView errorTitle;

    public final TextView errorBody;

    public final View supportLink;

    public final View retryView;

    public final View toolbar;

    public final CountDownRelativeLayout updateWaitLayout;
    public final View treasureButton;

    public final View listenButton;

    /**
     * Used by showError to load the error image; when it is null the image is left unchanged.
     */
    public final ImageRequestManager imageLoader;

    /**
     * Callback run when the error screen's retry view is clicked.
     */
    public interface RetryAction {

        void onRetry();
    }

    /**
     * Every view is found by id under rootView; refreshLayout is used at once for its colours, so
     * its id must be in the layout.
     */
    public HomeViewHolder(View rootView, ImageRequestManager imageLoader) {
        this.imageLoader = imageLoader;

        this.rootView = rootView;

        refreshLayout = rootView.findViewById(R.id.refresh_layout);
        listView = rootView.findViewById(R.id.home_container);

        errorLayout = rootView.findViewById(R.id.error_layout);
        toolbar = rootView.findViewById(R.id.toolbar);

        errorImage = rootView.findViewById(R.id.error_image_view);
        errorTitle = rootView.findViewById(R.id.error_text_view);
        errorBody = rootView.findViewById(R.id.error_text_view_body);
        supportLink = rootView.findViewById(R.id.error_text_view_footer);
        retryView = rootView.findViewById(R.id.fragment_base_layout_refresh);

        progressLayout = rootView.findViewById(R.id.progress_layout);

        emptyLayout = rootView.findViewById(R.id.empty_layout_container);
        updateWaitLayout = rootView.findViewById(R.id.update_wait_layout_container);

        contentContainer = rootView.findViewById(R.id.content_container);

        rootView.findViewById(R.id.fragment_base_layout_bottom_sheet);

        treasureButton = rootView.findViewById(R.id.floating_action_button_treasure);
        listenButton = rootView.findViewById(R.id.listen_button);

        refreshLayout.setColorSchemeResources(R.color.colorPrimaryDark, R.color.colorPrimary);
    }

    /**
     * Inflated with listView as parent but not attached, so the layout params come from the list.
     */
    public void addListHeaderFooter(LayoutInflater inflater) {
        // The same layout is added as both a non-selectable header and footer.
        ViewGroup header2Footer2 = (ViewGroup) inflater.inflate(R.layout.fragment_list_header_footer, listView, false);
        listView.addHeaderView(header2Footer2, null, false);
        listView.addFooterView(inflater.inflate(R.layout.fragment_list_header_footer, listView, false), null, false);
    }

    /**
     * Shows the error overlay unless retryOnly is true. In both cases it fades out any visible
     * progress and rebinds the retry and support listeners, so with retryOnly only the handlers
     * and the progress change.
     */
    public void showError(final RetryAction retryAction, boolean retryOnly, InternalOperationResult operationResult) {
        if (!retryOnly) {
            // Alpha is zeroed before the view becomes visible, so the delayed fade-in starts from
            // transparent instead of flashing.
            errorLayout.setAlpha(0.f);
            errorLayout.setVisibility(View.VISIBLE);

            String errorTitleStr = "";
            String errorBodyStr = "";
            String errorImageUrl = "";
            // These defaults hold when there is no exception: a result with a null exception falls
            // to the 500 branch and its retry texts.
            int httpCode = 500;
            if (null != operationResult) {
                if (null != operationResult.exception) {
                    errorImageUrl = operationResult.exception.getErrorImg();
                    errorTitleStr = operationResult.exception.getErrorTitle();
                    errorBodyStr = operationResult.exception.getErrorMessage();
                    httpCode = operationResult.exception.getHttpCode();
                }

                // The image is loaded only while the view is attached to a window; an empty URL is
                // passed as null, and the placeholder drawable also serves as the error drawable.
                if (null != imageLoader && null != errorImage && errorImage.isAttachedToWindow()) {
                    imageLoader.loadString(TextUtils.isEmpty(errorImageUrl) ? null : errorImageUrl)
                            .placeholder(R.drawable.ic_loading_error_page_image)
                            .error(R.drawable.ic_loading_error_page_image)
                            .into(errorImage);
                }

                // A non-blank server title or body wins; otherwise the string resource for the
                // status branch is used. Each field is chosen separately, so a server title can
                // appear with a default body.
                final boolean hasBody = !AppUtils.isBlank(errorBodyStr);
                final boolean hasTitle = !AppUtils.isBlank(errorTitleStr);
                // 503 hides retry and shows the support link instead; 500 and every other code
                // show retry and differ only in their default texts, e.g. 404 gets the no-internet
                // texts.
                if (503 == httpCode) {
                    retryView.setVisibility(View.GONE);
                    supportLink.setVisibility(View.VISIBLE);

                    errorTitle.setText(!hasTitle ? UsageFormatter.getString3(R.string.data_loading_error_message_title) : errorTitleStr);
                    errorBody.setText(!hasBody ? UsageFormatter.getString3(R.string.data_loading_error_message_body) : errorBodyStr);
                } else if (500 == httpCode) {
                    retryView.setVisibility(View.VISIBLE);
                    supportLink.setVisibility(View.GONE);

                    errorTitle.setText(!hasTitle ? UsageFormatter.getString3(R.string.data_loading_error_retry_message_title) : errorTitleStr);
                    errorBody.setText(!hasBody ? UsageFormatter.getString3(R.string.data_loading_error_retry_message_body) : errorBodyStr);
                } else {
                    retryView.setVisibility(View.VISIBLE);
                    supportLink.setVisibility(View.GONE);

                    errorTitle.setText(!hasTitle ? UsageFormatter.getString3(R.string.data_loading_error_no_internet_message_title) : errorTitleStr);
                    errorBody.setText(!hasBody ? UsageFormatter.getString3(R.string.data_loading_error_no_internet_message_body) : errorBodyStr);
                }
            } else {
                // A missing result is treated as a connectivity failure.
                retryView.setVisibility(View.VISIBLE);
                supportLink.setVisibility(View.GONE);

                errorTitle.setText(R.string.data_loading_error_no_internet_message_title);
                errorBody.setText(R.string.data_loading_error_no_internet_message_body);
            }
            // Pull-to-refresh stays off while the error overlay is up; hideStatus, showLoading and
            // showEmpty turn it back on.
            refreshLayout.setEnabled(false);
            errorLayout.animate().setStartDelay(140).setDuration(700).alpha(1.f);
        }

        // Progress fades out over 200 ms and is set GONE by a callback posted for the same 200 ms,
        // so it stays laid out until the fade ends; cancel stops any fade-in still running.
        if (progressLayout.getVisibility() == View.VISIBLE) {
            progressLayout.animate().cancel();
            progressLayout.animate().setDuration(200).alpha(0.f);
            progressLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    progressLayout.setVisibility(View.GONE);
                }
            }, 200);
        }

        // retryAction is read at click time, so a null action leaves the view clickable but doing
        // nothing.
        retryView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (retryAction != null) {
                    retryAction.onRetry();
                }
            }
        });

        // Opens an email to the support address, with the subject and body built by AppUtils.
        supportLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String email = UsageFormatter.getString3(R.string.customer_support_email);
                AppUtils.sendEmail(rootView.getContext(), email, AppUtils.getSupportEmailSubject(), AppUtils.getSupportEmailBody());
            }
        });
    }

    /**
     * Hides each of the three overlays only if it is visible. Progress fades over 160 ms before
     * going GONE, the error overlay is set GONE at once so its fade is not seen, and the empty
     * overlay is hidden without animation.
     */
    public void hideStatus() {
        if (progressLayout.getVisibility() == View.VISIBLE) {
            progressLayout.animate().cancel();
            progressLayout.animate().setDuration(160).alpha(0.f);
            progressLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    progressLayout.setVisibility(View.GONE);
                }
            }, 160);
        }

        if (errorLayout.getVisibility() == View.VISIBLE) {
            errorLayout.animate().setDuration(200).alpha(0.f);
            errorLayout.setVisibility(View.GONE);
            refreshLayout.setEnabled(true);
        }

        if (emptyLayout.getVisibility() == View.VISIBLE) {
            emptyLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Clears the empty and error overlays, then fades progress in over 100 ms from alpha 0; with
     * skipShowProgress set, it only clears the overlays.
     */
    public void showLoading(boolean skipShowProgress) {
        if (emptyLayout.getVisibility() == View.VISIBLE) {
            emptyLayout.setVisibility(View.GONE);
        }

        if (errorLayout.getVisibility() == View.VISIBLE) {
            errorLayout.animate().setDuration(200).alpha(0.f);
            errorLayout.setVisibility(View.GONE);
            refreshLayout.setEnabled(true);
        }

        if (!skipShowProgress) {
            progressLayout.setAlpha(0.f);
            progressLayout.setVisibility(View.VISIBLE);
            progressLayout.animate().cancel();
            progressLayout.animate().setDuration(100).alpha(1.f);
        }
    }

    /**
     * Delegates to the list view, guarding against a null list view.
     */
    public void resetScrollState() {
        if (null != listView) {
            listView.resetScrollState();
        }
    }

    /**
     * true restarts the fade-in from alpha 0 even when progress is already visible; false fades it
     * out over 160 ms, and only when it is visible.
     */
    public void setProgressVisible(boolean visible) {
        if (visible) {
            progressLayout.setAlpha(0.f);
            progressLayout.setVisibility(View.VISIBLE);
            progressLayout.animate().cancel();
            progressLayout.animate().setDuration(100).alpha(1.f);
        } else {
            if (progressLayout.getVisibility() == View.VISIBLE) {
                progressLayout.animate().cancel();
                progressLayout.animate().setDuration(160).alpha(0.f);
                progressLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        progressLayout.setVisibility(View.GONE);
                    }
                }, 160);
            }
        }
    }

    /**
     * The error overlay is hidden at once and progress fades out over 200 ms. The empty overlay
     * then fades in over 700 ms after a 100 ms delay when shouldShow is true, or is set GONE
     * otherwise.
     */
    public void showEmpty(boolean shouldShow) {
        if (errorLayout.getVisibility() == View.VISIBLE) {
            errorLayout.setVisibility(View.GONE);
            refreshLayout.setEnabled(true);
        }

        if (progressLayout.getVisibility() == View.VISIBLE) {
            progressLayout.animate().cancel();
            progressLayout.animate().setDuration(200).alpha(0.f);
            progressLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    progressLayout.setVisibility(View.GONE);
                }
            }, 200);
        }

        if (shouldShow) {
            emptyLayout.setAlpha(0.f);
            emptyLayout.setVisibility(View.VISIBLE);
            emptyLayout.animate().setStartDelay(100).setDuration(700).alpha(1.f);
        } else {
            emptyLayout.setVisibility(View.GONE);
        }
    }
}
