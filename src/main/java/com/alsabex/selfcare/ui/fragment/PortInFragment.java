/*
 * Runs the screen for moving a phone number in from another network: it loads the current port-in
 * state, checks and submits the request form, uploads the documents that go with it, and handles
 * cancelling. onStart registers portInResultListener with the cache provider and calls
 * refreshPortInStatus. The status result then arrives in showPortInStatus and is shown after the
 * DelayTimer's remaining delay. A tap on the toolbar submit item runs onOptionsItemSelected, which
 * checks the PortInFormItem held by presenter, may draw a filled ownership-form image into a temp
 * file, and hands the data to a PortInConfirmRunnable. Once docsUploader holds an uploader, each
 * upload result reaches showDialog, which stores the image id and calls uploadOrSubmit again until
 * the final submission is sent. Every request goes into disposables, which onStop clears and
 * onDestroy disposes.
 */
package com.alsabex.selfcare.ui.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.api2.AccountService;
import app.payment.prefs.PortinDetails;
import app.dashboard.callback.DashboardListener;
import app.animation.DialogHelper;
import app.animation.ViewUtils;
import app.home2.AdapterItem;
import app.home2.DelayTimer;
import app.home2.HomeViewHolder;
import images.ImageLoader;
import kotlin.Lazy;
import logging.Logger;
import app.config3.InternalOperationResult;
import overlay.BitmapOverlay;
import overlay.OverlayItem;
import overlay.TextOverlay;
import app.http.request.ApiParsers;
import app.ui.portin.PortInFormItem;
import app.ui.portin.PortInPager;
import portin.PortInTracker;
import app.prefs.AppConfig;
import app.prefs.UserPreferences;
import app.prefs2.PreferenceStore;
import app.adapters.EnableButtonRunnable;
import tasks.PortInConfirmRunnable;
import app.adapters.PortInStatusRunnable;
import app.util.ActivityUtils;
import com.alsabex.selfcare.ui.signature.SignatureActivity;
import map.FragmentNavigator;

import org.koin.java.KoinJavaComponent;

import com.alsabex.api.model.account.DocsUriModel;
import com.alsabex.api.model.account.PortInState;
import com.alsabex.selfcare.AmApplication;
import com.alsabex.selfcare.core.controller.internal.InternalLayerException;
import com.alsabex.selfcare.data.model.PortInStatusModel;
import com.alsabex.selfcare.id.R;
import com.alsabex.selfcare.ui.dialog.CustomDialog;
import com.alsabex.selfcare.ui.dialog.DialogLauncher;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Fragment that owns the port-in form, its progress and cancel dialogs, and the listeners that
 * receive the account service results; most fields are public and read from the helper runnables
 * it hands itself to.
 */
public class PortInFragment extends BaseCaptureDocsFragment implements SwipeRefreshLayout.OnRefreshListener {


    /**
     * Serves as the log tag, the screen name and the source label passed to every tracker call.
     */
    public static final String TAG21 = PortInFragment.class.getSimpleName();

    /**
     * Created in onCreateView, so refreshPortInStatus and showPortInStatus may only run once the
     * view exists.
     */
    public HomeViewHolder binding;

    /**
     * Every account request started here is added so onStop can cancel it with clear; after
     * onDestroy disposes it, RxJava disposes anything added later right away.
     */
    public io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    /**
     * Set in onPrepareToolbarMenu and null before it, which is why every use checks for null.
     */
    public MenuItem submitMenuItem;

    /**
     * Shared by DocsUploader and the result listener; null means no dialog is up, and each dismiss
     * sets it back to null so the next step creates a fresh one.
     */
    public ProgressDialog progressDialog;
    /**
     * Shown while a cancel request runs and closed in onRetry when its result comes back.
     */
    public ProgressDialog cancelDialog;

    /**
     * Taken from the host activity in onAttach, so that activity must implement PortInCallback.
     */
    public PortInCallback listener;
    /**
     * markStart is called when a status load begins and getRemainingDelay is read when its result
     * arrives, so the delay counts from the request.
     */
    public DelayTimer delayProvider;
    /**
     * Becomes true after the first successful status load; from then on refreshPortInStatus(false)
     * does nothing and failed loads also show an error dialog.
     */
    public boolean isPolling;
    /**
     * Not assigned in this class; several paths check it for null, but updateMenuVisibility and
     * the result listener read it directly.
     */
    public PortInPager presenter;

    /**
     * Passed to the tracker when a port-in succeeds.
     */
    public String requestId;
    /**
     * Read in showDialog; while it is null an upload result only closes the progress dialog.
     */
    public DocsUploader docsUploader;
    /** The name of the donor network the user picked for the port-in. */
    public String donorName;

