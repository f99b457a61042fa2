/*
 * Shows the user's personal details as a card whose content is a ListView filled by
 * ProfileDetailsAdapter. addContentView builds the list holder and the first adapter, and bindData
 * later swaps in a new adapter for a new profile, so bindData must run after addContentView. The
 * adapter always lists avatar, text and email items, and adds a port-number row and a
 * change-number row only when the profile and the device-offer config allow. setExpanded expands
 * nothing: it tracks a click and asks the navigator for fragment 2006 with the current profile.
 */
package com.alsabex.selfcare.ui.profile;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

import app.animation.ViewUtils;
import app.home2.ItemAdapter;
import app.instrumentation.ClickStreamTracker;

import com.alsabex.api.model.account.UserProfileModel;
import com.alsabex.instrumentation.UserAction;
import com.alsabex.instrumentation.ViewIdentifierType;
import com.alsabex.selfcare.data.model.BaseDataModel;
import com.alsabex.selfcare.data.model.ProfileDataModel;
import com.alsabex.selfcare.id.R;
import com.alsabex.selfcare.ui.dashboard.BaseCardView;
import com.alsabex.selfcare.ui.fragment.ProfileFragment;

import features.DeviceOfferConfig;
import config.ServiceLocator;

import insurance2.ProfileAvatarItem;
import insurance2.EmailCard;
import insurance2.ProfileTextItem;

import java.util.ArrayList;

/**
 * Profile details card.
 *
 * @see ProfileCardContainer
 * @see ProfileDetailsAdapter
 */
public class ProfileDetailsCard extends BaseCardView {
    public ProfileFragment.ProfileFragmentFactory navigator;
    /**
     * Taken from the model at construction and replaced by bindData; setExpanded sends whichever
     * profile is current.
     */
    public UserProfileModel userProfile;
    /**
     * Null until addContentView runs.
     */
    public DetailListHolder listHolder;
    public PortNumberItem.ProfileFragmentProvider fragmentProvider;
    public ProfileCardContainer.CardContainerListener containerListener;

    public ProfileDetailsCard(Context context, ProfileDataModel model,
                              ProfileFragment.ProfileFragmentFactory navigator,
                              PortNumberItem.ProfileFragmentProvider fragmentProvider,
                              ProfileCardContainer.CardContainerListener containerListener) {
        super(context);
        this.userProfile = model.userProfileModel;
        this.navigator = navigator;
        this.fragmentProvider = fragmentProvider;
        this.containerListener = containerListener;
    }

    @Override
    public String getTitle() {
        return context.getString(R.string.profile_personal_details);
    }

    @Override
    public int getViewType() {
        return R.layout.profile_user_details_layout;
    }

    @Override
    public int getActionIconRes() {
        return R.drawable.ic_profile_edit;
    }

    @Override
    public boolean hasAction() {
        return true;
    }

    @Override
    public boolean hasHiddenHeader() {
        return false;
    }

    @Override
    public boolean isLargeCard() {
        return false;
    }

    @Override
    public void addContentView(View contentView) {
        listHolder = new DetailListHolder(contentView.findViewById(R.id.large_cardview));
        // The adapter reads fragmentProvider and containerListener from this card, so both must
        // already be set, as the constructor does.
        ProfileDetailsAdapter detailsAdapter = new ProfileDetailsAdapter(context, userProfile);
        listHolder.detailList.setAdapter(detailsAdapter);
        ViewUtils.fitListViewHeight(listHolder.detailList);
    }

    @Override
    public void setExpanded(boolean expanded) {
        // With no navigator the call does nothing, not even the tracking; here the event goes
        // through trackAndFlush, whereas PortNumberItem uses track.
        if (navigator != null) {
            ArrayList<String> binding = new ArrayList<String>();
            binding.add("b96b7b11-e340-432f-a009-3b7c2431746a");
            ClickStreamTracker.trackAndFlush("70bd8e6e-d82a-44ab-80de-543452fa836b", ViewIdentifierType
                    .uuid, null, UserAction.click, binding);
            navigator.createFragment(2006, userProfile, false, null);
        }
    }

    @Override
    public boolean isClickable() {
        return false;
    }

    @Override
    public boolean supportsAnimation() {
        return false;
    }

    @Override
    public void bindData(BaseDataModel model) {
        // Models of any other type are ignored, and the current list stays as it is.
        if (!(model instanceof ProfileDataModel)) return;
        userProfile = ((ProfileDataModel) model).userProfileModel;
        // A fresh adapter is built instead of updating the old one, so every row is recreated for
        // the new profile.
        ProfileDetailsAdapter detailsAdapter = new ProfileDetailsAdapter(context, userProfile);
        listHolder.detailList.setAdapter(detailsAdapter);
        ViewUtils.fitListViewHeight(listHolder.detailList);
    }

    public class ProfileDetailsAdapter extends ItemAdapter {

        /**
         * The profile must be non-null, since isShowPortIn is called on it. Items appear in the
         * order added: avatar, text, email, then the optional port-number and change-number rows.
         * For example, with port-in shown and change-number disabled, the list has four rows.
         */
        public ProfileDetailsAdapter(Context context, UserProfileModel profile) {
            super(context);
            addItem(new ProfileAvatarItem(context, profile));
            addItem(new ProfileTextItem(context, profile));
            addItem(new EmailCard(context, profile));
            if (profile.isShowPortIn()) {
                // Uses the enclosing card's fragmentProvider here and its containerListener below.
                addItem(new PortNumberItem(context, fragmentProvider));
            }
            if (ServiceLocator.get(DeviceOfferConfig.class).isChangeNumberEnabled()) {
                addItem(new ChangeNumberItem(context, containerListener));
            }
        }

    }

    public class DetailListHolder {
        public final ListView detailList;

        public DetailListHolder(View contentView) {
            // Looked up inside the large_cardview view that addContentView passes in.
            detailList = (ListView) contentView.findViewById(R.id.user_profile_detail_list);
        }
    }
}
