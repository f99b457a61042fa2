/*
 * Binds a network troubleshooting screen: a ScrollView root and a LinearLayout, with checkbox
 * steps for airplane mode, device restart, network reset, 3G switching and APN. The steps carry
 * titles, buttons, descriptions and dividers, and a footer holds done and report buttons. The
 * public constructor collects 22 slots, and the private one hands twenty views to the superclass
 * and clears the two container tags. It then tags the root and schedules a pass that only clears
 * the dirty flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alsabex.selfcare.id.R;
import com.google.android.material.checkbox.MaterialCheckBox;

public class ResetNetworkBinding extends CheckoutActionsBinding {

    public long dirtyFlags = -1L;
    public static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        // Ids start at 2 because slot 0 is the ScrollView root and slot 1 the LinearLayout.
        // mapBindings fills slot 1 from the layout's binding tags rather than from this map.
        viewIdMap.put(R.id.disclaimer, 2);
        viewIdMap.put(R.id.airplane_mode, 3);
        viewIdMap.put(R.id.divider1, 4);
        viewIdMap.put(R.id.restart_device, 5);
        viewIdMap.put(R.id.divider2, 6);
        viewIdMap.put(R.id.reset_network, 7);
        viewIdMap.put(R.id.reset_network_title, 8);
        viewIdMap.put(R.id.reset_network_button, 9);
        viewIdMap.put(R.id.divider3, 10);
        viewIdMap.put(R.id.switch_3g, 11);
        viewIdMap.put(R.id.switch_3g_title, 12);
        viewIdMap.put(R.id.switch_3g_button, 13);
        viewIdMap.put(R.id.divider4, 14);
        viewIdMap.put(R.id.apn, 15);
        viewIdMap.put(R.id.apn_description, 16);
        viewIdMap.put(R.id.apn_help_link, 17);
        viewIdMap.put(R.id.divider5, 18);
        viewIdMap.put(R.id.footer, 19);
        viewIdMap.put(R.id.done, 20);
        viewIdMap.put(R.id.report, 21);
    }

    public ResetNetworkBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 22 slots cover indices 0 through 21.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, null, viewIdMap));
    }

    private ResetNetworkBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the superclass, not the indices: airplane_mode (3) and apn (15) come
        // first, and the reset_network checkbox (7) comes later. Each cast must match the widget
        // in the layout.
        super(bindingComponent, root, 0
            , (MaterialCheckBox) bindings[3]
            , (MaterialCheckBox) bindings[15]
            , (TextView) bindings[16]
            , (TextView) bindings[17]
            , (TextView) bindings[2]
            , (View) bindings[4]
            , (View) bindings[6]
            , (View) bindings[10]
            , (View) bindings[14]
            , (View) bindings[18]
            , (Button) bindings[20]
            , (TextView) bindings[19]
            , (Button) bindings[21]
            , (MaterialCheckBox) bindings[7]
            , (Button) bindings[9]
            , (TextView) bindings[8]
            , (MaterialCheckBox) bindings[5]
            , (MaterialCheckBox) bindings[11]
            , (Button) bindings[13]
            , (TextView) bindings[12]
            );
        ((ScrollView) bindings[0]).setTag(null);
        ((LinearLayout) bindings[1]).setTag(null);
        // Both container tags were cleared just above, so only the root carries this binding's
        // tag.
        root.setTag(R.id.dataBinding, this);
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
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }
}
