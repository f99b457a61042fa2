/*
 * Binds an onboarding intro layout to OnboardingIntroBase's fields: a LinearLayout root with a
 * scroll view, intro image, feature title and list, info text, terms text, an FAQ text and a
 * button. Construction maps nine slots, clears the root tag, registers itself on the root under
 * the dataBinding id and requests a rebind. No variables are bound, so the binding pass only
 * clears the dirty flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.alsabex.selfcare.id.R;

public class OnboardingIntroBinding extends OnboardingIntroBase {

    public static final SparseIntArray VIEW_ID_MAP;
    static {
        VIEW_ID_MAP = new SparseIntArray();
        VIEW_ID_MAP.put(R.id.scrollView, 1);
        // Some ids are written fully qualified and some through the imported R. Both name the same
        // R class, so the slots are unaffected.
        VIEW_ID_MAP.put(com.alsabex.selfcare.id.R.id.introImage, 2);
        VIEW_ID_MAP.put(com.alsabex.selfcare.id.R.id.featureTitleLabel, 3);
        VIEW_ID_MAP.put(com.alsabex.selfcare.id.R.id.featuresList, 4);
        VIEW_ID_MAP.put(R.id.info, 5);
        VIEW_ID_MAP.put(com.alsabex.selfcare.id.R.id.termsConditionText, 6);
        VIEW_ID_MAP.put(com.alsabex.selfcare.id.R.id.faq, 7);
        VIEW_ID_MAP.put(com.alsabex.selfcare.id.R.id.wantButton, 8);
    }

    // dirty flag
    public long dirtyFlags = -1;
    public OnboardingIntroBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root at 0 and the eight mapped ids at 1 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, VIEW_ID_MAP));
    }

    // Receives the views found by mapBindings
    private OnboardingIntroBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // The superclass takes the views in its own order, starting with the FAQ text in slot 7,
        // so each cast must match the parameter at that position.
        super(bindingComponent, root, 0, (TextView) bindings[7], (TextView) bindings[3], (RecyclerView) bindings[4],
                (TextView) bindings[5], (ImageView) bindings[2], (NestedScrollView) bindings[1],
                (TextView) bindings[6], (Button) bindings[8]);
        ((LinearLayout) bindings[0]).setTag(null);
        root.setTag(com.alsabex.selfcare.id.R.id.dataBinding, this);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

}
