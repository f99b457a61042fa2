/*
 * Renders one card that lets the user pick an extra add-on for a single allowance type (data,
 * calls or SMS) on a seek bar, and shows the totals that result. The constructor and bindData both
 * build the sorted step list from the onboarding extras and pass it through prepareAddonList,
 * which inserts a zero-value "dummy" step and keeps the subscribed add-on present. getView
 * inflates or reuses the layout and stores its holder in viewHolder, which the bind*Info methods
 * draw into, so getView must have run before those methods are called. When asked to notify, the
 * bind*Info methods pass the chosen add-on to notifyPlanChanged, which compares it with the
 * subscription and reports to the card callback.
 */
package com.alsabex.selfcare.ui.customization;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alsabex.api.model.account.AddonType;
import com.alsabex.api.model.account.BasicDataModel;
import com.alsabex.api.model.account.BasicPlanModel;
import com.alsabex.api.model.account.BonusDataModel;
import com.alsabex.api.model.account.BonusModel;
import com.alsabex.api.model.account.ExtraAddonModel;
import com.alsabex.api.model.account.GeneralAddonModel;
import com.alsabex.api.model.account.PaymentType;
import com.alsabex.api.model.account.PriceModel;
import com.alsabex.api.model.account.SubscribedAddon;
import com.alsabex.api.model.account.UnitType;
import com.alsabex.api.model.account.UserPlanModel;
import com.alsabex.selfcare.AmApplication;
import com.alsabex.selfcare.data.model.BaseDataModel;
import com.alsabex.selfcare.data.model.CustomizeDataModel;
import com.alsabex.selfcare.id.R;
import com.alsabex.selfcare.ui.widget.CustomGroupTextView;

import app.home2.AdapterItem;
import app.home2.ItemAdapter;
import app.customize.CustomizedPlanTracker;
import app.customize.DataListItem;
import app.customize.WaitMessageClickListener;
import app.payment.prefs.UserGuide;
import logging.Logger2;
import app.prefs.UserPreferences;
import app.animation.AppUtils;
import app.animation.UsageFormatter;
import app.animation.ViewUtils;

