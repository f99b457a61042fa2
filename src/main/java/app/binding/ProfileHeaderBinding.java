/*
 * Binds a one-line tile to a header row made of an image view and two text views. setVariable with
 * id 1 stores the tile and sets bit 1, and invalidateAll sets bit 2. executeBindings takes and
 * clears the flags under the lock, then refreshes the image and both texts when either bit is set.
 * A null tile or null tile data leaves the URL and texts null, and the views are still updated
 * with those nulls rather than skipped.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.animation.ViewUtilsKt;
import app.tile2.OneLinerTile;
import com.alsabex.selfcare.id.R;

public class ProfileHeaderBinding extends BaseSectionBinding {

    /**
     * Starts at -1 so every bit reads as set until invalidateAll() runs; executeBindings() then clears it to 0. Bit 1 marks
     * a new tile from setVariable(), bit 2 the full rebind requested by invalidateAll().
     */
    public long dirtyFlags = -1L;

    public ProfileHeaderBinding(DataBindingComponent component, View view) {
        // Passes no id map, so the four slots are filled only from the views' binding tags.
        this(component, view, ViewDataBinding.mapBindings(component, view, 4, null, null));
    }

    private ProfileHeaderBinding(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, 0,
                (ImageView) bindings[1], (TextView) bindings[3], (TextView) bindings[2]);
        ((ImageView) this.viewModel).setTag((Object) null);
        ((ConstraintLayout) bindings[0]).setTag((Object) null);
        this.labelText.setTag((Object) null);
        ((TextView) this.content).setTag((Object) null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override
    public void executeBindings() {
        // The flags are taken and cleared under the lock, so a setVariable() call that lands while this runs
        // sets a fresh bit and triggers another pass.
        long j;
        String str = null;
        String title = null;
        String str2 = null;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        OneLinerTile oneLinerTile = (OneLinerTile) this.position;
        // Mask 3 covers both bits. For example, dirtyFlags 2 after invalidateAll gives 2 & 3 = 2,
        // so the views refresh even when no tile has been set.
        if ((j & 3) != 0) {
            OneLinerTile.OneLinerData oneLinerData = oneLinerTile != null ? oneLinerTile.getData() : null;
            if (oneLinerData != null) {
                str = oneLinerData.getLeftIconUrl();
                title = oneLinerData.getTitle();
                str2 = oneLinerData.getSubtitle();
            }
            ViewUtilsKt.loadImage((ImageView) this.viewModel, str, 0);
            TextViewBindingAdapter.setText(this.labelText, str2);
            // The subtitle is first set through the adapter and then passed to setTextOrHide on
            // the same view.
            ViewUtilsKt.setTextOrHide(this.labelText, str2);
            TextViewBindingAdapter.setText((TextView) this.content, title);
        }
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        // Only variable id 1 is accepted. Any other id returns false without touching the tile or
        // the flags.
        if (1 != i) {
            return false;
        }
        this.position = (OneLinerTile) obj;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        // Notifies listeners of property 1 before scheduling the rebind that runs
        // executeBindings().
        notifyPropertyChanged(1);
        requestRebind();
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
            this.dirtyFlags = 2;
        }
        requestRebind();
    }
}
