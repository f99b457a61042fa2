/*
 * Concrete binding for a help search screen that embeds one included layout as a child binding.
 * The constructor maps eight slots, wires the included layout_help_search_item binding as
 * faqCatItem and registers it as contained. Invalidation, pending checks, the lifecycle owner and
 * binding passes all reach the child through this parent. Change notices from the child set bit
 * 0x1, invalidateAll sets 0x2, and executeBindings clears the flags before running the child's
 * pending bindings.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alsabex.selfcare.id.R;

public class HelpSearchBinding extends ContentActionBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;
    public final SingleTextBaseBinding faqCatItem;

    static {
        // Sized to the eight binding slots. The include sits under the root (index 0) and its
        // binding goes to slot 2, which is why the id table skips 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, new String[] {
                        "layout_help_search_item"
                },
                new int[] {
                        2
                },
                new int[] {
                        R.layout.layout_help_search_item
                });
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.header_text, 3);
        sViewsWithIds.put(R.id.swipe_container, 4);
        sViewsWithIds.put(R.id.faq_cat_list, 5);
        sViewsWithIds.put(R.id.contact_us_button, 6);
        sViewsWithIds.put(R.id.progress_bar, 7);
    }

    public HelpSearchBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes,
                sViewsWithIds));
    }

    private HelpSearchBinding(DataBindingComponent bindingComponent, View root,
                              Object[] bindings) {
        // A local field count of 1 matches the single case handled in onFieldChange.
        super(bindingComponent, root, 1, (Button) bindings[6], (RecyclerView) bindings[5],
                (TextView) bindings[3],
                (ProgressBar) bindings[7], (SingleTextBaseBinding) bindings[2],
                (SwipeRefreshLayout) bindings[4],
                (View) bindings[1]);
        this.faqCatItem = (SingleTextBaseBinding) bindings[2];
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Only this registration is null-checked. invalidateAll, called at the end of this
        // constructor, dereferences faqCatItem directly, so the include must be present.
        if (this.faqCatItem != null) {
            setContainedBinding(this.faqCatItem);
        }
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeFaqCatItem((SingleTextBaseBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFaqCatItem(SingleTextBaseBinding FaqCatItem, int fieldId) {
        // Only field id 0 dirties this binding; other ids return false, so no rebind is requested.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on, so observers inside the included layout follow the same lifecycle.
        this.faqCatItem.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0;
        }
        // Runs the child's pass inside the parent's, so the included layout is updated in the same
        // frame.
        executeBindingsOn(this.faqCatItem);
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if(this.mDirtyFlags != 0) {
                return true;
            }
        }
        if(this.faqCatItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 0x2L;
        }
        this.faqCatItem.invalidateAll();
        super.requestRebind();
    }
}
