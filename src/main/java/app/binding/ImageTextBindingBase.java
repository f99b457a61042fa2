/*
 * Base binding for an image and text row. It keeps the left image and the title and subtitle texts
 * as public final fields; the barrier, the right image and the Space reference are accepted but
 * not kept. The static inflate helper inflates one fixed layout through DataBindingUtil and
 * returns its binding typed as this class.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alsabex.selfcare.id.R;

public abstract class ImageTextBindingBase extends ViewDataBinding {

    /**
     * Public constant with value 0, unused in this class.
     */
    public static final int TAG_ID = 0;

    public final ImageView leftImage;

    public final TextView titleText;
    public final TextView subtitleText;

    public ImageTextBindingBase(final Object component, final View root, final int localFieldCount,
                                   final Barrier barrier,
                                   final ImageView left,
                                   final ImageView right,
                                   final Space reference,
                                   final TextView title,
                                   final TextView subtitle) {
        // Hands the component, root and field count to ViewDataBinding before any field is set.
        super(component, root, localFieldCount);

        this.leftImage = left;
        this.titleText = title;
        this.subtitleText = subtitle;
    }

    /**
     * The binding DataBindingUtil creates for intl_help_portin_status_item must be an
     * ImageTextBindingBase, or the assignment to the return type throws ClassCastException. When
     * attachToRoot is true, the inflated view is added to root.
     */
    public static ImageTextBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.intl_help_portin_status_item, root, attachToRoot);
    }
}
