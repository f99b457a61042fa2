/*
 * Turns a login token into the request for the user's profile. It stores session values derived
 * from the token and reads the external_id claim, which must be present. A remote config flag then
 * picks between the users endpoint and the per-user profile endpoint. The stores are written
 * before either call is made.
 */
package app.login;

import com.auth0.android.jwt.JWT;
import com.alsabex.modules.login.api.model.login.Token;

import app.core.Preconditions;
import io.reactivex.functions.Function;
import network.auth.LoginApi;

public final class LoginTokenMapper implements Function {
    public final LoginViewModel viewModel;

    public LoginTokenMapper(LoginViewModel loginViewModel) {
        this.viewModel = loginViewModel;
    }

    @Override
    public final Object apply(Object obj) {
        LoginViewModel loginViewModel = this.viewModel;
        Token token = (Token) obj;
        Preconditions.checkNotNullParameter(loginViewModel, "this$0");
        Preconditions.checkNotNullParameter(token, "it");
        JWT token2 = token.getToken();
        String jwt = token2.toString();
        Preconditions.checkNotNullMessage(jwt, "jwtToken.toString()");
        loginViewModel.loginPrefs.setAccessToken("");
        loginViewModel.loginPrefs.setLocale(jwt);
        // The first-login flag from the token is stored here.
        loginViewModel.loginPrefs.setNotificationsEnabled(token.isFirstLogin());
        String asString = token2.getClaim("external_id").asString();
        // A token without an external_id claim throws here, after the preference writes above.
        Preconditions.checkNotNull(asString);
        // Both calls get an empty query map; only the per-user call takes the external id, so that
        // is read even when the flag makes it unnecessary.
        return loginViewModel.remoteConfig.loginV4Enabled() ? loginViewModel.userService.getUsers(java.util.Collections.emptyMap()) : loginViewModel.userService.getUserProfile(asString, java.util.Collections.emptyMap());
    }
}
