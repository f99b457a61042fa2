/*
 * Builds the app's alert and progress dialogs. Every method that returns an AlertDialog ends in
 * buildDialogFull, which writes title, message and button fields straight into DialogBuilder.P.
 * When no actions are given it adds a dismiss-only button, and server-supplied link actions can
 * take over the buttons with deep-link broadcasts. Error dialogs resolve a code through static
 * SparseArray tables filled during class initialization: extendedErrorConfigs routes to link
 * dialogs, errorConfigs supplies fixed string resources, and unknownErrorConfig covers the rest.
 * buildChoiceDialog returns an uncreated builder whose list reports the picked share target.
 */
package app.animation;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;

import app.social.ShareAdapter;
import app.social.ShareTarget;
import dialogs.DialogBuilder;

import com.alsabex.selfcare.core.controller.internal.InternalLayerException;
import network.error.ErrorResponse;
import com.alsabex.selfcare.id.R;

import java.util.List;

public class DialogHelper {

    /**
     * Code-to-text table used by buildErrorDialogForCode and as the third lookup in
     * buildErrorDialogFromException; it is filled in the static block below.
     */
    public static final SparseArray<ErrorDialogInfo> errorConfigs = new SparseArray<>();
    /**
     * buildErrorDialogFromException checks codes found here first and shows them through
     * buildDialogWithLinks with the exception's action links. A resource id of 0 means that title
     * or message is taken from the exception instead; only the last entry supplies both strings.
     */
    public static final SparseArray<ErrorDialogInfo> extendedErrorConfigs = new SparseArray<ErrorDialogInfo>() {{
        append(31, new ErrorDialogInfo(0, 0, null));
        append(1001, new ErrorDialogInfo(0, 0, null));
        append(32, new ErrorDialogInfo(0, 0, null));
        append(70, new ErrorDialogInfo(0, 0, null));
        append(71, new ErrorDialogInfo(0, 0, null));
        append(72, new ErrorDialogInfo(0, 0, null));
        append(74, new ErrorDialogInfo(0, 0, null));
        append(76, new ErrorDialogInfo(0, 0, null));
        append(77, new ErrorDialogInfo(0, 0, null));
        append(78, new ErrorDialogInfo(0, 0, null));
        append(79, new ErrorDialogInfo(0, 0, null));
        append(80, new ErrorDialogInfo(0, 0, null));
        append(89, new ErrorDialogInfo(0, 0, null));

        // email verification errors
        append(40004, new ErrorDialogInfo(R.string.email_verification_duplicate_header, R.string.email_verification_duplicate_message, null));
    }};

    /**
     * Fallback for a null exception and for codes missing from errorConfigs; both ids are real
     * resources, so this dialog gets a title and a message.
     */
    public static final ErrorDialogInfo unknownErrorConfig = new ErrorDialogInfo(
            R.string.dialog_error_message_unknown_title,
            R.string.dialog_error_message_unknown,
            null
    );

    private enum ErrorAction {
    }

    static {
        // Entries with title id 0 produce untitled dialogs, because buildDialogWithActions maps a
        // non-positive id to a null title, which buildDialogFull then leaves unset.
        errorConfigs.append(-4, new ErrorDialogInfo(
                R.string.dialog_error_title_network,
                R.string.dialog_error_message_network,
                null
        ));
        errorConfigs.append(-3, new ErrorDialogInfo(
                0,
                R.string.dialog_error_message_no_connection,
                null
        ));
        errorConfigs.append(2, new ErrorDialogInfo(
                0,
                R.string.dialog_error_message_sim_id_not_found,
                null
        ));
        errorConfigs.append(1, new ErrorDialogInfo(
                0,
                R.string.dialog_error_message_version_key_invalid,
                null
        ));
        errorConfigs.append(3, new ErrorDialogInfo(
                0,
                R.string.dialog_error_message_credentials_incorrect,
                null
        ));
        errorConfigs.append(4, new ErrorDialogInfo(
                0,
                R.string.dialog_error_message_session_key_incorrect,
                null
        ));
        errorConfigs.append(5, new ErrorDialogInfo(
                R.string.dialog_error_message_user_invalid_header,
                R.string.dialog_error_message_user_invalid,
                null
        ));
    }

