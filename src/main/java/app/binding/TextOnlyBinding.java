package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Holds a single text view.
 */
public abstract class TextOnlyBinding extends ViewDataBinding {

    public static final int NONE = 0;
    @NonNull
    public final TextView textView;

    /**
     * descriptionText is stored as textView.
     */
    public TextOnlyBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount, TextView descriptionText) {
        super(bindingComponent, root, localFieldCount);
        this.textView = descriptionText;
    }
}
