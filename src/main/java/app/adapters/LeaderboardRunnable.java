/*
 * Runnable that shows leaderboard data in its fragment. The first run builds the card container,
 * attaches it and sets the list adapter, and later runs rebind the existing container. On the
 * first build ever, tracked by a flag in the user guide preferences, it also calls
 * setVisible(false) on the network provider.
 */
package app.adapters;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.fragment.app.FragmentActivity;

import app.event.hub.DialogService;
import logging.Logger2;

import com.alsabex.selfcare.data.model.LeaderBoardScreenData;
import com.alsabex.selfcare.ui.fragment.LeaderboardFragment2;
import com.alsabex.selfcare.ui.leaderboard.LeaderboardCardContainer;

public class LeaderboardRunnable implements Runnable {

    public final LeaderboardFragment2 fragment;
    public final LeaderBoardScreenData data;

    public LeaderboardRunnable(LeaderboardFragment2 f, LeaderBoardScreenData m) {
        fragment = f;
        data = m;
    }

    @Override
    public void run() {
        FragmentActivity activity = fragment.getActivity();
        // Nothing happens when the activity is gone or finishing, or when no data arrived.
        if (activity != null && !activity.isFinishing() && data != null) {
            LeaderboardCardContainer container = fragment.leaderboardContainer;
            if (container != null) {
                container.bindModel(data);
            } else {
                Context applicationContext = activity.getApplicationContext();
                new androidx.lifecycle.MutableLiveData<>();
                // first visit of the leaderboard screen is remembered in the user guide preferences
                if (!applicationContext.getSharedPreferences("user_guide", Context.MODE_PRIVATE)
                        .getBoolean("leaderboard_screen_shown", false)) {
                    // The flag is written with apply, which saves in the background, and the write
                    // is logged.
                    SharedPreferences.Editor editor = applicationContext.getSharedPreferences("user_guide", Context.MODE_PRIVATE).edit();
                    editor.putBoolean("leaderboard_screen_shown", true);
                    editor.apply();
                    Logger2.tag("LocalSharedPreferences")
                            .debug("saveString: mPrefName=user_guide, key=leaderboard_screen_shown, value=true");
                    // The network provider is set invisible only on that first showing.
                    fragment.getComponent().getAccountApi().getNetworkProvider().setVisible(false);
                }
                (fragment.leaderboardContainer = new LeaderboardCardContainer(activity, data, fragment.listener, fragment))
                        .attachToListView(fragment.homeViews.listView);
                // The adapter is set only after the container has been attached to the same list
                // view.
                fragment.homeViews.listView.setAdapter(fragment.new LeaderboardAdapter(activity));
            }
        }
    }
}