    /**
     * Resolves both ids unconditionally, so each must name a real string. With null actions,
     * buildDialogFull adds only its default dismiss button, and the empty button texts are unused.
     */
    public static AlertDialog buildDialogFromResources(Context context, int titleResId, int messageResId) {
        return buildDialogFull(context, context.getString(titleResId), context.getString(messageResId), null, null, "", "", null);
    }

    // The name most screens call it by.
    public static AlertDialog buildDialogFromResIds(Context context, int titleResId, int messageResId) {
        return buildDialogFromResources(context, titleResId, messageResId);
    }

    /**
     * A non-null override is shown as the message with no title; otherwise the unknown-error
     * strings are used.
     */
    public static AlertDialog buildErrorDialog(Context context, final @Nullable String overrideErrorMessage) {
        if (overrideErrorMessage != null) {
            return DialogHelper.buildDialog(context, null, overrideErrorMessage);
        }

        ErrorDialogInfo errorInfo = unknownErrorConfig;
        // Both actions are null, so only the default dismiss button appears; the OK and retry
        // texts are resolved, but buildDialogFull does not use them on that branch.
        return buildDialogWithActions(context, errorInfo.titleRes, errorInfo.messageRes, null, null, R.string.ok, R.string.retry);
    }

    /**
     * Each id above 0 is resolved to a string, and 0 or less becomes null: a null title is left
     * off, and a null message becomes the unknown-error text. Example: buildUserInvalidDialog
     * passes negativeTextResId 0, giving a null negative label, alongside a null negative action.
     */
    public static AlertDialog buildDialogWithActions(Context context, int titleResId, int messageResId, final Runnable positiveAction, final Runnable negativeAction, int positiveTextResId, int negativeTextResId) {
        return DialogHelper.buildDialogFull(
                context,
                titleResId > 0 ? context.getString(titleResId) : null,
                messageResId > 0 ? context.getString(messageResId) : null,
                positiveAction,
                negativeAction,
                positiveTextResId > 0 ? context.getString(positiveTextResId) : null,
                negativeTextResId > 0 ? context.getString(negativeTextResId) : null,
                null);
    }

    /**
     * With no actions, buildDialogFull gives this dialog its default dismiss button.
     */
    public static AlertDialog buildDialogNoActions(Context context, String title, String message) {
        return buildDialogFull(context, title, message, null, null, null, null, null);
    }

    /** A dialog whose buttons report to click listeners; a null listener leaves its button out. */
    public static AlertDialog buildDialogNoActions(Context context, String title, String message, @Nullable final android.content.DialogInterface.OnClickListener positiveListener, @Nullable final android.content.DialogInterface.OnClickListener negativeListener, @Nullable String positiveText, @Nullable String negativeText) {
        // The one-slot array lets the lambdas reach the dialog that buildDialogFull has not yet
        // returned; they read it only on click, after the slot is filled, and pass it to the
        // listener with the matching BUTTON_ constant.
        final AlertDialog[] dialogHolder = new AlertDialog[1];
        dialogHolder[0] = buildDialogFull(context, title, message,
                positiveListener == null ? null : () -> positiveListener.onClick(dialogHolder[0], android.content.DialogInterface.BUTTON_POSITIVE),
                negativeListener == null ? null : () -> negativeListener.onClick(dialogHolder[0], android.content.DialogInterface.BUTTON_NEGATIVE),
                positiveText, negativeText, null);
        return dialogHolder[0];
    }

    /**
     * Passes every argument through unchanged, with no links. A null positiveAction with a
     * non-null negativeAction yields a dialog with only the negative button.
     */
    public static AlertDialog buildDialogWithCallbacks(Context context, @Nullable String title, final String message, final Runnable positiveAction, @Nullable final Runnable negativeAction, @Nullable String positiveText, @Nullable String negativeText) {
        return buildDialogFull(context, title, message, positiveAction, negativeAction, positiveText, negativeText, null);
    }

