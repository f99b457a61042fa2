/*
 * Keyboard action handler for the address form: on the Done action it hides the keyboard and
 * submits through the form's listener, which must be a SubmitFragment. Other actions return false,
 * so default handling runs; Done is consumed even when no listener is set.
 */
package insurance2;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.alsabex.selfcare.ui.fragment.SubmitFragment;

import java.util.Objects;

public final class SubmitEditorActionListener implements TextView.OnEditorActionListener {
    public final AddressFormViews owner;

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        AddressFormViews addressFormViews = this.owner;
        Objects.requireNonNull(addressFormViews);
        if (i != EditorInfo.IME_ACTION_DONE) {
            return false;
        }
        AddressFormViews.AddressFormListener addressFormListener = addressFormViews.listener;
        if (addressFormListener != null) {
            ((SubmitFragment) addressFormListener).hideKeyboard();
            ((SubmitFragment) addressFormListener).submitForm();
        }
        return true;
    }

    public SubmitEditorActionListener(AddressFormViews addressFormViews) {
        this.owner = addressFormViews;
    }
}
