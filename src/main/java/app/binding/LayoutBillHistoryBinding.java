/*
 * Abstract binding for the bill history layout that holds its list, container, progress bar and
 * loading view as final fields. inflate returns the concrete binding that DataBindingUtil builds
 * for that layout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alsabex.selfcare.id.R;

public abstract class LayoutBillHistoryBinding extends ViewDataBinding {

    public static final int NONE = 0;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final ProgressBar progressBar;
    /**
     * In BillHistoryBinding this receives the view found under the toolbar id, typed only as View.
     */
    @NonNull
    public final View loadingView;

    public LayoutBillHistoryBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount, RecyclerView recyclerView, LinearLayout container, ProgressBar progressBar, View loadingView) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.container = container;
        this.progressBar = progressBar;
        this.loadingView = loadingView;
    }

    /**
     * DataBindingUtil.inflate infers its return type from this method. If the layout maps to a
     * binding that is not a LayoutBillHistoryBinding, the implicit cast throws ClassCastException.
     */
    public static LayoutBillHistoryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.layout_bill_history, root, attachToRoot);
    }
}
