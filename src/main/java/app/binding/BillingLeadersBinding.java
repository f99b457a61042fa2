/*
 * Concrete binding for a tabbed leaders screen with an app bar, a banner, an avatar, a title, a
 * subtitle, a terms label, a tab layout and a view pager. It maps ten slots, which are the root
 * coordinator plus nine ids, and passes them to the tab base class in that constructor's parameter
 * order. It binds no variables or expressions, so its only state is a single dirty flag that
 * invalidateAll sets and executeBindings clears.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.alsabex.selfcare.id.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public class BillingLeadersBinding extends MainTabsBinding {

    /**
     * Slot numbers here must match the indexes read in the private constructor. For example,
     * tlLeaders at 7 is the slot cast to TabLayout.
     */
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags = -1;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.appBarLayout, 1);
        sViewsWithIds.put(R.id.ivBanner, 2);
        sViewsWithIds.put(R.id.ivAvatar, 3);
        sViewsWithIds.put(R.id.tvTitle, 4);
        sViewsWithIds.put(R.id.tvSubtitle, 5);
        sViewsWithIds.put(R.id.tvTermsAndCondition, 6);
        sViewsWithIds.put(R.id.tlLeaders, 7);
        sViewsWithIds.put(R.id.tiLeaders, 8);
        sViewsWithIds.put(R.id.vpLeaders, 9);
    }

    public BillingLeadersBinding(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 10, null, sViewsWithIds));
    }

    private BillingLeadersBinding(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, 0,
                (AppBarLayout) bindings[1], (CoordinatorLayout) bindings[0], (ImageView) bindings[3],
                (ImageView) bindings[2], (ImageView) bindings[8], (TabLayout) bindings[7], (TextView) bindings[5], (TextView) bindings[6],
                (TextView) bindings[4], (ViewPager) bindings[9]);
        // Clears the coordinator layout's plain tag once mapping is done. The binding itself is
        // stored under the R.id.dataBinding key, so it can be found from the view.
        this.coordinatorLayout.setTag((Object) null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        // Accepts any variable id without storing it, so a caller never sees a variable rejected.
        return true;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }
}