import onboarding.OnboardingData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CustomizePlanItem extends AdapterItem {

    public final Context context;
    public final CustomizedPlanTracker planState;

    /**
     * Receives plan-change reports from notifyPlanChanged and may be null, in which case nothing
     * is reported.
     */
    public final AdapterItemMarker callback;
    /**
     * Replaced on each bindData; getAddonCount, getSubscribedAddon and the bind*Info methods
     * dereference it, so it must not be null.
     */
    public UserPlanModel userPlan;
    /**
     * Chooses, in each method, which of the plan, subscription and onboarding lists is read and
     * which unit the rows use.
     */
    public AddonType addonType;
    /**
     * Steps of the seek bar in order: the sorted add-ons plus the dummy step and, if needed, a
     * copy of the subscribed add-on; a step index is a position in this list.
     */
    public List<ExtraAddonModel> addons;

    /**
     * Handed to CustomizeSeekBar.init on each getView; -1 is the starting value and is put back
     * whenever bindData rebuilds addons, since an index into the old list would point at a
     * different step.
     */
    public int selectedIndex = -1;
    /**
     * Holder of the view last returned by getView; the bind*Info methods and TooltipRunnable draw
     * into this one.
     */
    public PlanItemViewHolder viewHolder;

    /**
     * With no onboarding extras, or a type other than the three, the list starts empty and ends up
     * holding only the dummy step and possibly the subscribed add-on.
     */
    public CustomizePlanItem(Context context, CustomizeDataModel dataModel, AddonType addonType, AdapterItemMarker callback, CustomizedPlanTracker planModifier) {
        this.context = context;
        this.addonType = addonType;
        this.callback = callback;
        userPlan = dataModel.getUserPlanModel();
        List<ExtraAddonModel> availableExtras = new ArrayList<>();
        OnboardingData planExtras = dataModel.getExtraDataContainer();
        if (planExtras != null && addonType == AddonType.data) {
            availableExtras = planExtras.dataAddons;
        } else if (planExtras != null && addonType == AddonType.calls) {
            availableExtras = planExtras.callsAddons;
        } else if (planExtras != null && addonType == AddonType.sms) {
            availableExtras = planExtras.smsAddons;
        }
        // Copying first means the sort and the insertions made by prepareAddonList change only
        // this item's list, not the list held in OnboardingData.
        addons = new ArrayList<>(availableExtras);
        planState = planModifier;
        Collections.sort(addons);
        prepareAddonList(addons);
    }

    @Override
    public View getView(View convertView, LayoutInflater inflater, ViewGroup parent) {
        // A recycled view is reused only when its tag is a PlanItemViewHolder; a null convertView,
        // or one with a missing or foreign tag, gets a freshly inflated layout.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.customize_data_plan_item, parent, false);
            viewHolder = new PlanItemViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            Object tag = convertView.getTag();
            if (tag == null || !(tag instanceof PlanItemViewHolder)) {
                convertView = inflater.inflate(R.layout.customize_data_plan_item, parent, false);
                viewHolder = new PlanItemViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (PlanItemViewHolder) convertView.getTag();
            }
        }
        // address is the seek-bar step of the subscribed add-on: the first entry whose id matches
        // it case-insensitively, or 0 when nothing matches or nothing is subscribed. Example:
        // subscribed id "D2" in steps [dummy, D1, D2] gives 2.
        ExtraAddonModel currentAddon = getSubscribedAddon(addonType);
        int address = 0;
        for (int i = 0; i < addons.size(); i++) {
            if (isSameAddon(addons.get(i), currentAddon)) {
                address = i;
                break;
            }
        }

        boolean canBuyAddon = true;
        String tooltipMessage = "";

        // Each type reads its own lock flag and wait message; without onboarding extras the add-on
        // can't be bought and the message stays empty.
        if (addonType == AddonType.data) {
            OnboardingData extraDataContainer = planState.customizeData.getExtraDataContainer();
            canBuyAddon = extraDataContainer != null && !extraDataContainer.dataLocked;
            if (extraDataContainer != null) {
                tooltipMessage = extraDataContainer.dataWaitMessage;
            }
            viewHolder.dataInfoLayout.setVisibility(View.VISIBLE);
            // For data with no subscription the totals come from the first step, normally the
            // zero-value dummy; calls and SMS pass null instead, which adds nothing to the base
            // amount.
            ExtraAddonModel currentAddon2 = currentAddon == null ? addons.get(0) : currentAddon;
            // notify is false so that drawing the card never calls notifyPlanChanged.
            bindDataInfo(currentAddon2, false);
        } else if (addonType == AddonType.calls) {
            OnboardingData extraDataContainer = planState.customizeData.getExtraDataContainer();
            canBuyAddon = extraDataContainer != null && !extraDataContainer.callsLocked;
            if (extraDataContainer != null) {
                tooltipMessage = extraDataContainer.callsWaitMessage;
            }
            viewHolder.dataInfoLayout.setVisibility(View.VISIBLE);
            bindCallsInfo(currentAddon, false);
        } else if (addonType == AddonType.sms) {
            OnboardingData extraDataContainer = planState.customizeData.getExtraDataContainer();
            canBuyAddon = extraDataContainer != null && !extraDataContainer.smsLocked;
            if (extraDataContainer != null) {
                tooltipMessage = extraDataContainer.smsWaitMessage;
            }
            viewHolder.dataInfoLayout.setVisibility(View.VISIBLE);
            bindSmsInfo(currentAddon, false);
        } else {
            viewHolder.dataInfoLayout.setVisibility(View.GONE);
        }

        // One step per entry of addons, starting at the subscribed step, along with the current
        // selectedIndex.
        viewHolder.seekBar.init(addons.size(), seekBarListener, address, selectedIndex);
        // The seek bar is enabled and fully opaque unless customization is blocked (a plan update
        // still pending); while blocked it is dimmed to 30%.
        viewHolder.seekBar.setEnabled(!planState.isCustomizationBlocked());
        viewHolder.seekBar.setAlpha(!planState.isCustomizationBlocked() ? 1F:.3F);

        String title = "";

        if (addonType == AddonType.data){
            title = this.context.getString(R.string.customize_data_plan_title);
        }else if (addonType == AddonType.calls){
            title = this.context.getString(R.string.customize_calls_plan_title);
        }else if (addonType == AddonType.sms){
            title = this.context.getString(R.string.customize_sms_plan_title);
        }

        viewHolder.titleView.setText(title);
        // While buying is locked the overlay covers the seek bar and tapping it shows the type's
        // wait message; when buying is allowed the overlay is hidden and its listener cleared to
        // null.
        viewHolder.seekBarOverlay.setVisibility(canBuyAddon ? View.GONE:View.VISIBLE);
        View.OnClickListener clickListener = null;
        if (!canBuyAddon) {
            clickListener = new WaitMessageClickListener(this, tooltipMessage);
        }

        viewHolder.seekBarOverlay.setOnClickListener(clickListener);

        UserGuide userGuide = new UserGuide(AmApplication.getAppContext());

        // The customize plan tooltip is shown on the sixth launch until it has been seen
        boolean showTooltip = userGuide.getPreferences().getInt("launch_count", 0) == 6;
        boolean inSeen = !userGuide.getPreferences().getBoolean("tooltip_customize_plan", false);
        showTooltip = showTooltip && inSeen;
        // Only the data card schedules the tooltip, 1500 ms after binding; the seen flag is
        // written by TooltipRunnable when the tooltip is dismissed, which stops later getView
        // calls from scheduling it.
        if (showTooltip && addonType == AddonType.data){
            viewHolder.cardLayout.postDelayed(new TooltipRunnable(this, userGuide), 1500L);
        }

        return convertView;
    }

    @Override
    public void bindData(BaseDataModel data) {
        if (data instanceof CustomizeDataModel) {
            CustomizeDataModel dataModel = (CustomizeDataModel) data;
            userPlan = dataModel.getUserPlanModel();
            OnboardingData planExtras = dataModel.getExtraDataContainer();
            List<ExtraAddonModel> availableExtras = new ArrayList<>();
            if (planExtras != null) {
                if (addonType == AddonType.data) {
                    availableExtras = planExtras.dataAddons;
                } else if (addonType == AddonType.calls) {
                    availableExtras = planExtras.callsAddons;
                } else if (addonType == AddonType.sms) {
                    availableExtras = planExtras.smsAddons;
                }
            }
            addons = new ArrayList<>(availableExtras);
            Collections.sort(addons);
            prepareAddonList(addons);
            selectedIndex = -1;
        }
    }

    @Override
    public int getViewType() {
        return R.layout.customize_data_plan_item;
    }

    /**
     * Returns the base plan's allowance for the given type in that entry's own unit, or 0 when
     * there is no basic plan, no entry for the type, or the type is not one of the three.
     */
    public final int getAddonCount(AddonType addonType) {
        int addonCount = 0;
        BasicPlanModel basicPlan = userPlan.getBasicPlan();
        if (basicPlan != null) {
            BasicDataModel basicData = null;
            if (addonType == AddonType.data) {
                basicData = basicPlan.getData();
            } else if (addonType == AddonType.calls) {
                basicData = basicPlan.getCalls();
            } else if (addonType == AddonType.sms) {
                basicData = basicPlan.getSms();
            }
            if (basicData != null) {
                addonCount = basicData.getValue();
            }
        }
        return addonCount;
    }

    /**
     * Returns the subscribed add-on of the given type, or null when nothing is subscribed or the
     * type is not one of the three.
     */
    public final ExtraAddonModel getSubscribedAddon(AddonType addonType) {
        SubscribedAddon subscribedAddon = userPlan.getSubscribedAddon();
        ExtraAddonModel addon = null;
        if (subscribedAddon != null) {
            if (addonType == AddonType.data) {
                addon = subscribedAddon.getDataAddon();
            } else if (addonType == AddonType.calls) {
                addon = subscribedAddon.getCallsAddon();
            } else if (addonType == AddonType.sms){
                addon = subscribedAddon.getSmsAddon();
            }
        }
        return addon;
    }

    /**
     * Two add-ons match only when both exist and both ids are non-blank and equal ignoring case,
     * so "ABC" matches "abc", but two nulls or two add-ons with blank ids never match.
     */
    public final boolean isSameAddon(ExtraAddonModel first, ExtraAddonModel second) {
        boolean is = false;
        if (first != null && second != null) {
            String firstId = first.getId();
            String secondId = second.getId();
            if (!AppUtils.isBlank(firstId) && !AppUtils.isBlank(secondId)) {
                is = firstId.equalsIgnoreCase(secondId);
            }
        }
        return is;
    }

    /**
     * Fills the calls card's list and total in seconds: the base row is the plan allowance plus
     * the chosen add-on, and a bonus row is added only when the subscription has call bonuses. On
     * a card of another type it draws nothing but still notifies when asked.
     */
    public final void bindCallsInfo(ExtraAddonModel currentAddon, boolean notify){
        if (this.addonType == AddonType.calls) {
            String title = context.getResources().getString(R.string.customize_bonus_data);
            ArrayList<DataListItem> calls = new ArrayList<>();
            double bonusCall = 0;
            double baseCall = getAddonCount(this.addonType);
            baseCall += currentAddon != null ? currentAddon.getValue() : 0F;

            SubscribedAddon subscribedPlan = userPlan.getSubscribedAddon();
            if (subscribedPlan != null && subscribedPlan.getBonus() != null) {
                List<BonusDataModel> bonusLists = subscribedPlan.getBonus().getCalls();
                if (!AppUtils.isEmptyList(bonusLists)) {
                    // The bonus row uses the golden circle color for golden circle users and green
                    // otherwise.
                    int color = (UserPreferences.getInstance().isGoldenCircleUser()) ?
                            R.color.golden_circle_subscription_success_dialog_title_color : R.color.green;
                    for (BonusDataModel bonusDataModel : bonusLists) {
                        bonusCall += bonusDataModel.getValue();
                        // With exactly one bonus its own title labels the row; with several, the
                        // generic bonus title is kept and their values are summed.
                        if (bonusLists.size() == 1) {
                            title = bonusDataModel.getTitle();
                        }
                    }
                    calls.add(new DataListItem(context, title, bonusCall, UnitType.seconds, color));
                }
            }

            String baseTitle = context.getResources().getString(R.string.customize_base_data);

            calls.add(new DataListItem(context, baseTitle, baseCall, UnitType.seconds, R.color.blue));
            DataInfoAdapter adapter = new DataInfoAdapter(context, calls);
            viewHolder.dataInfoList.setAdapter(adapter);
            ViewUtils.fitListViewHeight(viewHolder.dataInfoList);
            // The sum is truncated to whole seconds before formatting.
            int total = (int) (bonusCall + baseCall);

            StringBuilder data = new StringBuilder();

            int minutes = total / 60;
            int seconds = total % 60;
            int hours = minutes / 60;

            // Totals are worded by size: 0 with the minutes string, 1 with the singular second, 2
            // to 59 with plural seconds, exactly 60 as one minute, and above 60 as minutes plus
            // leftover seconds when there are any. Example: 125 gives minutes 2 and seconds 5,
            // written with minute_m and second_s; 180 gives 3 with the plain minutes string.
            if (total == 0) {
                data.append(total);
                data.append(" ");
                data.append(UsageFormatter.getString(R.string.minutes));
            } else if (total == 1) {
                data.append(total);
                data.append(" ");
                data.append(UsageFormatter.getString(R.string.second));
            } else if (total > 1 && total < 60) {
                data.append(total);
                data.append(" ");
                data.append(UsageFormatter.getString(R.string.seconds));
            } else if (total == 60) {
                data.append(minutes);
                data.append(" ");
                data.append(UsageFormatter.getString(R.string.minute));
            } else if (total > 60) {
                if (seconds != 0) {
                    String minuteStr = UsageFormatter.getString(R.string.minute_m);
                    data.append(minutes);
                    data.append(minuteStr);
                    data.append(" ");
                    String secondStr = UsageFormatter.getString(R.string.second_s);
                    data.append(seconds);
                    data.append(secondStr);
                } else {
                    String minutesStr = UsageFormatter.getString(R.string.minutes);
                    data.append(minutes);
                    data.append(" ");
                    data.append(minutesStr);
                }
            } else {
                String hourStr = UsageFormatter.getString(R.string.hour_h);
                data.append(hours);
                data.append(hourStr);
                data.append(" ");
                String minuteStr = UsageFormatter.getString(R.string.minute_m);
                data.append(minutes);
                data.append(minuteStr);
            }

            String dataText = data.toString();
            viewHolder.totalDataInfo.setPreText(dataText);
        }
        // Kept outside the type check, so a true value forwards the add-on to notifyPlanChanged
        // even when this card is not of the calls type.
        if (notify) {
            notifyPlanChanged(currentAddon);
        }
    }

    /**
     * Fills the data card's list in kilobytes: a bonus row that is always present (0 without
     * bonuses), one row per scheduled general add-on that carries data, and a base row of plan
     * allowance plus the chosen add-on; the total sums all three.
     */
    public final void bindDataInfo(ExtraAddonModel currentAddon, boolean notify) {
        if (addonType == AddonType.data) {
            double scheduledData = 0;
            SubscribedAddon subscribedPlan = userPlan.getSubscribedAddon();
            double bonusData = 0;
            BonusModel bonusModel;
            if (subscribedPlan != null && (bonusModel = subscribedPlan.getBonus()) != null) {
                List<BonusDataModel> bonusLists = bonusModel.getData();
                if (bonusLists != null && !bonusLists.isEmpty()) {
                    for (BonusDataModel bonusDataModel : bonusLists) {
                        bonusData += bonusDataModel.getValue();
                    }
                }
            }
            List<DataListItem> dataList = new ArrayList<>();
            String title = context.getResources().getString(R.string.customize_bonus_data);
            dataList.add(new DataListItem(context, title, bonusData, UnitType.kilobyte, R.color.green));
            Logger2.forTag("CustomizePlanItem").log("onDataInfoUpdated Called");
            SubscribedAddon subscribedAddon = userPlan.getSubscribedAddon();
            String caption;
            if (subscribedAddon != null) {
                List<GeneralAddonModel> scheduledAddons = subscribedAddon.getGeneralAddons();
                if (!AppUtils.isEmptyList(scheduledAddons)) {
                    for (GeneralAddonModel generalAddon : scheduledAddons) {
                        // Only add-ons marked future and carrying data count; each gets its own
                        // row and adds to scheduledData.
                        if (generalAddon.hasData() && generalAddon.future) {
                            double data = generalAddon.getDataKb();
                            caption = generalAddon.getTitle();
                            dataList.add(new DataListItem(context, caption, data, UnitType.kilobyte, R.color.blue));
                            scheduledData += data;
                        }
                    }
                }
            }

            double baseData = getAddonCount(this.addonType);
            baseData += currentAddon != null ? currentAddon.getValue() : 0F;

            caption = context.getResources().getString(R.string.customize_base_data);
            dataList.add(new DataListItem(context, caption, baseData, UnitType.kilobyte, R.color.blue));

            DataInfoAdapter adapter = new DataInfoAdapter(context, dataList);
            viewHolder.dataInfoList.setAdapter(adapter);
            ViewUtils.fitListViewHeight(viewHolder.dataInfoList);
            // The kilobyte total is cast to int, dropping any fraction. Example: base 1048576, no
            // bonus and 524288 scheduled pass 1572864 to formatDataUsage.
            String dataText = UsageFormatter.formatDataUsage((int) (baseData + bonusData + scheduledData), R.string.data_unit_gegabyte, true);
            viewHolder.totalDataInfo.setPreText(dataText);
        }
        if (notify) {
            notifyPlanChanged(currentAddon);
        }
    }

    /**
     * Same rows as the calls card but counted in messages, with the total shown as a bare integer:
     * a base of 100 and a bonus of 50 show "150".
     */
    public final void bindSmsInfo(ExtraAddonModel currentAddon, boolean notify){
        if(addonType == AddonType.sms) {
            String title = context.getResources().getString(R.string.customize_bonus_data);
            ArrayList<DataListItem> sms = new ArrayList<>();
            double bonusSms = 0;
            double baseSms = getAddonCount(this.addonType);
            baseSms += currentAddon != null ? currentAddon.getValue() : 0F;

            SubscribedAddon subscribedPlan = userPlan.getSubscribedAddon();
            if (subscribedPlan != null && subscribedPlan.getBonus() != null) {
                List<BonusDataModel> bonusLists = subscribedPlan.getBonus().getSms();
                if (!AppUtils.isEmptyList(bonusLists)) {
                    int color = (UserPreferences.getInstance().isGoldenCircleUser()) ?
                            R.color.golden_circle_subscription_success_dialog_title_color : R.color.green;
                    for (BonusDataModel bonusDataModel : bonusLists) {
                        bonusSms += bonusDataModel.getValue();
                        if (bonusLists.size() == 1) {
                            title = bonusDataModel.getTitle();
                        }
                    }
                    sms.add(new DataListItem(context, title, bonusSms, UnitType.sms, color));
                }
            }

            String baseTitle = context.getResources().getString(R.string.customize_base_data);

            sms.add(new DataListItem(context, baseTitle, baseSms, UnitType.sms, R.color.blue));
            DataInfoAdapter adapter = new DataInfoAdapter(context, sms);
            viewHolder.dataInfoList.setAdapter(adapter);
            ViewUtils.fitListViewHeight(viewHolder.dataInfoList);
            int total = (int) (bonusSms + baseSms);
            String dataText = String.valueOf(total);
            viewHolder.totalDataInfo.setPreText(dataText);
        }
        if (notify) {
            notifyPlanChanged(currentAddon);
        }
    }

    /**
     * Changes the given list in place: inserts a zero-value step at index 0 priced in the currency
     * of the first add-on that has a price (empty prefix and postfix if none does), then adds the
     * subscribed add-on when the list lacks it. The unit follows addonType, with kilobytes for any
     * type other than calls and SMS.
     */
    public final void prepareAddonList(List<ExtraAddonModel> addons) {
        UnitType dataUnit = UnitType.kilobyte;
        if (this.addonType == AddonType.data) {
            dataUnit = UnitType.kilobyte;
        } else if (this.addonType == AddonType.calls) {
            dataUnit = UnitType.seconds;
        } else if (this.addonType == AddonType.sms){
            dataUnit = UnitType.sms;
        }

        PriceModel price = null;
        String currencySymbol = "";
        String currencyCode = "";

        // The loop stops at the first priced add-on, so the dummy shows only that add-on's prefix
        // and postfix.
        for (ExtraAddonModel addon : addons) {
            price = addon.getPrice();
            if (price != null) {
                currencySymbol = price.getPrefix();
                currencyCode = price.getPostfix();
                break;
            }
        }

        // Placeholder entry for "no add-on", always at the start of the list
        ExtraAddonModel dummyModel = new ExtraAddonModel("dummy", this.addonType, 0F, dataUnit, new PriceModel(currencySymbol, 0F, currencyCode, 0f), null, PaymentType.postponed, false);
        addons.add(0, dummyModel);


        ExtraAddonModel currentAddon = getSubscribedAddon(this.addonType);
        if (currentAddon != null) {
            boolean hasCurrent = false;
            // With only the dummy in the list there is nothing to search, so any subscription
            // counts as missing and gets added.
            if (addons.size() != 1) {
                for (ExtraAddonModel addon : addons) {
                    if (isSameAddon(currentAddon, addon)) {
                        hasCurrent = true;
                        break;
                    }
                }
            }
            // Keep the subscribed add-on selectable even when it is no longer offered
            if (!hasCurrent) {
                // The copy keeps the id, unit, price, date, payment type and recurrence, with the
                // value truncated to int; it goes in after the dummy and the list is re-sorted, so
                // its final place follows ExtraAddonModel's ordering.
                ExtraAddonModel extraAddonModel = new ExtraAddonModel(currentAddon.getId(), this.addonType, (int) currentAddon.getValue(), currentAddon.getUnitType(), currentAddon.getPrice(), currentAddon.getDate(), currentAddon.getPaymentType(), currentAddon.isRecurrent());
                addons.add(1, extraAddonModel);
                Collections.sort(addons);
            }
        }
    }

    /**
     * Created with the item and passed to the seek bar on every getView, so each view of this item
     * gets the same listener instance.
     */
    public CustomizeSeekBar.ChangeListener seekBarListener = new SeekBarChangeListener(this);

    /** The seek bar's listener: a new step selects that step's add-on on this item. */
    public static class SeekBarChangeListener implements CustomizeSeekBar.ChangeListener {
        public final CustomizePlanItem item;

        public SeekBarChangeListener(CustomizePlanItem item) {
            this.item = item;
        }
    }

    /**
     * Without a subscription, choosing the dummy is no change and anything else, null included, is
     * a change; with one, only an add-on with the same id is no change, so null also counts as a
     * change.
     */
    public final void notifyPlanChanged(ExtraAddonModel currentAddon) {
        ExtraAddonModel subscribedAddon = getSubscribedAddon(this.addonType);
        boolean isChanged;
        if (subscribedAddon == null) {
            boolean isDummyAddon = currentAddon != null && "dummy".equalsIgnoreCase(currentAddon.getId());
            isChanged = !isDummyAddon;
        } else {
            isChanged = !isSameAddon(currentAddon, subscribedAddon);
        }
        // A non-null callback must be a CustomizeCardContainer.CardCallback, since it is cast
        // before onPlanDataModified is called.
        if (this.callback != null) {
            ((CustomizeCardContainer.CardCallback) callback).onPlanDataModified(currentAddon, isChanged);
        }
    }

    /**
     * Wraps the rows for the info list; the bind*Info methods build a new one on each call instead
     * of updating the old one, and an empty item list leaves it with no items.
     */
    public class DataInfoAdapter extends ItemAdapter {

        public DataInfoAdapter(Context context, List<DataListItem> items) {
            super(context);
            if (!AppUtils.isEmptyList(items)) {
                for (DataListItem item: items) {
                    this.addItem(item);
                }
            }
        }
    }

    /**
     * Looks up the card's views once per inflated layout; as an inner class it reads the outer
     * addonType and shows the info block straight away for data cards.
     */
    public class PlanItemViewHolder {
        public final TextView titleView;
        public final CustomizeSeekBar seekBar;
        public final CustomGroupTextView seekBarDataInfo;
        public final CustomGroupTextView totalDataInfo;
        public final ListView dataInfoList;
        public final View dataInfoLayout;
        public final View seekBarLayout;
        public final View cardLayout;
        public final FrameLayout seekBarOverlay;

        public PlanItemViewHolder(View itemView) {
            this.titleView = itemView.findViewById(R.id.title);
            seekBarLayout = itemView.findViewById(R.id.customize_seekbar_layout);
            seekBarOverlay = (FrameLayout) itemView.findViewById(R.id.customize_seekbar_layout_overlay);
            this.seekBar = itemView.findViewById(R.id.customize_plan_seekbar);
            this.seekBarDataInfo = itemView.findViewById(R.id.seekbar_data_info);
            this.dataInfoList = itemView.findViewById(R.id.data_info_list);
            this.totalDataInfo = itemView.findViewById(R.id.total_data_info_text);
            // The total's leading text, set by the bind*Info methods through setPreText, is drawn
            // bold.
            this.totalDataInfo.setPreTextBold(true);
            dataInfoLayout = itemView.findViewById(R.id.data_info_layout);
            cardLayout = itemView.findViewById(R.id.card_layout);

            if (addonType == AddonType.data){
                dataInfoLayout.setVisibility(View.VISIBLE);
            }
        }
    }

}
