/*
 * Scrolls the bonus list so that the card tagged with the host's autoScrollPosition sits at the
 * top of the list. Nothing is held between runs: the container, the position and the list view are
 * all read from the host fragment each time run() executes.
 */
package com.alsabex.selfcare.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import app.home2.SectionManager;

public class BonusAutoScrollTask implements Runnable {

    public final BonusScreenFragment host;

    public BonusAutoScrollTask(BonusScreenFragment screenFragment) {
        host = screenFragment;
    }

    @Override
    public void run() {
        SectionManager manager = host.bonusContainer;
        int position = host.autoScrollPosition;
        LinearLayout layout = manager.container;

        // the card tagged with the requested position is scrolled to the top
        View itemView = layout.findViewWithTag(position);
        int adapterIndex = layout.indexOfChild(itemView);

        // When findViewWithTag finds no card it returns null, which matches no child, so
        // indexOfChild returns -1 and the list is left where it is.
        if (adapterIndex > -1) {
            host.layoutHolder.listView.smoothScrollToPositionFromTop(adapterIndex, 0);
        }
    }
}
