/*
 * Shows a registration-tips dialog whose title and description come from fixed string resources.
 * onCreate finds the "visit" link under the content root and attaches a
 * NonCirclesUserWebsiteListener for this activity to it.
 */
package com.alsabex.selfcare.ui.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alsabex.selfcare.id.R;

import selfcare.dialog.support.NonCirclesUserWebsiteListener;

import ui.dialog.InfoDialogActivity;

public class NonCirclesUserDialog extends InfoDialogActivity {

    public static final int DEFAULT_VALUE = 0x0;
    public VisitCircleViews visitCircleViews;

    @Override
    public int getLayoutRes() {
        return R.layout.non_circles_user_layout;
    }

    @Override
    public String getDialogTitle() {
        return getString(R.string.register);
    }

    @Override
    public String getDescriptionText() {
        return getString(R.string.non_circle_user_tips);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The link is looked up after super.onCreate, from the content root, like the views of the
        // other dialogs here.
        this.visitCircleViews = new VisitCircleViews(findViewById(android.R.id.content));
        this.visitCircleViews.visitCircleLink.setOnClickListener(new NonCirclesUserWebsiteListener(this));
    }

    /**
     * Holds the link view found under the given root, and one instance is built per onCreate.
     */
    public class VisitCircleViews {
        public final TextView visitCircleLink;

        public VisitCircleViews(View parent) {
            this.visitCircleLink = (TextView) parent.findViewById(R.id.reg_info_visit_circle);
        }
    }

}
