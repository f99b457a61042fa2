/*
 * Builds a debug settings list in two categories, PaaS and general, backed by the DebugSettings
 * singleton. onCreateView loads the settings before building the adapter, because the inner item
 * classes read them while creating their rows. Row taps open a page fragment through the
 * activity's FragmentNavigator, using the row id as the page id. Switch changes go through
 * onItemToggle, which ties the local PaaS switch to the PaaS override switch.
 */
package com.alsabex.selfcare.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alsabex.selfcare.id.R;
import images.ImageLoader;
import app.payment.prefs.DebugSettings;
import app.home2.HomeViewHolder;
import app.home2.ItemAdapter;
import app.menu.MenuAdapter;
import app.menu.BaseMenuItem;
import app.menu.SwitchMenuItem;
import app.menu.TextMenuItem;
import map.FragmentNavigator;
import settings4.SettingCategoryItem;
import toggle.OverrideToggle;
import app.animation.DialogHelper;

public class DebugSettingsFragment extends BaseFragment implements BaseMenuItem.MenuItemListener {

    public static final String TAG = DebugSettingsFragment.class.getName();

    public DebugSettingsAdapter adapter;

    public HomeViewHolder baseLayout;

    public FragmentNavigator listener;

    /**
     * Kept after construction so onItemToggle can change its enabled state when the override
     * switch flips.
     */
    public SwitchMenuItem localPaasItem;

    public DebugSettings settings;

    /**
     * The row id is used directly as the page id; if the activity is not a FragmentNavigator, taps
     * do nothing.
     */
    @Override
    public void onItemClick(int i, String s, View view, Bundle bundle) {
        if (this.listener != null) {
            this.listener.createPageFragment(i, false);
        }
    }

    /**
     * The boolean goes back to the toggled menu item. Ids other than 9003 and 9004 get false.
     */
    @Override
    public boolean onItemToggle(int i, String s, boolean z, View view) {
        switch (i) {
            // local PaaS switch: only allowed while the PaaS override is on
            case 9003:
                if (this.settings.overridePaas.getValue()) {
                    return true;
                }
                String string = getString(R.string.debug_setting_payment_hint_title);
                String string2 = getString(R.string.debug_setting_payment_hint_message);
                Activity activity = getActivity();
                // The hint dialog is skipped when the activity is gone or finishing, but false is
                // still returned.
                if (activity == null || activity.isFinishing()) {
                    return false;
                }
                DialogHelper.buildDialog(activity, string, string2).show();
                return false;
            // PaaS override switch: enables or disables the local PaaS switch
            case 9004:
                if (localPaasItem != null) {
                    // Sets enabled to the negation of overridePaas as read at this moment.
                    // notifyDataSetChanged then redraws the list so the new state shows.
                    localPaasItem.setItemEnabled(!settings.overridePaas.getValue());
                }
                adapter.notifyDataSetChanged();
                return true;
            default:
                return false;
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof FragmentNavigator) {
            this.listener = (FragmentNavigator) activity;
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.baseLayout = new HomeViewHolder(layoutInflater.inflate(R.layout.fragment_base_layout, viewGroup, false), ImageLoader.with(this));
        this.baseLayout.refreshLayout.setEnabled(false);
        // Must come before the adapter is built, because PaasDebugItems reads
        // DebugSettingsFragment.this.settings in its constructor.
        this.settings = DebugSettings.getInstance();
        this.adapter = new DebugSettingsAdapter(getActivity(), this);
        this.adapter.notifyDataSetChanged();
        this.baseLayout.listView.setAdapter(this.adapter);
        return this.baseLayout.rootView;
    }

    @Override
    public String getScreenName() {
        return TAG;
    }

    @Override
    public String getToolbarTitle() {
        return getAppContext().getString(R.string.setting_debug_setting);
    }

    @Override
    public String getStartupMessage() {
        return null;
    }

    public class DebugSettingsAdapter extends ItemAdapter {
        public DebugSettingsAdapter(Context context, BaseMenuItem.MenuItemListener menuItemListener) {
            super(context);
            // Categories appear in insertion order: PaaS first, then general.
            addItem(new SettingCategoryItem(context, R.string.setting_category_debug_paas, new PaasDebugItems(context, menuItemListener)));
            addItem(new SettingCategoryItem(context, R.string.setting_category_debug_general, new GeneralDebugItems(context, menuItemListener)));
        }
    }

    public class PaasDebugItems extends MenuAdapter {
        public PaasDebugItems(Context context, BaseMenuItem.MenuItemListener menuItemListener) {
            super(context, menuItemListener);
            // Row 9002 shows the server PaaS title followed by the stored server_paas value in
            // upper case, read once when the list is built.
            insertItem(new TextMenuItem(9002, 0, DebugSettingsFragment.this.getString(R.string.setting_debug_server_paas_title) + ": " + DebugSettingsFragment.this.settings.getPreferences().getString("server_paas", "").toUpperCase(), true), -1, false);
            insertItem(new SwitchMenuItem(9004, 0, R.string.setting_debug_local_paas_override_title, 0, 0, true, new OverrideToggle(DebugSettingsFragment.this.settings.overridePaas), true), -1, false);
            // Its last argument is the current overridePaas value, the same flag that onItemToggle
            // later negates for this item.
            localPaasItem = new SwitchMenuItem(9003, 0, R.string.setting_debug_local_paas_title, 0, 0, true, new OverrideToggle(DebugSettingsFragment.this.settings.localPaas), true, DebugSettingsFragment.this.settings.overridePaas.getValue());
            insertItem(localPaasItem, -1, false);
        }
    }

    public class GeneralDebugItems extends MenuAdapter {
        public GeneralDebugItems(Context context, BaseMenuItem.MenuItemListener menuItemListener) {
            super(context, menuItemListener);
            insertItem(new TextMenuItem(9001, 0, R.string.menu_report_issue, true), -1, true);
            String status;
            // Both values are read once at build time. The timestamp is inserted into either the
            // running or the not-running status text, chosen by the stored flag.
            boolean z = DebugSettings.getInstance().getPreferences().getBoolean("lbs_location_service_status", false);
            String string = DebugSettings.getInstance().getPreferences().getString("lbs_location_service_status_last_timestamp", "");
            if (z) {
                status = context.getString(R.string.setting_debug_map_location_based_marketing_status_running, string);
            } else {
                status = context.getString(R.string.setting_debug_map_location_based_marketing_status_not_running, string);
            }
            insertItem(new TextMenuItem(9005, 0, DebugSettingsFragment.this.getString(R.string.setting_debug_map_location_based_marketing_status_header), status, true), -1, false);
        }
    }
}
