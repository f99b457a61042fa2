/*
 * Abstract data-binding base holding a title and a subtitle text view, taken from the first two of
 * the three text views its constructor receives.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TwoTextBindingBase extends ViewDataBinding {

    public final TextView subtitleText;

    public final TextView titleText;

    public TwoTextBindingBase(Object obj, View view, int i, TextView textView, TextView textView2, TextView textView3) {
        super(obj, view, i);
        this.titleText = textView;
        this.subtitleText = textView2;
    }
}
