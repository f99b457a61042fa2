/*
 * Retry handler on the full image dialog's error view. It resets the views to the loading state
 * and starts a new load through the owner, using the same Glide listener.
 */
package selfcare.dialog.support;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.alsabex.selfcare.ui.widget.CustomImageView;

import com.bumptech.glide.request.RequestListener;

public class FullImageRetryListener implements View.OnClickListener {

    public final FullImageDialogHelper owner;
    public final CustomImageView imageView;
    public final View progressLayout;
    public final View errorLayout;
    public final RequestListener<Drawable> loadListener;

    public FullImageRetryListener(FullImageDialogHelper owner,
                                  CustomImageView imageView,
                                  View progressLayout,
                                  View errorLayout,
                                  RequestListener<Drawable> loadListener) {
        this.owner = owner;
        this.imageView = imageView;
        this.progressLayout = progressLayout;
        this.errorLayout = errorLayout;
        this.loadListener = loadListener;
    }

    @Override
    public void onClick(View v) {
        // The image view stays hidden until the listener's onResourceReady shows it again; another
        // failure brings the error view back through onLoadFailed.
        imageView.setVisibility(View.GONE);
        progressLayout.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);
        // loadImage reads owner.imageUrl at click time, so it fetches the URL stored by the latest
        // show().
        owner.loadImage(imageView, loadListener);
    }

}
