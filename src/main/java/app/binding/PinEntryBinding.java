/*
 * Abstract binding for the PIN entry layout that keeps its submit and resend buttons, PIN input,
 * title and subtitle. bind attaches it to an already inflated view through the default binding
 * component.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alsabex.selfcare.id.R;
import com.alsabex.selfcare.v2.sphere.widget.PinEditText;

public abstract class PinEntryBinding extends ViewDataBinding {

    public static final int NONE = 0;
    @NonNull
    public final Button submitButton;
    @NonNull
    public final Button resendButton;
    @NonNull
    public final PinEditText enterPinInput;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;

    /**
     * Only five of the ten views are stored. subtitleText is taken from the last parameter, not
     * from the LinearLayout parameter named subtitleText.
     */
    public PinEntryBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount, Button submitButton, Button resendButton, PinEditText pinInput, TextView titleText, Guideline titleText2, Guideline guideline, Guideline guideline2, Guideline guideline3, LinearLayout subtitleText, TextView titleText3) {
        super(bindingComponent, root, localFieldCount);
        this.submitButton = submitButton;
        this.resendButton = resendButton;
        this.enterPinInput = pinInput;
        this.titleText = titleText;
        this.subtitleText = titleText3;
    }

    public static PinEntryBinding bind(View view) {
        // The view is bound as the fragment_sphere_pin_base layout, and the result is cast to this
        // type.
        return (PinEntryBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_sphere_pin_base);
    }
}
