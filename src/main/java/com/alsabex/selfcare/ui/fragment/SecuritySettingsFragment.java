/*
 * Shows security settings as switch rows in two categories, all backed by SecurityDetails. A
 * toggle never flips a switch directly. onItemToggle either shows a hint dialog or records the row
 * id and starts user validation with pendingAction. pendingAction then flips the matching switches
 * for that id and redraws the list. Settings must be loaded before the adapter is built, because
 * the section constructors read them, and row clicks are forwarded to the hosting
 * FragmentNavigator.
 */
package com.alsabex.selfcare.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alsabex.selfcare.id.R;
import com.alsabex.selfcare.ui.dialog.DialogLauncher;
import app.home2.HomeViewHolder;
import app.home2.ItemAdapter;
import images.ImageLoader;
import app.menu.MenuAdapter;
import app.menu.BaseMenuItem.MenuItemListener;
import app.menu.SwitchMenuItem;
import map.FragmentNavigator;
import app.prefs.AppConfig;
import app.prefs.UserPreferences;
import app.payment.prefs.SecurityDetails;
import settings4.SettingCategoryItem;
import app.animation.AppUtils;
import app.animation.DialogHelper;

public class SecuritySettingsFragment extends BaseFragment implements MenuItemListener {
    public static final String TAG12 = SecuritySettingsFragment.class.getName();

    public SecuritySectionAdapter adapter;
    public HomeViewHolder binding;
    public FragmentNavigator listener;
    public SecurityDetails settings;
    /**
     * Holds the 4003 fingerprint row. It stays null unless identity info is present and
     * fingerprint hardware is detected.
     */
    public SwitchMenuItem passcodeItem;
    /**
     * Holds the 4001 date-of-birth row, set when SecurityOptionsSection is built.
     */
    public SwitchMenuItem dobItem;
    /**
     * Set by onItemToggle just before validation starts, and read by pendingAction when it runs to
     * pick which switches to flip.
     */
    public int pendingRowId;

    /**
     * Holds rows 4004 to 4008. Row 4007 is added last and only for users who are not golden-circle
     * users.
     */
    public class SecurityItemsSection extends MenuAdapter {

        public SecurityItemsSection(Context context, MenuItemListener listener) {
            super(context, listener);

            // Each row is built on the matching SecurityDetails switch object, so flipping that
            // object in pendingAction changes what the row shows after notifyDataSetChanged.
            insertItem(new SwitchMenuItem(4004, 0, R.string.setting_security_email_title, 0, 0, false, settings.emailUpdate, true), -1, false);
            insertItem(new SwitchMenuItem(4005, 0, R.string.setting_security_address_title, 0, 0, false, settings.addressUpdate, true), -1, false);
            int creditCardText = UserPreferences.getInstance().hasCreditCardType() ? R.string.setting_security_credit_card_title : R.string.setting_security_add_credit_card_title;//show add new credit item if no credit card on file yet
            insertItem(new SwitchMenuItem(4006, 0, creditCardText, 0, 0, false, settings.creditCard, true), -1, false);
            insertItem(new SwitchMenuItem(4008, 0, R.string.setting_security_boost_title, 0, 0, false, settings.boostPurchase, true), -1, false);
            //hide security check plan for gc user
            if (!UserPreferences.getInstance()
                    .isGoldenCircleUser()) {
                insertItem(new SwitchMenuItem(4007, 0, R.string.setting_security_plan_update_title, 0, 0, false, settings.planUpdate, true), -1, false);
            }
        }
    }

    public class SecurityOptionsSection extends MenuAdapter {

