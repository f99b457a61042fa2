/*
 * Edits the user's referral code. The current code arrives in the arguments and fills an input
 * that forces capitals. Tapping the save menu item either closes the screen when the code is
 * unchanged or shows a progress dialog and adds a resendCode subscription. submitListener,
 * registered with the cache provider from onStart to onStop, receives showAccountInfo, dismisses
 * the dialog, and on success informs the target fragment and the host before closing, or else
 * shows an error dialog. progressDialog is shared between the save handler, the listener and
 * onStop, and the listener and onStop each dismiss and clear it.
 */
package com.alsabex.selfcare.ui.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.alsabex.api.model.common.Action;
import com.alsabex.selfcare.id.R;

import app.analytics2.IActionTypeController;
import app.adapters.EnableRefreshRunnable;
import app.animation.DialogHelper;
import app.animation.ViewUtils;
import app.api2.AccountService;
import app.config3.InternalOperationResult;
import app.dashboard.callback.DashboardListener;
import app.referral2.ReferralAnalytics;
import referralcode.ActionResult;

import java.util.ArrayList;
import java.util.Arrays;

public class ReferralCodeEditFragment extends BaseFragment {

    public static final String TAG = ReferralCodeEditFragment.class.getSimpleName();
    public ReferralCodeViews views;
    public ProgressDialog progressDialog;
    public MenuItem saveMenuItem;
    public String currentCode;
    public IActionTypeController listener;
    public ReferralAnalytics analytics;
    public io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    /**
     * Re-enables the save item each time the toolbar menu is prepared, after closeScreen or a save
     * tap may have disabled it.
     */
    @Override
    public void onPrepareToolbarMenu(Menu menu) {
        saveMenuItem = menu.findItem(R.id.logo_text);
        if (saveMenuItem != null) {
            saveMenuItem.setEnabled(true);
        }
    }

    @Override
    public void onBeforeBack() {
        ViewUtils.hideKeyboard(views.codeInput);
    }

    /**
     * The AllCaps filter is appended to the input's existing filters rather than replacing them,
     * so any filters set by the layout still apply.
     */
    public class ReferralCodeViews {
        public final View rootView;
        public EditText codeInput;
        public ReferralCodeViews(View view) {
            rootView = view;
            codeInput = (EditText)view.findViewById(R.id.referral_code_input_text);

            ArrayList<InputFilter> inputFilters = new ArrayList<>(Arrays.asList(codeInput.getFilters()));
            inputFilters.add(new InputFilter.AllCaps());
            InputFilter[] allCaps = new InputFilter[inputFilters.size()];
            inputFilters.toArray(allCaps);
            codeInput.setFilters(allCaps);

        }

    }

    /**
     * Hides the keyboard, moves focus off the input and disables both save and input so nothing
     * can be edited or resubmitted, then goes back 300 ms later, only if the activity is still
     * alive by then.
     */
    public final void closeScreen() {
        ViewUtils.hideKeyboard(views.codeInput);
        views.rootView.requestFocus();

        if (saveMenuItem != null) {
            saveMenuItem.setEnabled(false);
        }

        views.codeInput.setEnabled(false);

        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                FragmentActivity a = getActivity();
                if (null != a && !a.isFinishing()) {
                    a.onBackPressed();
                }
            }
        }, 300);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // listener stays null if the host does not implement IActionTypeController. showAccountInfo
        // dereferences it on success.
        if (context instanceof IActionTypeController) {
            listener = (IActionTypeController) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        views = new ReferralCodeViews(inflater.inflate(R.layout.fragment_referral_code_edit, container, false));
        setSoftInputAdjust();

        if (getArguments() != null) {
            currentCode = getArguments().getString("referral_code_key");
        }

        views.codeInput.setText(currentCode);
        this.analytics = new ReferralAnalytics();

        return views.rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Dispose any maybe left subscriptions
        if ((disposables != null) && (disposables.size() > 0) && (!disposables.isDisposed())) {
            disposables.dispose();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.logo_text:
                // The entry is trimmed and upper-cased, and an empty result sends nothing and
                // leaves the screen open. The comparison upper-cases currentCode too, so current
                // "abc12" and entry " ABC12 " count as unchanged and only close the screen without
                // a request.
                String serviceId = views.codeInput.getText().toString().trim().toUpperCase();
                if (!TextUtils.isEmpty(serviceId)) {
                    if (!serviceId.equals(currentCode.toUpperCase())) {
                        ViewUtils.hideKeyboard(views.codeInput);
                        analytics.trackClick(R.string.referral_edit_done, null);
                        progressDialog = DialogHelper.createUpdatingProgressDialog(this.getActivity());
                        progressDialog.show();

                        // Subscribe update for account service
                        AccountService accountService = getComponent().getAccountApi().getAuthProvider();
                        disposables.add(accountService.resendCode(serviceId));
                    } else {
                        closeScreen();
                    }
                }

                // Runs for every save tap, including empty input: the item is disabled against
                // repeated taps and EnableRefreshRunnable is posted on the root view 600 ms later.
                if (saveMenuItem != null) {
                    saveMenuItem.setEnabled(false);
                    views.rootView.postDelayed(new EnableRefreshRunnable(this), 600);
                }

                return true;
            default:
                return super.onOptionsItemSelected(item);
        }

    }

    public DashboardListener submitListener = new DashboardListener.DashboardListenerAdapter() {

        // The progress dialog is dismissed first in every case, and only op.success together with
        // status 0 counts as success.
        @Override
        public void showAccountInfo(InternalOperationResult op, ActionResult actionResult) {
            if (progressDialog != null) {
                progressDialog.dismiss();
                progressDialog = null;
            }

            if (op.success && op.status == 0) {
                // The target fragment, if set, gets RESULT_OK with "referral_code_edited" true
                // under its own request code, and the host then receives a "!refresh_dashboard"
                // action.
                if(getTargetFragment() != null) {
                    getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, new Intent().putExtra("referral_code_edited", true));
                }

                Action refreshDashboard = new Action("!refresh_dashboard", new Action.Data());
                listener.onAction(refreshDashboard, null);

                closeScreen();
            } else {
                // A failure with an ActionResult shows its title and message; every other case,
                // including op.success with a non-zero status, shows a dialog built from
                // op.exception. Either dialog is shown only while the activity is alive.
                if (!op.success && actionResult != null) {
                    Activity a = getActivity();
                    if (null != a && !a.isFinishing()) {
                        DialogHelper.buildDialog(a, actionResult.getTitle(), actionResult.getMessage()).show();
                    }
                } else {
                    Activity a = getActivity();
                    if (null != a && !a.isFinishing()) {
                        DialogHelper.buildErrorDialogFromException(a, op.exception).show();
                    }
                }
            }
        }
    };

    @Override
    public void onStart() {
        super.onStart();

        Handler h = this.mainHandler;
        // From here until onStop, submitListener is registered with the fragment's main handler
        // and can receive update results.
        getComponent().getLoginApi().getCacheProvider().attachController(submitListener, h);
    }

    @Override
    public void onStop() {
        super.onStop();
        getComponent().getLoginApi().getCacheProvider().removeController(submitListener);

        // Pending update subscriptions are cleared on stop, so leaving mid-request drops the
        // result; the progress dialog is dismissed here as no callback will arrive for it.
        disposables.clear();
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    public String getScreenName() {
        return TAG;
    }

    @Override
    public String getToolbarTitle() {
        return getString(R.string.screen_edit_referral_code);
    }

    @Override
    public String getStartupMessage() {
        return "Update Referral Code";
    }

    @Override
    public int getMenuResId() {
        return R.menu.action_registration_menu;
    }
}
