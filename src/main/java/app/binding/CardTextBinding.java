/*
 * Abstract binding that exposes a card and its text view. inflate asks DataBindingUtil to inflate
 * the intl_help_tickets layout and returns its binding as this type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alsabex.selfcare.id.R;

public abstract class CardTextBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final CardView contentCard;
    public final TextView contentText;
    
    static {
        DEFAULT_VALUE = 0;
    }
    
    public CardTextBinding(Object _bindingComponent, View _root, int _localFieldCount, CardView contentCard, TextView contentText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentCard = contentCard;
        this.contentText = contentText;
    }

    public static CardTextBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The result is cast to CardTextBinding on return, so a layout whose binding is another
        // type fails here with ClassCastException.
        return DataBindingUtil.inflate(inflater, R.layout.intl_help_tickets, root, attachToRoot);
    }
}
