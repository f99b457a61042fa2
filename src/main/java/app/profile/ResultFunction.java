/*
 * Another RxJava Function that bundles mapping bodies chosen by type, with target cast in each
 * case. It supplies the profile menu error fallback, a registration request built from the login
 * view model's fields, and an error-to-empty mapping for a delegate. Its last body ends the
 * adapter diff path: it drops the DiffResult and returns the list captured as target.
 */
package app.profile;

import androidx.recyclerview.widget.DiffUtil;

import network.auth.LoginApi;
import collections.CollectionUtils;
import com.alsabex.modules.login.api.model.login.Token;
import app.core.Preconditions;
import io.reactivex.functions.Function;
import java.util.List;
import logging.Logger2;
import app.login.LoginViewModel;
import app.login.model.DeviceMeta;
import app.login.request.LoginRequest;
import profilemenu.ProfileItem;
import app.inapp.QuiltDelegate;
import app.measurement.AppUtils;
import app.viewmodel.UiStateViewModel;

public final class ResultFunction implements Function {
    // Selects which of the bundled mapping bodies this instance runs.
    public final int type;
    public final Object target;


    public ResultFunction(Object obj, int type) {
        this.type = type;
        this.target = obj;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.type) {
            case 0:
                // Same fallback as MappingFunction type 0: logs the error and emits settings and
                // logout, with the tutorial option put between them while onboarding is on.
                ProfileViewModel profileViewModel = (ProfileViewModel) this.target;
                Throwable th2 = (Throwable) obj;
                Preconditions.checkNotNullParameter(profileViewModel, "this$0");
                Preconditions.checkNotNullParameter(th2, "it");
                Logger2.INSTANCE.d(th2);
                List arrayListOf = AppUtils.arrayListOf(new ProfileItem[]{profileViewModel.profileRepository.getSettingsOption(), profileViewModel.profileRepository.getLogoutOption()});
                if (profileViewModel.networkState.onboardingV2Enabled()) {
                    arrayListOf.add(1, profileViewModel.profileRepository.getAppTutorialOption());
                }
                return new ProfileViewModel.ProfileState.Loaded(arrayListOf);
            case 1:
                LoginViewModel loginViewModel = (LoginViewModel) this.target;
                String str = (String) obj;
                Preconditions.checkNotNullParameter(loginViewModel, "this$0");
                Preconditions.checkNotNullParameter(str, "nnStr");
                LoginApi loginApi = loginViewModel.userService;
                // The first argument to registerUser joins the ISD code and the number with two
                // colons; code X and number N give X::N.
                String key = loginViewModel.isdCode + "::" + str;
                String str2 = loginViewModel.isdCode;
                // The login data provider's type is sent as the device id.
                String deviceId = loginViewModel.loginDataProvider.getType();
                List<Token.Auth> list = loginViewModel.authTokens;
                Preconditions.checkNotNullParameter(str2, "isdCode");
                Preconditions.checkNotNullParameter(deviceId, "deviceId");
                Preconditions.checkNotNullParameter(list, "authTokens");
                DeviceMeta deviceMeta = new DeviceMeta(null, deviceId, null, null, "Mobile", "ecosystem", null);
                // Takes the first auth token from the view model's list.
                Token.Auth auth = CollectionUtils.first(list);
                Boolean bool = Boolean.TRUE;
                LoginRequest loginRequest = new LoginRequest(str2, str, bool, auth, null, deviceMeta, null);
                // The setters write the same override flag, code, number and first token that were
                // already given to the constructor.
                loginRequest.setOverride(bool);
                loginRequest.setIsdCode(str2);
                loginRequest.setPhoneNo(str);
                loginRequest.setMobileAuth(CollectionUtils.first(list));
                return loginApi.registerUser(key, loginRequest);
            case 2:
                // Publishes ErrorState on the shared mutable state and goes on with Empty.
                UiStateViewModel uiStateViewModel = (QuiltDelegate) this.target;
                Throwable th3 = (Throwable) obj;
                Preconditions.checkNotNullParameter(uiStateViewModel, "this$0");
                Preconditions.checkNotNullParameter(th3, "it");
                uiStateViewModel.mutableState.setValue(new UiStateViewModel.UiState.ErrorState(th3));
                return QuiltDelegate.Result2.Empty.INSTANCE;
            default:
                // Target is the new list captured by the MappingFunction diff path; the DiffResult
                // only has to be non-null and is then discarded.
                List list2 = (List) this.target;
                DiffUtil.DiffResult diffResult = (DiffUtil.DiffResult) obj;
                Preconditions.checkNotNullParameter(list2, "$newList");
                Preconditions.checkNotNullParameter(diffResult, "it");
                return list2;
        }
    }
}
