/*
 * Abstract data-binding base for a renewal plan layout that exposes its banner image as a final
 * field; a generated subclass supplies the views and does the binding.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class LayoutRenewalPlanBinding extends ViewDataBinding {

    public final ImageView bannerImage;

    public LayoutRenewalPlanBinding(Object obj, View view, int i, ImageView imageView, CardView cardView, TextView textView, RecyclerView recyclerView, ImageView imageView2) {
        super(obj, view, i);
        this.bannerImage = imageView;
    }
}
