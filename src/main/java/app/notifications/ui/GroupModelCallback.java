/*
 * Receives a pair of a screen model and a page model and reads only the page. When the page's
 * first entry is a group with at least one child model, it reports that group's children to a
 * GroupCallback, along with the position fixed at construction. Nothing is reported when the page
 * is null, its list is empty, its first entry is not a DataScreenGroupModel, or the group's list
 * is null or empty. The callback receives a new ArrayList built from the group's list.
 */
package app.notifications.ui;

import com.alsabex.api.model.account.DataScreenGroupModel;
import com.alsabex.api.model.account.DataScreenModel;
import com.alsabex.api.model.account.DataScreenPageModel;

import java.util.ArrayList;

import callbacks.GroupCallback;

import collections.CollectionUtils;

import io.reactivex.functions.Consumer;

import kotlin.Pair;

public final class GroupModelCallback implements Consumer<Pair<DataScreenModel, DataScreenPageModel>> {
    public final GroupCallback callback;
    public final int position;

    public GroupModelCallback(final GroupCallback callback, final int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override
    public void accept(Pair<DataScreenModel, DataScreenPageModel> it) {
        DataScreenPageModel dataScreenPageModel = it.component2();
        if (dataScreenPageModel != null) {
            if (!dataScreenPageModel.mDataScreenModelList.isEmpty()) {
                final DataScreenModel firstItem = CollectionUtils
                    .first
                        (dataScreenPageModel.mDataScreenModelList);
                if (firstItem instanceof DataScreenGroupModel) {
                    DataScreenGroupModel group = (DataScreenGroupModel) firstItem;
                    int groupSize = ((group
                        .mDataScreenModelList != null) ? group.mDataScreenModelList.size() : 0);
                    if (groupSize > 0) {
                        callback.onGroupLoaded(position, new ArrayList<>(
                            kotlin.collections.CollectionsKt.toList(group.mDataScreenModelList)));
                    }
                }
            }
        }
    }
}
