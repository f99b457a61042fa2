/*
 * Observes referral data and refreshes the referrals screen. It fills three text views from the
 * referred-friends summary and swaps a leaders list fragment into the child container. A null
 * response leaves the screen unchanged.
 */
package app.referral4;

import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import com.alsabex.selfcare.id.R;
import com.alsabex.selfcare.v2.referral.view.MyReferralsFragment;

import java.util.List;

import app.core.Preconditions;
import leaderboard.Leader;
import leaderboard.LeadersDetails;
import app.leaderboard2.LeadersListFragment;
import app.referral3.MyReferralsResponse;
import app.referral3.ReferredFriendsSummary;

public final class LeadersObserver implements Observer {
    public final TextView title;
    public final TextView subtitle;
    public final TextView description;
    public final MyReferralsFragment fragment;

    public LeadersObserver(TextView title, TextView subtitle, TextView description, MyReferralsFragment fragment) {
        this.title = title;
        this.subtitle = subtitle;
        this.description = description;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        TextView title = this.title;
        TextView subtitle = this.subtitle;
        TextView description = this.description;
        Fragment fragment = this.fragment;
        MyReferralsResponse myReferralsResponse = (MyReferralsResponse) obj;
        int i = MyReferralsFragment.DEFAULT_VALUE;
        Preconditions.checkNotNullParameter(title, "$title");
        Preconditions.checkNotNullParameter(subtitle, "$subtitle");
        Preconditions.checkNotNullParameter(description, "$description");
        Preconditions.checkNotNullParameter(fragment, "this$0");
        if (myReferralsResponse != null) {
            ReferredFriendsSummary referredFriendsSummary = myReferralsResponse.getReferredFriendsSummary();
            // A missing summary sets each of the three texts to null, clearing them.
            title.setText(referredFriendsSummary != null ? referredFriendsSummary.getTitle() : null);
            ReferredFriendsSummary referredFriendsSummary2 = myReferralsResponse.getReferredFriendsSummary();
            subtitle.setText(referredFriendsSummary2 != null ? referredFriendsSummary2.getSubtitle() : null);
            ReferredFriendsSummary referredFriendsSummary3 = myReferralsResponse.getReferredFriendsSummary();
            description.setText(referredFriendsSummary3 != null ? referredFriendsSummary3.getDescription() : null);
            FragmentManager childFragmentManager = fragment.getChildFragmentManager();
            // Uses the child fragment manager so the list lives inside this fragment's own view
            // hierarchy and lifecycle.
            androidx.fragment.app.FragmentTransaction transaction = childFragmentManager.beginTransaction();
            List<Leader> leaders = myReferralsResponse.getReferredFriendsDetails();
            Preconditions.checkNotNullParameter(leaders, "leaders");
            // Only the leaders list is filled, and the other three LeadersDetails fields are
            // passed as null.
            LeadersDetails leadersDetails = new LeadersDetails(null, null, leaders, null);
            Fragment leadersFragment = new LeadersListFragment();
            Bundle bundle = new Bundle();
            // The details travel as fragment arguments under leaders_details rather than through a
            // constructor, so they survive the fragment being re-created.
            bundle.putParcelable("leaders_details", leadersDetails);
            leadersFragment.setArguments(bundle);
            // replace drops whatever fragment is already in R.id.container, so each new response
            // shows a fresh list instead of stacking lists; the same string also serves as the
            // tag.
            transaction.replace(R.id.container, leadersFragment, "leaders_details");
            // commit() schedules the transaction instead of running it at once.
            transaction.commit();
        }
    }
}
