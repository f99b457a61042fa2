package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.alsabex.selfcare.id.R;

/**
 * Binds a speed test fragment layout whose root ConstraintLayout holds seventeen views: buttons,
 * texts, images, a run-diagnostics row, a toolbar and a LottieAnimationView, all found by view id.
 * The constructor maps them into an 18-slot array and passes them to the base class in that
 * class's parameter order. It then clears the root's tag, stores itself under R.id.dataBinding and
 * calls invalidateAll. invalidateAll sets dirtyFlags to 1 and requests a rebind. executeBindings
 * resets dirtyFlags to 0 and sets no view values, so hasPendingBindings is true only between the
 * two calls.
 */
public class FragmentSpeedTestBindingImpl extends LottieDialogBinding {

    public static final SparseIntArray viewIdMap = new SparseIntArray();

    public long dirtyFlags = -1;

    public FragmentSpeedTestBindingImpl(DataBindingComponent bindingComponent, View root ) {
        // 18 slots = the root at 0 plus the seventeen ids mapped in viewIdMap, 0x1 through 0x11 (1
        // to 17).
        this( bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, null, viewIdMap ) );
    }

    // bindings holds the views found by mapBindings, the root at index 0
    private FragmentSpeedTestBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings ) {
        // Arguments are ordered by the alphabetical order of their view ids, not by slot.
        // bt_brag_on_ig (16), bt_run_diagnosis (14) and bt_share_on_ig (15) come first and tvError
        // (3) comes last. Adding an id means updating the slot count, viewIdMap and this argument
        // list together.
        super( bindingComponent, root, 0,
                (Button)bindings[16],
                (Button)bindings[14],
                (Button)bindings[15],
                (TextView)bindings[6],
                (TextView)bindings[4],
                (TextView)bindings[2],
                (TextView)bindings[5],
                (ImageView)bindings[12],
                (ImageView)bindings[11],
                (LinearLayout)bindings[13],
                (ImageView)bindings[9],
                (ImageView)bindings[8],
                (Button)bindings[7],
                (LottieAnimationView)bindings[17],
                (TextView)bindings[10],
                (View)bindings[1],
                (TextView)bindings[3] );

        ((ConstraintLayout)bindings[0] ).setTag(null);
        // Lets DataBindingUtil.getBinding find this binding from the root view.
        root.setTag( R.id.dataBinding, this );
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1L equals 1; any nonzero value makes hasPendingBindings return true.
            this.dirtyFlags = 0x1L;
        }

        requestRebind();
    }

    @Override
    public boolean onFieldChange( int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable( int variableId, Object value) {
        // Returns true for every variable id without storing the value.
        return true;
    }

    static {
        // Hex slot numbers run 0x1 to 0x11 without gaps; each must be below the slot count of 18
        // passed to mapBindings.
        viewIdMap.put( R.id.toolbar, 0x1 );
        viewIdMap.put( R.id.download_title, 0x2 );
        viewIdMap.put( R.id.tvError, 0x3 );
        viewIdMap.put( R.id.download, 0x4 );
        viewIdMap.put( R.id.download_unit, 0x5 );
        viewIdMap.put( R.id.disclaimer, 0x6 );
        viewIdMap.put( R.id.speed_test, 0x7 );
        viewIdMap.put( R.id.restart, 0x8 );
        viewIdMap.put( R.id.pause, 0x9 );
        viewIdMap.put( R.id.test_result_description, 0xA );
        viewIdMap.put( R.id.iv_speed_test_woman, 0xB );
        viewIdMap.put( R.id.iv_speed_test_man, 0xC );
        viewIdMap.put( R.id.ll_run_diagnostics, 0xD );
        viewIdMap.put( R.id.bt_run_diagnosis, 0xE );
        viewIdMap.put( R.id.bt_share_on_ig, 0xF );
        viewIdMap.put( R.id.bt_brag_on_ig, 0x10 );
        viewIdMap.put( R.id.speed_test_animation, 0x11 );
    }
}
