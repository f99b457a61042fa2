/*
 * Holds the help list screen's views for a data binding subclass, plus a static inflate helper
 * that builds the binding from the activity_faq_list layout. The three included blocks are kept as
 * plain Views rather than nested bindings. contentView has no parameter of its own: the
 * constructor points it at the same RecyclerView as recyclerView.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.ViewDataBinding;

import com.alsabex.selfcare.id.R;

/**
 * Help list screen: the list, its loading bar, and the e-mail, error and toolbar
 * blocks included around it.
 */
public abstract class FaqListBinding extends ViewDataBinding {
    public final ConstraintLayout rootLayout;

    public final RecyclerView recyclerView;

    public final ProgressBar loadingView;

    /** The list's content: faded back in by a retry (the list itself). */
    public final View contentView;

    public final View nclSupportEmailQuestions;

    public final View networkErrorLayout;

    public final View toolbar;

    /**
     * Argument order is fixed; the last three Views are the e-mail, error and toolbar blocks in
     * that order.
     */
    public FaqListBinding(Object bindingComponent, View root, int localFieldCount,
            ConstraintLayout rootLayout, RecyclerView recyclerView, ProgressBar loadingView,
            View nclSupportEmailQuestions, View networkErrorLayout, View toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.recyclerView = recyclerView;
        this.loadingView = loadingView;
        // contentView and recyclerView share one object, so a change made through either one, such
        // as visibility or alpha, shows on the other.
        this.contentView = recyclerView;
        this.nclSupportEmailQuestions = nclSupportEmailQuestions;
        this.networkErrorLayout = networkErrorLayout;
        this.toolbar = toolbar;
    }

    /**
     * With attachToRoot false, the inflated view is not added to root; root then only supplies
     * layout parameters.
     */
    public static FaqListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_faq_list, root, attachToRoot);
    }
}
