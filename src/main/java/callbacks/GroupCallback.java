package callbacks;

import com.alsabex.api.model.account.DataScreenModel;

import java.util.List;

/**
 * Told when the group at a page position has loaded its children.
 */
public interface GroupCallback {
    void onGroupLoaded(int position, List<DataScreenModel> items);
}
