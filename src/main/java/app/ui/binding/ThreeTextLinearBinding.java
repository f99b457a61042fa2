package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of a linear layout with three text views. Fields are final, so the binding keeps
 * these exact views for its lifetime.
 */
public final class ThreeTextLinearBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView firstText;
    public final TextView secondText;
    public final TextView thirdText;

    public ThreeTextLinearBinding(LinearLayout linearLayout, TextView textView, TextView textView2, TextView textView3) {
        this.rootView = linearLayout;
        this.firstText = textView;
        this.secondText = textView2;
        this.thirdText = textView3;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
