/*
 * Carries an ApiResult and a ProfileDataModel and replays them onto AccountView.onProfileLoaded
 * when onKey is called with the view.
 */
package app.callbacks;

import app.account.callbacks.AccountView;
import com.alsabex.selfcare.data.model.ProfileDataModel;
import app.api.providers.HandlerMap;
import transport.error.ApiResult;

public final class ProfileEvent implements HandlerMap.KeyCallback {
    public final ApiResult account;
    public final ProfileDataModel profile;

    public ProfileEvent(ApiResult apiretrofiterror, ProfileDataModel profiledatamodel) {
        account = apiretrofiterror;
        profile = profiledatamodel;
    }

    @Override
    public final void onKey(Object obj) {
        // The listener is cast before the call, so only an AccountView may be passed to onKey.
        AccountView view = (AccountView)obj;
        ApiResult apiretrofiterror = account;
        ProfileDataModel profiledatamodel = profile;
        view.onProfileLoaded(apiretrofiterror, profiledatamodel);
    }
}
