/*
 * Copies a fetched user profile into the session store, the secure preferences and the user info
 * provider, then returns the same profile so a reactive chain can continue with it. Name handling
 * depends on whether the stored user id contains "JP". Several other writes happen only if the
 * source value is present, the user is logged in, or the email is confirmed. A null user type
 * aborts the mapping partway, after the names have been saved.
 */
package app.login;

import app.measurement.AppUtils;
import app.core.Preconditions;
import io.reactivex.functions.Function;
import app.prefs.SecurePreferences;
import app.telco.BillingInfo;
import app.telco.TelcoInfo;
import app.telco.UserProfile;
import kotlin.text.StringsKt;
import session.SessionStore;

import java.util.List;
import java.util.Objects;

import kotlin.text.Regex;

public final class UserProfileMapper implements Function {
    public final LoginViewModel viewModel;

    public UserProfileMapper(LoginViewModel loginViewModel) {
        this.viewModel = loginViewModel;
    }

    @Override
    public final Object apply(Object obj) {
        LoginViewModel loginViewModel = this.viewModel;
        UserProfile userProfile = (UserProfile) obj;
        Preconditions.checkNotNullParameter(loginViewModel, "this$0");
        Preconditions.checkNotNullParameter(userProfile, "it");
        SessionStore sessionStore = loginViewModel.loginPrefs;
        // Case-sensitive check; when it matches, only the first-name field is read and the stored
        // last name is not used.
        if (StringsKt.contains(sessionStore.getUserId(), "JP", false)) {
            String firstName = userProfile.getFirstName();
            // In this branch a null first name leaves both stored names unchanged, while the other
            // branch stores "" for a missing name.
            if (firstName != null) {
                // split on ASCII, ideographic and em spaces
                List split = new Regex("[ \u3000\u2003]").split(firstName, 0);
                // lastIndex is size minus one, so these test for at least one and two parts. "A B"
                // stores last name "A" and first name "B"; "A" alone stores last name "A" and
                // first name ""; parts after the second are dropped.
                String str2 = (String) (AppUtils.lastIndex(split) >= 0 ? split.get(0) : "");
                String str = (String) (1 <= AppUtils.lastIndex(split) ? split.get(1) : "");
                loginViewModel.securePrefs.setLastName(str2);
                loginViewModel.securePrefs.setFirstName(str);
            }
        } else {
            SecurePreferences securePreferences = loginViewModel.securePrefs;
            String firstName2 = userProfile.getFirstName();
            if (firstName2 == null) {
                firstName2 = "";
            }
            securePreferences.setFirstName(firstName2);
            SecurePreferences securePreferences2 = loginViewModel.securePrefs;
            String lastName = userProfile.getLastName();
            if (lastName == null) {
                lastName = "";
            }
            securePreferences2.setLastName(lastName);
        }
        String userType = userProfile.getUserType();
        // Throws if the profile has no user type, leaving the earlier writes in place.
        Preconditions.checkNotNull(userType);
        sessionStore.setDeviceId(userType);
        String upperCase = "id".toUpperCase();
        Preconditions.checkNotNullMessage(upperCase, "this as java.lang.String).toUpperCase()");
        sessionStore.setSessionToken(upperCase);
        TelcoInfo telcoInfo = userProfile.getTelcoInfo();
        if (telcoInfo != null) {
            String status = telcoInfo.getStatus();
            if (status != null) {
                sessionStore.setCountryCode(status);
            }
        }
        sessionStore.setBiometricEnabled(userProfile.isTelcoUser());
        // These two values are written only when the session already reports being logged in.
        if (sessionStore.isLoggedIn()) {
            sessionStore.setSubscriberNumber(userProfile.getIsdCode());
            sessionStore.setEmailAddress(userProfile.getPhoneNo());
        }
        // Set regardless of what the profile contains.
        sessionStore.setRemembered(true);
        String externalId = userProfile.getExternalId();
        if (externalId != null) {
            SecurePreferences securePreferences3 = loginViewModel.securePrefs;
            Objects.requireNonNull(securePreferences3);
            // Stored encrypted under the key external_id, and only when the profile has one.
            securePreferences3.saveEncrypted("external_id", externalId);
        }
        TelcoInfo telcoInfo2 = userProfile.getTelcoInfo();
        if (telcoInfo2 != null) {
            BillingInfo billingInfo = telcoInfo2.getBillingInfo();
            if (billingInfo != null) {
                loginViewModel.userInfoProvider.setBillingAcctNo(billingInfo.getBillingAcctNo());
            }
        }
        // A null confirmation flag counts as unconfirmed, so only a confirmed email reaches the
        // user info provider.
        if (Preconditions.equalsNullable(userProfile.getEmailConfirmed(), Boolean.TRUE)) {
            String email = userProfile.getEmail();
            if (email != null) {
                loginViewModel.userInfoProvider.setUserEmail(email);
            }
        }
        String email2 = userProfile.getEmail();
        // Unlike the provider, secure preferences receive the email whether or not it is
        // confirmed.
        if (email2 != null) {
            loginViewModel.securePrefs.setUserEmail(email2);
        }
        // The profile is returned unchanged after the side effects above.
        return userProfile;
    }
}
