/*
 * Shows queued tooltip requests one at a time on a handler. The priority queue hands out the
 * request with the lowest priority value first. showNext polls that request, removes it from its
 * per-type list and gives it to its displayer together with scheduleNext. scheduleNext posts
 * showNext again 700 ms later, so the chain continues only while displayers run that callback and
 * the running flag stays true. It stops on its own when the queue is empty or a request has no
 * displayer.
 */
package ui.tooltip;

import android.app.Activity;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import app.animation.ViewUtils;
import app.api2.SessionManager;
import app.model.ProductInfo;
import app.prefs.AppConfig;

import com.alsabex.selfcare.AmApplication;
import com.alsabex.selfcare.id.R;
import com.alsabex.selfcare.ui.widget.tooltip.ToolTip;
import com.alsabex.selfcare.ui.widget.tooltip.ToolTipRelativeLayout;
import com.alsabex.selfcare.ui.widget.tooltip.ToolTipView;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.PriorityQueue;

import logging.Logger2;

import app.util.ActivityUtils;

public class TooltipManager {

    /**
     * One list for each of the eight types registered in the constructor; only these types can be
     * dispatched, because showNext removes each polled request from the list for its type.
     */
    public HashMap<Integer, List<TooltipRequest>> queuesByType;
    public Handler handler;
    /**
     * Ordered by TooltipPriorityComparator; the initial capacity of 20 is not a size limit.
     */
    public PriorityQueue queue;
    public boolean running;
    public Runnable showNext = new Runnable() {
        @Override
        public void run() {
            // Checked on every step, so clearing running stops the chain at the next scheduled
            // run.
            if (!running)
                return;
            TooltipRequest request = (TooltipRequest) queue.poll();
            if (request != null) {
                queuesByType.get(request.type).remove(request);
            }
            // A request without a displayer ends the chain even when more requests remain in the
            // queue.
            if (request == null || request.displayCallback == null) {
                running = false;
                return;
            }
            // The next request is shown only if the displayer eventually runs scheduleNext; if it
            // returns early without running it, the chain halts while running stays true.
            request.displayCallback.show(request, scheduleNext);
        }
    };
    public Runnable scheduleNext = new Runnable() {
        @Override
        public void run() {
            // Puts a 700 ms gap between one tooltip finishing and the next being polled.
            handler.postDelayed(showNext, 700);
        }
    };

    public TooltipManager(Handler handler) {
        this.handler = handler;
        queue = new PriorityQueue<TooltipRequest>(20, new TooltipPriorityComparator());

        queuesByType = new HashMap<>();
        queuesByType.put(100, new ArrayList<TooltipRequest>());
        queuesByType.put(200, new ArrayList<TooltipRequest>());
        queuesByType.put(300, new ArrayList<TooltipRequest>());
        queuesByType.put(400, new ArrayList<TooltipRequest>());
        queuesByType.put(500, new ArrayList<TooltipRequest>());
        queuesByType.put(699, new ArrayList<TooltipRequest>());
        queuesByType.put(698, new ArrayList<TooltipRequest>());
        queuesByType.put(697, new ArrayList<TooltipRequest>());
    }


    public static class CardTooltipDisplayer implements TooltipDisplayer {

        public CardTooltipDisplayer() {
        }

        @Override
        public void show(TooltipRequest request, Runnable callback) {
            // Returns without running callback, so a request with a null payload also halts the
            // queue.
            if (request.payload == null)
                return;
            SessionManager sessionManager = AmApplication.getInstance().getAppCache().getAccountApi().getNetworkProvider();
            boolean loggedIn = AppConfig.getInstance().isLoggedIn();
            // The payload must be a ProductInfo, otherwise the cast throws.
            ProductInfo productInfo = (ProductInfo) request.payload;
            // Only the logged-in addItem path passes callback on; the other two paths run it
            // directly to advance the queue.
            if (AppConfig.getInstance().shouldUpdateItem()) {
                sessionManager.updateItem(productInfo, false);
                if (callback != null)
                    callback.run();
            } else {
                if (loggedIn) {
                    sessionManager.addItem(productInfo, callback);
                } else {
                    sessionManager.navigate(productInfo.name, productInfo.summary, true, null, -1);
                    if (callback != null)
                        callback.run();
                }
            }
        }

    }

