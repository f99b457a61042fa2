/*
 * Shows a full list of referral bonus entries, taken from the "referral_list" argument, as
 * BonusHistoryItem rows in a HomeListView. onCreateView builds the view holder and loads the list,
 * and onResume loads it again with a fresh adapter each time. Pausing or destroying the view
 * stamps the referral and general bonus-history view times and sets both unread counts to zero.
 */
package com.alsabex.selfcare.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import app.bonus.BonusHistoryItem;

import com.alsabex.api.model.account.BonusHistoryModel;
import com.alsabex.selfcare.id.R;
import com.alsabex.selfcare.ui.widget.HomeListView;

import app.util.ActivityUtils;

import app.home2.ItemAdapter;

import java.util.TimeZone;

import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import app.payment.prefs.NotificationPreferences;

import app.animation.AppUtils;
import app.animation.ViewUtils;

public class ReferralListFragment extends BaseFragment {
    public static final String TAG = ReferralListFragment.class.getSimpleName();

    public List<BonusHistoryModel> referralList;
    public ReferralListViewHolder viewHolder;

    public class ReferralListViewHolder {

        public final HomeListView referralListView;

        public final View root;

        public ReferralListViewHolder(View view) {
            root = view;

            referralListView = (HomeListView)view.findViewById(R.id.referral_list);
        }
    }

    public class ReferralListAdapter extends ItemAdapter {

        /**
         * An empty or null list produces an adapter with no rows.
         */
        public ReferralListAdapter(Context context, List<BonusHistoryModel> list) {
            super(context);

            if (!AppUtils.isEmptyList(list)) {
                // Sorts the passed list in place using BonusHistoryModel's natural order, so the
                // fragment's referralList is reordered too.
                Collections.sort(list);

                int count = list.size();
                for (int i = 0; i < count; i++) {
                    BonusHistoryModel model = list.get(i);
                    BonusHistoryItem item = new BonusHistoryItem(context, model, true);

                    addItem(item);
                }
            }
        }
    }

    public final void markReferralsViewed() {
        // The value is epoch milliseconds, which is independent of the UTC zone given to the
        // Calendar.
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        long nowTime = calendar.getTimeInMillis();

        // Unlike the bonus screen, this marks both referral and general history as read without
        // any condition.
        NotificationPreferences.getInstance().putLong2("bonus_history_referrals_last_viewed", nowTime);
        NotificationPreferences.getInstance().putLong2("bonus_history_last_viewed", nowTime);
        NotificationPreferences.getInstance().putInt("bonus_history_referrals_unread_count", 0);
        NotificationPreferences.getInstance().putInt("bonus_history_unread_count", 0);
    }

    public final void loadReferrals() {
        // The argument is read on every call, replacing the field. Without arguments, the list
        // loaded earlier is kept.
        if (getArguments() != null) {
            // A missing key yields null, and nothing is loaded. A value of another type fails this
            // unchecked cast when its elements are used.
            referralList = (List<BonusHistoryModel>)getArguments().getSerializable("referral_list");
        }

        List<BonusHistoryModel> referrals = referralList;
        FragmentActivity activity = getActivity();
        // Nothing is built when there is no list or the activity is finished or destroyed.
        if (referrals != null && !ActivityUtils.isFinishedOrDestroyed(getActivity())) {
            ReferralListAdapter adapter = new ReferralListAdapter(activity, referralList);
            viewHolder.referralListView.setAdapter(adapter);
            // Runs after setAdapter, so it works on the rows of the new adapter.
            ViewUtils.fitListViewHeight(viewHolder.referralListView);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.referral_list_full_fragment, container, false);
        viewHolder = new ReferralListViewHolder(view);

        loadReferrals();

        return viewHolder.root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Leaving the list also marks every referral as seen.
        markReferralsViewed();
    }

    @Override
    public void onPause() {
        super.onPause();
        markReferralsViewed();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Rebuilds the adapter from the current arguments each time the screen comes back.
        loadReferrals();
    }

    @Override
    public String getScreenName() {
        return TAG;
    }

    @Override
    public String getToolbarTitle() {
        return getString(R.string.screen_referral_list);
    }

    @Override
    public String getStartupMessage() {
        return "Leaderboard Full";
    }
}
