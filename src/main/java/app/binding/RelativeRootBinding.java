/*
 * Keeps only the relative-layout root of a layout. Its constructor also receives an image, four
 * texts and a second relative layout, but stores none of them.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class RelativeRootBinding extends ViewDataBinding {

    public final RelativeLayout rootLayout;

    public RelativeRootBinding(Object obj, View view, int i, ImageView imageView, RelativeLayout relativeLayout, TextView textView, TextView textView2, TextView textView3, TextView textView4, RelativeLayout relativeLayout2) {
        super(obj, view, i);
        this.rootLayout = relativeLayout;
    }
}
