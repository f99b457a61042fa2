/*
 * Glide listener that switches the full image dialog between its progress, error and image views
 * when a load finishes. It holds the views from one show() call and is reused for every retry, so
 * each attempt ends in the same view states.
 */
package selfcare.dialog.support;

import android.graphics.drawable.Drawable;
import android.view.View;

import app.animation.ViewAnimations;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.alsabex.selfcare.ui.widget.CustomImageView;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class FullImageGlideListener implements RequestListener<Drawable> {

    public final FullImageDialogHelper owner;
    public final View progressLayout;
    public final View errorLayout;
    public final CustomImageView imageView;

    public FullImageGlideListener(FullImageDialogHelper owner, View progressLayout, View errorLayout, CustomImageView imageView) {
        this.owner = owner;
        this.progressLayout = progressLayout;
        this.errorLayout = errorLayout;
        this.imageView = imageView;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        // With dismissOnFailure the dialog closes, and the view updates below still run.
        if (owner.dismissOnFailure) {
            owner.dialog.dismiss();
        }
        progressLayout.setVisibility(View.GONE);
        // The error view starts fully transparent and fades to opaque over 600 ms.
        errorLayout.setAlpha(0f);
        errorLayout.setVisibility(View.VISIBLE);
        ViewAnimations.fadeTo(errorLayout, 600, 1.0f);
        // Returning false leaves Glide's own failure handling for the target in place.
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        imageView.setAlpha(1f);
        imageView.setVisibility(View.VISIBLE);
        progressLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);
        // Returning false lets Glide put the drawable on the image view itself.
        return false;
    }

}
