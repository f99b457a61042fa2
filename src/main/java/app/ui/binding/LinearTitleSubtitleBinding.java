package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alsabex.selfcare.id.R;

import binding.LayoutBinding;
import viewutil.ViewFinder;

/**
 * Holds a linear layout root with subtitle and title text views.
 */
public final class LinearTitleSubtitleBinding implements LayoutBinding {
    public final LinearLayout rootView;

    public final TextView tvSubtitle;
    public final TextView tvTitle;

    public LinearTitleSubtitleBinding(LinearLayout linearLayout, LinearLayout linearLayout2, TextView textView, TextView textView2) {
        this.rootView = linearLayout;
        this.tvSubtitle = textView;
        this.tvTitle = textView2;
    }

    /**
     * Throws NullPointerException naming the first missing id. The subtitle is checked before the
     * title.
     */
    public static LinearTitleSubtitleBinding bind(View view) {
        LinearLayout linearLayout = (LinearLayout) view;
        int i = R.ViewIds.subtitle;
        TextView textView = (TextView) ViewFinder.findView(view, R.ViewIds.subtitle);
        if (textView != null) {
            // The title id comes from the zendesk chat R class, not the app's own R.
            i = zendesk.chat.R.id.title;
            TextView textView2 = (TextView) ViewFinder.findView(view, zendesk.chat.R.id.title);
            if (textView2 != null) {
                // The root is passed twice; the second copy is not stored.
                return new LinearTitleSubtitleBinding(linearLayout, linearLayout, textView, textView2);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
