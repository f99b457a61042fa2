/*
 * Abstract binding for a navigation card row that exposes the card, its icon and its title. It
 * inflates the row layout through the default data binding component.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alsabex.selfcare.id.R;

public abstract class NavCardBaseBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final CardView cardView;
    public final ImageView iconView;
    public final TextView titleView;

    static {
        DEFAULT_VALUE = 0;
    }

    public NavCardBaseBinding(Object obj, View view, int i, ImageView imageView, CardView cardView2, TextView textView) {
        super(obj, view, i);
        this.iconView = imageView;
        this.cardView = cardView2;
        this.titleView = textView;
    }

    /**
     * Relies on the layout's binding being a NavCardBaseBinding subclass, because the generic
     * result is cast to this type on return.
     */
    public static NavCardBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.row_sections_list_layout, root, attachToRoot);
    }
}
