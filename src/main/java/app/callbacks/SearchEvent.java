/*
 * Has two roles: as a key callback it replays onUserProfileTracked on a TrackingCallback, and as
 * an RxJava ObservableOnSubscribe it hands an EditText, a SupportSearchFragment and the emitter to
 * SupportSearchFragment.bindSearchTextListener.
 */
package app.callbacks;

import app.account.callbacks.TrackingCallback;
import android.widget.EditText;
import com.alsabex.api.model.account.UserProfileModel;
import com.alsabex.selfcare.ui.fragment.SupportSearchFragment;
import app.api.providers.HandlerMap;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import transport.error.ApiResult;

public final class SearchEvent implements HandlerMap.KeyCallback, ObservableOnSubscribe<String> {
    /**
     * Holds the ApiResult for onKey or the EditText for subscribe; target likewise holds the
     * UserProfileModel or the fragment.
     */
    public final Object source;
    public final Object target;

    public SearchEvent(java.lang.Object arg2, java.lang.Object arg3) {
        super();
        this.source = arg2;
        this.target = arg3;
        return;
    }

    @Override
    public void onKey(java.lang.Object arg3) {
        ((TrackingCallback)arg3).onUserProfileTracked(((ApiResult)source), ((UserProfileModel)target));
    }

    @Override
    public void subscribe(ObservableEmitter<String> arg3) {
        SupportSearchFragment.bindSearchTextListener(((EditText)source), ((SupportSearchFragment)target), arg3);
    }

}
