/*
 * Abstract binding for a plan detail screen, exposing an action button, title and description,
 * plus a planDetails view model that subclasses assign in setPlanDetails. bind wraps a view that
 * is already inflated instead of inflating one.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.sphere3.SphereBaseViewModel;

import com.alsabex.selfcare.id.R;

public abstract class PlanDetailBinding extends ViewDataBinding {
    public final Button actionButton;
    public final TextView titleText;
    public final TextView descriptionText;
    public SphereBaseViewModel planDetails;

    public abstract void setPlanDetails(SphereBaseViewModel planDetails);
    public PlanDetailBinding(Object bindingComponent, View root_, int localFieldCount
        , Button actionButton
        , TextView titleText
        , TextView descriptionText
        , ImageView icon
        ) {
        super(bindingComponent, root_, localFieldCount);
        this.actionButton = actionButton;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
    }
    public static final int BINDING_VERSION = 0;

    public static PlanDetailBinding bind(View view) {
        // The default component and fragment_sphere_base_success pick the binding class; if the
        // view maps to a class that is not a PlanDetailBinding, the cast throws
        // ClassCastException.
        return (PlanDetailBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_sphere_base_success);
    }
}
