/*
 * Binds a success screen whose title, action button text and description come from a
 * SphereBaseViewModel, and passes its views to PlanDetailBinding. setPlanDetails stores the model
 * and marks it dirty. executeBindings then reads the model's three observables, registers them as
 * local fields 0 to 2, and writes only the views whose flags are set. When one of those
 * observables changes, onFieldChange sets that field's bit so the next rebind refreshes just its
 * view. Every read and reset of mDirtyFlags happens under the binding's lock.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.animation.ViewUtilsKt;
import app.sphere3.SphereBaseViewModel;

import com.alsabex.selfcare.id.R;

public class PinSuccessBinding extends PlanDetailBinding {

    /**
     * Only the success tick has an id-mapped slot (4); slots 1 to 3 are filled by mapBindings from
     * the layout's bound views.
     */
    public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    static {
        VIEWS_WITH_IDS.put(R.id.pinBaseSuccessTick, 4);
    }

    public long mDirtyFlags = -1L;

    public PinSuccessBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots: the root, three bound views and the tick image.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, VIEWS_WITH_IDS));
    }

    private PinSuccessBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 3 reserves the three observer slots that executeBindings registers as
        // fields 0, 1 and 2.
        super(
                bindingComponent, root, 3,
                (Button) bindings[3],
                (TextView) bindings[2],
                (TextView) bindings[1],
                (ImageView) bindings[4]);
        // Clearing the tags on the bound views and the root undoes the markers mapBindings used to
        // find them.
        actionButton.setTag(null);
        ConstraintLayout constraint = (ConstraintLayout) bindings[0];
        constraint.setTag(null);
        titleText.setTag(null);
        descriptionText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // The flags are copied and zeroed under the lock, so changes that arrive during binding
        // set fresh bits and trigger another pass.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        SphereBaseViewModel viewModel = planDetails;
        String titleStringValue = null;
        int titleVisibleObservableGet = 0;
        boolean descVisible = false;
        String descStringvalue = null;

        // Bits: 0x1 title changed, 0x2 title visibility changed, 0x4 subtitle changed, 0x8 model
        // replaced, 0x10 full invalidate; 0x1f covers them all.
        if ((dirtyFlags & 0x1fL) != 0L) {

            // 0x19 is the title bit plus model and invalidate. For example, after setPlanDetails
            // the flags are 0x8, and 0x8 & 0x19 is non-zero, so this block and the two below all
            // run.
            if ((dirtyFlags & 0x19L) != 0L) {
                // observable field
                ObservableField<? extends String> title = null;
                if (viewModel != null) {
                    // read viewModel.title
                    title = viewModel.getTitle();
                }
                // Registers the title observable under local field 0, so its changes come back to
                // onFieldChange as case 0; passing null drops any earlier registration.
                updateRegistration(0, title);
                if (title != null) {
                    // read viewModel.title.get()
                    titleStringValue = title.get();
                }
            }

            if ((dirtyFlags & 0x1aL) != 0L) {
                ObservableInt titleVisibleObservable = null;
                if (viewModel != null) {
                    titleVisibleObservable = viewModel.getTitleVisibility();
                }
                updateRegistration(1, titleVisibleObservable);

                if (titleVisibleObservable != null) {
                    titleVisibleObservableGet = titleVisibleObservable.get();
                }
            }

            if ((dirtyFlags & 0x1cL) != 0L) {
                ObservableField<? extends String> descStringObservable = null;
                if (viewModel != null) {
                    descStringObservable = viewModel.getSubtitle();
                }
                updateRegistration(2, descStringObservable);

                if (descStringObservable != null) {
                    descStringvalue = descStringObservable.get();
                }
                // The description counts as visible whenever the subtitle value is non-null,
                // including an empty string.
                descVisible = (descStringvalue) != (null);
            }
        }

        // Runs on the same mask that read the value; if only the subtitle changed (flags 0x4), 0x4
        // & 0x1a is 0 and the button is left alone.
        if ((dirtyFlags & 0x1aL) != 0L) {
            this.actionButton.setText(titleVisibleObservableGet);
        }
        // When the model or its title observable is null, the title is set to null.
        if ((dirtyFlags & 0x19L) != 0L) {
            TextViewBindingAdapter.setText(this.titleText, titleStringValue);
        }
        if ((dirtyFlags & 0x1cL) != 0L) {
            TextViewBindingAdapter.setText(this.descriptionText, descStringvalue);
            ViewUtilsKt.setVisible(this.descriptionText, descVisible);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only the invalidate bit 0x10, which every mask above includes, so the next
            // rebind refreshes all three views.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 10 is accepted; it is routed through setPlanDetails so the model's
        // dirty bit is set.
        if (10 == variableId) {
            setPlanDetails((SphereBaseViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setPlanDetails(SphereBaseViewModel planDetails) {
        this.planDetails = planDetails;
        synchronized (this) {
            // Bit 0x8 makes the next executeBindings re-read and re-register all three observables
            // from the new model.
            mDirtyFlags |= 0x8L;
        }
        // Notifies listeners of property id 10, the same id that setVariable accepts.
        notifyPropertyChanged(10);
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean result = false;
        // Each case matches the local field id used in updateRegistration; any other id returns
        // false and marks nothing.
        switch (localFieldId) {
            case 0 :
                result = onChangePlanDetailsTitle((ObservableField<String>) object, fieldId);
                break;
            case 1 :
                result = onChangePlanDetailsTitleVisibility((ObservableInt) object, fieldId);
                break;
            case 2 :
                result = onChangePlanDetailsSubtitle((ObservableField<String>) object, fieldId);
                break;
        }
        return result;
    }

    private boolean onChangePlanDetailsTitle(ObservableField<String> planDetailsTitle, int fieldId) {
        // Only fieldId 0 marks the title dirty; any other fieldId returns false so no rebind is
        // requested.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangePlanDetailsTitleVisibility(ObservableInt planDetailsTitleVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangePlanDetailsSubtitle(ObservableField<String> planDetailsSubtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
}
