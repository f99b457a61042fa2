/*
 * Profile list item that shows the user's email with its verification state and lets the user
 * resend verification. getView inflates the layout once, keeps an EmailViewHolder in the view's
 * tag, and binds through bindEmail. The resend button registers verificationListener with the
 * login cache provider, then asks the auth provider to update the profile with the same email. On
 * its first notification the listener unregisters itself, then shows a confirmation or an error
 * dialog.
 */
package insurance2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.animation.DialogHelper;

import app.config3.InternalOperationResult;

import app.dashboard.callback.DashboardListener;

import app.home2.AdapterItem;

import app.viewmodel2.DashboardMapper;

import com.alsabex.api.model.account.EmailModel;
import com.alsabex.api.model.account.EmailVerification;
import com.alsabex.api.model.account.UserProfileModel;
import com.alsabex.selfcare.AmApplication;
import com.alsabex.selfcare.data.model.BaseDataModel;
import com.alsabex.selfcare.id.R;

import java.util.Objects;

public class EmailCard extends AdapterItem {

    public Context context;
    public EmailViewHolder viewHolder;
    /**
     * Holds the whole user profile; bindEmail and the resend click read the email from it each
     * time they need it.
     */
    public UserProfileModel email;

    public EmailCard(Context context2, UserProfileModel userProfileModel) {
        this.context = context2;
        this.email = userProfileModel;
    }


    public class EmailViewHolder {
        public final TextView emailText;
        public final View resendButton;
        public final View root;
        public final View verificationStatus;
        public final TextView verificationText;

        public EmailViewHolder(View view) {
            this.root = view;
            this.emailText = (TextView) view.findViewById(R.id.email_text);
            this.verificationText = (TextView) view.findViewById(R.id.verification_text);
            this.resendButton = view.findViewById(R.id.resend_button);
            this.verificationStatus = view.findViewById(R.id.verification_status);
        }
    }

    @Override
    public int getViewType() {
        return R.layout.profile_email_item_layout;
    }

    @Override
    public View getView(View view, LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // Three cases: with no recycled view and no holder yet, a new layout is inflated and
        // bound; with no view but an existing holder, the earlier root is returned without
        // rebinding; a recycled view supplies its holder from the tag and is rebound.
        if (view == null) {
            if (this.viewHolder == null) {
                view = layoutInflater.inflate(R.layout.profile_email_item_layout, viewGroup, false);
                this.viewHolder = new EmailViewHolder(view);
                view.setTag(this.viewHolder);
                bindEmail();
            }
        } else {
            this.viewHolder = (EmailViewHolder) view.getTag();
            bindEmail();
        }
        // For a recycled view, this root is the view that was passed in, since its holder was read
        // from that view's tag.
        return this.viewHolder.root;
    }


    public DashboardListener verificationListener = new DashboardListener.DashboardListenerAdapter() {

        @Override
        public void showNotification(InternalOperationResult internalOperationResult, String str, boolean z, boolean z2, boolean z3) {
            EmailCard emailCard = EmailCard.this;
            Objects.requireNonNull(emailCard);
            // Removed before the result is handled, so later notifications from the cache provider
            // no longer reach this card.
            AmApplication.getInstance().getAppCache().getLoginApi().getCacheProvider().removeController(emailCard.verificationListener);
            // A dialog appears only when the second boolean flag is set; other notifications end
            // after unregistering.
            if (z2) {
                if (internalOperationResult.success) {
                    DialogHelper.buildDialog(EmailCard.this.context, EmailCard.this.context.getString(R.string.update_email_resend_dialog_title), EmailCard.this.context.getString(R.string.update_email_resend_dialog_message)).show();
                } else {
                    // The error dialog's text is chosen from the result's status code.
                    DialogHelper.buildErrorDialogForCode(EmailCard.this.context, internalOperationResult.status).show();
                }
            }
        }
    };

    public void bindEmail() {
        // Every bind sets a new click listener that replaces the previous one, and the click reads
        // the profile held at click time.
        this.viewHolder.resendButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                EmailModel email = EmailCard.this.email.getEmail();
                // Without an email model, the click does nothing and no listener is registered.
                if (email != null) {
                    String email2 = email.getEmail();

                    // Registering before the request means that a result reported during or right
                    // after updateProfile still reaches the listener.
                    AmApplication.getInstance().getAppCache().getLoginApi().getCacheProvider().addController(EmailCard.this.verificationListener);

                    AmApplication.getInstance().getAppCache().getAccountApi().getAuthProvider().updateProfile(email2, true, "", false, null, false);
                }
            }
        });
        EmailModel email2 = this.email.getEmail();
        // Shown when the profile has no email model; the verification views then keep whatever
        // visibility they already had.
        String string = this.context.getString(R.string.not_available);
        if (email2 != null) {
            string = email2.getEmail();
            EmailVerification status = email2.getVerification();
            // Done shows only the status icon, pending shows yellow pending text, failed shows red
            // failure text plus the resend button, and any other state hides all three.
            if (status == EmailVerification.verification_done) {
                this.viewHolder.verificationStatus.setVisibility(View.VISIBLE);
                this.viewHolder.resendButton.setVisibility(View.GONE);
                this.viewHolder.verificationText.setVisibility(View.GONE);
            } else if (status == EmailVerification.verification_pending) {
                this.viewHolder.verificationStatus.setVisibility(View.GONE);
                this.viewHolder.resendButton.setVisibility(View.GONE);
                this.viewHolder.verificationText.setVisibility(View.VISIBLE);
                this.viewHolder.verificationText.setText(R.string.email_verification_pending);
                DashboardMapper.applyTextColor(this.context, R.color.yellow, this.viewHolder.verificationText);
            } else if (status == EmailVerification.verification_failed) {
                this.viewHolder.verificationStatus.setVisibility(View.GONE);
                this.viewHolder.resendButton.setVisibility(View.VISIBLE);
                this.viewHolder.verificationText.setVisibility(View.VISIBLE);
                this.viewHolder.verificationText.setText(R.string.email_verification_failed);
                DashboardMapper.applyTextColor(this.context, R.color.red, this.viewHolder.verificationText);
            } else {
                this.viewHolder.verificationStatus.setVisibility(View.GONE);
                this.viewHolder.resendButton.setVisibility(View.GONE);
                this.viewHolder.verificationText.setVisibility(View.GONE);
            }
        }
        this.viewHolder.emailText.setText(string);
    }

    /**
     * Leaves the card unchanged; new profile data does not reach this item through this method.
     */
    @Override
    public void bindData(BaseDataModel baseDataModel) {

    }
}
