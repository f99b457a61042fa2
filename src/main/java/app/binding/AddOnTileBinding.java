/*
 * Binds an add-on list tile whose root is a CardView holding two images and four text views, all
 * found by view id. The constructor maps the views and passes them to the base class, which keeps
 * the four texts. It then registers itself on the root and calls invalidateAll. executeBindings
 * only resets the flag that invalidateAll sets, so no view content is written here.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alsabex.selfcare.id.R;

public class AddOnTileBinding extends LayoutAddOnListItemBinding {

    public static final SparseIntArray viewIdMap = new SparseIntArray();

    public long dirtyFlags = -1;

    public AddOnTileBinding(DataBindingComponent bindingComponent, View view) {
        // mapBindings fills a 7-slot array with the CardView root at 0 and the six ids from
        // viewIdMap at slots 1 to 6.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, null, viewIdMap));
    }

    // bindings holds the views found by mapBindings, the root at index 0
    private AddOnTileBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Arguments follow the base constructor order, not slot order: amount (4), icon (1), info
        // (5), selection button (2), the add_on_tile view (6) as amountLabel, and the sub_tile
        // view (3) as tileText.
        super(bindingComponent, view, 0, (TextView) bindings[4],
        (ImageView) bindings[1], (TextView) bindings[5],
        (ImageView) bindings[2], (TextView) bindings[6],
        (TextView) bindings[3]);
        ((CardView) bindings[0]).setTag(null);
        // Stored under R.id.dataBinding so DataBindingUtil.getBinding on the root finds this
        // binding.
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
        // Returns true for every id and value; nothing is stored.
        return true;
    }

    static {
        viewIdMap.put(R.id.add_on_icon, 1);
        viewIdMap.put(R.id.add_on_selection_button, 2);
        viewIdMap.put(R.id.sub_tile, 3);
        viewIdMap.put(R.id.add_on_amount, 4);
        viewIdMap.put(R.id.add_on_info, 5);
        viewIdMap.put(R.id.add_on_tile, 6);
    }
}
