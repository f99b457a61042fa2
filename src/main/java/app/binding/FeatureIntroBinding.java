/*
 * Binds a feature introduction screen: a scroll view, an intro image, a title label, a feature
 * list, a frequently-asked-questions button and a want button. mapBindings fills a seven-slot
 * array. The private constructor hands the six views to ScreenBindingBase through its six-view
 * overload. With no variables, rebinding only moves the dirty flag: invalidateAll sets it and
 * requests a rebind, and executeBindings clears it.
 */
package app.binding;

import android.view.View;

import com.alsabex.selfcare.id.R;

public class FeatureIntroBinding extends ScreenBindingBase {

    public static final android.util.SparseIntArray viewIds;

    static {
        viewIds = new android.util.SparseIntArray();
        // This entry uses the imported R while the rest use the fully qualified name; both refer
        // to the same class.
        viewIds.put(R.id.scrollView, 1);
        viewIds.put(com.alsabex.selfcare.id.R.id.introImage, 2);
        viewIds.put(com.alsabex.selfcare.id.R.id.featureTitleLabel, 3);
        viewIds.put(com.alsabex.selfcare.id.R.id.featuresList, 4);
        viewIds.put(com.alsabex.selfcare.id.R.id.frequentlyQuestions, 5);
        viewIds.put(com.alsabex.selfcare.id.R.id.wantButton, 6);
    }
    // Non-zero while bindings are pending
    public long mDirtyFlags = -1L;

    public FeatureIntroBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, viewIds));
    }
    private FeatureIntroBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parameter types (TextView, RecyclerView, Button, ImageView, NestedScrollView,
        // Button) select the six-view ScreenBindingBase constructor over the eleven-view one.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.Button) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (androidx.core.widget.NestedScrollView) bindings[1]
            , (android.widget.Button) bindings[6]
            );
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        root.setTag(com.alsabex.selfcare.id.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Reports true from construction until executeBindings runs, because invalidateAll leaves the
     * flag at 1.
     */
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            return variableSet;
    }
}
