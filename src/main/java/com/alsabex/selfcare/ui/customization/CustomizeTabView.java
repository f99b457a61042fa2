/*
 * Shows the confirm and reset buttons under the customization cards and wires them to the card
 * container. updateButtons alone shows or hides the button row: it attaches confirmClickListener
 * to both buttons only when the plan has changed, and fades or snaps the row's alpha. getView and
 * bindData both call it with isPlanChanged false, so the row starts hidden and without listeners.
 * The container must be a CustomizeCardContainer.ContainerCallback, since the click handler casts
 * it to reach the card container.
 */
package com.alsabex.selfcare.ui.customization;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alsabex.selfcare.data.model.BaseDataModel;
import com.alsabex.selfcare.id.R;

import app.home2.AdapterItem;
import logging.Logger2;

public class CustomizeTabView extends AdapterItem {

    public final CardContainerCallback container;
    public int tabIndex = 0;
    public TabViewHolder viewHolder;

    public CustomizeTabView(CardContainerCallback context, int index) {
        container = context;
        tabIndex = index;
    }

    @Override
    public View getView(View convertView, LayoutInflater inflater, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.customize_tab_view, parent, false);
            viewHolder = new TabViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            // Unlike CustomizePlanItem, the tag is cast without a check, so a recycled view must
            // come from this item's layout.
            viewHolder = (TabViewHolder) convertView.getTag();
        }

        updateButtons(false, true);
        return convertView;
    }

    @Override
    public void bindData(BaseDataModel data) {
        updateButtons(false, false);
    }

    @Override
    public int getViewType() {
        return R.layout.customize_tab_view;
    }

    public View.OnClickListener confirmClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Reset rebuilds the cards from the container; confirm opens the confirm dialog only
            // when the add-on manager reports a changed plan.
            if (container == null) return;

            int viewId = view.getId();
            if (viewId == R.id.plan_reset_button) {
                CustomizeCardContainer.ContainerCallback ccb = (CustomizeCardContainer.ContainerCallback) container;
                CustomizeCardContainer.refreshCards(ccb.container);
            } else if (viewId == R.id.plan_confirm_button) {

                if (((CustomizeCardContainer.ContainerCallback) container).container.addonManager.isPlanChanged()) {
                    ((CustomizeCardContainer.ContainerCallback) container).container.showConfirmDialog();
                }
            }
        }
    };

    public void updateButtons(boolean isPlanChanged, boolean fastUpdate) {
        Logger2.forTag("CustomizeTabView").log("notifyUiOnPlanUpdate : isPlanChanged : "+isPlanChanged);
        int visibility = View.VISIBLE;
        View.OnClickListener clickListener = null;
        if (isPlanChanged) {
            clickListener = confirmClickListener;
        }
        viewHolder.confirmButton.setOnClickListener(clickListener);
        viewHolder.resetButton.setOnClickListener(clickListener);
        // Showing starts at once, while hiding waits 200 ms before an 800 ms fade; fastUpdate
        // skips the animation and sets alpha directly.
        int animationDelay = isPlanChanged ? 0:200;
        if(!isPlanChanged) {
            visibility = View.GONE;
        }
        if (fastUpdate) {
            viewHolder.confirmLayout.setAlpha(isPlanChanged ? 1:0);
        } else {
            viewHolder.confirmLayout.animate().setDuration(800).setStartDelay(animationDelay).alpha(isPlanChanged ? 1:0);
        }
        viewHolder.confirmLayout.setVisibility(visibility);
    }

    public class TabViewHolder {
        public final View confirmLayout;
        public final View confirmButton;
        public final View resetButton;

        public TabViewHolder(View itemView) {
            confirmLayout = itemView.findViewById(R.id.confirm_layout);
            confirmButton = itemView.findViewById(R.id.plan_confirm_button);
            resetButton = itemView.findViewById(R.id.plan_reset_button);
        }
    }

    public interface CardContainerCallback {
    }
}
