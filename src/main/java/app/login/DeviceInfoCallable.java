/*
 * Deferred task that builds device metadata from the login data provider and wraps it in a
 * one-item Observable, so the values are read at call time.
 */
package app.login;

import app.core.Preconditions;
import app.login.model.DeviceMeta;
import io.reactivex.Observable;

import java.util.concurrent.Callable;

public final class DeviceInfoCallable implements Callable {
    public final LoginViewModel viewModel;

    public DeviceInfoCallable(LoginViewModel loginViewModel) {
        this.viewModel = loginViewModel;
    }

    @Override
    public final Object call() {
        LoginViewModel loginViewModel = this.viewModel;
        Preconditions.checkNotNullParameter(loginViewModel, "this$0");
        // The provider's value is used as the device token and its type as the device id; only the
        // id must be non-null.
        String deviceToken = loginViewModel.loginDataProvider.getValue();
        String deviceId = loginViewModel.loginDataProvider.getType();
        Preconditions.checkNotNullParameter(deviceId, "deviceId");
        // The source fields and labels are fixed strings, and the remaining fields are null.
        return Observable.just(new DeviceMeta(null, deviceId, deviceToken, null, "Mobile", "ecosystem", null));
    }
}
