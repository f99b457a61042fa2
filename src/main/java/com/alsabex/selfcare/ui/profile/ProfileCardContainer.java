/*
 * Keeps the profile screen's cards in step with the bound ProfileDataModel and with feature flags,
 * keying each card by a CardIds value. bindModel stores the model, reconciles the card set through
 * onListViewAttached and then passes the model to the SectionManager; refreshCards repeats that
 * with the stored model. Reconciling adds a missing card whose condition holds and removes one
 * whose condition fails. Existing cards are left in place, except settings and logout, which are
 * rebuilt on every pass.
 */
package com.alsabex.selfcare.ui.profile;

import android.content.Context;

import app.home2.SectionManager;

import com.alsabex.selfcare.data.model.BaseDataModel;
import com.alsabex.selfcare.data.model.ProfileDataModel;
import com.alsabex.selfcare.noncircles.ui.insurance.card.InsuranceDetailsCardView;
import com.alsabex.selfcare.ui.fragment.ProfileFragment;

import features.DeviceOfferConfig;
import remoteconfig.ShopTabFlags;
import config.ServiceLocator;

import insurance.InsurancePoliciesAndPartnersModel;

import insurance2.BillingAddressCard;
import insurance2.LogoutCard;
import insurance2.SettingsMenuCard;

import app.profile.tracking.ProfileEditEvents;

public class ProfileCardContainer extends SectionManager {
    public ProfileEditEvents deviceOffers;
    public ProfileDataModel profileData;
    public ProfileFragment.ProfileFragmentFactory navigator;
    public PortNumberItem.ProfileFragmentProvider fragmentProvider;
    public ProfileFragment.ProfileCardListener insuranceCallbacks;
    public CardContainerListener containerListener;
    /**
     * No setter here; the insurance card is added only while this is non-null and the insurance
     * flag is on.
     */
    public InsurancePoliciesAndPartnersModel.InsuranceData insurance;

    public ProfileCardContainer(Context context, ProfileEditEvents deviceOffers, ProfileDataModel profileData,
                                ProfileFragment.ProfileFragmentFactory navigator, PortNumberItem.ProfileFragmentProvider fragmentProvider,
                                ProfileFragment.ProfileCardListener insuranceCallbacks, CardContainerListener containerListener) {
        super(context);
        this.deviceOffers = deviceOffers;
        // The model is only taken over once it is bound through bindModel.
        this.profileData = null;
        this.navigator = navigator;
        this.fragmentProvider = fragmentProvider;
        this.insuranceCallbacks = insuranceCallbacks;
        this.containerListener = containerListener;
    }

    @Override
    public void onListViewAttached() {
        // Until bindModel supplies a model, no card is added or removed.
        if (profileData == null) return;
        if (profileData.userProfileModel != null) {
            // An existing info card is kept rather than recreated with the new model.
            if (!hasItemFor(CardIds.INFO)) {
                ProfileDetailsCard profileDetails = new ProfileDetailsCard(context, profileData,
                        navigator, fragmentProvider, containerListener);
                addItem(CardIds.INFO.ordinal(), profileDetails, false);
            }
        } else {
            removeItemFor(CardIds.INFO);
        }
        // Both flags are looked up on every pass, so a flag that changes between passes adds or
        // removes its card on the next one.
        ShopTabFlags insuranceFlag = ServiceLocator.get(ShopTabFlags.class);
        if (insurance != null && insuranceFlag.isInsuranceEnabled()) {
            if (!hasItemFor(CardIds.INSURANCE)) {
                addKeyedItem(CardIds.INSURANCE, new InsuranceDetailsCardView(context, insurance, insuranceCallbacks), true);
            }
        } else {
            removeItemFor(CardIds.INSURANCE);
        }
        if (ServiceLocator.get(DeviceOfferConfig.class).isEnabled()) {
            if (!hasItemFor(CardIds.BUY_DEVICE)) {
                addKeyedItem(CardIds.BUY_DEVICE, new BuyDeviceCardView(context, deviceOffers, containerListener), true);
            }
        } else {
            removeItemFor(CardIds.BUY_DEVICE);
        }

        // Needs a profile with a non-null address whose isVisible is true; if any piece is
        // missing, the address card is removed.
        boolean hasAddressDetails = profileData.userProfileModel != null &&
                (profileData.userProfileModel.getAddress() != null && profileData.userProfileModel.getAddress().isVisible());
        if (hasAddressDetails) {
            if (!hasItemFor(CardIds.ADDRESS)) {
                BillingAddressCard billingAddress = new BillingAddressCard(context, profileData, navigator);
                addItem(CardIds.ADDRESS.ordinal(), billingAddress, false);
            }
        } else {
            removeItemFor(CardIds.ADDRESS);
        }

        // Settings and logout are removed and added again on every pass, so each pass creates
        // fresh instances of them.
        if (hasItemFor(CardIds.SETTINGS)) {
            removeItemFor(CardIds.SETTINGS);
        }
        addKeyedItem(CardIds.SETTINGS, new SettingsMenuCard(context, containerListener), true);

        if (hasItemFor(CardIds.LOGOUT)) {
            removeItemFor(CardIds.LOGOUT);
        }
        addKeyedItem(CardIds.LOGOUT, new LogoutCard(context, containerListener), true);

    }

    @Override
    public void bindModel(BaseDataModel model) {
        this.profileData = (ProfileDataModel) model;
        // Cards for the new model are added before super.bindModel runs, so they already exist
        // when the model is passed on.
        onListViewAttached();
        super.bindModel(model);
    }

    public void refreshCards() {
        // Uses the model stored by bindModel. Before any bind, profileData is null, so the
        // reconcile returns at once and super.bindModel gets null.
        onListViewAttached();
        super.bindModel(profileData);
    }

    /**
     * Each key equals the constant's declaration position; for example, ADDRESS has key 4 and
     * ordinal 4. So passing ordinal() to addItem and passing the constant to addKeyedItem use the
     * same number.
     */
    public enum CardIds implements SectionManager.KeyedItem {
        INFO(0), EMAIL(1), INSURANCE(2), BUY_DEVICE(3), ADDRESS(4), SETTINGS(5), LOGOUT(6);

        private final int ordering;

        CardIds(int key) {
            ordering = key;
        }

        @Override
        public int getKey() {
            return ordering;
        }
    }

    /**
     * Passed down to the details, device, settings and logout cards built here.
     */
    public interface CardContainerListener {
        void onLinkClicked(String url);
        /** Opens the page of a menu card's screen item. */
        void onMenuSelected(int screenItemId, boolean isEventPost);
    }
}
