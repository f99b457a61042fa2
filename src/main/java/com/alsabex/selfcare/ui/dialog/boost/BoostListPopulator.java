/*
 * Fills the boost list once addons arrive, then sizes it to its content. It builds a
 * BoostListAdapter on the dialog, which sorts the addons, and toggles the empty state before
 * installing the adapter. It then measures up to ten rows to give the ListView a fixed height and
 * animates the base layout toward that height.
 */
package com.alsabex.selfcare.ui.dialog.boost;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

import app.animation.ViewUtils;

import com.alsabex.api.model.account.BoostAddonModel;
import com.alsabex.selfcare.id.R;

import java.util.List;

public class BoostListPopulator implements Runnable {

    public final BoostPurchaseDialog dialog;
    public final List<BoostAddonModel> addons;

    public BoostListPopulator(final BoostPurchaseDialog handler, final List<BoostAddonModel> addons) {

        this.dialog = handler;
        this.addons = addons;
    }

    @Override
    public void run() {

        BoostPurchaseDialog.BoostListAdapter adapter = dialog.new BoostListAdapter(dialog.getApplicationContext(), addons,
                dialog.itemClickListener);
        dialog.views.showEmpty(adapter.isEmpty());
        dialog.views.listView.setAdapter(adapter);

        // Fix the height of the ListView
        BoostPurchaseDialog cls = dialog;
        ListView listView = cls.views.listView;
        ListAdapter listAdapter = listView.getAdapter();

        if (listAdapter != null) {

            // Only the first ten rows count toward the height; longer lists keep the ten-row
            // height.
            int maxElems = 10;

            int numItems = listAdapter.getCount();
            if (numItems > maxElems) {
                numItems = maxElems;
            }

            int maxWidth = Resources.getSystem().getDisplayMetrics().widthPixels;

            int totalHeight = 0;
            View listItem;
            for (int itemPos = 0; itemPos < numItems; itemPos++) {
                // Each row is built fresh with a null convertView just for measuring. Width is
                // capped at the screen width, and a height spec of 0 is UNSPECIFIED, so each row
                // takes its natural height.
                listItem = listAdapter.getView(itemPos, null, listView);

                listItem.measure(View.MeasureSpec.makeMeasureSpec(maxWidth, View.MeasureSpec.AT_MOST), 0);

                totalHeight += listItem.getMeasuredHeight();
            }

            // Adds 32 dp on top of the summed row heights.
            totalHeight += ViewUtils.dpToPx(listView.getContext(), 32);

            // Add the extra on the bottom
            totalHeight += ViewUtils.dpToPx(listView.getContext(), 8);

            // Set the list view height
            ViewGroup.LayoutParams
                    params = listView.getLayoutParams();
            // Dividers sit only between rows, hence numItems - 1. Three 60 px rows at density 2
            // with a 2 px divider give 180 + 64 + 16 + 4 = 264 px. With zero rows, this term
            // subtracts one divider height.
            params.height = totalHeight + (listView.getDividerHeight() * (numItems - 1));
            listView.setLayoutParams(params);
            listView.requestLayout();

            RelativeLayout baseLayout = (RelativeLayout) cls.findViewById(R.id.base_layout);

            if (baseLayout != null) {

                baseLayout.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

                // getHeight is the last laid-out height, so it is 0 before the first layout pass
                // and no animation runs then; an unchanged height also skips the animation.
                int startHeight = baseLayout.getHeight();

                if (startHeight > 0 && startHeight != totalHeight) {
                    ViewUtils.animateViewHeight(startHeight, totalHeight, baseLayout).start();
                }
            }
        }
    }
}
