/*
 * Abstract binding that exposes a filter dialog's search view, select-all box, tag layout, scroll
 * view and two texts from a larger set of views.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alsabex.selfcare.ui.custom.FlowLayout;
import com.alsabex.selfcare.ui.custom.MaxHeightNestedScrollView;
import com.google.android.material.checkbox.MaterialCheckBox;

public abstract class FilterDialogBinding extends ViewDataBinding {
    public static final int DEFAULT_ID;
    public final TextView countText;
    public final RelativeLayout filterPanel;
    public final RelativeLayout root;
    public final MaxHeightNestedScrollView scrollView;
    public final SearchView searchView;
    public final MaterialCheckBox selectAll;
    public final FlowLayout tagLayout;
    public final TextView titleText;

    static {
        DEFAULT_ID = 0;
    }

    /**
     * Eight of the eleven views are kept; the RecyclerView, the plain View and the third TextView
     * are dropped. The two RelativeLayouts map in order to root then filterPanel, and the first
     * two TextViews map to titleText then countText, so argument order decides which view each
     * field holds.
     */
    public FilterDialogBinding(Object obj, View view, int i2, RelativeLayout relativeLayout, MaterialCheckBox materialCheckBox, FlowLayout flowLayout, RecyclerView recyclerView, MaxHeightNestedScrollView maxHeightNestedScrollView, RelativeLayout relativeLayout2, SearchView searchView2, View view2, TextView textView, TextView textView2, TextView textView3) {
        super(obj, view, i2);
        this.root = relativeLayout;
        this.selectAll = materialCheckBox;
        this.tagLayout = flowLayout;
        this.scrollView = maxHeightNestedScrollView;
        this.filterPanel = relativeLayout2;
        this.searchView = searchView2;
        this.titleText = textView;
        this.countText = textView2;
    }
}
