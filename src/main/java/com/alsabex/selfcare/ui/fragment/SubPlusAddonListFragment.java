/*
 * Shows a list of addons supplied by a DataController, which the host activity provides at attach
 * time, and starts a purchase confirmation when one is picked. onAttach fetches the controller.
 * onCreateView builds an AddonAdapter that pairs each addon with an addon code by position and
 * adds an optional footer with clickable links. If the controller names a selected addon,
 * onCreateView also posts an AddonSubscribeRunnable 600 ms later on the inherited main handler.
 * Picking a row calls addonSelected: if the security lock is on, it shows an account dialog;
 * otherwise it launches a confirm dialog with two purchase actions.
 */
package com.alsabex.selfcare.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import addon.AddonActionRunnable;
import app.animation.AppUtils;
import app.animation.ViewUtils;
import app.customize.CustomizedPlanTracker;
import app.customize.SubAddonItem;
import app.home2.ItemAdapter;
import app.purchase.actions.SubscribePurchaseAction;

import com.alsabex.api.model.account.GeneralAddonModel;
import com.alsabex.api.model.account.SubscribeAction;
import com.alsabex.selfcare.id.R;
import com.alsabex.selfcare.ui.dialog.DialogLauncher;
import com.alsabex.selfcare.ui.dialog.action.CommonActionDialog;

import java.io.Serializable;
import java.util.List;

public class SubPlusAddonListFragment extends BaseFragment {
    public static final String TAG =
            SubPlusAddonListFragment.class.getSimpleName();

    /**
     * Serializable contract for the screen's data; onCreateView reads the list, callback, plan id,
     * codes, footer and selected addon, and getTitle feeds the toolbar.
     */
    public interface DataController extends Serializable {
        String getTitle();

        List<GeneralAddonModel> getAddons();

        CustomizedPlanTracker getItemCallback();

        String getPlanId();

        String getFooterText();

        Runnable getRetryAction();

        // selected
        GeneralAddonModel getSelectedAddon();

        List<String> getAddonCodes();
    }

    /**
     * Activity host
     */
    public interface ActivityHost {
        /**
         * The activity must implement this for the list to fill; otherwise host and dataController
         * stay null.
         */
        DataController getDataController();

        void onBackPressed();
    }

    public class ViewHolder {
        public final ListView listView;
        public final View root;

        /**
         * Wraps the inflated layout and its list, which uses the platform list id.
         */
        public ViewHolder(View view) {
            root = view;
            // list view
            listView = (ListView) root.findViewById(android.R.id.list);
        }
    }

    public class AddonAdapter extends ItemAdapter {
        public AddonAdapter(Context context, String planId,
                            List<GeneralAddonModel> addons,
                            CustomizedPlanTracker callback,
                            SubAddonItem.AddonSelectionListener addonListener,
                            List<String> addonCodes) {
            super(context);
            // add items
            if (!AppUtils.isEmptyList(addons)) {
                // Codes are matched to addons by index. Addons past the end of the codes list, or
                // all of them when the list is null, get an empty code. Example: 3 addons and 2
                // codes give the third addon "".
                int index =0,
                size = addonCodes != null ? addonCodes.size(): 0;

                for (GeneralAddonModel addon : addons) {
                    String addonCode = index < size ? addonCodes.get(index) : "";
                    addItem(new SubAddonItem(context,
                            planId,
                            addon,
                            callback,
                            addonListener,
                            addonCode));

                    index++;
                }
            }
        }
    }

    /**
     * Callback to handle the item action
     */
    public SubAddonItem.AddonSelectionListener addonListener = new
            SubAddonItem.AddonSelectionListener() {

        // Every row selection goes straight to addonSelected; this fragment keeps no selection
        // state.
        @Override
        public void onAddonSelected(GeneralAddonModel addon) {
            // single select addon
            addonSelected(addon);
        }
    };

    public ViewHolder holder;

    public DataController dataController;

    public String footerText;

    public View footerView;

    public ActivityHost host;

