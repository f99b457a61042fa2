/*
 * Keeps the views of an add-on tile card in public final fields for direct access. No bind method
 * is defined here, so each view reaches the object only through the constructor, which stores the
 * arguments without checking them.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.card.MaterialCardView;

/**
 * Views of an add-on tile card; the root card is also the card whose colour is set.
 */
public final class AddonTileBinding implements ViewBinding {
    /**
     * rootView and cardView are separate fields, and the constructor does not require them to be
     * the same card.
     */
    public final MaterialCardView rootView;
    public final ImageView addonCtaImage;
    public final TextView addonDescription;
    public final ImageView addonInfoIcon;
    public final MaterialCardView addonLabel;
    public final TextView addonLabelText;
    public final TextView addonSubtitle;
    public final TextView addonTitle;
    public final MaterialCardView addonType;
    public final Barrier barrierRight;
    public final MaterialCardView cardView;

    public AddonTileBinding(MaterialCardView rootView, ImageView addonCtaImage, TextView addonDescription, ImageView addonInfoIcon, MaterialCardView addonLabel, TextView addonLabelText, TextView addonSubtitle, TextView addonTitle, MaterialCardView addonType, Barrier barrierRight, MaterialCardView cardView) {
        this.rootView = rootView;
        this.addonCtaImage = addonCtaImage;
        this.addonDescription = addonDescription;
        this.addonInfoIcon = addonInfoIcon;
        this.addonLabel = addonLabel;
        this.addonLabelText = addonLabelText;
        this.addonSubtitle = addonSubtitle;
        this.addonTitle = addonTitle;
        this.addonType = addonType;
        this.barrierRight = barrierRight;
        this.cardView = cardView;
    }

    /**
     * getRoot returns the root card given to the constructor, not cardView.
     */
    @Override
    public View getRoot() {
        return rootView;
    }
}
