/*
 * Abstract binding that holds the views of a multi-part screen: several text fields, header,
 * content, body and footer layouts, two buttons and two animation views. The constructor copies
 * sixteen of its arguments into public final fields and finds one more view by id in the root.
 * Both steps run inside the base constructor, so every field is set before any subclass
 * constructor code runs.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public abstract class OnboardingBinding extends ViewDataBinding {
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView priceText;
    public final TextView descriptionText;
    public final TextView dateText;
    public final TextView timeText;
    public final LinearLayout headerLayout;
    public final TextView statusText;
    public final LottieAnimationView startAnimation;
    public final LottieAnimationView endAnimation;
    public final ConstraintLayout contentLayout;
    public final Button primaryButton;
    public final ConstraintLayout footerLayout;
    public final ConstraintLayout bodyLayout;
    public final TextView footnoteText;
    public final Button secondaryButton;
    /** The message shown under the speed test once its step has moved on. */
    public final TextView newTestSuccessfulTxt;
    /**
     * Each kept argument goes to the field of the same name, so swapping two arguments of the same
     * type, such as titleText and subtitleText, still compiles but shows text in the wrong view.
     */
    public OnboardingBinding(Object bindingComponent, View root_, int localFieldCount
        , Barrier barrier
        , Barrier amountBarrier
        , View divider
        , View divider4
        , TextView label
        , TextView titleText
        , TextView units
        , TextView subtitleText
        , TextView priceText
        , TextView unit
        , TextView descriptionText
        , TextView amount
        , TextView dateText
        , TextView footnote
        , TextView timeText
        , LinearLayout headerLayout
        , TextView statusText
        , LottieAnimationView startAnimation
        , LottieAnimationView endAnimation
        , ConstraintLayout contentLayout
        , Button primaryButton
        , ConstraintLayout footerLayout
        , ConstraintLayout bodyLayout
        , TextView footnoteText
        , Button secondaryButton
        ) {
        super(bindingComponent, root_, localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
        this.descriptionText = descriptionText;
        this.dateText = dateText;
        this.timeText = timeText;
        this.headerLayout = headerLayout;
        this.statusText = statusText;
        this.startAnimation = startAnimation;
        this.endAnimation = endAnimation;
        this.contentLayout = contentLayout;
        this.primaryButton = primaryButton;
        this.footerLayout = footerLayout;
        this.bodyLayout = bodyLayout;
        this.footnoteText = footnoteText;
        this.secondaryButton = secondaryButton;
        // findViewById searches the root and its descendants just once, at construction, and
        // returns null if the inflated layout has no new_test_successful_txt, so code that uses
        // this field must handle null.
        this.newTestSuccessfulTxt = root_.findViewById(com.alsabex.selfcare.id.R.id.new_test_successful_txt);
    }
}
