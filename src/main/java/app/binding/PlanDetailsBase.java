/*
 * Abstract binding base for the plan order confirmation screen that holds five views set by a
 * subclass. inflate returns the binding of fragment_sphere_order_confirmation cast to this type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.ViewDataBinding;

import com.alsabex.selfcare.id.R;
import com.alsabex.selfcare.v2.sphere.widget.PaymentMethodView;

/**
 * Plan order confirmation: the details card, the feature list, the payment method and
 * the buy button.
 */
public abstract class PlanDetailsBase extends ViewDataBinding {
    public final Button buyNowButton;

    public final CardView detailsCard;

    public final RecyclerView recyclerView;

    /**
     * Typed as a TextView, so callers get only TextView methods on it.
     */
    public final TextView backButton;

    /**
     * Holds a PaymentMethodView, not a CardView; the CardView is detailsCard.
     */
    public final PaymentMethodView cardView;

    public PlanDetailsBase(Object bindingComponent, View root, int localFieldCount,
            Button buyNowButton, CardView detailsCard, RecyclerView recyclerView,
            TextView backButton, PaymentMethodView cardView) {
        super(bindingComponent, root, localFieldCount);
        this.buyNowButton = buyNowButton;
        this.detailsCard = detailsCard;
        this.recyclerView = recyclerView;
        this.backButton = backButton;
        this.cardView = cardView;
    }

    /**
     * The cast is implicit, so the layout must map to a subclass of this class or a
     * ClassCastException is thrown in this method.
     */
    public static PlanDetailsBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_sphere_order_confirmation, root, attachToRoot);
    }
}
