/*
 * Binds a two-text row to a TileHorizontalTitleSubtitleComponent view model, set as variable id 1.
 * setVariable stores the model, sets dirty bit 1 and schedules a rebind. executeBindings takes and
 * clears the flags under the lock, then reads the model's data, its title and its subtitle,
 * guarding each step against null, and writes the strings into the two text views. Dirty bit 2
 * stands for a full invalidation.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.animation.ViewUtilsKt;
import app.tile2.TileHorizontalTitleSubtitleComponent;

import com.alsabex.selfcare.id.R;

public class ValueItemBinding extends TwoTextBinding  {

    public ValueItemBinding(DataBindingComponent bindingComponent, View root) {
        // No id map is passed, so the three slots are the root and the two text views cast below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    // the views are looked up once and handed to the base binding
    private ValueItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[2]
                , (TextView) bindings[1]
        );
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets bit 0x2, which is separate from the variable bit 0x1, so the 0x3 mask in
            // executeBindings runs the text update after either kind of change.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Only id 1 is accepted; any other id returns false, so the caller can tell that the
        // binding has no such variable.
        boolean variableSet = true;
        if (1 == variableId) {
            this.viewModel = (TileHorizontalTitleSubtitleComponent) variable;
            synchronized (this) {
                // OR keeps bits already set; for example, a pending invalidation of 2 becomes 3.
                mDirtyFlags |= 1L;
            }
            // Tells registered property listeners that variable 1 changed.
            notifyPropertyChanged(1);
            requestRebind();
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing inside one lock means a setVariable on another thread either lands
        // before the copy and is handled now, or lands after it and stays dirty for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TileHorizontalTitleSubtitleComponent viewModel = this.viewModel;
        TileHorizontalTitleSubtitleComponent.TileHorizontalTitleSubtitleData viewModelData = null;
        String barValueViewModelDataTitle = null;
        String viewModelDataSubTitle = null;

        // After setVariable alone dirtyFlags is 1, after invalidateAll it is 2, and after both it
        // is 3; each of these passes the mask and refreshes the texts.
        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.data
                    viewModelData = viewModel.getData();
                }


                // A null model or null data leaves both strings null, so the views receive null
                // text.
                if (viewModelData != null) {
                    // read viewModel.data.title
                    barValueViewModelDataTitle = viewModelData.getTitle();
                    // read viewModel.data.subTitle
                    viewModelDataSubTitle = viewModelData.getSubTitle();
                }
                TextViewBindingAdapter.setText(this.titleView, viewModelDataSubTitle);
            ViewUtilsKt.setTextOrHide(this.titleView, viewModelDataSubTitle);
            // TextViewBindingAdapter.setText returns early when the view already shows equal text,
            // which avoids needless text updates.
            TextViewBindingAdapter.setText(this.subtitleView, barValueViewModelDataTitle);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
