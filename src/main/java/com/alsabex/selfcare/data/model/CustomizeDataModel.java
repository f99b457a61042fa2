/*
 * Bundles a user plan, onboarding data and a list of general add-ons. At construction it also
 * builds a set of the add-ons' ids. The getters return the stored references as they are.
 */
package com.alsabex.selfcare.data.model;

import com.alsabex.api.model.account.GeneralAddonModel;
import com.alsabex.api.model.account.UserPlanModel;

import onboarding.OnboardingData;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CustomizeDataModel extends BaseDataModel {
    private final Set<String> mAvailableAddonIds;
    private OnboardingData mExtraDataContainer;
    private UserPlanModel mUserPlanModel;
    private List<GeneralAddonModel> mGeneralAddonList;

    public CustomizeDataModel(UserPlanModel userPlanModel, OnboardingData extraData, List<GeneralAddonModel> addons) {
        mUserPlanModel = userPlanModel;
        mExtraDataContainer = extraData;
        mGeneralAddonList = addons;
        // The add-on list must be non-null because it is iterated directly. Duplicate ids collapse
        // into a single set entry.
        mAvailableAddonIds = new HashSet<>();
        for (GeneralAddonModel addon : mGeneralAddonList) {
            mAvailableAddonIds.add(addon.getId());
        }
    }

    public OnboardingData getExtraDataContainer() {
        return mExtraDataContainer;
    }

    public List<GeneralAddonModel> getGeneralAddonList() {
        return mGeneralAddonList;
    }

    public UserPlanModel getUserPlanModel() {
        return mUserPlanModel;
    }
}