    /** A dialog with a title, a message and up to two buttons; a null action leaves its button out. */
    public static AlertDialog createDialog(Context context, @Nullable String title, final String message, @Nullable final Runnable positiveAction, @Nullable final Runnable negativeAction, @Nullable String positiveText, @Nullable String negativeText) {
        return buildDialogWithCallbacks(context, title, message, positiveAction, negativeAction, positiveText, negativeText);
    }

    /**
     * With a non-empty links list, the first link replaces the default dismiss button; with null
     * or empty links, only that dismiss button is shown.
     */
    public static AlertDialog buildDialogWithLinks(Context context, @Nullable String title, final String message, final List<ErrorResponse.ErrorAction> links) {
        return buildDialogFull(context, title, message, null, null, "", "", links);
    }

    /**
     * Message-only dialog with an optional title and the default dismiss button.
     */
    public static AlertDialog buildDialog(
            final Context context,
            final @Nullable String title,
            final String message) {
        return buildDialogFull(context, title, message, null, null, "", "", null);
    }

    /**
     * Button precedence runs from links, to actions, to default: link entries override anything
     * set from actions, and any non-null action suppresses the default button. The title, the
     * message and most buttons are written directly into the P fields rather than through setters.
     */
    public static AlertDialog buildDialogFull(
            final Context context,
            @Nullable final String title,
            final String message,
            final Runnable positiveAction,
            @Nullable final Runnable negativeAction,
            @Nullable final String positiveText,
            @Nullable final String negativeText,
            final List<ErrorResponse.ErrorAction> links) {

        // Every dialog built here uses CommonActionDialogTheme; buildChoiceDialog passes theme 0
        // instead.
        DialogBuilder builder = new DialogBuilder(context, R.style.CommonActionDialogTheme);

        // An empty or null message falls back to the unknown-error string, so the dialog always
        // has body text.
        if (!TextUtils.isEmpty(message)) {
            builder.P.mMessage = message;
        } else {
            builder.setMessage(R.string.dialog_error_message_unknown);
        }

        // An empty or null title is left unset rather than stored.
        if (!TextUtils.isEmpty(title)) {
            builder.P.mTitle = title;
        }

        // Only a non-null action gets a button; the default dismiss button is added only when both
        // actions are null.
        if (negativeAction != null || positiveAction != null) {

            if (negativeAction != null) {
                DialogInterface.OnClickListener closeListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The action runs before dismissal. An exception thrown by dismiss itself
                        // is swallowed, while one from the action propagates before dismiss is
                        // reached.
                        negativeAction.run();

                        try {
                            dialog.dismiss();
                        } catch (Exception ignore) {
                        }
                    }
                };
                // The label is negativeText exactly as given; it is not defaulted here.
                builder.P.mNegativeButtonText = negativeText;
                builder.P.mNegativeButtonListener = closeListener;
            }

