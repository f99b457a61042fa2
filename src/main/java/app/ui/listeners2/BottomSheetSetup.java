/*
 * Prepares the share bottom sheet as a Runnable. It attaches a hideable BottomSheetBehavior that
 * starts hidden and stores it on the sheet manager, where BackKeyListener reads it. It then gives
 * the sheet focus and the Back key listener, and inflates one row per ShareSocialItem constant
 * into the item holder. Each row shows that item's icon and title and sends its clicks to a
 * PollClickListener bound to the manager and the item.
 */
package app.ui.listeners2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.clicks.poll.PollClickListener;
import com.alsabex.selfcare.id.R;
import com.alsabex.selfcare.ui.bonus.quanovex.QuanoVexResultShareSheetManager;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class BottomSheetSetup implements Runnable {
    public final View bottomSheet;
    public final QuanoVexResultShareSheetManager sheetManager;

    public BottomSheetSetup(QuanoVexResultShareSheetManager quanoVexResultShareSheetManager, View view) {
        this.sheetManager = quanoVexResultShareSheetManager;
        this.bottomSheet = view;
    }

    @Override
    public final void run() {
        final QuanoVexResultShareSheetManager quanoVexResultShareSheetManager = this.sheetManager;
        final View view = this.bottomSheet;
        BottomSheetBehavior behavior = BottomSheetBehavior.from(view);
        // Hideable is set first because BottomSheetBehavior does not accept STATE_HIDDEN on a
        // sheet that cannot hide.
        behavior.setHideable(true);
        behavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        quanoVexResultShareSheetManager.bottomSheetBehavior = behavior;
        // A view's OnKeyListener only receives key events while the view has focus, so the sheet
        // is made focusable in touch mode and focused.
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setOnKeyListener(new BackKeyListener(quanoVexResultShareSheetManager));
        ViewGroup viewGroup = (LinearLayout) view.findViewById(R.id.refer_bottom_social_item_holder);
        LayoutInflater inflater = LayoutInflater.from(view.getContext());
        for (QuanoVexResultShareSheetManager.ShareSocialItem shareSocialItem : QuanoVexResultShareSheetManager.ShareSocialItem.values()) {
            final QuanoVexResultShareSheetManager.ShareSocialItem item = shareSocialItem;
            // Rows are inflated unattached and added explicitly, in enum declaration order.
            View inflate = inflater.inflate(R.layout.contact_botton_social_item, viewGroup, false);
            ((ImageView) inflate.findViewById(R.id.contact_bottom_social_item_image)).setImageResource(item.getIconRes());
            ((TextView) inflate.findViewById(R.id.contact_bottom_social_item_txt)).setText(viewGroup.getContext().getString(item.getTitleRes()));
            inflate.setOnClickListener(new PollClickListener(quanoVexResultShareSheetManager, item, 2));
            viewGroup.addView(inflate);
        }
    }
}
