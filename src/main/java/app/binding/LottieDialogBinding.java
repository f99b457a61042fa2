/*
 * Holds the views of a dialog layout for subclasses to pass in: up to three buttons, title, body
 * and footer texts, several icons, a content layout and a Lottie animation view. The constructor
 * takes seventeen views but keeps fifteen, several under new names.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public abstract class LottieDialogBinding extends ViewDataBinding {


    public final Button primaryButton;

    public final Button secondaryButton;

    public final Button tertiaryButton;

    public final TextView titleText;

    public final TextView bodyText;

    public final TextView footerText;

    public final ImageView leftIcon;

    public final ImageView rightIcon;

    public final LinearLayout contentLayout;

    public final ImageView iconStart;

    public final ImageView iconEnd;

    public final Button actionButton;

    public final LottieAnimationView animationView;

    public final TextView subtitleText;

    public final TextView captionText;

    /**
     * hintText and iconPlaceholder are accepted but never stored, so no field of this class
     * reaches those views. The other parameters map onto fields in their given order.
     */
    public  LottieDialogBinding(Object bindingComponent, View root, int localFieldCount
        , Button primaryButton
        , Button secondaryButton
        , Button tertiaryButton
        , TextView titleText
        , TextView bodyText
        , TextView footerText
        , TextView hintText
        , ImageView leftIcon
        , ImageView rightIcon
        , LinearLayout contentLayout
        , ImageView iconMain
        , ImageView iconSecondary
        , Button notifyButton
        , LottieAnimationView animation
        , TextView bodyTitle
        , View iconPlaceholder
        , TextView alertDialogFooter
       ) {
       super(bindingComponent, root, localFieldCount);
       this.primaryButton = primaryButton;
       this.secondaryButton = secondaryButton;
       this.tertiaryButton = tertiaryButton;
       this.titleText = titleText;
       this.bodyText = bodyText;
       this.footerText = footerText;
       this.leftIcon = leftIcon;
       this.rightIcon = rightIcon;
       this.contentLayout = contentLayout;
       // Renamed on storage: iconMain becomes iconStart, iconSecondary iconEnd, notifyButton
       // actionButton, animation animationView, bodyTitle subtitleText and alertDialogFooter
       // captionText. Search by field name, not parameter name.
       this.iconStart = iconMain;
       this.iconEnd = iconSecondary;
       this.actionButton = notifyButton;
       this.animationView = animation;
       this.subtitleText = bodyTitle;
       this.captionText = alertDialogFooter;
    }

  public static final int DEFAULT_FLAG = 0;



}