            if (positiveAction != null) {
                DialogInterface.OnClickListener retryListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        positiveAction.run();

                        try {
                            dialog.dismiss();
                        } catch (Exception ignore) {
                        }
                    }
                };
                builder.P.mPositiveButtonText = positiveText;
                builder.P.mPositiveButtonListener = retryListener;
            }

        } else {
            // default action
            DialogInterface.OnClickListener retryListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    try {
                        dialog.dismiss();
                    } catch (Exception ignore) {
                    }
                }
            };
            // The default button is labelled with the primary-button string and only dismisses,
            // swallowing any exception from dismiss.
            builder.setPositiveButton(context.getString(R.string.dialog_error_primary_button), retryListener);
        }

        // Links take over buttons by list position: the first replaces the positive button, the
        // second the negative, and the third the neutral; later entries are iterated but change
        // nothing. Each link button dismisses the dialog, then broadcasts a DEEP_LINK_ACTION
        // intent whose deep_link extra is that link's target.
        if (null != links && links.size() > 0) {
            // neutral button closes the dialog unless a third link replaces it
            builder.P.mNeutralButtonText = "CLOSE";
            // A null listener means a click on CLOSE runs no callback of ours.
            builder.P.mNeutralButtonListener = null;
            // count is the link's position in the list, and only 0, 1 and 2 are acted on. Example:
            // with four links, the fourth has count 3 and is skipped.
            int count = 0;
            for (final ErrorResponse.ErrorAction actionLink : links) {

                // Overwrites any positive button set above, whether it came from positiveAction or
                // from the default branch.
                if (count == 0) {
                    builder.setPositiveButton(actionLink.text, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            Intent i = new Intent("com.alsabex.selfcare.id.action.DEEP_LINK_ACTION");
                            i.putExtra("deep_link", actionLink.link);
                            context.sendBroadcast(i);
                        }
                    });
                }

                // Overwrites any negative button set from negativeAction.
                if (count == 1) {
                    builder.setNegativeButton(actionLink.text, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            Intent i = new Intent("com.alsabex.selfcare.id.action.DEEP_LINK_ACTION");
                            i.putExtra("deep_link", actionLink.link);
                            context.sendBroadcast(i);
                        }
                    });
                }

                if (count == 2) {
                    DialogInterface.OnClickListener neutralListener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            Intent i = new Intent("com.alsabex.selfcare.id.action.DEEP_LINK_ACTION");
                            i.putExtra("deep_link", actionLink.link);
                            context.sendBroadcast(i);
                        }
                    };
                    // The third link replaces the CLOSE text and its null listener together.
                    builder.P.mNeutralButtonText = actionLink.text;
                    builder.P.mNeutralButtonListener = neutralListener;
                }
                count++;
            }
        }

        // The dialog is returned without being shown here.
        return builder.create();
    }

    /**
     * Ids of 0 or less are skipped, leaving no title or no message.
     */
    public static ProgressDialog createProgressDialog(@NonNull Context context, @StringRes int titleResId, @StringRes int messageResId) {
        String title = titleResId > 0 ? context.getString(titleResId) : null;
        String message = messageResId > 0 ? context.getString(messageResId) : null;
        final ProgressDialog dlg = new ProgressDialog(context);
        if (!TextUtils.isEmpty(title)) {
            dlg.setTitle(title);
        }
        if (!TextUtils.isEmpty(message)) {
            dlg.setMessage(message);
        }
        // Non-cancelable, so back presses and outside touches do not close it; the caller has to
        // dismiss it.
        dlg.setCancelable(false);
        dlg.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        return dlg;
    }

    /**
     * Message-only spinner: title id 0 is skipped by createProgressDialog.
     */
    public static ProgressDialog createSendingProgressDialog(Context context) {
        return createProgressDialog(context, 0, R.string.progress_sending);
    }

    public static ProgressDialog createUpdatingProgressDialog(Context context) {
        return createProgressDialog(context, 0, R.string.progress_updating);
    }

    public static ProgressDialog createLoadingDialog(Context context) {
        return createProgressDialog(context, 0, R.string.progress_loading);
    }

    /** An error dialog with the given title and message and no buttons. */
    public static AlertDialog createErrorDialog(Context context, @Nullable String title, String message) {
        // Both actions are null, so buildDialogFull adds its default dismiss button.
        return buildDialog(context, title, message);
    }

    /**
     * Looks up only errorConfigs, not the extended table; an unlisted code falls back to
     * unknownErrorConfig.
     */
    public static AlertDialog buildErrorDialogForCode(Context context, int errorCode) {
        ErrorDialogInfo errorInfo = errorConfigs.get(errorCode);
        if (errorInfo == null) {
            errorInfo = unknownErrorConfig;
        }
        return buildDialogWithActions(context, errorInfo.titleRes, errorInfo.messageRes, null, null, R.string.ok, R.string.retry);
    }

    /**
     * Tries four sources in order and returns the first that applies: the extended table, the
     * exception's own title or message, the errorConfigs table, then unknownErrorConfig. A null
     * exception goes straight to the last.
     */
    public static AlertDialog buildErrorDialogFromException(Context context, InternalLayerException exception) {
        ErrorDialogInfo errorInfo;
        if (exception != null) {
            int errorCode = exception.getErrorCode();

            // get the error message for extended codes and handle them accordingly.
            final ErrorDialogInfo extendedErrorInfo = extendedErrorConfigs.get(errorCode);
            // Example: code 40004 resolves both strings from resources, while code 31 has ids 0,
            // so the exception's title and message are shown; either way, the exception's action
            // links become buttons.
            if (null != extendedErrorInfo) {
                return buildDialogWithLinks(
                        context,
                        extendedErrorInfo.titleRes > 0 ? context.getString(extendedErrorInfo.titleRes) : exception.getErrorTitle(),
                        extendedErrorInfo.messageRes > 0 ? context.getString(extendedErrorInfo.messageRes) : exception.getErrorMessage(),
                        exception.getActionsData());
            }

            // for a defined error code, use the dynamically built error info if present.
            // It may contain title or/and message
            if (errorCode != 0) {
                // Either a non-empty title or a non-empty message is enough to prefer the
                // exception's text over the errorConfigs table.
                final String dynamicTitle = exception.getErrorTitle();
                final String dynamicMessage = exception.getErrorMessage();
                if (!TextUtils.isEmpty(dynamicTitle) || !TextUtils.isEmpty(dynamicMessage)) {
                    return buildDialogWithLinks(context, exception.getErrorTitle(), exception.getErrorMessage(), exception.getActionsData());
                }
            }

            // treat error code as statically defined
            errorInfo = errorConfigs.get(errorCode);
        } else {
            errorInfo = null;
        }

        // default error info
        if (errorInfo == null) {
            errorInfo = unknownErrorConfig;
        }
        // Example: code 3 with empty exception texts finds the credentials-incorrect entry, whose
        // title id 0 gives an untitled dialog with the default dismiss button.
        return buildDialogWithActions(context, errorInfo.titleRes, errorInfo.messageRes, null, null, R.string.ok, R.string.retry);
    }

    /**
     * updateAction becomes the only button, labelled OK, because the negative action is null and
     * its text id 0 resolves to null.
     */
    public static AlertDialog buildUserInvalidDialog(Context context, Runnable updateAction) {
        AlertDialog dialog = buildDialogWithActions(context,
                R.string.dialog_error_message_user_invalid_header,
                R.string.dialog_error_message_user_invalid,
                updateAction,
                null,
                R.string.ok,
                0);
        // Non-cancelable, so back presses and outside touches cannot close it; it closes through
        // the OK button, which runs updateAction and then dismisses.
        dialog.setCancelable(false);
        return dialog;
    }

    /**
     * Builds dialog to pick one of the given share targets.
     */
    public static DialogBuilder buildChoiceDialog(Context context, List<ShareTarget> shareTargets, ItemChoiceListener listener, String title) {
        // The adapter takes the targets as an Object array; the click listener reads them back
        // from adapter.items by position.
        ShareAdapter adapter = new ShareAdapter(context, shareTargets.toArray());
        DialogBuilder choiceBuilder = new DialogBuilder(context, 0);

        // title must be non-null; an empty title is left unset.
        if (!title.isEmpty()) {
            choiceBuilder.P.mTitle = title;
        }

        choiceBuilder.setNegativeButton(context.getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        DialogInterface.OnClickListener listClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // which is the tapped row's position, used as an index into adapter.items; the
                // cast holds because the items come from shareTargets.
                ShareTarget choice = (ShareTarget) adapter.items[which];
                if (listener != null) {
                    listener.onChoice(choice);
                }
                dialog.dismiss();
            }
        };

        // Setting mAdapter and mOnClickListener together turns the dialog body into a tappable
        // list.
        DialogBuilder.AlertParams params = choiceBuilder.P;
        params.mAdapter = adapter;
        params.mOnClickListener = listClickListener;

        // Returns the builder rather than a dialog, so the caller creates and shows it and can
        // still adjust P first.
        return choiceBuilder;
    }

    /**
     * Pair of string resource ids for an error dialog; 0 in either one means no resource for that
     * part, and each caller picks the fallback.
     */
    public static class ErrorDialogInfo {
        public final int titleRes;
        public final int messageRes;

        public ErrorDialogInfo(int titleRes, int messageRes, ErrorAction action) {
            this.titleRes = titleRes;
            this.messageRes = messageRes;
        }
    }

    /**
     * Receives the item chosen in buildChoiceDialog before that dialog is dismissed; a null
     * listener is allowed.
     */
    public interface ItemChoiceListener {
        void onChoice(Object item);
    }
}
