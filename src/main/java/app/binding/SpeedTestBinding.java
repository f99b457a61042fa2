/*
 * Binds a speed test screen with prompt buttons, a result panel for latency and download, a rating
 * panel for location and network, loading animations and barriers, and hands every view to
 * OnboardingBinding. mapBindings fills 25 slots from the id table. The private constructor casts
 * each slot and passes them on in the superclass's parameter order, then tags the root and
 * requests a first rebind. No variables or observed fields exist, so the flag methods only report
 * and clear a pending rebind.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.airbnb.lottie.LottieAnimationView;
import com.alsabex.selfcare.id.R;

public class SpeedTestBinding extends OnboardingBinding {

    /**
     * Id-to-slot table with 24 entries, numbered 1 to 24; slot 0 is the root ConstraintLayout.
     */
    public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        VIEWS_WITH_IDS.put(R.id.speed_test_title, 1);
        VIEWS_WITH_IDS.put(R.id.speed_test_description, 2);
        VIEWS_WITH_IDS.put(R.id.speed_test_buttons_layout, 3);
        VIEWS_WITH_IDS.put(R.id.speed_test_yes, 4);
        VIEWS_WITH_IDS.put(R.id.speed_test_no, 5);
        VIEWS_WITH_IDS.put(R.id.speed_test_results_layout, 6);
        VIEWS_WITH_IDS.put(R.id.latency_title, 7);
        VIEWS_WITH_IDS.put(R.id.latency_value, 8);
        VIEWS_WITH_IDS.put(R.id.divider1, 9);
        VIEWS_WITH_IDS.put(R.id.download_title, 10);
        VIEWS_WITH_IDS.put(R.id.download_value, 11);
        VIEWS_WITH_IDS.put(R.id.speed_test_rating_layout, 12);
        VIEWS_WITH_IDS.put(R.id.location_label, 13);
        VIEWS_WITH_IDS.put(R.id.location_field, 14);
        VIEWS_WITH_IDS.put(R.id.network_type_label, 15);
        VIEWS_WITH_IDS.put(R.id.network_type_text, 16);
        VIEWS_WITH_IDS.put(R.id.network_rating_label, 17);
        VIEWS_WITH_IDS.put(R.id.network_speed_test_rating, 18);
        VIEWS_WITH_IDS.put(R.id.network_attached_text, 19);
        VIEWS_WITH_IDS.put(R.id.animation_barrier, 20);
        VIEWS_WITH_IDS.put(R.id.speed_test_loading, 21);
        VIEWS_WITH_IDS.put(R.id.speed_test_indicator, 22);
        VIEWS_WITH_IDS.put(R.id.cta_buttons, 23);
        VIEWS_WITH_IDS.put(R.id.divider, 24);
    }

    public long mDirtyFlags = -1L;

    public SpeedTestBinding(DataBindingComponent bindingComponent, View root) {
        // 25 slots: the root plus the 24 mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, null, VIEWS_WITH_IDS));
    }

    private SpeedTestBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow OnboardingBinding's parameters, not slot order. For example, the
        // yes button (slot 4) comes last and the root (slot 0) sits between the loading animation
        // (21) and the no button (5); changing either order means editing both lists together.
        super(
                bindingComponent, root, 0,
                (Barrier) bindings[20],
                (Barrier) bindings[23],
                (View) bindings[24],
                (View) bindings[9],
                (TextView) bindings[10],
                (TextView) bindings[11],
                (TextView) bindings[7],
                (TextView) bindings[8],
                (TextView) bindings[14],
                (TextView) bindings[13],
                (TextView) bindings[19],
                (TextView) bindings[17],
                (TextView) bindings[18],
                (TextView) bindings[15],
                (TextView) bindings[16],
                (LinearLayout) bindings[3],
                (TextView) bindings[2],
                (LottieAnimationView) bindings[22],
                (LottieAnimationView) bindings[21],
                (ConstraintLayout) bindings[0],
                (Button) bindings[5],
                (ConstraintLayout) bindings[12],
                (ConstraintLayout) bindings[6],
                (TextView) bindings[1],
                (Button) bindings[4]);
        // Clears the tag of the superclass's contentLayout view before the binding is stored on
        // the root.
        contentLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Sets flag 0x1 and schedules a rebind.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // No values are bound, so a rebind only clears the pending flag.
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any variable id and stores nothing.
        return true;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings, and again after each
            // invalidateAll.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so a field change never marks this binding dirty.
        return false;
    }
}
