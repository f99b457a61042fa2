/*
 * Binds a web content layout whose root RelativeLayout holds a SwipeRefreshLayout and a WebView,
 * both found by view id and passed to the base class. The constructor clears the root's tag,
 * stores the binding under R.id.dataBinding and calls invalidateAll. executeBindings only clears
 * the dirty flag that invalidateAll sets, and all access to that flag holds the lock on this.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alsabex.selfcare.id.R;

public class WebViewContainerBinding extends FragmentWebViewDataBinding {

    public static final SparseIntArray viewIdMap = new SparseIntArray();

    public long dirtyFlags = -1;

    public WebViewContainerBinding(DataBindingComponent bindingComponent, View view) {
        // A 3-slot array: root at 0, srlRefresh at 1, wvContent at 2.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, null, viewIdMap));
    }

    // bindings holds the views found by mapBindings, the root at index 0
    private WebViewContainerBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot 1 becomes refreshLayout and slot 2 becomes webView, matching the base constructor
        // order.
        super(bindingComponent, view, 0, (SwipeRefreshLayout) bindings[1],
        (WebView) bindings[2]);
        ((RelativeLayout) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings(){
        synchronized(this){
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings(){
        synchronized(this){
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this){
            // Set to 1; hasPendingBindings returns true until executeBindings resets it.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId){
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value){
        return true;
    }

    static {
        viewIdMap.put(R.id.srlRefresh, 1);
        viewIdMap.put(R.id.wvContent, 2);
    }
}
