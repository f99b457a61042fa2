/*
 * Deferred task that normalizes the view model's stored login id with its current country code,
 * reading both when call runs rather than at construction.
 */
package app.login;

import app.core.Preconditions;
import com.google.i18n.phonenumbers.NumberParseException;

import java.util.concurrent.Callable;

public final class DefaultLoginCallable implements Callable {
    public final LoginViewModel viewModel;

    public DefaultLoginCallable(LoginViewModel loginViewModel) {
        this.viewModel = loginViewModel;
    }

    @Override
    public final Object call() throws NumberParseException {
        LoginViewModel loginViewModel = this.viewModel;
        Preconditions.checkNotNullParameter(loginViewModel, "this$0");
        // A NumberParseException from normalization is thrown out of call to whatever runs this
        // callable.
        return loginViewModel.normalizePhoneNumber(loginViewModel.loginId, loginViewModel.getCountryCode());
    }
}
