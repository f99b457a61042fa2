/*
 * Keeps the card view and the image view of a plan summary banner layout as public final fields,
 * set once in the constructor from the card and the image passed in.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutPlanSummaryBannerBinding extends ViewDataBinding {

    public final CardView cardView;

    public final ImageView imageView;

    public LayoutPlanSummaryBannerBinding(Object obj, View view, int i, CardView cardView2, ImageView imageView2) {
        super(obj, view, i);
        this.cardView = cardView2;
        this.imageView = imageView2;
    }
}