        public SecurityOptionsSection(Context context, MenuItemListener listener) {
            super(context, listener);

            // The passcode's current checked state goes in as an extra constructor argument, as it
            // does for the fingerprint row below.
            addItem(dobItem = new SwitchMenuItem(4001, 0, R.string.setting_security_dob_title, R.string.setting_security_dob_subtitle, R.string.setting_security_dob_subtitle, false, settings.dateOfBirth, true, settings.passcode.isChecked()));

            // Without identity info, neither the passcode row nor the fingerprint row is added,
            // and passcodeItem stays null.
            if (settings.isIdentityInfo()) {
                insertItem(new SwitchMenuItem(4002, 0, R.string.setting_security_passcode_title, R.string.setting_security_passcode_subtitle, R.string.setting_security_passcode_subtitle, false, settings.passcode, true), -1, false);

                if (AppUtils.isFingerprintHardwareDetected()) {
                    boolean fingerprintAvailable = AppUtils.hasEnrolledFingerprints();

                    //reset FingerPrint setting if previously set but finger print now removed
                    if (settings.touchId.isChecked() && !fingerprintAvailable) {
                        settings.touchId.setChecked(false);
                    }

                    // Captured after the fingerprint reset above, and passed to the fingerprint
                    // row the same way the date-of-birth row receives it.
                    boolean passcode = settings.passcode.isChecked();
                    addItem(passcodeItem = new SwitchMenuItem(4003, 0, R.string.setting_security_touch_title, R.string.setting_security_touch_subtitle, R.string.setting_security_touch_subtitle, false, settings.touchId, true, passcode));
                }
            }
        }
    }

    public class SecuritySectionAdapter extends ItemAdapter {
        public SecuritySectionAdapter(Context context, MenuItemListener listener) {
            super(context);

            // The options category is added first, so it appears above the items category.
            addItem(new SettingCategoryItem(context, R.string.setting_category_security_options, new SecurityOptionsSection(context, listener)));
            addItem(new SettingCategoryItem(context, R.string.setting_category_security_items, new SecurityItemsSection(context, listener)));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // If the host does not implement FragmentNavigator, listener stays null and onItemClick
        // does nothing.
        if (activity instanceof FragmentNavigator) {
            listener = (FragmentNavigator) activity;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_base_layout, container, false);
        binding = new HomeViewHolder(view, ImageLoader.with(this));
        // Pull-to-refresh is turned off, since this screen reads local settings and has nothing to
        // reload.
        binding.refreshLayout.setEnabled(false);

        // Must come before the adapter, whose section constructors read settings fields.
        settings = new SecurityDetails(getAppContext());
        adapter = new SecuritySectionAdapter(getActivity(), this);
        adapter.notifyDataSetChanged();
        binding.listView.setAdapter(adapter);

        return binding.rootView;
    }

    /**
     * Shared by every row. Its effect is chosen by pendingRowId at the moment it runs, so a later
     * toggle before it runs changes what it does.
     */
    public Runnable pendingAction = new Runnable() {
        @Override
        public void run() {
            // row ids: 4001 date of birth, 4002 passcode, 4003 fingerprint, 4004 email,
            // 4005 address, 4006 credit card, 4007 plan update, 4008 boost
            switch (pendingRowId) {
                case 4001:
                    if (dobItem != null) {
                        // Disables the row only while date of birth is unchecked, before it is
                        // flipped on below. Example: with passcode off and date of birth off, the
                        // row is disabled, passcode turns on, fingerprint is enabled if available,
                        // and date of birth turns on.
                        if (!settings.dateOfBirth.isChecked()) {
                            dobItem.setItemEnabled(false);
                        }
                    }

                    // Row 4001 flips the passcode switch as well as date of birth.
                    boolean checked = settings.passcode.isChecked();
                    settings.passcode.setChecked(!checked);

                    //if enable/disable passcode, also enable/disable fingerprint menu
                    if (passcodeItem != null) {
                        boolean fingerEnabled = AppUtils.isFingerprintAvailable()
                                && settings.passcode.isChecked();

                        passcodeItem.setItemEnabled(fingerEnabled);
                    }

                    //also toggle dob
                    settings.dateOfBirth.setChecked(!settings.dateOfBirth.isChecked());
                    break;
                case 4002:
                    //if enable/disable passcode, also enable/disable fingerprint menu
                    if (passcodeItem != null) {

                        // Reads passcode before it is flipped below, so the negation gives its new
                        // value. Example: with passcode on, fingerprint and date of birth become
                        // disabled, then date of birth flips and passcode turns off.
                        boolean fingerEnabled = AppUtils.isFingerprintAvailable()
                                && !settings.passcode.isChecked();

                        passcodeItem.setItemEnabled(fingerEnabled);
                    }
                    //if enable/disable passcode, also enable/disable DOB menu
                    if (dobItem != null) {
                        dobItem.setItemEnabled(!settings.passcode.isChecked());
                    }
                    //and also toggle dateOfBirth
                    settings.dateOfBirth.setChecked(!settings.dateOfBirth.isChecked());
                    // Passcode is flipped last so that every check above sees its old value.
                    settings.passcode.setChecked(!settings.passcode.isChecked());
                    break;
                case 4003:
                    settings.touchId.setChecked(!settings.touchId.isChecked());
                    break;
                case 4004:
                    settings.emailUpdate.setChecked(!settings.emailUpdate.isChecked());
                    break;
                case 4005:
                    settings.addressUpdate.setChecked(!settings.addressUpdate.isChecked());
                    break;
                case 4006:
                    settings.creditCard.setChecked(!settings.creditCard.isChecked());
                    break;
                case 4007:
                    settings.planUpdate.setChecked(!settings.planUpdate.isChecked());
                    break;
                case 4008:
                    settings.boostPurchase.setChecked(!settings.boostPurchase.isChecked());
                    break;
            }

            // Redraws all rows so their switches show the flipped values and enabled states.
            adapter.notifyDataSetChanged();
        }
    };

