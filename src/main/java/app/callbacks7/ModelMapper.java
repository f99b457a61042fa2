/*
 * One RxJava Function class whose behaviour is set by the kind passed at construction, with five
 * shared constants for kinds 0 to 4. Kind 0 tests an Integer for zero. Kind 1 pulls the FAQ items
 * out of a help response. Kind 2 builds the list of referral screen items. Kind 3 turns a File
 * into a Uri. Any other kind copies a QuiltResponseV2 into a QuiltResponse.
 */
package app.callbacks7;

import android.net.Uri;

import com.alsabex.selfcare.help.data.HelpResponse;
import com.alsabex.selfcare.v2.quiltV2.repo.model.QuiltResponseV2;

import io.reactivex.functions.Function;

import app.referrals.items.ReferralDescriptionItem;
import app.referrals.items.ReferralCodeItem;
import app.referrals.items.ReferralLeaderBoardItem;
import app.referrals.items.ReferralRewardItem;
import app.referrals.items.ReferralStatusItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;

import quilt.response.QuiltResponse;

import referral.ReferralDetails;

public final class ModelMapper implements Function {
    public static final ModelMapper IS_ZERO = new ModelMapper(0);
    public static final ModelMapper FAQ_ITEMS = new ModelMapper(1);
    public static final ModelMapper CARD_LIST = new ModelMapper(2);
    public static final ModelMapper FILE_URI = new ModelMapper(3);
    public static final ModelMapper QUILT_RESULT = new ModelMapper(4);

    /**
     * Chooses the branch in apply. Every value outside 0 to 3 falls through to the Quilt
     * conversion, so new ModelMapper(9) behaves like QUILT_RESULT.
     */
    public final int kind;

    public ModelMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object p1) {
        switch(kind) {
            case 0:
                {
                    Integer value = (Integer) p1;
                    // Returns a Boolean, so 0 gives true and 5 gives false; a null Integer throws
                    // when it is unboxed.
                    return value.intValue() == 0;
                }
            case 1:
                {
                    HelpResponse response = (HelpResponse) p1;
                    HelpResponse.FaqItems faqItems = response.getFaqItems();
                    // A response without a FAQ block fails here with NullPointerException, which
                    // errors the stream instead of emitting null.
                    Objects.requireNonNull(faqItems);
                    return faqItems.getItems();
                }
            case 2:
                {
                    ReferralDetails details = (ReferralDetails) p1;
                    // Items are added in display order: the description always comes first, then
                    // the status, reward, leaderboard and code items, each only if its section is
                    // non-null. Details that hold only a reward give [description, reward].
                    ArrayList list = new ArrayList<>();
                    list.add(new ReferralDescriptionItem(details.getDescription(), details.getTermsAndCondition()));
                    ReferralDetails.ReferredFriendsSummary status = details.getReferredFriendsSummary();
                    if (status != null) {
                        list.add(new ReferralStatusItem(status));
                    }
                    ReferralDetails.ReferralReward reward = details.getReferralReward();
                    if (reward != null) {
                        list.add(new ReferralRewardItem(reward));
                    }
                    ReferralDetails.LeaderBoardSummary leaderBoard = details.getLeaderboardSummary();
                    if (leaderBoard != null) {
                        list.add(new ReferralLeaderBoardItem(leaderBoard));
                    }
                    // The referral card needs both values to be shown
                    if (details.getReferralCodeSummary() != null) {
                        list.add(new ReferralCodeItem(details.getReferralCodeSummary()));
                    }
                    return list;
                }
            case 3:
                return Uri.fromFile((File) p1);
            default:
                {
                    QuiltResponseV2 response = (QuiltResponseV2) p1;
                    // All six fields are copied across unchanged.
                    return new QuiltResponse(response.getMetadata(), response.getWidgets(), response.getPageWidgets(),
                            response.getError(), response.getCode(), response.getAnalytics());
                }
        }
    }
}
