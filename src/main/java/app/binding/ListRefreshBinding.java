/*
 * Abstract binding for a refreshable list screen with a coordinator layout, a swipe-refresh layout
 * and a RecyclerView. inflate builds it from the fragment_layout_voucher_list layout without a
 * parent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alsabex.selfcare.id.R;

public abstract class ListRefreshBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final CoordinatorLayout rootLayout;
    public final SwipeRefreshLayout refreshLayout;
    public final RecyclerView recyclerView;
    
    static {
        DEFAULT_VALUE = 0;
    }
    
    public ListRefreshBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView emptyView, ProgressBar loadingView, CoordinatorLayout loadingLayout, SwipeRefreshLayout rootLayout, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        // rootLayout receives the CoordinatorLayout passed as loadingLayout. refreshLayout
        // receives the SwipeRefreshLayout passed as rootLayout. The empty view and the progress
        // bar are not stored.
        this.rootLayout = loadingLayout;
        this.refreshLayout = rootLayout;
        this.recyclerView = recyclerView;
    }

    public static ListRefreshBinding inflate(LayoutInflater inflater) {
        // With a null parent and no attaching, the caller must add the returned root view itself.
        // The layout_ attributes on the root are not applied until that happens.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_layout_voucher_list, null, false);
    }
}