    /** Hides the soft keyboard of the activity's focused view, if any. */
    public void hideKeyboard(Activity activity) {
        ViewUtils.hideKeyboard(activity.getCurrentFocus());
    }

    /**
     * Resolved through Koin on the first getValue call and reused after that.
     */
    public final Lazy<PortInTracker> tracker = KoinJavaComponent.inject(PortInTracker.class);
    public final Lazy<AppConfig> sessionManager = KoinJavaComponent.inject(AppConfig.class);


    /**
     * Passes true so the reload runs even while isPolling would otherwise block it.
     */
    public HomeViewHolder.RetryAction retryListener = new HomeViewHolder.RetryAction() {
        @Override
        public void onRetry() {
            refreshPortInStatus(true);
        }
    };


    /**
     * Receives the pager's actions (page change, cancel, help, signature capture) and turns them
     * into dialogs, requests and activity starts.
     */
    public PortInPager.PortInPagerListener presenterListener = new PortInPager.PortInPagerListener() {
        @Override
        public void request(boolean showAlternateForm) {
            // The form page changed, so the submit item is shown again only where it applies.
            updateMenuVisibility(false);
        }

        @Override
        public void cancel(String portingNumber) {
            // The result comes back through onRetry, which closes this dialog.
            cancelDialog = DialogHelper.createProgressDialog(getActivity(), 0, R.string.progress_cancelling);
            cancelDialog.show();
            // The cancel request is added to disposables, so onStop cancels it if it is still
            // running.
            disposables.add(getComponent().getAccountApi().getAuthProvider().deleteCard(portingNumber));
        }

        @Override
        public void help() {
            // Help opens a page only when the host activity can navigate; with any other activity
            // the tap does nothing.
            if (getActivity() instanceof FragmentNavigator) {
                ((FragmentNavigator) getActivity()).createPageFragment(2011, false);
            }
        }

        @Override
        public void openSignature(String signatureHeader, int requestCode) {
            // The drawn signature comes back in onActivityResult under the same request code.
            startActivityForResult(new Intent(getContext(), SignatureActivity.class).putExtra("signature_header", signatureHeader), requestCode);
        }
    };

    /**
     * Carries one submission: the documents are uploaded one at a time in list order, and the
     * image ids they return are gathered in formData and sent with the final request.
     */
    public class DocsUploader {

        public final String phoneNumber;
        public final String networkCode;
        public final Date startDate;
        public final List<DocsUriModel> documents;
        /**
         * Index of the next document to send; it only grows, so each document is tried at most
         * once.
         */
        public int uploadIndex;
        public PortInProgressListener callback;
        /**
         * Filled by showDialog with "file_" plus the document key mapped to the returned image id.
         */
        public HashMap<String, String> formData;
        public AccountService session;
        public String ownerName, ownerNric;

        /**
         * Takes the account service from the component when the uploader is built, so all of its
         * requests use that same instance.
         */
        public DocsUploader(String phoneNumber, String networkCode, Date startDate, List<DocsUriModel> documents, PortInProgressListener callback, String ownerName, String ownerNric) {
            this.phoneNumber = phoneNumber;
            this.networkCode = networkCode;
            this.startDate = startDate;
            this.documents = documents;
            this.uploadIndex = 0;
            this.callback = callback;
            this.formData = new HashMap<>();
            this.session = getComponent().getAccountApi().getAuthProvider();
            this.ownerName = ownerName;
            this.ownerNric = ownerNric;
        }