    public static class ViewTooltipDisplayer implements TooltipDisplayer {

        @Override
        public void show(TooltipRequest request, Runnable onDismiss) {
            // Returns without running onDismiss, so the queue halts here.
            if (request.activity == null || request.activity.isFinishing()) {
                return;
            }
            View anchor = request.anchorView;
            if (anchor != null) {
                String description = request.description;
                String title = request.title;
                TooltipContent tooltip = new TooltipContent(anchor, description, title, null, null);
                Activity activity = request.activity;
                ToolTipRelativeLayout container = request.container;
                TooltipCallback listener = request.listener;
                if (ActivityUtils.isFinishingOrDestroyed(activity)) {
                    return;
                }
                // Allows one tooltip per container; a second request returns without running
                // onDismiss.
                if (container.getChildCount() > 0) {
                    Logger2.tag("CustomToolTipView").info("Tooltip already showing");
                    return;
                }
                int screenHeight = ViewUtils.getScreenHeight(anchor.getContext());
                int[] location = new int[2];
                anchor.getLocationOnScreen(location);
                float anchorY = location[1];
                Logger2.tag("CustomToolTipView")
                        .debug("canShowTip: screenHeight: " + screenHeight + " Anchor yPosition : " + anchorY);
                // The anchor must lie within the screen, 10px away from the top and bottom edges.
                boolean anchorVisible = anchorY > 10.0f && anchorY < screenHeight - 10;
                // With a screen height of 2000, anchor y 5 or 1995 is skipped, while 500 is shown;
                // only a skipped anchor posts onDismiss after 200 ms to keep the queue moving.
                if (!anchorVisible) {
                    if (onDismiss != null) {
                        container.postDelayed(onDismiss, 200L);
                    }
                    Logger2.tag("CustomToolTipView").debug("Ignore showing view as anchor view not visible");
                    return;
                }
                View view = LayoutInflater.from(activity).inflate(R.layout.tool_tip_view_layout, null);
                View closeButton = view.findViewById(R.id.close_button);
                TextView descriptionView = (TextView) view.findViewById(R.id.dialog_description);
                TextView titleView = (TextView) view.findViewById(R.id.dialog_title);
                ToolTip tip = new ToolTip();
                tip.contentView = view;
                tip.withShadow = true;
                tip.animationType = ToolTip.AnimationType.FROM_MASTER_VIEW;
                // Title and description are parsed as HTML, so the strings may carry markup.
                descriptionView.setText(Html.fromHtml(description));
                titleView.setText(Html.fromHtml(title));
                // Starts fully transparent and fades in over 400 ms, the reverse of the fade-out
                // in TooltipDismissListener.
                container.setAlpha(0.0f);
                container.animate().setDuration(400L).alpha(1.0f);
                container.setClickable(true);
                ToolTipView tipView = new ToolTipView(container.getContext());
                tipView.setToolTip(tip, anchor);
                container.addView(tipView);
                view.setClickable(true);
                // A shown tooltip advances the queue only through this close button, by way of
                // onDismiss.
                closeButton.setOnClickListener(new TooltipDismissListener(tooltip, container, tipView, onDismiss, listener));
                tipView.setClickable(false);
            }
        }
    }

    /**
     * Sorts by ascending priority; PriorityQueue gives no defined order between requests with
     * equal priority.
     */
    public class TooltipPriorityComparator implements Comparator<TooltipRequest> {
        @Override
        public int compare(TooltipRequest tp1, TooltipRequest tp2) {
            if (tp1.priority < tp2.priority) {
                return -1;
            }
            if (tp1.priority > tp2.priority) {
                return 1;
            }
            return 0;
        }
    }
}
