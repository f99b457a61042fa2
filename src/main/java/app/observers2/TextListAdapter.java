/*
 * RecyclerView adapter that shows a list of strings one per row, inflating each row from a layout
 * and writing the string into its title TextView.
 */
package app.observers2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.carousel.ErrorLogger;
import com.alsabex.selfcare.id.R;

import java.util.ArrayList;
import java.util.List;

public class TextListAdapter extends RecyclerView.Adapter {
    /**
     * Always a list owned by the adapter, because the constructor and setApps copy their input
     * into a new list.
     */
    public List<String> items;

    public TextListAdapter(List<String> items) {
        this.items = new ArrayList<>();
        // A null argument leaves the list empty, so getItemCount returns 0.
        if (items != null) {
            this.items.addAll(items);
        }
    }

    /** The lines shown. */
    public List<String> getApps() {
        // Returns the internal list itself, so changes made through it bypass
        // notifyDataSetChanged.
        return items;
    }

    /** Shows these lines instead; null shows none. */
    public void setApps(List<String> apps) {
        items = new ArrayList<>();
        if (apps != null) {
            items.addAll(apps);
        }
        // A full refresh is signalled, so every visible row is rebound.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextViewHolder) holder).titleView.setText(this.items.get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TextViewHolder(ErrorLogger.inflateView(parent, R.layout.row_dream_plan, parent, false));
    }

    public class TextViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;

        public TextViewHolder(View itemView) {
            super(itemView);
            // The title view is looked up once per holder and reused on each bind.
            this.titleView = (TextView) itemView.findViewById(R.id.tvTitle);
        }
    }
}
