package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Abstract base holding title, subtitle and action text views.
 */
public abstract class LabelsBinding extends ViewDataBinding {
 public static final int DEFAULT_VALUE = 0;

    public LabelsBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.TextView titleView
        , android.widget.TextView subtitleView
        , android.widget.TextView valueView
        , android.widget.TextView actionView
        ) {
        // valueView is accepted but not stored, so subclasses cannot reach it through this class.
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.actionView = actionView;
    }
    public final android.widget.TextView titleView;
    public final android.widget.TextView subtitleView;
    public final android.widget.TextView actionView;


}
