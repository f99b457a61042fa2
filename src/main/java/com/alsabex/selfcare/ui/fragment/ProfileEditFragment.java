/*
 * Runs the screen where the user edits email and nickname and picks a new avatar, starting from a
 * profile passed in the arguments or fetched when none is passed. When fetched, loadProfile
 * attaches profileStateListener and starts the request, and showProfile binds the result once. The
 * save menu item validates the inputs, sets the email, nickname and avatar change flags, and then
 * either leaves at once, asks for user validation, or calls saveProfile. saveProfile zips the
 * email, nickname and avatar calls into one result for updateObserver. Fetches are kept in
 * profileDisposables, which onStop clears, and saves in updateDisposables, which onDestroy
 * disposes.
 */
package com.alsabex.selfcare.ui.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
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
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.adapters.DismissProgressRunnable;

import analytics.AnalyticsTracker;

import app.instrumentation.ClickStreamTracker;

import app.mapping2.ProfileUpdateCombiner;

import com.alsabex.api.model.account.EmailModel;
import com.alsabex.api.model.account.UserProfileModel;
import com.alsabex.instrumentation.UserAction;
import com.alsabex.instrumentation.ViewIdentifierType;
import com.alsabex.selfcare.AmApplication;
import com.alsabex.selfcare.data.model.ProfileDataModel;
import com.alsabex.selfcare.id.R;
import com.alsabex.selfcare.ui.dialog.DialogLauncher;

import profile2.UpdateProfileRequestDto;
import profile2.UpdateProfileResponseDto;

import app.glide.ImageRequestBuilder;


import java.util.Arrays;
import java.util.Objects;

import app.dashboard.callback.DashboardListener;
import app.dashboard.callback.ScreenActionListener;

import app.prefs.AppConfig;
import app.prefs.UserPreferences;

import app.handlers.AvatarUploader;
import app.mapping2.ConstantEmailFunction;
import app.mapping2.ProfileVerificationHolder;
import app.mapping2.SwitchingCallback;

import profile2.SetNicknameRequest;
import profile2.SetProfileEmailRequest;

import app.config3.InternalOperationResult;

import app.adapters.ImageCaptureFragment;
import app.adapters.NicknameObserver;
import app.adapters.ReferClickListener;
import app.dashboard.observers.FragmentActionConsumer;

import app.payment.prefs.SecurityDetails;


import app.support5.CodeFormatter;
import images.ImageLoader;


import retry.Retries;

import app.profile.tracking.ProfileEditEvents;

import app.animation.AppUtils;
import app.animation.DialogHelper;
import app.animation.ImageUtils;
import app.animation.ViewUtils;


/**
 * Picked images arrive through the onImageReady and onImageError overrides of
 * ImageCaptureFragment.
 */
public class ProfileEditFragment extends ImageCaptureFragment {
    /**
     * Also returned as the screen name by getScreenName.
     */
    public static final String TAG = ProfileEditFragment.class.getSimpleName();

    /**
     * Built in onCreateView, so it is null before the view exists; the image callbacks check for
     * that.
     */
    public ProfileViews views;

    /**
     * Captured in onPrepareToolbarMenu and null until then, which is why each use checks it first.
     */
    public MenuItem saveMenuItem;

    /**
     * Comes from the "profile_model_key" argument or from a successful showProfile; null means no
     * profile is loaded yet, and bindProfileData then does nothing.
     */
    public UserProfileModel userProfile;
    /**
     * Set in onOptionsItemSelected and passed into UpdateProfileRequestDto by saveProfile.
     */
    public boolean nicknameChanged;
    /**
     * Set in onImageReady even when the URI is null; while true, connectivityListener does not
     * rebind, so the preview is kept.
     */
    public boolean avatarChanged;
    /**
     * Latest picked image; when null, saveProfile sends no image file.
     */
    public Uri avatarUri;
    /** Set when the avatar is tapped and cleared once a picked image arrives. */
    public boolean awaitingImage;
    public boolean emailChanged;

