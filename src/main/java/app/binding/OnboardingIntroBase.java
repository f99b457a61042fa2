/*
 * Abstract binding base for the onboarding intro screen that stores the eight views a subclass
 * maps as public final fields. The constructor lets ViewDataBinding set up first, then assigns
 * each view to the field of the same name.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.ViewDataBinding;

/**
 * Onboarding intro page: image, texts and feature list in a scroll view, with the FAQ
 * link and the button below.
 */
public abstract class OnboardingIntroBase extends ViewDataBinding {
    public final TextView faqView;

    public final TextView titleText;

    public final RecyclerView featureList;

    public final TextView info;

    public final ImageView imageView;

    public final NestedScrollView scrollView;

    public final TextView subtitleText;

    public final Button wantButton;

    /**
     * Parameter order decides which mapped view lands in which field. Four parameters are
     * TextViews, so swapping two of them still compiles but binds the wrong view.
     */
    public OnboardingIntroBase(Object bindingComponent, View root, int localFieldCount,
            TextView faqView, TextView titleText, RecyclerView featureList, TextView info,
            ImageView imageView, NestedScrollView scrollView, TextView subtitleText,
            Button wantButton) {
        super(bindingComponent, root, localFieldCount);
        this.faqView = faqView;
        this.titleText = titleText;
        this.featureList = featureList;
        this.info = info;
        this.imageView = imageView;
        this.scrollView = scrollView;
        this.subtitleText = subtitleText;
        this.wantButton = wantButton;
    }
}
