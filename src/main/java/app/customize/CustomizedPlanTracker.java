/*
 * Tracks addon choices made while customizing a plan and compares them with the plan the user is
 * subscribed to. The constructor indexes the subscribed general addons by id into addonsByCode,
 * which hasSubAddon searches. addSelectedAddon keeps the latest pending ExtraAddonModel per
 * AddonType. getTotalPrice and isPlanChanged set those pending choices against the subscribed
 * data, calls and sms addons. customizeData and its user plan must be non-null when the tracker is
 * built.
 */
package app.customize;

import com.alsabex.api.model.account.AddonType;
import com.alsabex.api.model.account.BasicDataModel;
import com.alsabex.api.model.account.BasicPlanModel;
import com.alsabex.api.model.account.ExtraAddonModel;
import com.alsabex.api.model.account.GeneralAddonModel;
import com.alsabex.api.model.account.PriceModel;
import com.alsabex.api.model.account.SubscribedAddon;
import com.alsabex.api.model.account.UserPlanModel;
import com.alsabex.selfcare.AmApplication;
import com.alsabex.selfcare.data.model.CustomizeDataModel;

import onboarding.OnboardingData;
import logging.Logger2;

import app.animation.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CustomizedPlanTracker {

    /**
     * No method in this class reads or writes this flag.
     */
    public boolean hasUnsavedChanges = false;

    public CustomizeDataModel customizeData;

    /**
     * Holds general addons grouped by addon id and is rebuilt by indexAddons. It is empty when the
     * plan has no subscribed addon or no general addon list.
     */
    public HashMap<String, ArrayList<GeneralAddonModel>> addonsByCode;

    /**
     * Holds one entry per type at most, because a later selection of the same type replaces the
     * earlier one.
     */
    public final HashMap<AddonType, ExtraAddonModel> pendingAddons;

    public CustomizedPlanTracker(CustomizeDataModel customizeData) {

        this.customizeData = customizeData;
        pendingAddons = new HashMap<>();

        indexAddons(this.customizeData.getUserPlanModel());
    }

    /**
     * An addon kind counts as active only when the extra data container exists, its enabled flag
     * is set and its addon list is non-null. The calls and sms checks below follow the same rule.
     */
    public boolean isDataAddonActive() {
        OnboardingData extraData = customizeData.getExtraDataContainer();

        return extraData != null && extraData.dataAddonEnabled && extraData.dataAddons != null;
    }
    
    public boolean isCallsAddonActive() {
        OnboardingData extraData = customizeData.getExtraDataContainer();

        return extraData != null && extraData.callsAddonEnabled && extraData.callsAddons != null;
    }

    public boolean isSmsAddonActive() {
        OnboardingData extraData = customizeData.getExtraDataContainer();

        boolean isActive = extraData != null && extraData.smsAddonEnabled && extraData.smsAddons != null;

        return isActive;
    }

    /**
     * Returns the addon's amount as a float, or 0 for null. Unlike getAddonCharge, it reads
     * getAmount and not the price.
     */
    public final float getAddonFee(ExtraAddonModel extraAddon) {
        float fee = 0f;

        fee = extraAddon != null ? (float) extraAddon.getAmount() : 0f;

        return fee;
    }

    /**
     * Performs the same component lookup as the plan row, but on the tracked user plan. It returns
     * 0 for a missing plan, a missing component or any other type.
     */
    public int getPlanAllowance(AddonType addonType) {
        int allowance = 0;
        
        UserPlanModel userPlan = customizeData.getUserPlanModel();

        BasicPlanModel planModel = userPlan.getBasicPlan();

        if(planModel != null) {
            BasicDataModel basicDataModel = null;

            if(addonType == AddonType.data) {
                basicDataModel = planModel.getData();
            } else if(addonType == AddonType.calls) {
                basicDataModel = planModel.getCalls();
            } else if(addonType == AddonType.sms) {
                basicDataModel = planModel.getSms();
            }

            if(basicDataModel != null) {
                allowance = basicDataModel.getValue();
            }
        }

        return allowance;
    }

    /**
     * Returns the price value of an addon, or 0 when the addon or its price is null. A missing
     * side in getTotalPrice therefore adds or subtracts nothing.
     */
    public final double getAddonCharge(ExtraAddonModel extra) {
        double charge = 0;

        if(extra != null) {
            PriceModel price = extra.getPrice();
            if(price != null) {
                charge = price.getValue();
            }
        }


        return charge;
    }

    /**
     * Starts from the plan price; for each type it adds the pending addon's charge and subtracts
     * the subscribed one's. Example: plan 30, subscribed data addon 5, pending data addon 8,
     * nothing else gives 8 + 30 - 5 = 33. A type with no pending choice still subtracts its
     * subscribed charge. Prefix, postfix and discount are carried into a new PriceModel.
     */
    public PriceModel getTotalPrice() {
        UserPlanModel userPlan2 = customizeData.getUserPlanModel();

        PriceModel price = userPlan2.getPlanDetails().getPrice();
        double value = price.getValue();

        // swap the charge of each subscribed addon for the pending one
        AddonType addonType = AddonType.data;
        ExtraAddonModel extra = pendingAddons.get(addonType);
        ExtraAddonModel currentAddon = getSubscribedAddon(addonType);
        value = getAddonCharge(extra) + value - getAddonCharge(currentAddon);

        addonType = AddonType.calls;
        extra = pendingAddons.get(addonType);
        currentAddon = getSubscribedAddon(addonType);
        value = getAddonCharge(extra) + value - getAddonCharge(currentAddon);

        addonType = AddonType.sms;
        extra = pendingAddons.get(addonType);
        currentAddon = getSubscribedAddon(addonType);
        value = getAddonCharge(extra) + value - getAddonCharge(currentAddon);

        price = new PriceModel(price.getPrefix(), value, price.getPostfix(), price.getDiscount());

        return price;
    }

    public final ExtraAddonModel getSubscribedAddon(AddonType addonType) {
        ExtraAddonModel extra = null;
        UserPlanModel userPlan = customizeData.getUserPlanModel();

        SubscribedAddon subAddon = userPlan.getSubscribedAddon();
        if(subAddon != null) {
            if(addonType == AddonType.data) {
                extra = subAddon.getDataAddon();
            } else if(addonType == AddonType.calls) {
                extra = subAddon.getCallsAddon();
            } else if(addonType == AddonType.sms) {
                extra = subAddon.getSmsAddon();
            }
        }

        return extra;
    }

    /**
     * With no subscribed addon, the pending one matches when it counts as empty. With a subscribed
     * addon, a null pending one never matches; otherwise both ids must be non-blank and equal
     * ignoring case. For example, DATA5 and data5 match, and a blank subscribed id matches
     * nothing.
     */
    public final boolean isSameAddon(ExtraAddonModel dataAddon, ExtraAddonModel pendingAddon) {
        boolean isSame = false;

        if(dataAddon == null) {
            isSame = isEmptyAddon(pendingAddon);
        } else if(pendingAddon != null) {
            String dataAddonId = dataAddon.getAddonId();
            String pendingAddonId = pendingAddon.getAddonId();

            if(!AppUtils.isBlank(dataAddonId)
                    && !AppUtils.isBlank(pendingAddonId)
                    && dataAddonId.equalsIgnoreCase(pendingAddonId)) {
                isSame = true;
            }
        }

        return isSame;
    }

    // a missing addon or the "dummy" placeholder both count as no addon
    public final boolean isEmptyAddon(ExtraAddonModel dataAddon) {
        // Calling equalsIgnoreCase on the literal keeps a null id from throwing.
        return dataAddon == null || "dummy".equalsIgnoreCase(dataAddon.getAddonId());
    }

    /**
     * Reads a feature flag through the application's cached account API; no tracker state is
     * involved.
     */
    public boolean isCustomizationBlocked() {
        return AmApplication.getInstance().getAppCache().getAccountApi().getFeatureProvider().isActive();
    }

    /**
     * A type counts as changed whenever isSameAddon says its subscribed and pending addons differ.
     * A subscribed addon with no pending choice therefore counts as changed. The three flags are
     * logged before the combined result is returned.
     */
    public boolean isPlanChanged() {
        AddonType addonType = AddonType.data;
        ExtraAddonModel pendingAddon = pendingAddons.get(addonType);
        ExtraAddonModel dataAddon = getSubscribedAddon(addonType);
        boolean isDataChanged = !isSameAddon(dataAddon, pendingAddon);

        addonType = AddonType.calls;
        pendingAddon = pendingAddons.get(addonType);
        ExtraAddonModel callAddon = getSubscribedAddon(addonType);
        boolean isCallsChanged = !isSameAddon(callAddon, pendingAddon);

        addonType = AddonType.sms;
        pendingAddon = pendingAddons.get(addonType);
        ExtraAddonModel smsAddon = getSubscribedAddon(addonType);
        boolean isSmsChanged = !isSameAddon(smsAddon, pendingAddon);

        Logger2.tag("CustomizedPlanObserver").log("isPlanChanged : isDataChanged: " + isDataChanged + " isCallsChanged : " + isCallsChanged + " isSmsChanged : " + isSmsChanged);

        return isDataChanged || isCallsChanged || isSmsChanged;
    }

    /**
     * Reports whether any general addon indexed under key has a sub-addon whose id equals subKey
     * ignoring case. The inner break leaves only the sub-addon loop, so the hasAddon check stops
     * the outer loop. An unknown key or an empty list gives false, and subKey must be non-null.
     */
    public boolean hasSubAddon(String key, String subKey) {
        boolean hasAddon = false;

        ArrayList<GeneralAddonModel> mainAddonList = addonsByCode.get(key);
        if(AppUtils.isEmptyList(mainAddonList)) {
            return false;
        }

        for (GeneralAddonModel addonListItem : mainAddonList) {
            List<GeneralAddonModel> subAddons = addonListItem.mSubAddonList;
            if(!AppUtils.isEmptyList(subAddons)) {
                for (final GeneralAddonModel subAddon : subAddons) {
                    if(subKey.equalsIgnoreCase(subAddon.getId())) {
                        hasAddon = true;
                        break;
                    }
                }
            }

            if(hasAddon) {
                break;
            }
        }

        return hasAddon;
    }

    /**
     * Replaces the map first, so the early returns below still leave an empty map and no stale
     * entries. Addons that share an id are grouped in one list, kept in their original order.
     */
    public final void indexAddons(final UserPlanModel userPlanModel) {
        addonsByCode = new HashMap<>();

        SubscribedAddon dataModel = userPlanModel.getSubscribedAddon();
        if(dataModel == null) {
            return;
        }

        List<GeneralAddonModel> addons = dataModel.getGeneralAddons();
        if(addons == null){
            return;
        }

        String code;
        ArrayList<GeneralAddonModel> addonList = null;

        for(GeneralAddonModel addon : addons) {
            code = addon.getId();
            if(addonsByCode.containsKey(code)) {
                addonList = addonsByCode.get(code);
                if(addonList != null) {
                    addonList.add(addon);
                }

            } else {
                addonList = new ArrayList<>();
                addonList.add(addon);

                addonsByCode.put(code, addonList);
            }
        }
    }

    /**
     * Null selections are ignored. The entry is keyed by the addon's own type, so any earlier
     * choice of that type is replaced.
     */
    public void addSelectedAddon(ExtraAddonModel selectedAddon) {
        if(selectedAddon != null) {
            AddonType addonType = selectedAddon.getType();
            pendingAddons.put(addonType, selectedAddon);
        }
    }
}
