/*
 * BaseAdapter over a list of AdapterItem objects, each of which builds its own row view.
 * notifyDataSetChanged maps view types to small indices in the order it first sees them.
 */
package app.home2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ItemAdapter extends BaseAdapter {
    public LayoutInflater inflater;
    public List<AdapterItem> items;
    public Context context;

    public ItemAdapter(Context context) {
        items = new ArrayList<>();
        viewTypes = new ArrayList<>();
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    public void addItem(AdapterItem item) {
        if (item == null) {
            return;
        }
        // null is ignored, and duplicates are skipped using equals.
        if(!items.contains(item)){
            items.add(item);
        }
    }

    public AdapterItem getItemAt(int position) {
        return items.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    @Override
    public long getItemId(int position) {
        // Every id is 0; the check only makes a null entry fail here.
        Objects.requireNonNull(items.get(position));
        return 0;
    }

    public List<Integer> viewTypes;

    @Override
    public int getItemViewType(int position) {
        // Returns the index of the item's type in viewTypes, which is -1 until
        // notifyDataSetChanged has registered that type; e.g. types 7 then 3 map to 0 and 1.
        return viewTypes.indexOf(items.get(position).getViewType());
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getItemAt(position).getView(convertView, inflater, parent);
    }

    @Override
    public void notifyDataSetChanged() {
        for (AdapterItem item : items) {
            if (!viewTypes.contains(item.getViewType())) {
                viewTypes.add(item.getViewType());
            }
        }
        super.notifyDataSetChanged();
    }
}
