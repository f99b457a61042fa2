/*
 * Serves three unrelated callback roles from one stored payload, whose runtime type depends on
 * which role the instance is built for: a Map of event details for onKey, a BonusResponseParser
 * for apply, and a BoostCard for onDismissed. Calling a method whose expected payload type does
 * not match the stored one throws ClassCastException.
 */
package app.callbacks;

import app.account.callbacks.TrackingCallback;
import addon.AddonsCard.AddonsCardCallback;
import android.content.Context;
import android.content.SharedPreferences;
import boost.BoostCard;
import com.alsabex.api.model.account.BonusHistoryModel;
import com.alsabex.api.model.account.LeaderScoreRating;
import com.alsabex.selfcare.data.model.BonusScreenDataModel;
import app.core.Preconditions;
import io.reactivex.functions.BiFunction;
import java.io.IOException;
import java.util.List;
import java.util.Map;
import kotlin.Pair;
import timber.log.Timber;
import app.mapping2.BonusResponseParser;
import org.json.JSONException;
import app.api.providers.HandlerMap;
import retrofit2.Response;
import ui.tooltip.TooltipCallback;

public final class BonusCallbacks implements HandlerMap.KeyCallback, BiFunction,
        AddonsCardCallback, TooltipCallback {
    public final Object payload;

    public BonusCallbacks(java.lang.Object payload) {
        super();
        this.payload = payload;
        return;
    }

    @Override
    public void onKey(java.lang.Object arg2) {
        ((TrackingCallback)arg2).trackEvents(((Map)this.payload));
    }


    @Override
    public java.lang.Object apply(java.lang.Object arg5, java.lang.Object arg6) throws IOException, JSONException {
        BonusResponseParser _this = ((BonusResponseParser)this.payload);
        Response subscription = ((Response)arg5);
        Response history = ((Response)arg6);
        Preconditions.checkNotNullParameter(_this, "this$0");
        Preconditions.checkNotNullParameter(subscription, "subscription");
        Preconditions.checkNotNullParameter(history, "history");
        // The history response yields both the bonus list and the leader rating in one Pair; the
        // subscription response supplies only the partner subscriptions, and every other model
        // field stays null.
        Pair<List<BonusHistoryModel>,LeaderScoreRating> pair = _this.parseBonusHistory(history);
        return new BonusScreenDataModel(null, null,
                pair.getFirst(), pair.getSecond(), null, null, _this.parsePartnerSubscriptions(subscription));
    }


    @Override
    public void onDismissed() {
        Context context = ((BoostCard)this.payload).context.getApplicationContext();
        // The created instance is not used further.
        new androidx.lifecycle.MutableLiveData<>();
        SharedPreferences.Editor editor = context.getSharedPreferences(
                "user_guide", Context.MODE_PRIVATE).edit();
        // Marks the free boost tip as seen in the private user_guide preferences; apply() updates
        // the in-memory values at once and writes to disk in the background.
        editor.putBoolean("free_boost_tip", true);
        editor.apply();
        Timber.tag("LocalSharedPreferences").d("saveString: mPrefName=" + "user_guide"
                + ", key=" + "free_boost_tip" + ", value=" + true);
        return;
    }

}
