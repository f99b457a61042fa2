/*
 * Binds an article-detail layout made of a toolbar, a scroll container, a web view, a contact
 * button and a progress bar, and declares no variables or observable fields. The public
 * constructor lets ViewDataBinding.mapBindings walk the inflated tree into a six-slot array. The
 * private constructor casts those slots into the ProfileChange constructor. Binding state is one
 * dirty flag guarded by the instance lock: invalidateAll sets it and schedules a rebind,
 * executeBindings clears it, and hasPendingBindings reads it.
 */
package app.binding;

import android.view.View;

public class ArticleDetailBinding extends ProfileChange {

    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is the root, so five ids need
     * six slots.
     */
    public static final android.util.SparseIntArray viewIds;

    static {
        viewIds = new android.util.SparseIntArray();
        viewIds.put(com.alsabex.selfcare.id.R.id.toolbar, 1);
        viewIds.put(com.alsabex.selfcare.id.R.id.scroll_container, 2);
        viewIds.put(com.alsabex.selfcare.id.R.id.article_body_webview, 3);
        viewIds.put(com.alsabex.selfcare.id.R.id.contact_us_button, 4);
        viewIds.put(com.alsabex.selfcare.id.R.id.progress_bar, 5);
    }
    // Non-zero while bindings are pending
    public long mDirtyFlags = -1L;

    public ArticleDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, viewIds));
    }
    private ArticleDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's order, not slot order: the web view from slot
        // 3 comes before the scroll container from slot 2.
        super(bindingComponent, root, 0
            , (android.webkit.WebView) bindings[3]
            , (android.widget.Button) bindings[4]
            , (android.widget.ProgressBar) bindings[5]
            , (androidx.core.widget.NestedScrollView) bindings[2]
            , (android.view.View) bindings[1]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        // Registering this binding under the dataBinding key lets it be looked up again from the
        // root view.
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
