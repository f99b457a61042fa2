/*
 * Builds the OTP request for a login action, reading the device id and ISD code from the view
 * model when call runs. Email OTP has two forms: with no country selected it logs in by the raw
 * login id as an email; with a country it verifies by the normalized phone number. Login and
 * registration OTP send the normalized phone number over SMS and differ only in request type.
 * Phone normalization can throw NumberParseException, which call passes on.
 */
package app.login;

import app.core.Preconditions;
import app.login.model.OtpRequest;
import com.alsabex.modules.login.api.model.login.ActionType;
import com.alsabex.modules.login.api.model.login.AuthMode;
import com.alsabex.modules.login.api.model.login.LoginActions;
import com.alsabex.modules.login.api.model.login.RequestType;
import com.google.i18n.phonenumbers.NumberParseException;

import java.util.concurrent.Callable;

import kotlin.NoWhenBranchMatchedException;

public final class LoginRequestCallable implements Callable {
    public final LoginActions.Action loginAction;
    public final LoginViewModel viewModel;
    public final String loginId;
    public final String isoCountryCode;

    /**
     * The login id may be null; the ISO country code must not be, as call checks it before use.
     */
    public LoginRequestCallable(LoginActions.Action loginAction, LoginViewModel loginViewModel, String str, String str2) {
        this.loginAction = loginAction;
        this.viewModel = loginViewModel;
        this.loginId = str;
        this.isoCountryCode = str2;
    }

    @Override
    public final Object call() throws NumberParseException {
        LoginActions.Action loginAction = this.loginAction;
        LoginViewModel loginViewModel = this.viewModel;
        String str = this.loginId;
        String str2 = this.isoCountryCode;
        Preconditions.checkNotNullParameter(loginAction, "$loginAction");
        Preconditions.checkNotNullParameter(loginViewModel, "this$0");
        Preconditions.checkNotNullParameter(str2, "$isoCountryCode");
        ActionType actionType = loginAction.getActionType();
        OtpRequest otpRequest;
        // A null action type makes the enum switch throw NullPointerException before any branch
        // runs.
        switch (actionType) {
            case EMAIL_OTP: {
                // With no country chosen, the login id is treated as an email and sent as is, with
                // null becoming ""; no phone parsing happens, so the country code is unused here.
                if (loginViewModel.country == null) {
                    String deviceId = loginViewModel.loginDataProvider.getType();
                    Preconditions.checkNotNullParameter(deviceId, "deviceId");
                    otpRequest = new OtpRequest(null, deviceId, str == null ? "" : str, null, 15, null, null, AuthMode.ENHANCED_EMAIL_OTP, RequestType.LOGIN_EMAIL_OTP, "auth");
                    break;
                }
                // With a country chosen, the id is parsed as a phone number and sent with the ISD
                // code for email verification; the request then carries no email address.
                String phoneNumber = loginViewModel.normalizePhoneNumber(str, str2);
                String isdCode = loginViewModel.isdCode;
                String deviceId = loginViewModel.loginDataProvider.getType();
                Preconditions.checkNotNullParameter(isdCode, "isdCode");
                Preconditions.checkNotNullParameter(deviceId, "deviceId");
                otpRequest = new OtpRequest(null, deviceId, null, isdCode, 15, phoneNumber, "email", AuthMode.ENHANCED_EMAIL_OTP, RequestType.VERIFY_EMAIL_OTP, "verification");
                break;
            }
            case LOGIN_OTP: {
                String phoneNumber = loginViewModel.normalizePhoneNumber(str, str2);
                String isdCode = loginViewModel.isdCode;
                String deviceId = loginViewModel.loginDataProvider.getType();
                Preconditions.checkNotNullParameter(isdCode, "isdCode");
                Preconditions.checkNotNullParameter(deviceId, "deviceId");
                // Same fields as the registration branch; only the request type differs.
                otpRequest = new OtpRequest(null, deviceId, null, isdCode, 15, phoneNumber, null, AuthMode.ENHANCED_SMS, RequestType.LOGIN_MOBILE_OTP, "auth");
                break;
            }
            case REGISTER_OTP: {
                String phoneNumber = loginViewModel.normalizePhoneNumber(str, str2);
                String isdCode = loginViewModel.isdCode;
                String deviceId = loginViewModel.loginDataProvider.getType();
                Preconditions.checkNotNullParameter(isdCode, "isdCode");
                Preconditions.checkNotNullParameter(deviceId, "deviceId");
                otpRequest = new OtpRequest(null, deviceId, null, isdCode, 15, phoneNumber, null, AuthMode.ENHANCED_SMS, RequestType.REGISTER_WITH_OTP, "auth");
                break;
            }
            default:
                // Reached only by an action type with no branch here; such a value aborts the
                // request.
                throw new NoWhenBranchMatchedException();
        }
        return otpRequest;
    }
}
