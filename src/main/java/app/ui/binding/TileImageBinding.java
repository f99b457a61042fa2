/*
 * Binds a ConstraintLayout root holding an image at R.id.tileImage; tileContent refers to the root
 * layout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alsabex.selfcare.id.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TileImageBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    /**
     * bind passes the root here, so tileContent and rootView are the same object.
     */
    public final ConstraintLayout tileContent;
    public final ImageView tileImage;

    public TileImageBinding(ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, ImageView imageView) {
        this.rootView = constraintLayout;
        this.tileContent = constraintLayout2;
        this.tileImage = imageView;
    }

    public static TileImageBinding bind(View view) {
        // The cast runs before the lookup, so a non-ConstraintLayout root fails with
        // ClassCastException before the image is searched for.
        ConstraintLayout constraintLayout = (ConstraintLayout) view;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.tileImage);
        if (imageView != null) {
            return new TileImageBinding(constraintLayout, constraintLayout, imageView);
        }
        // With only one lookup, the message always names R.id.tileImage.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.tileImage)));
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