        /**
         * Each call starts exactly one request: the next upload, or the final submission once
         * uploadIndex has passed the last document. With three documents the first call uploads
         * index 0, each upload result calls again for index 1 and then 2, and the fourth call, at
         * index 3, submits. A null or empty list goes straight to submission.
         */
        public boolean uploadOrSubmit() {
            if (documents == null || documents.isEmpty() || uploadIndex >= documents.size()) {
                //handle completion.
                if (callback != null) {
                    // The callback must be a PortInProgressHandler, since the cast fails for any
                    // other PortInProgressListener.
                    PortInProgressHandler handler = (PortInProgressHandler) callback;
                    // An existing dialog from the upload steps is reused and only its message
                    // changes.
                    if (handler.fragment.progressDialog == null) {
                        handler.fragment.showProgressDialog(handler.activity);
                    }
                    PortInFragment fragment = handler.fragment;
                    fragment.progressDialog.setMessage(fragment.getString(R.string.progress_porting));
                }
                Logger.tag(TAG21).log("doStartPortInRequest : phoneNumber : " + phoneNumber + ", networkCode : " + networkCode);
                // a nine character ID starting with S or T is an NRIC, any other is a FIN
                String documentType;
                // "s1234567a" is nine characters and upper-cases to "S1234567A", so it becomes
                // "NRIC"; "G1234567X" becomes "FIN"; an empty value or one of any other length
                // sends an empty type.
                if (!TextUtils.isEmpty(ownerNric) && ownerNric.length() == 9) {
                    String upperNric = ownerNric.toUpperCase();
                    documentType = !upperNric.startsWith("S") && !upperNric.startsWith("T") ? "FIN" : "NRIC";
                } else {
                    documentType = "";
                }
                // formData at this point holds the ids of every upload that succeeded, and the
                // request is added to disposables so onStop cancels it if it is still running.
                disposables.add(session.submitFeedback(phoneNumber, networkCode, startDate, formData, ownerName, documentType, ownerNric));
                tracker.getValue().trackPortInCalled(TAG21);
                return true;
            }

            if (callback != null){
                PortInProgressHandler handler = (PortInProgressHandler) callback;
                // The count shown is 1-based, so the first upload shows the message followed by 1.
                int progress = uploadIndex + 1;
                if (handler.fragment.progressDialog == null) {
                    handler.fragment.showProgressDialog(handler.activity);
                }
                handler.fragment.progressDialog.setMessage(handler.fragment.getString(R.string.progress_uploading) + progress);
            }

            DocsUriModel document = documents.get(uploadIndex);
            // The index moves forward before the check, so a document without a key or value is
            // skipped rather than retried.
            uploadIndex++;
            if (document.key == null || document.value == null) {
                // The nested call already starts the next upload or the submission; false only
                // tells the caller that this document was skipped. A list of one bad and one good
                // document uploads the good one from inside this call.
                uploadOrSubmit();
                return false;
            }
            Logger.tag(TAG21).log("doUploadNextDocument : key : " + document.key + ", imageId : " + document.value.toString());
            // The upload result comes back to showDialog with this key and the new image id, and
            // that method continues the chain.
            disposables.add(session.uploadPhoto(document.key, document.value, document.fileName));
            tracker.getValue().trackUploadNextDocument(TAG21);
            return true;
        }
    }

