package app.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * A base class that exposes a list, its progress bar, the refresh container and the toolbar view.
 */
public abstract class ProfileListBaseBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout refreshLayout;
    public final View toolbarView;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * The argument order is recycler, progress bar, refresh layout, toolbar. Subclasses must pass
     * their views in that order.
     */
    public ProfileListBaseBinding(Object obj, View view, int i, RecyclerView recyclerView2, ProgressBar progressBar2, SwipeRefreshLayout swipeRefreshLayout, View view2) {
        super(obj, view, i);
        this.recyclerView = recyclerView2;
        this.progressBar = progressBar2;
        this.refreshLayout = swipeRefreshLayout;
        this.toolbarView = view2;
    }
}
