/*
 * Binds a screen with a toolbar, a tab layout, a tab indicator image and a ViewPager, and carries
 * no variables. The public constructor gathers five views through mapBindings. The private one
 * passes slots 1 to 4 to PromoBaseBinding, clears the tag on slot 0's LinearLayout, stores this
 * binding on the root and calls invalidateAll. One dirty bit tracks a pending rebind;
 * executeBindings clears it without updating any view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.alsabex.selfcare.id.R;
import com.google.android.material.tabs.TabLayout;

public class TabbedPagerBindingImpl extends PromoBaseBinding  {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.tab_layout, 2);
        sViewsWithIds.put(R.id.tab_indicator, 3);
        sViewsWithIds.put(R.id.view_pager, 4);
    }

    public TabbedPagerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private TabbedPagerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] objs) {
        // Arguments follow PromoBaseBinding's order, not slot order: indicator (3), tabs (2),
        // toolbar (1), pager (4). The toolbar is passed as a plain View.
        super(bindingComponent, root, 0, (ImageView) objs[3], (TabLayout) objs[2], (View) objs[1], (ViewPager) objs[4]);
        ((LinearLayout) objs[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id without storing a value.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