    /**
     * True when the profile had to be fetched on create, so onSaveStarted fetches it again after a
     * save.
     */
    public boolean loadOnCreate;
    /**
     * While true, showProfile and connectivityListener.onConfirm do nothing; the image callbacks
     * reset it to false.
     */
    public boolean isSaving;
    /**
     * True from loadProfile until showProfile handles one result, so a second callback for the
     * same load is ignored.
     */
    public boolean isLoadingProfile;

    /**
     * Holds the save subscription; onDestroy disposes it, which also cancels a save still in
     * flight.
     */
    public io.reactivex.disposables.CompositeDisposable updateDisposables = new io.reactivex.disposables.CompositeDisposable();
    /**
     * Holds profile and nickname fetches; onStop clears it, and onDestroy disposes it if it still
     * holds any.
     */
    public io.reactivex.disposables.CompositeDisposable profileDisposables = new io.reactivex.disposables.CompositeDisposable();
    /**
     * Dismissed when a save result arrives; it is set to null on success but not on error.
     */
    public ProgressDialog progressDialog;

    /**
     * Lazy Koin injection; profileApi and uploadAvatar are used by saveProfile and the nickname
     * fetch in bindProfileData.
     */
    public kotlin.Lazy<AvatarUploader> updateRepository = org.koin.java.KoinJavaComponent.inject(AvatarUploader.class);
    /**
     * Lazy Koin injection that reports field taps, edits and saves.
     */
    public kotlin.Lazy<ProfileEditEvents> analyticsTracker = org.koin.java.KoinJavaComponent.inject(ProfileEditEvents.class);

    /**
     * The item with id R.id.logo_text in this menu serves as the save action.
     */
    @Override
    public int getMenuResId() {
        return R.menu.action_registration_menu;
    }

    /**
     * Looks up every view of the screen once and attaches the analytics listeners; as an inner
     * class it uses the fragment's resources and analyticsTracker.
     */
    public class ProfileViews {
        public final View root;
        public final View inputLayout;
        public final View errorLayout;
        public final View progressLayout;
        public final EditText emailInput;
        public final EditText nicknameInput;
        public final View nicknameContainer;
        public final TextView phoneNumber;
        public final ImageView avatarImage;
        public final TextView userName;
        public final View avatarLayout;

