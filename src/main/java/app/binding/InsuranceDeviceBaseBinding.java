/*
 * Abstract binding that holds an action, a description and a title text view as public final
 * fields, each set once in the constructor.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class InsuranceDeviceBaseBinding extends ViewDataBinding {
    @NonNull
    public final TextView actionText;
    @NonNull
    public final TextView descriptionText;
    @NonNull
    public final TextView titleText;

    /**
     * Order matters: the first argument becomes actionText, the second descriptionText and the
     * third titleText.
     */
    public InsuranceDeviceBaseBinding(Object component, View root, int index, @NonNull TextView textView0, @NonNull TextView textView1, @NonNull TextView textView2) {

        super(component, root, index);

        this.actionText = textView0;
        this.descriptionText = textView1;
        this.titleText = textView2;
    }

}
