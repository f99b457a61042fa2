/*
 * Abstract binding base for a transaction row. The constructor keeps the icon and five text views
 * as fields, and subclasses implement setTransaction to bind a Transaction into them.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.ViewDataBinding;

import com.alsabex.selfcare.v2.sphere.service.model.Transaction;

public abstract class TransactionBinding
        extends ViewDataBinding
{

    public final TextView amountText;
    public final TextView dateText;
    public final TextView descriptionText;
    public final ImageView icon;

    public final TextView referenceText;
    public final TextView statusText;
    public static final int layoutId = 0;
    public Transaction transaction;

    public TransactionBinding(Object boltQuicktagTokenslistDatabindComponent, View currentRootLayout, int lId, ImageView imageView,
                              ImageView iconImageView, Barrier valueBarrier, TextView valueText, TextView valueText2, TextView valueText3, TextView labelText,
                              TextView labelText2)
    {
        super(boltQuicktagTokenslistDatabindComponent, currentRootLayout, lId);
        // Fields are filled by position. icon comes from the second image argument. amount, date
        // and status come from the three value texts in order, and description and reference from
        // the two label texts.
        this.icon = iconImageView;

        this.amountText = valueText;

        this.dateText = valueText2;

        this.statusText = valueText3;

        this.descriptionText = labelText;

        this.referenceText = labelText2;
    }

    public abstract void setTransaction(Transaction transaction);
}
