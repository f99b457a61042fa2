/*
 * Abstract binding for the help topics layout that exposes one text view. inflate builds the
 * concrete binding for that layout through DataBindingUtil.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alsabex.selfcare.id.R;

public abstract class TextOnlyBinding extends ViewDataBinding {

    public static final int NONE = 0;
    @NonNull
    public final TextView textView;

    /**
     * The descriptionText parameter is stored as textView.
     */
    public TextOnlyBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount, TextView descriptionText) {
        super(bindingComponent, root, localFieldCount);
        this.textView = descriptionText;
    }

    public static TextOnlyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // attachToRoot decides whether the new view is added to root or only laid out against it.
        return DataBindingUtil.inflate(inflater, R.layout.intl_help_show_topics, root, attachToRoot);
    }
}
