/*
 * Binds a 35-slot survey layout and keeps its one included layout, held as layoutSpeedTest, in
 * step with this binding. The constructor fills an array of views by id, tag and include, hands
 * them to the base class and invalidates. Changes to the included binding set bit 1 through
 * onFieldChange. executeBindings clears the bits and runs the included binding's pending work, and
 * no view in this layout is set from a variable.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.alsabex.selfcare.id.R;

public class DiagnosticSurveyBinding extends SubscriptionFormBindingBase {
    /**
     * Describes the one include: its binding fills slot 3, and it sits inside the view at slot 2,
     * the FrameLayout.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slots 0 to 3 are absent from this map and are found by tag or by include.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Bit 1 marks a change in the included binding and bit 2 a full invalidation; the
     * constructor's invalidateAll replaces the initial -1.
     */
    public long mDirtyFlags = -1;

    static {
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(35);
        sIncludes = includedLayouts;
        includedLayouts.setIncludes(2, new String[]{"layout_network_diagnosis_speed_test_step"}, new int[]{3}, new int[]{R.layout.layout_network_diagnosis_speed_test_step});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.disclaimer, 4);
        sViewsWithIds.put(R.id.index1, 5);
        sViewsWithIds.put(R.id.question1, 6);
        sViewsWithIds.put(R.id.question1_field, 7);
        sViewsWithIds.put(R.id.divider1, 8);
        sViewsWithIds.put(R.id.index2, 9);
        sViewsWithIds.put(R.id.question2, 10);
        sViewsWithIds.put(R.id.question2_radio, 11);
        sViewsWithIds.put(R.id.indoors, 12);
        sViewsWithIds.put(R.id.outdoors, 13);
        sViewsWithIds.put(R.id.both, 14);
        sViewsWithIds.put(R.id.divider2, 15);
        sViewsWithIds.put(R.id.index3, 16);
        sViewsWithIds.put(R.id.question3, 17);
        sViewsWithIds.put(R.id.question3_radio, 18);
        sViewsWithIds.put(R.id.basement, 19);
        sViewsWithIds.put(R.id.lower, 20);
        sViewsWithIds.put(R.id.upper, 21);
        sViewsWithIds.put(R.id.divider3, 22);
        sViewsWithIds.put(R.id.index4, 23);
        sViewsWithIds.put(R.id.question4, 24);
        sViewsWithIds.put(R.id.question4_disclaimer, 25);
        sViewsWithIds.put(R.id.question4_radio_group, 26);
        sViewsWithIds.put(R.id.question4_radio_button_first, 27);
        sViewsWithIds.put(R.id.divider4, 28);
        sViewsWithIds.put(R.id.barrier, 29);
        sViewsWithIds.put(R.id.index5, 30);
        sViewsWithIds.put(R.id.question5, 31);
        sViewsWithIds.put(R.id.question5_field, 32);
        sViewsWithIds.put(R.id.divider5, 33);
        sViewsWithIds.put(R.id.send_report_btn, 34);
    }

    public DiagnosticSurveyBinding(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 35, sIncludes, sViewsWithIds));
    }

    private DiagnosticSurveyBinding(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // The 1 is the local field count: field id 0 is what onFieldChange treats as the included
        // binding.
        super(dataBindingComponent, view, 1, (Barrier) objArr[29], (RadioButton) objArr[19], (RadioButton) objArr[14], (TextView) objArr[4], (View) objArr[8],
                (View) objArr[15], (View) objArr[22], (View) objArr[28], (View) objArr[33], (TextView) objArr[5], (TextView) objArr[9],
                (TextView) objArr[16], (TextView) objArr[23], (TextView) objArr[30], (RadioButton) objArr[12], (OnboardingBinding) objArr[3],
                (RadioButton) objArr[20], (RadioButton) objArr[13], (TextView) objArr[6], (EditText) objArr[7], (TextView) objArr[10],
                (RadioGroup) objArr[11], (TextView) objArr[17], (RadioGroup) objArr[18], (TextView) objArr[24], (TextView) objArr[25],
                (RadioButton) objArr[27], (RadioGroup) objArr[26], (TextView) objArr[31], (EditText) objArr[32], (Button) objArr[34],
                (FrameLayout) objArr[2], (RadioButton) objArr[21]);
        // Links the included binding to this one so that its rebind requests go through this
        // binding; super, called just above, has already set layoutSpeedTest.
        setContainedBinding(layoutSpeedTest);
        ((ScrollView) objArr[0]).setTag((Object) null);
        ((LinearLayout) objArr[1]).setTag((Object) null);
        containerLayout.setTag((Object) null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int i2, Object obj, int i3) {
        // Only field id 0 is watched; any other id reports no change.
        if (i2 != 0) {
            return false;
        }
        return onChangeSubmitForm((OnboardingBinding) obj, i3);
    }

    private boolean onChangeSubmitForm(OnboardingBinding onboardingBinding, int i2) {
        // Only change id 0 marks bit 1; any other id returns false and leaves the flags as they
        // are.
        if (i2 != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the included layout the same lifecycle owner, so its LiveData observation follows
        // this screen.
        layoutSpeedTest.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // The lock covers only the flags; the included binding runs after the lock is
            // released.
            this.mDirtyFlags = 0;
        }
        executeBindingsOn(layoutSpeedTest);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // A dirty included binding keeps this binding pending even when its own bits are zero.
        if (layoutSpeedTest.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, which drops bit 1; the included binding is invalidated as
            // well, so both layouts rebind on the next pass.
            this.mDirtyFlags = 2;
        }
        layoutSpeedTest.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int i2, Object obj) {
        // Any variable id is accepted and ignored.
        return true;
    }
}
