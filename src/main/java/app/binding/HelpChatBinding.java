/*
 * Binds a help screen layout that has no variables or observed fields. It locates ten views, hands
 * eight to the base class and tracks only whether a rebind is pending.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alsabex.selfcare.id.R;

public class HelpChatBinding extends SpinnerListBindingBase {
    /**
     * Maps view ids to slots 2 to 9; slots 0 and 1, the root FrameLayout and an inner
     * LinearLayout, are located by tag.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.no_connection_alert, 3);
        sViewsWithIds.put(R.id.spinnerCategory, 4);
        sViewsWithIds.put(R.id.llChatHelp, 5);
        sViewsWithIds.put(R.id.list_header_view_text, 6);
        sViewsWithIds.put(R.id.rvFAQ, 7);
        sViewsWithIds.put(R.id.btnStartLiveChat, 8);
        sViewsWithIds.put(R.id.progress_bar, 9);
    }

    public HelpChatBinding(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 10, (ViewDataBinding.IncludedLayouts) null, sViewsWithIds));
    }

    private HelpChatBinding(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // The 0 is the local field count, which is why onFieldChange never has anything to handle.
        super(dataBindingComponent, view, 0, (Button) objArr[8], (TextView) objArr[6], (LinearLayout) objArr[5], (TextView) objArr[3],
                (ProgressBar) objArr[9], (RecyclerView) objArr[7], (Spinner) objArr[4], (View) objArr[2]);
        ((FrameLayout) objArr[0]).setTag((Object) null);
        ((LinearLayout) objArr[1]).setTag((Object) null);
        // Stores this binding on the root view so that it can be looked up from that view.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    /**
     * With no variables there are no views to set, so running a bind only clears the pending flag.
     */
    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag; hasPendingBindings stays true from here until
            // executeBindings runs.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int i2, Object obj, int i3) {
        return false;
    }

    @Override
    public boolean setVariable(int i2, Object obj) {
        // Every variable id is reported as set, although nothing is stored.
        return true;
    }
}