    @Override
    public boolean onItemToggle(int position, String title, boolean checked, View v) {
        // position carries the row id (4001 to 4008), not a list index. Every branch returns
        // false, so a switch changes only through pendingAction.
        switch (position) {
            case 4003: {
                //special handle to pop hint dialog if user has never set passcode before, instead
                //of always ask for passcode
                if (!settings.passcode.isChecked()) {
                    String message = getString(R.string.security_option_touchid_hint_message);
                    String heading = getString(R.string.security_option_touchid_hint_title);
                    showHintDialog(heading, message);

                    return false;
                }
                
                //special handle to pop hint dialog if user has not configured fingerprint, instead of asking passcode
                if (!AppUtils.hasEnrolledFingerprints() && !settings.touchId.isChecked()) {
                    String message = getString(R.string.security_option_touchid_configure_hint_message);
                    String heading = getString(R.string.security_option_touchid_configure_hint_title);
                    showHintDialog(heading, message);

                    return false;
                }
            }

            // fingerprint falls through to the date of birth check
            case 4001: {
                //special handle to pop hint dialog if user has never set dateOfBirth before,
                //instead of always ask for passcode
                if (!settings.isIdentityInfo()
                        || !settings.passcode.isChecked()) {
                    String message = getString(R.string.security_option_dob_hint_message);
                    String heading = getString(R.string.security_option_dob_hint_title);
                    showHintDialog(heading, message);

                    return false;
                }

                // The row id is stored before validation starts, so pendingAction knows which
                // switches to flip.
                pendingRowId = position;
                DialogLauncher.launchUserValidation(pendingAction);

                return false;
            }

            // Rows 4002 and 4004 to 4008 go straight to validation without any hint.
            default: {
                pendingRowId = position;
                DialogLauncher.launchUserValidation(pendingAction);

                return false;
            }
        }
    }

    public final void showHintDialog(String heading, String message) {
        Activity activity = getActivity();

        // The dialog is skipped when the fragment is detached or its activity is finishing.
        if (activity == null || activity.isFinishing()) {
            return;
        }

        DialogHelper.buildDialog(activity, heading, message).show();
    }

    @Override
    public void onItemClick(int rowId, String title, View v, Bundle args) {
        if (listener != null) {
            // The row id is passed unchanged to the navigator as the page to open.
            listener.createPageFragment(rowId, false);
        }
    }

    @Override
    public String getScreenName() {
        return TAG12;
    }

    @Override
    public String getToolbarTitle() {
        return getAppContext().getString(R.string.screen_security_setting);
    }

    @Override
    public String getStartupMessage() {
        return "Security Options";
    }

}
