/*
 * Inflates the golden circle empty layout and attaches it to the given parent rather than to this
 * RelativeLayout, which gets no children of its own.
 */
package app.counter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.alsabex.selfcare.id.R;

public class GoldenCircleEmptyView extends RelativeLayout {
    public GoldenCircleEmptyView(Context context, ViewGroup parent) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.golden_circle_empty_view_layout, parent);
    }
}
