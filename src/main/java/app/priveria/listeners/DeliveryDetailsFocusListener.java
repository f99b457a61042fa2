/*
 * A shared focus-change listener whose handler ignores the view and the focus flag. Its only
 * effect is reading a static field of PriveRiaDeliveryDetailsFragment, which loads that class on
 * first use.
 */
package app.priveria.listeners;

import android.view.View;

import com.alsabex.selfcare.v2.priveria.view.PriveRiaDeliveryDetailsFragment;

public final class DeliveryDetailsFocusListener implements View.OnFocusChangeListener {
    public static final DeliveryDetailsFocusListener instance = new DeliveryDetailsFocusListener();

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        // Reading the static field keeps the fragment class initialized
        int classInit = PriveRiaDeliveryDetailsFragment.CLASS_INIT;
    }
}
