/*
 * Posted by BoostCard.updateCards to finish the large section and decide which tooltips to show.
 * It sets the history adapter, sizes the ListView to its rows and resizes the card. It then checks
 * the user guide preferences for the monthly tooltip and, for golden circle users, a first-launch
 * tooltip. Each tooltip that qualifies is posted after 1000 ms.
 */
package boost;

import android.content.SharedPreferences;
import android.view.View;

import app.animation.ViewUtils;
import app.payment.prefs.UserGuide;
import app.prefs.AppConfig;
import app.prefs.UserPreferences;

import java.util.Calendar;

public class BoostTooltipTask implements Runnable
{
    public final BoostCard card;

    public BoostTooltipTask(final BoostCard card) {
        this.card = card;
    }

    @Override
    public void run() {
        final BoostCard card = this.card;
        // BoostItemList is an inner class, so it is created through the card instance.
        final BoostCard.BoostItemList listAdapter = card.new BoostItemList(card.context, card.boostHistory);
        this.card.largeCardViews.historyList.setAdapter(listAdapter);
        // The list height is fitted first, so the card resize that follows includes it.
        ViewUtils.fitListViewHeight(this.card.largeCardViews.historyList);
        this.card.resizeCardToContent();
        final BoostCard card2 = this.card;
        final BoostCard.CardListViews smallCardViews = card2.smallCardViews;
        final View root = smallCardViews.root;
        final UserGuide userGuide = new UserGuide(card2.context);
        final SharedPreferences preferences = userGuide.getPreferences();
        final int int1 = preferences.getInt("tooltip_boost_monthly_cached_month", 0);
        // Calendar.MONTH is 0-based, so adding 1 stores months as 1 to 12 and leaves 0 to mean
        // never stored.
        final int n = Calendar.getInstance().get(Calendar.MONTH) + 1;
        boolean showMonthlyTooltip = !userGuide.getPreferences().getBoolean("tooltip_boost_monthly", false);
        // A new month resets the monthly tooltip
        if (int1 == 0 || int1 != n) {
            userGuide.putInt("tooltip_boost_monthly_cached_month", n);
            userGuide.putBoolean("tooltip_boost_monthly", false);
            showMonthlyTooltip = true;
        }
        final int remainingKilobytes = userGuide.getPreferences().getInt("remaining_data_in_kilobytes", 0);
        // The tooltip shows only on the 25th, when tooltip_boost_monthly is unset and less than
        // 1024000 KB remain; a missing data value reads as 0 and qualifies. For example, a stored
        // month of 3 in April resets the flag, so the tooltip can appear on 25 April.
        if (Calendar.getInstance().get(Calendar.DAY_OF_MONTH) == 25 && showMonthlyTooltip && remainingKilobytes < 1024000) {
            root.postDelayed(new MonthlyBoostTooltip(card2, userGuide, root), 1000L);
        }
        if (UserPreferences.getInstance().isGoldenCircleUser()) {
            final BoostCard card3 = this.card;
            final BoostCard.CardListViews smallCardViews2 = card3.smallCardViews;
            final View cardList = smallCardViews2.cardList;
            final UserGuide userGuide2 = new UserGuide(card3.context);
            final int int3 = userGuide2.getPreferences().getInt("launch_count", 0);
            final boolean showCircleszeroTooltip = !userGuide2.getPreferences().getBoolean("tooltip_boost_circles_zero", false);
            // Shown only when launch_count is exactly 1 and tooltip_boost_circles_zero is unset.
            if (int3 == 1 && showCircleszeroTooltip) {
                cardList.postDelayed(new CircleszeroBoostTooltip(card3, userGuide2, cardList), 1000L);
            }
        }
    }
}
