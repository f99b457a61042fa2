/*
 * Orders boost add-on models ascending by priority, then by sort order.
 */
package app.home2;

import com.alsabex.api.model.account.BoostAddonModel;

import java.util.Comparator;

public class BoostAddonComparator implements Comparator {
    @Override
    public int compare(Object lhs, Object rhs) {
        BoostAddonModel lhsModel = (BoostAddonModel) lhs;
        BoostAddonModel rhsModel = (BoostAddonModel) rhs;

        // Ordered by priority, ties broken by sort order; returns 0 only when both match
        if (lhsModel.getPriority() == rhsModel.getPriority()) {
            return lhsModel.getSortOrder() < rhsModel.getSortOrder() ? -1
                    : (lhsModel.getSortOrder() > rhsModel.getSortOrder() ? 1 : 0);
        } else {
            // Equal priorities were handled above, so here >= acts as >, placing the higher
            // priority later; e.g. priorities 5 and 2 compared as (5, 2) give 1.
            return lhsModel.getPriority() >= rhsModel.getPriority() ? 1 : -1;
        }
    }
}
