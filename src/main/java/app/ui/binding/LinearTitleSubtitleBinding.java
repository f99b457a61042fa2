/*
 * Binds a LinearLayout root with a subtitle text and a title text, stored as tvSubtitle and
 * tvTitle.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alsabex.selfcare.id.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LinearTitleSubtitleBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final TextView tvSubtitle;
    public final TextView tvTitle;

    /**
     * The first TextView parameter becomes tvSubtitle and the second tvTitle, matching bind's call
     * order.
     */
    public LinearTitleSubtitleBinding(LinearLayout linearLayout, LinearLayout linearLayout2, TextView textView, TextView textView2) {
        this.rootView = linearLayout;
        this.tvSubtitle = textView;
        this.tvTitle = textView2;
    }

    public static LinearTitleSubtitleBinding bind(View view) {
        // The cast happens before any lookup, so a root of the wrong type throws
        // ClassCastException even when both texts exist.
        LinearLayout linearLayout = (LinearLayout) view;
        // i starts at the subtitle id. The subtitle is searched first, so when both texts are
        // missing the message names subtitle.
        int i = R.id.subtitle;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.subtitle);
        if (textView != null) {
            i = R.id.title;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.title);
            if (textView2 != null) {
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
