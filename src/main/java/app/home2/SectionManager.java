/*
 * Keeps keyed AdapterItem sections and their views in a vertical LinearLayout that is added as a
 * header of a ListView. Items and views sit in two maps with the same keys, both kept in insertion
 * order. addItem stores the item, then attachItemView builds and appends its view, optionally
 * rebuilding the whole container in ascending key order. Enum keys map to their ordinal;
 * attachToListView installs the container and calls the subclass hook, and bindModel hands one
 * model to every item.
 */
package app.home2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.core.content.ContextCompat;

import com.alsabex.selfcare.data.model.BaseDataModel;
import com.alsabex.selfcare.id.R;
import com.alsabex.selfcare.ui.dashboard.BaseCardView;

import app.animation.ViewUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;

public abstract class SectionManager {


    public interface KeyedItem {
        int getKey();
    }

    public HashMap<Integer, AdapterItem> items;
    public HashMap<Integer, View> itemViews;

    public Context context;
    public LinearLayout container;
    public ListView listView;
    public LayoutInflater inflater;

    public SectionManager(Context context) {
        this.context = context;
        items = new LinkedHashMap<>();
        itemViews = new LinkedHashMap<>();
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        container.setDividerDrawable(ContextCompat.getDrawable(this.context, R.drawable.divider_drawable));
    }

    /**
     * An existing key is ignored, never replaced. With reorder, every view is dropped and rebuilt
     * in key order, e.g. keys 5 and 1 plus a new 3 give 1, 3, 5; without it, the new view is
     * appended at the end.
     */
    public void addItem(int key, AdapterItem item, boolean reorder) {
        if (item == null) {
            return;
        }
        if (!items.containsKey(key)) {
            if (reorder) {
                items.put(key, item);
                ArrayList<Integer> keys = new ArrayList<>(items.keySet());
                Collections.sort(keys);
                itemViews.clear();
                container.removeAllViews();
                for (Integer keyInt : keys) {
                    attachItemView(keyInt, items.get(keyInt));
                }
            } else {
                items.put(key, item);
                attachItemView(key, item);
            }
        }
    }

    public void addKeyedItem(KeyedItem item, AdapterItem adapterItem, boolean reorder) {
        addItem(item.getKey(), adapterItem, reorder);
    }

    /**
     * Skips keys that already have a view. The stored item's data is tried as a card view holder
     * whose root is reused as convertView; any failure, such as null data or another type, falls
     * back to null so a new view is made.
     */
    public final void attachItemView(int key, AdapterItem item) {
        if (item == null) {
            return;
        }
        if (!itemViews.containsKey(key)) {
            AdapterItem itemPrevious = items.get(key);
            View previousView;
            try {
                previousView = ((BaseCardView.CardViewHolder) itemPrevious.getData()).root;
            } catch (Exception ex) {
                previousView = null;
            }
            View view = item.getView(previousView, inflater, listView);
            itemViews.put(key, view);
            view.setTag(key);
            container.addView(view);
        }
    }

    /**
     * Total content height is the item heights plus 7 dp above and below. If it fits the list, the
     * list jumps to the top. Otherwise, when animate is set, it scrolls over 800 ms by 150 dp, or
     * by the overflow minus 3 dp when the overflow is smaller; e.g. an overflow of 100 px at
     * density 1 scrolls 97 px.
     */
    public void scrollToNewItem(boolean animate) {
        int temTotalLength = ViewUtils.dpToPx(this.context, 7.f);
        int pad = temTotalLength;
        for (View view : itemViews.values()) {
            temTotalLength += view.getHeight();
        }
        temTotalLength += pad;
        int viewHeight = listView != null ? listView.getHeight() : 0;
        if (temTotalLength < viewHeight) {
            listView.setSelection(0);
        } else if (animate) {
            int toDest = ViewUtils.dpToPx(this.context, 150);
            int fix = ViewUtils.dpToPx(this.context, 3);
            if (temTotalLength - viewHeight < toDest) {
                toDest = temTotalLength - viewHeight - fix;
            }
            listView.smoothScrollBy(toDest, 800);
        }
    }

    public boolean hasItem(int key) {
        return items.containsKey(key);
    }

    public boolean hasItemFor(Enum key) {
        return hasItem(key.ordinal());
    }

    public AdapterItem getItem(int key) {
        return items.containsKey(key) ? items.get(key) : null;
    }

    public AdapterItem getItemFor(Enum key) {
        return getItem(key.ordinal());
    }

    /**
     * onRecycle runs only when the item also had a non-null view.
     */
    public void removeItem(int key) {
        if (items.containsKey(key)) {
            AdapterItem item = getItem(key);
            items.remove(key);
            if (itemViews.containsKey(key)) {
                View view = itemViews.get(key);
                if (view != null) {
                    if (item != null) {
                        item.onRecycle();
                    }
                    container.removeView(view);
                }
                itemViews.remove(key);
            }
        }
    }

    public void removeItemFor(Enum key) {
        removeItem(key.ordinal());
    }

    /**
     * Called so that SectionManager can own the ListView
     *
     * @param listView ListView
     */
    public void attachToListView(ListView listView) {
        // Adding the container as a header makes the sections scroll with the list; until this
        // runs, listView is null and views are inflated without a parent.
        this.listView = listView;
        this.listView.addHeaderView(container);
        onListViewAttached();
    }

    public abstract void onListViewAttached();

    public void bindModel(BaseDataModel model) {
        for (AdapterItem item : items.values()) {
            item.bindData(model);
        }
    }
}
