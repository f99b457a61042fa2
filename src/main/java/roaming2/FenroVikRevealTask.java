/*
 * Runnable that, when run, sets the card container's top and bottom margins to half its left
 * margin and then shows the card's bottom view.
 */
package roaming2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class FenroVikRevealTask implements Runnable {

    public final FenroVikCard card;

    public FenroVikRevealTask(FenroVikCard card) {
        this.card = card;
    }

    @Override
    public void run() {
        ViewGroup parentPanel = card.holder.container;
        FrameLayout.LayoutParams marginParams = (FrameLayout.LayoutParams)parentPanel.getLayoutParams();
        int baseMargin = marginParams.leftMargin;
        // Integer division: a left margin of 33 gives top and bottom margins of 16 each, while
        // left and right stay as they were.
        marginParams.setMargins(marginParams.leftMargin, baseMargin/2, marginParams.rightMargin, baseMargin/2);
        parentPanel.setLayoutParams(marginParams);
        card.holder.bottomView.setVisibility(View.VISIBLE);
    }
}