    /**
     * Registered with the cache provider in onStart and removed in onStop, so results only arrive
     * while the fragment is started.
     */
    public DashboardListener portInResultListener = new DashboardListener.DashboardListenerAdapter() {

        @Override
        public void showOfflineState(final InternalOperationResult result) {
            if (progressDialog != null) {
                progressDialog.dismiss();
                progressDialog = null;
            }
            boolean portInSuccess = false;
            if (result.success && result.status == 0) {
                PortInPager pager = presenter;
                // The pager is switched to the WAITING state and redrawn without another status
                // request.
                pager.portInState.status = "WAITING";
                pager.show();
                tracker.getValue().trackPortInSuccess(TAG21, requestId);
                portInSuccess = true;
            } else {
                InternalLayerException exception = result.exception;
                String errorMessage = exception.getErrorMessage();
                // The exception's own message becomes the dialog title, and the generic failure
                // title is used when that message is null or empty.
                String errorTitle = (errorMessage == null || errorMessage.isEmpty()) ? getContext().getString(R.string.porting_failed_title) : errorMessage;
                DialogHelper.buildDialogWithLinks(getContext(), errorTitle, getContext().getString(R.string.porting_failed_message), exception.getActionsData()).show();
                tracker.getValue().trackPortInFailure(TAG21);
            }
            // Passing true hides the submit item after a successful port-in; false re-checks
            // whether the form page should still show it.
            updateMenuVisibility(portInSuccess);
        }

        @Override
        public void onRetry(InternalOperationResult result) {
            final FragmentActivity activity = getActivity();
            if (ActivityUtils.isUnavailable(activity)) {
                return;
            }
            if (cancelDialog != null) {
                cancelDialog.dismiss();
                cancelDialog = null;
            }

            if (result != null && result.success) {

                if (UserPreferences.getInstance().isCirclesSwitchUser()) {
                    // The user's phone number is passed as the number argument of the
                    // cancellation message.
                    String msisdn = AppConfig.getInstance().getPhoneNumber();
                    Context context = getActivity();
                    String nsp = UserPreferences.getInstance().getPlanName();
                    CustomDialog.Builder builder = new CustomDialog.Builder();
                    builder.centered = true;
                    builder.cancelable = true;
                    builder.toolbarColor = R.color.ncl_toolbar_bg_color;
                    builder.textColor = R.color.ncl_textColorPrimary;
                    builder.title = context.getString(R.string.circles_switch_plan_cancelled_title);
                    builder.message = context.getString(R.string.circles_switch_plan_cancelled_message, nsp, msisdn);
                    builder.primaryText = context.getString(R.string.circles_switch_plan_cancelled_positive);
                    // Closing the dialog is all the button does; it returns false.
                    builder.onPrimary = (dialog, v) -> { dialog.finish(); return false; };
                    builder.show(context);
                }

                // The activity is checked again before onBackPressed, which leaves this screen;
                // the toast then uses the activity fetched at the start.
                final ComponentActivity activity2 = getActivity();
                if (!ActivityUtils.isUnavailable(activity2)) {
                    tracker.getValue().trackCancelDoneSuccess(TAG21);
                    activity2.onBackPressed();
                }
                Toast.makeText(activity, getString(R.string.portin_cancelled_success), Toast.LENGTH_SHORT).show();
            } else {
                // A null result also lands here and is shown without an exception.
                DialogHelper.buildErrorDialogFromException(activity, result != null ? result.exception : null).show();
                tracker.getValue().trackCancelDoneFailure(TAG21);
            }
        }

        @Override
        public void showPortInStatus(InternalOperationResult result, final PortInStatusModel status) {
            if (result.success) {
                isPolling = true;
                final long remainingDelay = delayProvider.getRemainingDelay();
                mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        binding.hideStatus();
                        mainHandler.postDelayed(new PortInStatusRunnable(PortInFragment.this, status), 200L);
                    }
                }, remainingDelay);
            } else {
                // The inline error gets retryListener, and a dialog appears as well only when a
                // status was already shown, so a failure on the first load shows just the inline
                // error.
                binding.showError(retryListener, isPolling, result);
                if (isPolling) {
                    showErrorDialog(result.status, result.exception);
                }
            }
        }

        @Override
        public void showDialog(InternalOperationResult result, String key, String imageId) {
            if (result == null || !result.success) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                    progressDialog = null;
                }
                InternalLayerException exception = result != null ? result.exception : null;
                DialogHelper.buildDialogWithLinks(getContext(),
                        getContext().getString(R.string.porting_failed_title),
                        getContext().getString(R.string.porting_failed_message),
                        exception != null ? exception.getActionsData() : null).show();
                return;
            }
            Logger.tag(TAG21).log("onDocumentUploadDone : key : " + key + ", imageId : " + imageId);
            if (docsUploader != null) {

                // A key of "id_front" is stored as "file_id_front", the field name the final
                // submission sends.
                docsUploader.formData.put("file_" + key, imageId);


                // Only the front, back and authorisation form ids are also saved in the
                // PortinDetails store; other keys live only in formData.
                if (key != null && imageId != null) {
                    PreferenceStore portinPreferenceStore = new PortinDetails(getAppContext());
                    if (key.equals("id_front")) {
                        portinPreferenceStore.putString("file_id_front", imageId, false);
                    } else if (key.equals("id_back")) {
                        portinPreferenceStore.putString("file_id_back", imageId, false);
                    } else if (key.equals("auth_form")) {
                        portinPreferenceStore.putString("file_auth_form", imageId, false);
                    }
                }

                // go on uploading next document
                docsUploader.uploadOrSubmit();
            } else {
                // With no uploader there is no next step, so only the progress dialog is closed.
                if (progressDialog != null) {
                    progressDialog.dismiss();
                    progressDialog = null;
                }
            }
        }

    };

    @Override
    public void onPrepareToolbarMenu(Menu menu) {
        submitMenuItem = menu.findItem(R.id.logo_text);
        submitMenuItem.setVisible(false);
    }

    @Override
    public void onBeforeBack() {
        if (presenter != null) {
            AdapterItem active = presenter.adapterItem;
            if (active instanceof PortInFormItem) {
                PortInFormItem formItem = (PortInFormItem) active;
                EditText numberField = formItem.numberItem.holder.numberInput;
                if (numberField != null) {
                    numberField.requestFocus();
                    ViewUtils.hideKeyboard(numberField);
                }
            }
        }
    }

    /**
     * Always replaces progressDialog with a new dialog, so callers check for null first to avoid
     * leaving an older one on screen.
     */
    public void showProgressDialog(Activity activity) {
        progressDialog = DialogHelper.createUpdatingProgressDialog(activity);
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }

    }

    /**
     * onStart calls this with false: the first time isPolling is false and the status loads, but
     * once a status has been shown the call does nothing, while retryListener passes true to force
     * a reload.
     */
    public final void refreshPortInStatus(boolean forceRefresh) {
        if (!isPolling || forceRefresh) {
            binding.showLoading(isPolling);

            dismissErrorDialog();
            // The timer starts before the request so showPortInStatus can wait only what is left
            // of the delay.
            delayProvider.markStart();

            AccountService repository = getComponent().getAccountApi().getAuthProvider();
            disposables.add(repository.fetchTopUpOptions());
        }
    }

    /**
     * With success true the item is hidden at once; otherwise it is shown only when the active
     * page is the form and the state status is "NOT_FOUND", and hidden in every other case.
     */
    public final void updateMenuVisibility(boolean success) {
        boolean showMenu = false;
        if (success) {
            if (submitMenuItem != null) {
                submitMenuItem.setVisible(false);
            }

            return;
        }

        AdapterItem item = presenter.adapterItem;
        // Assumes presenter and its state status are set, since both are read without a null
        // check.
        if (item != null && item instanceof PortInFormItem && presenter.portInState.status.equals("NOT_FOUND")) {
            showMenu = true;
        }
        if (submitMenuItem != null) {
            submitMenuItem.setVisible(showMenu);
        }
    }

    @Override
    public void onActivityResult(int requestCode, final int resultCode, Intent data) {
        if ((requestCode == 8801 || requestCode == 8802)
                && resultCode == Activity.RESULT_OK && presenter != null) {
            if (data.hasExtra("signature_image")) {
                Bitmap drawnBitmap = data.getParcelableExtra("signature_image");
                if (presenter.adapterItem != null) {
                    PortInFormItem formItem = (PortInFormItem) presenter.adapterItem;

                    switch (requestCode) {
                        case 8801:
                            formItem.formViews.documentsSection.mySign.signatureView.setImageBitmap(drawnBitmap);
                            formItem.formViews.documentsSection.mySign.hintText.setVisibility(View.GONE);
                            break;
                        case 8802:
                            formItem.formViews.documentsSection.ownerSign.signatureView.setImageBitmap(drawnBitmap);
                            formItem.formViews.documentsSection.ownerSign.hintText.setVisibility(View.GONE);
                            break;
                    }
                }
            }
        }
        // Called for every result, so codes this fragment does not handle still reach the base
        // class.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A host activity that does not implement PortInCallback fails here with a
        // ClassCastException.
        this.listener = (PortInCallback) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The list and the pull-to-refresh layout are hidden and refresh is disabled; resize mode
        // lets the form shrink above the keyboard until onDestroyView changes the window back.
        View rootView = inflater.inflate(R.layout.fragment_base_layout, container, false);
        binding = new HomeViewHolder(rootView, ImageLoader.with(this));

        setSoftInputAdjust();

        binding.refreshLayout.setEnabled(false);
        binding.listView.setVisibility(View.GONE);
        binding.refreshLayout.setVisibility(View.GONE);
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // Each new view gets a fresh timer, so a delay from an earlier view does not carry over.
        delayProvider = new DelayTimer();
        tracker.getValue().trackPortInScreenViewed();
        return binding.rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing makes the composite unusable, which is only done here, at the end of the
        // fragment's life.
        if (disposables != null && disposables.size() > 0 && !disposables.isDisposed()) {
            disposables.dispose();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Resets the window's keyboard mode set in onCreateView so the screens shown next do not
        // resize or open the keyboard.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN |
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.logo_text) {
            if (presenter != null) {
                if (presenter.adapterItem != null) {
                    PortInFormItem formItem = (PortInFormItem) presenter.adapterItem;
                    boolean requestSubmitReview = false;
                    int dialogTitle = 0;
                    int dialogMessage = 0;

                    PhoneNumberUtil util = PhoneNumberUtil.getInstance();
                    String number = formItem.numberItem.getNumber();
                    boolean isValid = false;
                    try {
                        // The number is parsed with region "ID", so a number without a leading
                        // plus is read as a number of that region; a parse error leaves isValid
                        // false.
                        isValid = util.isValidNumber(util.parse(number, "id".toUpperCase()));
                    } catch (NumberParseException e) {
                        // an unparsable number counts as invalid
                    }

                    if (!isValid) {
                        requestSubmitReview = true;
                        dialogTitle = R.string.dialog_portin_error_phone_number_title;
                        dialogMessage = R.string.dialog_portin_error_phone_number_message;
                    } else if (!formItem.numberTypeItem.isValid()) {
                        requestSubmitReview = true;
                        dialogTitle = R.string.dialog_portin_error_number_type_title;
                        dialogMessage = R.string.dialog_portin_error_number_type_message;
                    } else if (formItem.selectedNetworkIndex < 0) {
                        requestSubmitReview = true;
                        dialogTitle = R.string.dialog_portin_error_donor_network_title;
                        dialogMessage = R.string.dialog_portin_error_donor_network_message;
                    } else if (formItem.selectedDateIndex < 0) {
                        requestSubmitReview = true;
                        dialogTitle = R.string.dialog_portin_error_portin_date_title;
                        dialogMessage = R.string.dialog_portin_error_portin_date_message;
                    } else if (!formItem.confirmItem.isValid()) {
                        requestSubmitReview = true;
                        dialogTitle = R.string.dialog_portin_error_portin_docs_title;
                        dialogMessage = R.string.dialog_portin_error_portin_docs_message;
                    } else if (formItem.confirmItem.isDocsRequired() && formItem.docsByKey.size() < 2) {
                        boolean isDocFrontSelected = formItem.docsByKey.containsKey("id_front");
                        boolean isDocBackSelected = formItem.docsByKey.containsKey("id_back");
                        requestSubmitReview = true;
                        if (!isDocFrontSelected) {
                            dialogTitle = R.string.dialog_portin_error_portin_docs_front_title;
                            dialogMessage = R.string.dialog_portin_error_portin_docs_front_message;
                        } else if (!isDocBackSelected) {
                            dialogTitle = R.string.dialog_portin_error_portin_docs_back_title;
                            dialogMessage = R.string.dialog_portin_error_portin_docs_back_message;
                        }

                    } else if(formItem.confirmItem.isDocsRequired()){
                        boolean isOwnerSignatureExists = formItem.formViews.documentsSection.ownerSign.getSignatureBitmap() != null;
                        boolean isUserSignatureExists = formItem.formViews.documentsSection.mySign.getSignatureBitmap() != null;

                        boolean isRegisteredOwnerNRICVaild = formItem.isNineDigits(formItem.formViews.documentsSection.nricUserField.getText().toString());
                        boolean isOwnerNameExists = !TextUtils.isEmpty(formItem.formViews.documentsSection.fullNameOwnerField.getText().toString());
                        boolean isUserNRICVaild = formItem.isNineDigits(formItem.formViews.documentsSection.nricOwnerField.getText().toString());

                        if (isUserNRICVaild && isUserSignatureExists && isOwnerNameExists && isRegisteredOwnerNRICVaild && isOwnerSignatureExists) {
                            //good to go
                        } else {
                            // user signature
                            boolean validUserSignature = formItem.formViews.documentsSection.ownerSign.getSignatureBitmap() != null;
                            boolean validRegisteredSignature = formItem.formViews.documentsSection.mySign.getSignatureBitmap() != null;

                            // user nric
                            String customerNric = formItem.formViews.documentsSection.nricUserField.getText().toString();
                            boolean isValidCustomerNRIC = !TextUtils.isEmpty(customerNric);
                            boolean isValidCustomerNRIC2 = formItem.isNineDigits(customerNric);


                            // registered owner
                            boolean isValidRegisteredOwner = !TextUtils.isEmpty(formItem.formViews.documentsSection.fullNameOwnerField.getText().toString());

                            String ownerNric = formItem.formViews.documentsSection.nricOwnerField.getText().toString();
                            boolean isValidRegisteredNRIC = !TextUtils.isEmpty(ownerNric);
                            boolean isValidRegisteredNRIC2 = formItem.isNineDigits(ownerNric);

                            // The first gap found picks the message: empty customer NRIC, customer
                            // NRIC not nine digits, ownerSign missing, empty owner name, empty or
                            // invalid owner NRIC, then mySign missing.
                            requestSubmitReview = true;
                            // check for customer nric
                            if (!isValidCustomerNRIC) {
                                dialogTitle = R.string.dialog_portin_error_portin_docs_form_user_nric_title;
                                dialogMessage = R.string.dialog_portin_error_portin_docs_form_user_nric_message;
                            } else if (!isValidCustomerNRIC2) {
                                // check for customer nric 2
                                dialogTitle = R.string.dialog_portin_error_portin_docs_form_user_nric_title;
                                dialogMessage = R.string.dialog_portin_error_portin_docs_form_user_nric_invalid_message;
                            } else if (!validUserSignature) {
                                // check for customer signature
                                dialogTitle = R.string.dialog_portin_error_portin_docs_form_user_signature_title;
                                dialogMessage = R.string.dialog_portin_error_portin_docs_form_user_signature_message;
                            } else if (!isValidRegisteredOwner) {
                                // check for registered owner
                                dialogTitle = R.string.dialog_portin_error_portin_docs_form_registered_owner_name_title;
                                dialogMessage = R.string.dialog_portin_error_portin_docs_form_registered_owner_name_message;
                            } else if (!isValidRegisteredNRIC) {
                                // check for registered owner nric
                                dialogTitle = R.string.dialog_portin_error_portin_docs_form_registered_owner_nric_title;
                                dialogMessage = R.string.dialog_portin_error_portin_docs_form_registered_owner_nric_message;
                            } else if (!isValidRegisteredNRIC2) {
                                // check for registered owner nric 2
                                dialogTitle = R.string.dialog_portin_error_portin_docs_form_registered_owner_nric_title;
                                dialogMessage = R.string.dialog_portin_error_portin_docs_form_registered_owner_nric_invalid_message;
                            } else if (!validRegisteredSignature) {
                                // check for registered owner signature
                                dialogTitle = R.string.dialog_portin_error_portin_docs_form_registered_owner_signature_title;
                                dialogMessage = R.string.dialog_portin_error_portin_docs_form_registered_owner_signature_message;
                            }
                        }
                    }

                    // Runs only when no earlier check failed and blocks submission the same way,
                    // so a prepaid number never reaches the confirmation step from here.
                    if (!requestSubmitReview && formItem.numberTypeItem.isPrepaid()) {
                        requestSubmitReview = true;
                        dialogTitle = R.string.portin_number_type_prepaid_warning_title;
                        dialogMessage = R.string.portin_number_type_prepaid_warning_message;
                    }


                    if (requestSubmitReview) {
                        DialogHelper.buildDialogFromResIds(formItem.context, dialogTitle, dialogMessage).show();
                    } else {
                        final String number2 = formItem.numberItem.getNumber().trim();
                        // The state's flag mirrors whether this form needs documents, and the
                        // presenter's state is read again further down.
                        formItem.portInState.isDocsSelected = (formItem.confirmItem.isDocsRequired());

                        if(formItem.portInState.isDocsSelected){
                            // Temporary images go under the app's private files folder, which is
                            // created when missing.
                            File filesDir = new File(AmApplication.getAppContext().getFilesDir(), "/Circles/Images/.temp");
                            if (!filesDir.exists())
                                filesDir.mkdirs();

                            // The current time in milliseconds names the file, so each submission
                            // writes a new image.
                            String imageName = "file_" + Calendar.getInstance().getTimeInMillis() + ".jpeg";
                            File cameraFile = new File(filesDir, imageName);

                            // The blank ownership form is decoded from resources and then copied,
                            // because Canvas needs a mutable bitmap; ARGB_8888 is used when the
                            // decoded bitmap reports no config.
                            Bitmap rawBitmap = BitmapFactoryInstrumentation.decodeResource(formItem.context.getResources(), R.drawable.ownershipform);

                            List<OverlayItem> list = new ArrayList<>();
                            String networkName = PortInState.getNetworkName(formItem.portInState.donorNetworkList, formItem.selectedNetworkIndex, formItem.context.getResources().getString(R.string.porting_number_choose_network_hint));
                            // The same date string, day-month-year with dashes, goes into both
                            // date fields of the form.
                            String date = ApiParsers.formatDateWithZone(Calendar.getInstance().getTime(), false, "dd-MM-yyyy");

                            // positions are fractions of the form image's width and height
                            list.add(new TextOverlay("Mobile number to be ported", 0.3461612903, 0.3562122076, formItem.numberItem.getNumber()));
                            list.add(new TextOverlay("Full name of registered owner", 0.3461612903, 0.4061836851, formItem.formViews.documentsSection.fullNameOwnerField.getText().toString()));
                            list.add(new TextOverlay("NRIC of registered owner", 0.3461612903, 0.4436622932, formItem.formViews.documentsSection.nricOwnerField.getText().toString()));
                            list.add(new TextOverlay("Current service provider of registered owner", 0.3461612903, 0.4811409013, networkName));
                            list.add(new BitmapOverlay("Signature of registered owner", 0.1015524194, 0.5173702225, formItem.formViews.documentsSection.mySign.getSignatureBitmap()));
                            list.add(new TextOverlay("Date", 0.549266129, 0.5829577867, date));
                            // The customer name line uses the user's full name.
                            list.add(new TextOverlay("Full name of portin customer", 0.3461612903, 0.744740445, formItem.configService.getValue().getFullName()));
                            list.add(new TextOverlay("NRIC of portin customer", 0.3461612903, 0.7828436965, formItem.formViews.documentsSection.nricUserField.getText().toString()));
                            list.add(new BitmapOverlay("Signature of portin customer", 0.1015524194, 0.8171990873, formItem.formViews.documentsSection.ownerSign.getSignatureBitmap()));
                            list.add(new TextOverlay("Date", 0.549266129, 0.8859098688, date));


                            Bitmap.Config c = rawBitmap.getConfig();
                            Bitmap bitmap = rawBitmap.copy(c == null ? Bitmap.Config.ARGB_8888 : c, true);


                            Canvas canvas = new Canvas(bitmap);
                            for (OverlayItem overlay : list) {
                                overlay.draw(canvas);
                            }

                            // On success the rendered form is added under "auth_form" and is
                            // uploaded with the other documents; on a file error only the stack
                            // trace is printed and submission goes on without the form.
                            try {
                                FileOutputStream out = new FileOutputStream(cameraFile);
                                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                                out.close();
                                Uri imageUri = Uri.fromFile(cameraFile);
                                DocsUriModel model = new DocsUriModel("auth_form", imageName, imageUri);
                                Logger.tag("TransferOfOwnership").log(imageUri.toString());
                                formItem.docsByKey.put("auth_form", model);
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }


                        }


                        int networkIndex = formItem.selectedNetworkIndex;
                        int dateIndex = formItem.selectedDateIndex;
                        // Copies the document list at this point, so later edits to docsByKey do
                        // not change this submission.
                        ArrayList<DocsUriModel> docs = new ArrayList<>(formItem.docsByKey.values());
                        String ownerName = formItem.formViews.documentsSection.fullNameOwnerField.getText().toString();
                        String ownerNric = formItem.formViews.documentsSection.nricOwnerField.getText().toString();
                        // Nothing is checked or started when the pager has no listener.
                        if (presenter.listener != null) {
                            PortInState.DonorNetwork network;
                            if (networkIndex == -1) {
                                network = null;
                            } else {
                                network = presenter.portInState.donorNetworkList.get(networkIndex);
                            }
                            Date startDate = dateIndex != -1 ? presenter.portInState.startDates.get(dateIndex) : null;
                            boolean isDocsSelected = presenter.portInState.isDocsSelected;
                            int errorTitle = R.string.dialog_portin_error_phone_number_title;
                            int errorMessage;
                            boolean hasError;
                            // Later checks overwrite earlier ones, so a missing date beats a
                            // missing network, which beats a bad number. "81234567" has eight
                            // characters and passes the 5 to 12 range, while "1234" gets the
                            // length message.
                            if (TextUtils.isEmpty(number2)) {
                                errorMessage = R.string.dialog_portin_error_phone_number_message;
                                hasError = true;
                            } else if (number2.length() >= 5 && number2.length() <= 12) {
                                errorTitle = 0;
                                hasError = false;
                                errorMessage = 0;
                            } else {
                                errorMessage = R.string.porting_number_required_length;
                                hasError = true;
                            }
                            if (network == null) {
                                hasError = true;
                                errorMessage = R.string.dialog_portin_error_donor_network_message;
                                errorTitle = R.string.dialog_portin_error_donor_network_title;
                            }
                            if (startDate == null) {
                                errorMessage = R.string.dialog_portin_error_portin_date_message;
                                errorTitle = R.string.dialog_portin_error_portin_date_title;
                                hasError = true;
                            }
                            if (hasError) {
                                DialogHelper.buildDialogFromResIds(getContext(), errorTitle, errorMessage).show();
                            } else {
                                // The port-in starts only after the user validation step runs this
                                // runnable with the collected data.
                                DialogLauncher.launchUserValidation(new PortInConfirmRunnable(this, network, number2, startDate, docs,
                                        isDocsSelected, ownerName, ownerNric));
                            }
                            // The state is updated even after an error, so the pager keeps what
                            // the user entered.
                            PortInState state = presenter.portInState;
                            state.portingNumber = number2;
                            state.currentDonorNetwork = network;
                            state.startDate = startDate;
                        }
                    }
                }
            }

            // Any tap on the item disables it, and EnableButtonRunnable brings it back 600 ms
            // later, so a second tap in that window does nothing.
            if (submitMenuItem != null) {
                submitMenuItem.setEnabled(false);

                binding.rootView.postDelayed(new EnableButtonRunnable(this), 600L);
            }
            tracker.getValue().trackNextClicked();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        getComponent().getLoginApi().getCacheProvider().attachController(portInResultListener, mainHandler);
        refreshPortInStatus(false);
    }

    @Override
    public void onStop() {
        super.onStop();
        // clear cancels running requests but keeps the composite usable for the next onStart.
        getComponent().getLoginApi().getCacheProvider().removeController(portInResultListener);
        disposables.clear();
    }

    @Override
    public int getMenuResId() {
        return R.menu.action_registration_menu;
    }

    @Override
    public String getScreenName() {
        return TAG21;
    }

    @Override
    public String getStartupMessage() {
        Bundle args = getArguments();
        if (args != null && args.getBoolean("IS_FROM_SETTINGS")) {
            return "Settings - PortIn";
        }
        return "PortIn";
    }

    @Override
    public String getToolbarTitle() {
        return getAppContext().getString(R.string.screen_port_in);
    }

    @Override
    public void onRefresh() {

    }

    /**
     * Carries no methods; uploadOrSubmit casts it to PortInProgressHandler to reach the fragment
     * and activity.
     */
    public interface PortInProgressListener {
    }

    /**
     * The host activity must implement this, since onAttach casts the activity to it.
     */
    public interface PortInCallback {
        public void onPortInStateChanged(PortInState state, int status);

        public void onPortInFinished();
    }


}
