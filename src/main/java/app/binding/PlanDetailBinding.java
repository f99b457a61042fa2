package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.sphere3.SphereBaseViewModel;

/**
 * Base binding for plan details; the icon is accepted by the constructor but not kept.
 */
public abstract class PlanDetailBinding extends ViewDataBinding {
    public final Button actionButton;
    public final TextView titleText;
    public final TextView descriptionText;
    /**
     * Bound through setPlanDetails, which subclasses implement and which should also request a
     * rebind.
     */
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
}
