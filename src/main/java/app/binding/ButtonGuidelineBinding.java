/*
 * Abstract data-binding base with two constructors for two differently shaped layouts. One takes a
 * button, guidelines and a text view. The other takes buttons, a list, an empty container, error
 * text and a progress bar. Both pass only the binding component, root view and local field count
 * on to ViewDataBinding.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ButtonGuidelineBinding extends ViewDataBinding {

    public ButtonGuidelineBinding(Object _bindingComponent, View _root,
            final int _localFieldCount, final Button button, final Guideline left, final Guideline top
            , final Guideline start, final Guideline title, final TextView end) {
        // ViewDataBinding sizes its table of observed local fields from this count.
        super(_bindingComponent, _root, _localFieldCount);
    }

    public ButtonGuidelineBinding(Object _bindingComponent, View _root,
            final int _localFieldCount, final Button button, final Button back, final RecyclerView data,
            final FrameLayout emptyContainer, final TextView errorView, final ProgressBar progress,
            final TextView root, final View title) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
