/*
 * Abstract data-binding base that keeps a card's views as public final fields: four action views,
 * two buttons, the card, a container, title, subtitle and footer texts, and a sphere card. It only
 * stores references handed in by a generated subclass, and the binding logic lives in that
 * subclass.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.alsabex.selfcare.v2.sphere.widget.CardActionView;
import com.alsabex.selfcare.v2.sphere.widget.SphereCardView;

public abstract class CardActionsBindingBase extends ViewDataBinding {

    public static final int DEFAULT_VALUE;

    public final CardActionView actionFirst;

    public final CardActionView actionFourth;

    public final CardActionView actionSecond;

    public final CardActionView actionThird;

    public final Button firstButton;

    public final CardView cardView;

    public final Button secondButton;

    public final LinearLayout container;

    public final TextView titleText;

    public final TextView subtitleText;

    public final SphereCardView sphereCard;

    public final TextView footerText;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Forwards the binding component, the root view and the number of observed local fields to
     * ViewDataBinding, then copies the passed views into the public fields. Because the fields are
     * final, they stay fixed for the binding's life.
     */
    public CardActionsBindingBase(Object obj, View view, int i, CardActionView cardActionView, CardActionView cardActionView2, CardActionView cardActionView3, CardActionView cardActionView4, Button button, View view2, Barrier barrier, CardView cardView2, Button button2, LinearLayout linearLayout, LinearLayout linearLayout2, Group group, Space space, TextView textView, TextView textView2, TextView textView3, SphereCardView sphereCardView, TextView textView4, View view3) {
        super(obj, view, i);
        this.actionFirst = cardActionView;
        this.actionFourth = cardActionView3;
        this.actionSecond = cardActionView2;
        this.actionThird = cardActionView4;
        this.firstButton = button;
        this.cardView = cardView2;
        this.secondButton = button2;
        this.container = linearLayout;
        this.titleText = textView2;
        this.subtitleText = textView3;
        this.sphereCard = sphereCardView;
        this.footerText = textView4;
    }
}
