/*
 * Updates two text views on each frame of a counting animation. UsageFormatter turns the animated
 * integer into a value and a unit. The value goes into the first view, and the second view gets a
 * formatted line built from the unit and a fixed postfix string.
 */
package app.animation;

import android.animation.ValueAnimator;
import android.widget.TextView;

import com.alsabex.selfcare.id.R;

public class RangeTextUpdater implements ValueAnimator.AnimatorUpdateListener {
    /**
     * When true, an empty string takes the place of the unit in the remaining-text line.
     */
    public final boolean hideUnit;
    public final TextView remainingView;
    public final TextView valueView;

    public RangeTextUpdater(TextView valueView, TextView remainingView, boolean hideUnit) {
        this.valueView = valueView;
        this.remainingView = remainingView;
        this.hideUnit = hideUnit;
    }

    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        formatting.FormattedValue formatDataAmount = UsageFormatter.formatDataAmount(((Integer) valueAnimator.getAnimatedValue()).intValue());
        this.valueView.setText(formatDataAmount.value);
        TextView textView = this.remainingView;
        Object[] objArr = new Object[2];
        objArr[0] = this.hideUnit ? "" : formatDataAmount.unit;
        objArr[1] = this.remainingView.getContext().getString(R.string.dashboard_remaning_data_postfix);
        // The format resource receives the unit (or "") as its first argument and the postfix text
        // as its second.
        textView.setText(textView.getContext().getString(R.string.dashboard_remaining_data_postfix_format, objArr));
    }
}