        public ProfileViews(View view) {
            this.root = view;
            inputLayout = root.findViewById(R.id.input_layout);
            errorLayout = root.findViewById(R.id.error_layout);
            progressLayout = root.findViewById(R.id.progress_layout);
            emailInput = view.findViewById(R.id.email_input_text);
            nicknameInput = view.findViewById(R.id.nick_name_input);
            nicknameContainer = view.findViewById(R.id.fragment_profile_edit_nickname_container);
            phoneNumber = view.findViewById(R.id.phone_number);
            avatarImage = view.findViewById(R.id.user_avatar);
            userName = view.findViewById(R.id.user_name);
            avatarLayout = view.findViewById(R.id.user_avatar_layout);

            View avatarBorder = view.findViewById(R.id.avatar_border);
            // The cast needs the border background to be a GradientDrawable, otherwise it throws
            // ClassCastException; the stroke width and color are applied to that drawable.
            GradientDrawable background = (GradientDrawable) avatarBorder.getBackground();
            background.setStroke(AppUtils.getAvatarBorderWidth(), getResources().getColor(R.color.avatar_border));
            avatarBorder.setBackground(background);

            nicknameInput.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends a click event with fixed identifiers, separate from the focus events
                    // below.
                    ClickStreamTracker.track("a13b000e-6881-462e-8b75-340e3212de69", ViewIdentifierType.uuid, null, UserAction.click, Arrays.asList(new String[]{"50e9d9c0-2883-473f-aa55-d824099eb9bf"}));
                }
            });

            // Gaining focus counts as a tap; losing it reports the trimmed text as the edit.
            nicknameInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        analyticsTracker.getValue().trackNicknameFieldTap();
                    } else {
                        String nickname = nicknameInput.getText().toString().trim();
                        analyticsTracker.getValue().trackNicknameEdit(nickname);
                    }
                }
            });

            emailInput.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same click event as the nickname field, with the email field's own
                    // identifier.
                    ClickStreamTracker.track("d5a043ae-fc98-46a4-b0d2-e3539e8fbdc5", ViewIdentifierType.uuid, null, UserAction.click, Arrays.asList(new String[]{"50e9d9c0-2883-473f-aa55-d824099eb9bf"}));
                }
            });

            // Same focus rule as the nickname field, for the email text.
            emailInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        analyticsTracker.getValue().trackEmailFieldTap();
                    } else {
                        String email = emailInput.getText().toString().trim();
                        analyticsTracker.getValue().trackEmailEdit(email);
                    }
                }
            });
        }

        /**
         * Disabled while a save or exit is in progress, and re-enabled by onSuccess and
         * showNotification.
         */
        public void setInputsEnabled(boolean enabled) {
            emailInput.setEnabled(enabled);
            nicknameInput.setEnabled(enabled);
        }
    }

    /**
     * Adds nothing to the base behavior.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    /**
     * Inflates the screen, reads the profile argument, and either binds it or starts a fetch.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With no target fragment, the fragment tagged "IntlProfileFragment" becomes the target
        // with request code 2000, so a successful save can report RESULT_OK to it; if the lookup
        // finds nothing, the target stays null.
        if (getTargetFragment() == null) {
            timber.log.Timber.w("Quilt mode! Attempting to change target on-the-fly", new Object[0]);
            Fragment noncompliant = getParentFragmentManager().findFragmentByTag("IntlProfileFragment");
            setTargetFragment(noncompliant, 2000);
        }

        View root = inflater.inflate(R.layout.fragment_profile_edit, container, false);
        views = new ProfileViews(root);
        setupToolbar();

        // Keeps the keyboard hidden on entry and resizes the window when it opens.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        if (getArguments() != null) {
            userProfile = (UserProfileModel) getArguments().getSerializable("profile_model_key");
        }

        // Avatar taps go to ReferClickListener.
        views.avatarLayout.setOnClickListener(new ReferClickListener(this));

        // Hide the save menu item until the profile is loaded
        if (saveMenuItem != null && userProfile == null) {
            saveMenuItem.setVisible(false);
        }

        // With no passed profile, loadProfile shows the progress view and fetches; loadOnCreate
        // records this so a later save fetches again.
        if (userProfile == null) {
            loadProfile();
            loadOnCreate = true;
        }

        // Binds only when a profile was passed, because bindProfileData returns early on null.
        bindProfileData();

        return views.root;
    }

    @Override
    public void onPrepareToolbarMenu(Menu menu) {
        // The save action is looked up by R.id.logo_text, the same id onOptionsItemSelected
        // checks.
        saveMenuItem = menu.findItem(R.id.logo_text);
    }

    @Override
    public void onBeforeBack() {
        // Hides the keyboard before the screen goes back.
        ViewUtils.hideKeyboard(views.emailInput);
    }

    /**
     * Disables save for 600 ms, so repeat taps in that window are ignored; the re-enable is posted
     * on the root view and so runs on the main thread.
     */
    public final void disableMenuItemBriefly() {
        if (saveMenuItem != null) {
            saveMenuItem.setEnabled(false);
            views.root.postDelayed(new Runnable() {
                @Override
                public void run() {
                    saveMenuItem.setEnabled(true);
                }
            }, 600L);
        }
    }

    public static void trackProfileUpdated(ProfileEditFragment profileEditFragment) {
        // Logs and sends the "updateProfileDetails" event; the fragment argument is not read.
        timber.log.Timber.tag("AnalyticsManagerCommon").d("trackUpdateProfileDetails");
        AnalyticsTracker.trackEvent("updateProfileDetails", "Profile", "Profile Details Updated", "", 0);
    }

    /**
     * A null result shows the error dialog with status 0 and no exception; otherwise the result's
     * status and exception are shown.
     */
    public static void showUpdateError(ProfileEditFragment profileEditFragment, InternalOperationResult internalOperationResult) {
        if (internalOperationResult == null) {
            profileEditFragment.showErrorDialog(0, null);
            return;
        }
        profileEditFragment.showErrorDialog(internalOperationResult.status, internalOperationResult.exception);
    }

    /**
     * Runs after a successful save despite its name: it disables save, fetches the profile again
     * if it was loaded on create, and then leaves the screen.
     */
    public static void onSaveStarted(ProfileEditFragment profileEditFragment) {
        if (profileEditFragment.saveMenuItem != null) {
            profileEditFragment.saveMenuItem.setEnabled(false);
        }

        if (profileEditFragment.loadOnCreate) {
            profileEditFragment.profileDisposables.add(profileEditFragment.getComponent().getAccountApi().getAuthProvider().fetchProfile());
        }

        profileEditFragment.leaveAfterSave();
    }

    /**
     * Ignored once the activity is gone or finishing. A null URI still marks the avatar as
     * changed, but awaitingImage stays set.
     */
    @Override
    public void onImageReady(Uri uri, String str) {
        Activity activity = getActivity();
        if (activity != null && !activity.isFinishing()) {
            if (uri != null) {
                awaitingImage = false;
            }
            isSaving = false;
            avatarUri = uri;
            avatarChanged = true;
            if (views != null) {
                // The picked image is loaded as a drawable with the default avatar as placeholder
                // and no transformation.
                ImageRequestBuilder asRequest = ImageLoader.with(views.avatarImage).asDrawable();
                asRequest.load(uri);
                ((ImageRequestBuilder<Drawable>) asRequest).placeholder(R.drawable.ic_profile_avatar_default1).dontTransform().into(views.avatarImage);
            }
            disableMenuItemBriefly();
        }
    }

    /**
     * Leaves the avatar state unchanged; only the saving flag and a brief save lock are applied.
     */
    @Override
    public void onImageError(Exception exc) {
        Activity activity = getActivity();
        if (activity != null && !activity.isFinishing()) {
            isSaving = false;
            disableMenuItemBriefly();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Detaches the load listener in case a load never finished.
        getComponent().getLoginApi().getCacheProvider().removeController(this.profileStateListener);

        if (this.updateDisposables != null && !this.updateDisposables.isDisposed()) {
            this.updateDisposables.dispose();
        }

        if (this.profileDisposables != null && this.profileDisposables.size() > 0 && !this.profileDisposables.isDisposed()) {
            this.profileDisposables.dispose();
        }
    }

    /**
     * Handles only the save item; for it, the method validates, works out what changed and picks
     * how to save.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() != R.id.logo_text) {
            return super.onOptionsItemSelected(menuItem);
        }

        // With no profile loaded nothing is checked or saved, but save is still locked briefly and
        // the tap is consumed.
        if (userProfile != null) {
            String email = views.emailInput.getText().toString().trim();
            if (!app.measurement.AppUtils.isValidEmail(email)) {
                DialogHelper.buildDialog(getActivity(), getString(R.string.email_dialog_error_title), getString(R.string.email_dialog_error_message)).show();

            } else {
                String nickname = views.nicknameInput.getText().toString().trim();
                // The nickname is required only while its container is shown.
                if (views.nicknameContainer.getVisibility() == View.VISIBLE && TextUtils.isEmpty(nickname)) {
                    DialogHelper.buildDialog(getActivity(), getString(R.string.nickname_dialog_error_title), getString(R.string.nickname_dialog_error_message)).show();

                } else {

                    analyticsTracker.getValue().trackNicknameSave(email, nickname);

                    // With no stored email, any entered email counts as a change.
                    final EmailModel currEmailModel = userProfile.getEmail();
                    if (currEmailModel != null) {
                        // Compares the trimmed input with the stored email: with no stored email,
                        // an empty input is not a change.
                        emailChanged = !email.equals(currEmailModel.getEmail());
                    } else {
                        emailChanged = !email.isEmpty();
                    }

                    final String currentNickname = userProfile.getNickName();
                    // A null stored nickname never counts as a change; for example, stored null
                    // and input "Sam" gives false.
                    nicknameChanged = currentNickname != null && !nickname.equals(currentNickname);

                    // Check if anything changed
                    if (!emailChanged && !avatarChanged && !nicknameChanged) {
                        // Nothing changed, so the screen leaves without any network call.
                        leaveAfterSave();

                    } else {
                        ViewUtils.hideKeyboard(views.emailInput);
                        views.root.requestFocus();

                        // If email changed and email updation requires validation
                        SecurityDetails securityDetails = new SecurityDetails(AmApplication.getAppContext());
                        // A changed email needs user validation when the security setting is
                        // checked; the dialog is given saveRunnable, which calls saveProfile.
                        if (emailChanged && securityDetails.emailUpdate.isChecked()) {
                            DialogLauncher.launchUserValidation(saveRunnable);
                        } else {
                            saveProfile();
                        }
                    }
                }
            }
        }

        // Runs on every path, including invalid input and a missing profile.
        disableMenuItemBriefly();

        return true;
    }

    /**
     * Hides the keyboard and disables the inputs, then posts navigateBack on mainHandler after 300
     * ms.
     */
    public final void leaveAfterSave() {
        ViewUtils.hideKeyboard(views.emailInput);

        views.setInputsEnabled(false);

        // Run the follow-up step after a short delay
        mainHandler.postDelayed(this::navigateBack, 300L);
    }

    /**
     * Needs userProfile to be non-null; a null nickname hides the field instead of showing it
     * empty.
     */
    public final void updateNicknameView() {
        if (userProfile.getNickName() == null) {
            views.nicknameContainer.setVisibility(View.GONE);
        } else {
            views.nicknameContainer.setVisibility(View.VISIBLE);
            views.nicknameInput.setText(userProfile.getNickName());
        }
    }

    /**
     * Listens for profile results and requests the profile, unless it is already present.
     */
    public final void loadProfile() {
        // Returns early when a profile is already present, so no listener is attached and no fetch
        // is started.
        if (userProfile != null) {
            return;
        }

        // Listen for profile load results
        getComponent().getLoginApi().getCacheProvider().attachController(profileStateListener, mainHandler);

        // Only the progress view is shown while loading; save stays hidden until the load
        // succeeds.
        views.inputLayout.setVisibility(View.GONE);
        views.progressLayout.setVisibility(View.VISIBLE);
        views.errorLayout.setVisibility(View.GONE);

        if (saveMenuItem != null) {
            saveMenuItem.setVisible(false);
        }

        // Must be set before the result arrives, otherwise showProfile ignores it.
        isLoadingProfile = true;

        // Query profile data
        profileDisposables.add(getComponent().getAccountApi().getAuthProvider().fetchProfile());
    }

    /**
     * Binds email, name, nickname, phone number and avatar.
     */
    public final void bindProfileData() {
        // Returns early with no profile; runs on create, after a load and on each onConfirm.
        if (userProfile == null) {
            return;
        }

        // Email
        final EmailModel emailModel = userProfile.getEmail();
        // With no email model the field keeps its current text.
        if (emailModel != null) {
            views.emailInput.setText(emailModel.getEmail());
        }

        // Name
        final String fullName = userProfile.getFullName();

        // The full name is shown title-cased.
        views.userName.setText(CodeFormatter.toTitleCase(fullName));

        // "show_nickname" defaults to true when the key is absent, but with no arguments at all
        // the nickname field is hidden.
        if (getArguments() != null && getArguments().getBoolean("show_nickname", true)) {
            // A nickname passed in the arguments is used without a fetch; a null value hides the
            // field through updateNicknameView.
            if (getArguments().containsKey("profile_nickname")) {
                userProfile.setNickName(getArguments().getString("profile_nickname"));
                updateNicknameView();
            } else {
                // Otherwise the nickname is fetched through getLayoutInfo on the io scheduler,
                // wrapped by Retries.withRetry with 0L; NicknameObserver receives the fragment for
                // the result.
                io.reactivex.Single nicknameSingle = Retries.withRetry(0L, updateRepository.getValue().profileApi.getLayoutInfo()).subscribeOn(io.reactivex.schedulers.Schedulers.io());
                NicknameObserver nicknameObserver = new NicknameObserver(this);
                nicknameSingle.subscribe(nicknameObserver);
                // The fetch is kept with the profile subscriptions, which onStop clears.
                profileDisposables.add(nicknameObserver);
            }
        } else {
            views.nicknameContainer.setVisibility(View.GONE);
        }

        // Phone number
        final AppConfig appConfig = new AppConfig(getAppContext());
        // The phone number comes from AppConfig, not from the profile.
        views.phoneNumber.setText(appConfig.getPhoneNumber());

        // Avatar
        if (getArguments() != null && getArguments().containsKey("profile_image_url")) {
            // An image URL in the arguments wins over the stored own avatar, and the method ends
            // there.
            AppUtils.setAvatar(views.avatarImage, getArguments().getString("profile_image_url"));
            return;
        }
        AppUtils.loadOwnAvatar(views.avatarImage);
    }

    /**
     * Builds one request from the inputs and change flags, runs the email, nickname and avatar
     * calls, and sends the combined result to updateObserver.
     */
    public final void saveProfile() {
        views.setInputsEnabled(false);

        String nickname = views.nicknameInput.getText().toString().trim();
        final String email = views.emailInput.getText().toString().trim();

        io.reactivex.disposables.CompositeDisposable disposables = updateDisposables;
        AvatarUploader repository = updateRepository.getValue();
        Uri uri = avatarUri;
        // A compressed copy of the image is made only when avatarUri is non-null; otherwise the
        // image in the request is null.
        UpdateProfileRequestDto request = new UpdateProfileRequestDto(emailChanged, email, nicknameChanged, nickname, avatarChanged,
                uri == null ? null
                : ImageUtils.copyAndCompressFile(getContext(), "/Circles/Images/.profiles/.my", "my_profile_image.jpg", uri, 0));

        // Email update, or an empty result when the email is unchanged
        String requestEmail = request.getEmailAddress();
        io.reactivex.Single emailSingle;
        // An unchanged email yields "" at once, so zip does not wait on a network call.
        if (!request.getHasUpdatedEmail()) {
            emailSingle = io.reactivex.Single.just("");
        } else {
            // Calls setEmail on the io scheduler, observes on the main thread, and maps the reply
            // with ConstantEmailFunction built from the requested email.
            io.reactivex.Single emailCall = repository.profileApi.setEmail(new SetProfileEmailRequest(requestEmail)).subscribeOn(io.reactivex.schedulers.Schedulers.io());
            io.reactivex.Scheduler mainThread = io.reactivex.android.schedulers.AndroidSchedulers.mainThread();
            io.reactivex.Single observedEmail = emailCall.observeOn(mainThread);
            ConstantEmailFunction emailMapper = new ConstantEmailFunction(requestEmail);
            emailSingle = observedEmail.map(emailMapper);
        }

        // Nickname update, or an empty result when the nickname is unchanged
        String requestNickname = request.getNickname();
        io.reactivex.Single nicknameSingle;
        // An unchanged nickname also yields "" at once.
        if (!request.getHasUpdatedNickname()) {
            nicknameSingle = io.reactivex.Single.just("");
        } else {
            // Calls setNickname on io, observes on main, and maps the reply with SwitchingCallback
            // built from the requested nickname and 0.
            io.reactivex.Single nicknameCall = repository.profileApi.setNickname(new SetNicknameRequest(requestNickname)).subscribeOn(io.reactivex.schedulers.Schedulers.io());
            io.reactivex.Scheduler mainThread = io.reactivex.android.schedulers.AndroidSchedulers.mainThread();
            io.reactivex.Single observedNickname = nicknameCall.observeOn(mainThread);
            SwitchingCallback nicknameMapper = new SwitchingCallback(requestNickname, 0);
            nicknameSingle = observedNickname.map(nicknameMapper);
        }

        // zip waits for all three results before the combiner runs; an error in any one goes to
        // onError. The combiner gets the ProfileVerificationHolder from Koin and the request.
        io.reactivex.Single profileUpdate = io.reactivex.Single.zip(emailSingle, nicknameSingle, repository.uploadAvatar(request.getProfileImage(), request.getHasUpdatedProfileImage()),
                new ProfileUpdateCombiner(org.koin.java.KoinJavaComponent.get(ProfileVerificationHolder.class), request)).subscribeOn(io.reactivex.schedulers.Schedulers.io());
        // Runs in doFinally, after success or error.
        DismissProgressRunnable finallyAction = new DismissProgressRunnable(this);
        // Runs in doOnSubscribe, when the save starts.
        FragmentActionConsumer subscribeConsumer = new FragmentActionConsumer(this, 5);
        io.reactivex.observers.DisposableSingleObserver<Object> updateObserver = new io.reactivex.observers.DisposableSingleObserver<Object>() {
            @Override
            public void onSuccess(Object o) {
                UpdateProfileResponseDto response = (UpdateProfileResponseDto) o;
                // Inputs are re-enabled before the activity check, so this happens even if the
                // screen is closing.
                views.setInputsEnabled(true);
                Activity activity = getActivity();
                if (activity != null && !activity.isFinishing()) {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                        progressDialog = null;
                    }
                    // A false status shows the generic error (status 0).
                    if (response.getStatus()) {
                        onSaveStarted(ProfileEditFragment.this);
                        Fragment fragment = ProfileEditFragment.this;
                        // An updated image whose id is "1" (the image was deleted) clears both the
                        // local avatar copy and the avatar id. Any other id is stored as the avatar
                        // id. In both cases the avatar is refreshed afterwards.
                        if (response.getHasUpdatedProfileImage()) {
                            if (response.getFileId().equalsIgnoreCase("1")) {
                                new UserPreferences(fragment.getContext()).setAvatarLocalPath(null);
                                new UserPreferences(fragment.getContext()).setAvatarExternalId(null);
                            } else {
                                new UserPreferences(fragment.getContext()).setAvatarExternalId(response.getFileId());
                            }
                            // Refreshes the logging provider whenever the image changed, whether
                            // it was deleted or replaced.
                            AmApplication.getInstance().getAppCache().getAccountApi().getLoggingProvider().refresh();
                        }
                        trackProfileUpdated(ProfileEditFragment.this);
                        // The target set here, or in onCreateView, receives the target request
                        // code with RESULT_OK.
                        Fragment targetFragment = getTargetFragment();
                        if (targetFragment != null) {
                            // No result Intent is passed.
                            targetFragment.onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, null);
                        }
                    } else {
                        showUpdateError(ProfileEditFragment.this, null);
                    }
                }
            }

            @Override
            public void onError(Throwable throwable) {
                // Reached when any of the three calls or the combiner fails; the dialog is
                // dismissed but not set to null.
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                showUpdateError(ProfileEditFragment.this, null);
            }
        };
        // The finally action runs after the result or error; the consumer sees the subscription
        // first.
        profileUpdate.doFinally(finallyAction).doOnSubscribe(subscribeConsumer).subscribe(updateObserver);
        // Added to updateDisposables so onDestroy cancels a save still in flight.
        disposables.add(updateObserver);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Paired with removeListener in onStop, so onConfirm only arrives while the screen is
        // started.
        getComponent().getLoginApi().getPushProvider().attachListener(connectivityListener, mainHandler);
    }

    @Override
    public void onStop() {
        super.onStop();

        getComponent().getLoginApi().getPushProvider().removeListener(connectivityListener);
        // clear cancels pending fetches but keeps the container usable for the next start; dispose
        // would reject later adds.
        profileDisposables.clear();
    }

    /**
     * onConfirm rebinds the profile unless a save is running or a new avatar was picked, since
     * rebinding would reload the avatar image and reset the fields.
     */
    public ScreenActionListener connectivityListener = new ScreenActionListener.ScreenActionListenerAdapter() {
        @Override
        public void onConfirm() {
            if (!isSaving && !avatarChanged) {
                Activity activity = getActivity();
                if (activity != null && !activity.isFinishing()) {
                    bindProfileData();
                }
            }
        }
    };

    /**
     * Attached to the error view so a tap reruns loadProfile.
     */
    public Runnable retryLoadRunnable = new Runnable() {
        @Override
        public void run() {
            loadProfile();
        }
    };

    /**
     * Handed to the validation dialog; it runs saveProfile.
     */
    public Runnable saveRunnable = new Runnable() {
        @Override
        public void run() {
            saveProfile();
        }
    };

    /**
     * Attached by loadProfile and removed after a handled result or in onDestroy; showProfile
     * handles loads and showNotification handles save results.
     */
    public DashboardListener profileStateListener = new DashboardListener.DashboardListenerAdapter() {
        @Override
        public void showProfile(InternalOperationResult internalOperationResult, ProfileDataModel profileDataModel) {
            // Ignore while saving or when no load is pending
            if (isSaving || !isLoadingProfile) {
                return;
            }

            // Handle only once per load
            isLoadingProfile = false;

            Activity activity = getActivity();
            if (activity != null && !activity.isFinishing()) {
                // On success, save is shown and enabled, the inputs replace the progress view, and
                // the new profile is bound.
                if (internalOperationResult.success) {
                    if (saveMenuItem != null) {
                        saveMenuItem.setVisible(true);
                        saveMenuItem.setEnabled(true);
                    }

                    // Show data views
                    views.inputLayout.setVisibility(View.VISIBLE);
                    views.progressLayout.setVisibility(View.GONE);
                    views.errorLayout.setVisibility(View.GONE);

                    // Refresh profile
                    userProfile = profileDataModel.userProfileModel;
                    bindProfileData();

                } else {
                    // On failure, only the error view is shown and save stays hidden until a retry
                    // succeeds.
                    ProfileViews views2 = views;
                    Runnable retryRunnable = retryLoadRunnable;

                    // Show the error view
                    views2.inputLayout.setVisibility(View.GONE);
                    views2.progressLayout.setVisibility(View.GONE);
                    views2.errorLayout.setVisibility(View.VISIBLE);

                    if (saveMenuItem != null) {
                        saveMenuItem.setVisible(false);
                    }
                    // Tapping the error view retries loading
                    views2.errorLayout.setOnClickListener(new RunnableClickListener(views2, retryRunnable));
                }

                // Remove state listener
                getComponent().getLoginApi().getCacheProvider().removeController(profileStateListener);
            }
        }

        // Unlike showProfile, this does not check isSaving or isLoadingProfile.
        @Override
        public void showNotification(final InternalOperationResult internalOperationResult, String str, boolean z, boolean z2, boolean z3) {
            // Re-enable input fields
            views.setInputsEnabled(true);

            Activity activity = getActivity();
            if (activity != null && !activity.isFinishing()) {
                // Dismiss progress after save
                if (progressDialog != null) {
                    progressDialog.dismiss();
                    progressDialog = null;
                }

                // Success runs the same steps as a successful save; failure shows the result's own
                // status and exception.
                if (internalOperationResult.success) {
                    onSaveStarted(ProfileEditFragment.this);
                    trackProfileUpdated(ProfileEditFragment.this);
                } else {
                    showUpdateError(ProfileEditFragment.this, internalOperationResult);
                }

                // Remove state listener
                getComponent().getLoginApi().getCacheProvider().removeController(profileStateListener);
            }
        }
    };

    @Override
    public String getScreenName() {
        // The screen name is the class's simple name.
        return TAG;
    }

    @Override
    public String getStartupMessage() {
        // A missing "IS_FROM_SETTINGS" key counts as false and gives the plain label.
        if (getArguments() != null && getArguments().getBoolean("IS_FROM_SETTINGS")) {
            return "Settings - Update Personal Details";
        } else {
            return "Update Personal Details";
        }
    }

    @Override
    public String getToolbarTitle() {
        // The title comes from a string resource.
        return getString(R.string.screen_edit_profile);
    }

}
