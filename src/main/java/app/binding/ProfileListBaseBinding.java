/*
 * Abstract binding for a profile list screen that exposes the list, a progress bar, the
 * swipe-to-refresh container and a toolbar view, and can inflate its own layout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alsabex.selfcare.id.R;

public abstract class ProfileListBaseBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final ProgressBar progressBar;
    public final RecyclerView profileList;
    public final SwipeRefreshLayout swipeLayout;
    public final View toolbar;

    static {
        DEFAULT_VALUE = 0;
    }

    public ProfileListBaseBinding(Object obj, View view, int i, RecyclerView recyclerView2, ProgressBar progressBar2, SwipeRefreshLayout swipeRefreshLayout, View view2) {
        super(obj, view, i);
        this.profileList = recyclerView2;
        this.progressBar = progressBar2;
        this.swipeLayout = swipeRefreshLayout;
        this.toolbar = view2;
    }

    /**
     * Inflates with no parent and without attaching, so the root gets no parent layout parameters
     * and the caller must add it to a container.
     */
    public static ProfileListBaseBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.intl_layout_profile, null, false);
    }
}
