/*
 * Abstract binding that holds the forex text, flag image and name text of a list row as public
 * final fields, each set once in the constructor.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class CountryItemBaseBinding extends ViewDataBinding {
    @NonNull
    public final TextView forexText;
    @NonNull
    public final ImageView flagImage;
    @NonNull
    public final TextView nameText;

    /**
     * Arguments map by position: the first text view becomes forexText, the first image view
     * becomes flagImage and the second text view becomes nameText.
     */
    public CountryItemBaseBinding(Object component, View root, int index, @NonNull TextView textView, @NonNull ImageView imageView, @NonNull TextView textView0, @NonNull ImageView imageView0) {

        super(component, root, index);

        this.forexText = textView;
        this.flagImage = imageView;
        this.nameText = textView0;
    }

    public static final int defaultIndex = 0;

}
