/*
 * Abstract data-binding base exposing a payment summary layout's title and subtitle text views as
 * final fields, set once by a generated subclass's constructor.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class LayoutPlanPaymentSummaryBinding extends ViewDataBinding {

    public final TextView subtitleText;

    public final TextView titleText;

    public LayoutPlanPaymentSummaryBinding(Object obj, View view, int i, ConstraintLayout constraintLayout, RecyclerView recyclerView, TextView textView, TextView textView2) {
        super(obj, view, i);
        this.titleText = textView;
        this.subtitleText = textView2;
    }
}
