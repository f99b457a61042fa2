/*
 * Adapter over CustomizePlanItem rows, with at most one row per addon type kept by its add and
 * remove methods. addOrUpdateAddon rebinds an existing row with customizeData or creates a new
 * one, and removeAddon drops the first row of a type. customizeData should be set before
 * addOrUpdateAddon, since it is handed to new rows and used for rebinding. Every entry in items2
 * is cast to CustomizePlanItem, so nothing else may be stored there.
 */
package app.customize;

import android.content.Context;

import com.alsabex.api.model.account.AddonType;
import com.alsabex.api.model.account.UsageType;
import com.alsabex.selfcare.data.model.CustomizeDataModel;
import com.alsabex.selfcare.ui.customization.CustomizePlanItem;

import app.home2.AdapterItem;
import app.home2.ItemAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class CustomizeAddonAdapter extends ItemAdapter {

    public List<AdapterItem> items2;

    public CustomizedPlanTracker planTracker;

    public AdapterItem.AdapterItemMarker addonListener;

    public UsageType usageType = UsageType.data;

    public CustomizeDataModel customizeData;

    public CustomizeAddonAdapter(Context context,
                                 CustomizedPlanTracker tracker, AdapterItem.AdapterItemMarker listener) {
        super(context);
        planTracker = tracker;
        addonListener = listener;
        items2 = new ArrayList<>();
    }

    @Override
    public AdapterItem getItemAt(int position) {

        return items2.get(position);
    }

    /**
     * Removes only the first row whose type matches and returns at once, so iteration stops right
     * after the list changes. A type with no row changes nothing.
     */
    public final void removeAddon(AddonType addonType) {
        for (final AdapterItem item : items2) {
            CustomizePlanItem planItem = (CustomizePlanItem) item;
            if(planItem.addonType == addonType) {
                items2.remove(item);
                return;
            }
        }
    }

    /**
     * Looks up the row by addon type, taking the first match as removeAddon does.
     */
    public final void addOrUpdateAddon(final AddonType addonType,
                                  UsageType usage) {
        AdapterItem item = null;
        for (final AdapterItem addon : items2) {
            CustomizePlanItem planItem = (CustomizePlanItem) addon;
            if(planItem.addonType == addonType) {
                item = addon;
                break;
            }

        }

        if(item == null) {
            // a new item is only listed for data usage
            item = new CustomizePlanItem(context, customizeData, addonType, addonListener, planTracker);
            // For any other usage type the new item is built but never added, so the list is
            // unchanged.
            if(usage == UsageType.data) {
                items2.add(item);
            }
        } else {
            item.bindData(customizeData);
        }
    }

    /**
     * The type comes from the adapter-wide usageType, not from the position, so every row reports
     * 0 for data usage and 1 otherwise.
     */
    @Override
    public int getItemViewType(int position) {
        return usageType == UsageType.data ? 0 : 1;
    }

    @Override
    public int getCount() {
        return items2.size();
    }

    @Override
    public Object getItem(int i) {
        return items2.get(i);
    }

    @Override
    public long getItemId(int i) {
        AdapterItem item = items2.get(i);

        Objects.requireNonNull(item);
        return 0;
    }

}
