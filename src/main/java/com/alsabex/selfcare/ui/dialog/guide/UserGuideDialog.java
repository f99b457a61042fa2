/*
 * Shows a user guide as an info dialog with a scrollable description above a horizontal pager.
 * onCreate builds a GuideLayout over the activity content, hides the shared header and puts the
 * dialog title into the description. GuideLayout sizes the pager container from the screen width
 * when it is built, so the pager keeps one proportion on any display. The overrides pick the dark
 * close icon, white toolbar, black title and this layout, and keep the dialog open on outside
 * touches.
 */
package com.alsabex.selfcare.ui.dialog.guide;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.alsabex.selfcare.id.R;
import com.alsabex.selfcare.ui.widget.HorizontalPager;
import com.alsabex.selfcare.ui.widget.PagerController;

import java.util.Objects;

import ui.dialog.InfoDialogActivity;

public class UserGuideDialog extends InfoDialogActivity {
    public GuideLayout guideLayout;
    public Handler handler = new Handler(Looper.getMainLooper());

    public class GuideLayout {
        public final TextView description;
        public final HorizontalPager pager;
        public final View pagerContainer;

        /**
         * Every view is found by id under the given root, so the dialog layout must already be
         * inflated before this runs.
         */
        public GuideLayout(View view) {
            this.description = (TextView) view.findViewById(R.id.guide_description);
            // Lets a long description scroll inside the TextView instead of being clipped.
            this.description.setMovementMethod(new ScrollingMovementMethod());
            this.pager = (HorizontalPager) view.findViewById(R.id.horizontal_pager);
            PagerController pagerController = (PagerController) view.findViewById(R.id.pager_controller);
            this.pagerContainer = view.findViewById(R.id.pager_container);
            DisplayMetrics displayMetrics = new DisplayMetrics();
            ((WindowManager) UserGuideDialog.this.getSystemService("window")).getDefaultDisplay().getMetrics(displayMetrics);
            // Pager height follows the screen width at a 17:30 ratio
            int i = (displayMetrics.widthPixels * 17) / 30;
            // Example: a 1080 px wide screen gives 1080 * 17 / 30 = 612 px, with integer division
            // rounding down.
            ViewGroup.LayoutParams layoutParams = this.pagerContainer.getLayoutParams();
            layoutParams.height = i;
            this.pagerContainer.setLayoutParams(layoutParams);
            // requestLayout makes the new height take effect on the next layout pass.
            this.pagerContainer.requestLayout();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.guideLayout = new GuideLayout(findViewById(android.R.id.content));
        // The header is GONE, so it takes no space. The title is shown in the description text
        // instead.
        this.views.headerLayout.setVisibility(View.GONE);
        this.guideLayout.description.setText(getDialogTitle());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public String getDialogTitle() {
        throw null;
    }

    @Override
    public int getCloseIconRes() {
        return R.drawable.ic_close_dark;
    }

    @Override
    public int getToolbarColorRes() {
        return R.color.white;
    }

    @Override
    public int getTitleColorRes() {
        return R.color.black;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.user_guide_dialog_layout;
    }

    @Override
    public String getSubtitle() {
        throw null;
    }

    @Override
    public void onDialogClosed(View view) {
        Objects.requireNonNull(null);
        throw null;
    }

    @Override
    public boolean isFinishOnTouchOutside() {
        return false;
    }
}
