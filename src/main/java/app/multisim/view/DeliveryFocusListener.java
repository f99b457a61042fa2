/*
 * A single shared instance listens for focus changes; on each change it reads the static
 * defaultFlag of the delivery details fragment and changes nothing else.
 */
package app.multisim.view;

import android.view.View;

import com.alsabex.selfcare.v2.multisim.view.MultiSimDeliveryDetailsFragment;

public final class DeliveryFocusListener implements View.OnFocusChangeListener {
    /**
     * The class holds no state, so this one static instance can be shared by every view.
     */
    public static final DeliveryFocusListener INSTANCE = new DeliveryFocusListener();

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean hasFocus) {
        int defaultFlag;
        defaultFlag = MultiSimDeliveryDetailsFragment.defaultFlag;
    }
}
