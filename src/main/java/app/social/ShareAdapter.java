/*
 * Supplies the rows of the share choice list from an array of arbitrary objects. Each row is
 * inflated from the share item layout once, and its text and image views are cached in a holder
 * kept in the view's tag, so recycled rows skip the lookups. Only ShareTarget items get a label
 * and icon set. Other item types are returned as inflated or reused, without their text or icon
 * being set.
 */
package app.social;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alsabex.selfcare.id.R;

public class ShareAdapter extends BaseAdapter{

    public LayoutInflater inflater;
    /**
     * Stored as given, so later changes to the caller's array show up in getCount, getItem and
     * getView.
     */
    public Object[] items;    
    
    public ShareAdapter(Context context, Object[] items)
    {
        //Init inflater from context
        inflater = LayoutInflater.from(context);
        this.items = items;
    }
    
    @Override
    public int getCount() {
        return items.length;
    }

    @Override
    public Object getItem(int position) {
        return items[position];
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id stays tied to an item only while the array
        // order is unchanged.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        if (convertView == null)
        {
            // The row is inflated without a parent, and its views are looked up only on this path.
            convertView = inflater.inflate(R.layout.share_dialog_list_item, null);
            viewHolder = new ViewHolder();
            viewHolder.titleView = (TextView) convertView.findViewById(R.id.share_text);
            viewHolder.iconView = (ImageView) convertView.findViewById(R.id.share_image);
            // The holder kept in the tag is what the reuse branch below reads back instead of
            // searching the view tree again.
            convertView.setTag(viewHolder);
        }
        else
        {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        //Get one list choice item
        Object item = items[position];

        //Check item type
        if (item instanceof ShareTarget)
        {
            ShareTarget target = (ShareTarget) item;

            // Both views are filled from the target, e.g. its application label and launcher icon.
            viewHolder.titleView.setText(target.label);
            viewHolder.iconView.setImageDrawable(target.icon);
        }

        return convertView;
    }

    public static class ViewHolder
    {
        public TextView titleView;
        public ImageView iconView;
    }
}
