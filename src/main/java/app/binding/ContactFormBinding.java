/*
 * Abstract data binding base for a form layout with two buttons, a progress bar and title and
 * message text views. Subclasses pass the views found in the inflated layout to the constructor,
 * which keeps five of them as public final fields for callers to use directly.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.ViewDataBinding;

public abstract class ContactFormBinding
        extends ViewDataBinding
{


    public final Button primaryButton;

    public final Button secondaryButton;

    public final ProgressBar progressBar;
    public final TextView messageText;
    public final TextView titleText;

    public static final int layoutId = 0;

    public ContactFormBinding(Object boltQuicktagTokenslistDatabindComponent, View view, int lId, Button primaryButton, Barrier bottomPrimaryButton, ProgressBar progressBar, Button secondaryButton, TextView titleText, TextView messageText, TextView tvDetails, TextView tvFooter, TextView tvHeader, Spinner sp, TextView tvSpinner)
    {
        // The third argument becomes the count of observable local fields that ViewDataBinding
        // tracks for this binding.
        super(boltQuicktagTokenslistDatabindComponent, view, lId);
        this.primaryButton = primaryButton;
        this.progressBar = progressBar;
        this.secondaryButton = secondaryButton;
        this.messageText = tvFooter;

        this.titleText = titleText;

    }
}