    @Override
    public String getStartupMessage() {
        return null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // This request and result pair makes the host go back and skips super, so unlike the base
        // class it acts even when not resumed and does not pop the back stack itself.
        if (requestCode == 100000001 &&
                resultCode == 100100001) {
            host.onBackPressed();
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Uses the deprecated Activity overload; an activity that is not a host leaves host and
        // dataController null, so onCreateView leaves the list empty and the toolbar title is
        // empty.
        if (activity instanceof ActivityHost) {
            host = (ActivityHost) activity;
            dataController = host.getDataController();
        }
    }

    protected void addonSelected(GeneralAddonModel addon) {


        // With the security lock enabled, the account dialog is shown from the application context
        // and no purchase dialog opens.
        if (DialogLauncher.isSecurityLockEnabled()) {
            // launch the dialog
            DialogLauncher.showAccountDialog(
                    getAppContext()
            );
            return;
        }

        // overlay dialog
        // setup
        CommonActionDialog.DialogConfig config =
                new CommonActionDialog.DialogConfig();

        String actionText =
                getString(R.string.confirm);
        // Falls back to a string formatted from the title when the addon has no full description.
        String description = addon.getFullDescription();
        if (TextUtils.isEmpty(description)) {
            description = getString(R.string.sub_addon_description, addon.getTitle());
        }
        config.title = addon.getTitle();
        config.buttonText = actionText;
        config.description = description;
        config.finishOnTap = true;
        ((ui.dialog.DialogContent) config).primaryAction =
                new AddonActionRunnable(
                        this,
                        addon.getId(),
                        addon.getTitle(),
                        1);

        // The second action subscribes to the same addon id as the AddonActionRunnable above,
        // which uses kind 1; price and footer text are left empty.
        config.primaryAction2 =
                new SubscribePurchaseAction(
                        SubscribeAction.subscribe, addon.getId());
        config.priceText = "";
        config.footerText = "";

        // Launched with the application context rather than the activity.
        config.launch(getAppContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View contentView =
                inflater.inflate(
                        R.layout.fragment_sub_plus_addons,
                        container,
                        false);
        // Runs after onAttach, so dataController is already set when the host provides one; the
        // list is filled only when there are addons and an item callback.
        holder = new ViewHolder(contentView);
        // bind the data
        if (dataController != null &&
                !AppUtils.isEmptyList(dataController.getAddons()) &&
                dataController.getItemCallback() != null) {
            // content
            String planId = dataController.getPlanId();
            AddonAdapter adapter = new AddonAdapter(getActivity(),
                    planId,
                    dataController.getAddons(),
                    dataController.getItemCallback(),
                    addonListener,
                    dataController.getAddonCodes());
            // data
            holder.listView.setAdapter(adapter);
            // colors
            holder.listView.setBackgroundResource(R.color.white);

            if (dataController != null) {
                footerText = dataController.getFooterText();
            }
            // add text footer
            if (!TextUtils.isEmpty(footerText)) {
                // Any footer view kept from an earlier call is removed before a new one is
                // inflated.
                if (footerView != null) {
                    holder.listView.removeFooterView(footerView);
                }

                footerView = ((LayoutInflater) getContext()
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                        .inflate(R.layout.list_footer_view, null, false);

                TextView footerTextView = (TextView) footerView
                        .findViewById(R.id.text_label);
                footerTextView.setText(footerText);
                // LinkMovementMethod makes links inside the footer text clickable.
                footerTextView.setMovementMethod(LinkMovementMethod
                        .getInstance());

                // set the background color
                holder.root.setBackgroundResource(R.color.gray_light);
                footerView.setBackgroundResource(R.color.gray_light);

                // disable divider
                holder.listView.setFooterDividersEnabled(false);
                holder.listView.addFooterView(footerView);
            }

            // addon
            GeneralAddonModel selectedAddon = dataController
                    .getSelectedAddon();

            // A preselected addon is handled 600 ms after view creation through mainHandler;
            // BaseFragment.onStop drops it if the screen stops first.
            if (selectedAddon != null) {

                // there is data
                mainHandler.postDelayed(
                        new AddonSubscribeRunnable(this,
                                adapter,
                                selectedAddon), 600);
            }


            // fix list view height
            ViewUtils
                    .fitListViewHeight(holder.listView);
        }
        return contentView;
    }

    @Override
    public String getScreenName() {
        return TAG;
    }

    @Override
    public String getToolbarTitle() {
        // Returns an empty title when the host provided no controller.
        return dataController != null ? dataController.getTitle() : "";
    }
}
