/*
 * Concrete binding for a country row. The static viewIdMap tells mapBindings which slot each view
 * id lands in, and the private constructor casts those slots into the base class fields. The
 * remaining methods keep a dirty flag: it starts at -1, invalidateAll sets it to 1 and asks for a
 * rebind, and executeBindings resets it to 0, which hasPendingBindings reads.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.alsabex.selfcare.id.R;

public class CountryItemBinding extends CountryItemBaseBinding {

    /**
     * Slot 0 holds the root layout, so the ids start at 1, and the array size of 5 passed to
     * mapBindings covers slots 0 to 4.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {

        viewIdMap.put(R.id.countryImage, 1);
        viewIdMap.put(R.id.countryName, 2);
        viewIdMap.put(R.id.countryForex, 3);
        viewIdMap.put(R.id.ivCountry, 4);
    }


    public long mDirtyFlags = -1L;

    public CountryItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, viewIdMap));
    }

    private CountryItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {

        // Slot 3 (countryForex) becomes forexText, slot 1 (countryImage) becomes flagImage and
        // slot 2 (countryName) becomes nameText. If an id is absent from the layout, its slot is
        // null and passes the cast as null.
        super(bindingComponent, root, 0,
                (TextView) bindings[3],
                (ImageView) bindings[1],
                (TextView) bindings[2],
                (ImageView) bindings[4]
        );

        ((ConstraintLayout) bindings[0]).setTag(null);

        // Registers this object on the root view under the dataBinding tag id, so the library can
        // find the binding again from that view.
        root.setTag(R.id.dataBinding, this);

        // Moves the flag from -1 to 1 and schedules the first executeBindings pass.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {

        // Returns true for any variable id. Nothing is stored, so no view depends on a variable.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }
}
