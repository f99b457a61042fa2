/*
 * Abstract base for a loading view. It keeps the error view, the image and the label that a
 * concrete binding supplies.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class LoadingBaseBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final View loadingError;
    public final ImageView loadingImage;
    public final TextView loadingLabel;
    
    static {
        DEFAULT_VALUE = 0;
    }
    
    /**
     * The three views are stored in parameter order: error, image, label.
     */
    public LoadingBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, View loadingError, ImageView loadingImage, TextView loadingLabel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loadingError = loadingError;
        this.loadingImage = loadingImage;
        this.loadingLabel = loadingLabel;
    }
}
