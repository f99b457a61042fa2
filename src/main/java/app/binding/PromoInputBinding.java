/*
 * Abstract binding for a promo entry card that keeps the input field, its clear icon and a
 * PlanRenewalViewModel slot for subclasses to fill.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import app.velrivel.PlanRenewalViewModel;

public abstract class PromoInputBinding extends ViewDataBinding {
    public final ImageView clearIcon;
    public final EditText promoInput;
    public PlanRenewalViewModel viewModel;

    /**
     * Only the EditText and the second ImageView are kept; the first ImageView and the other views
     * are dropped.
     */
    public PromoInputBinding(Object obj, View view2, int i2, TextView textView, Button button, TextView textView2, CardView cardView, EditText editText, ImageView imageView, ImageView imageView2, TextView textView3, TextView textView4, View view3) {
        super(obj, view2, i2);
        this.promoInput = editText;
        this.clearIcon = imageView2;
    }
}
