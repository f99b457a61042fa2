/*
 * A Litho component that mounts an ImageView, has glide load the media picture into it while
 * mounted, and clears it again on unmount. Props are set through Builder, which writes them
 * straight onto the single instance that build returns. glide must be set before mounting, because
 * both mount callbacks use it without a check.
 */
package image;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.RequestManager;
import com.facebook.litho.Component;
import com.facebook.litho.ComponentContext;
import com.facebook.litho.InterStagePropsContainer;
import com.facebook.litho.SpecGeneratedComponent;
import com.facebook.litho.annotations.Comparable;

import nps.NpsCard;

/**
 * A pop-up's picture: an ImageView into which glide loads the media's high-quality url, falling
 * back to the low-quality one when there is no high one.
 */
public final class PopupImage extends SpecGeneratedComponent {
    @Comparable(type = 13)
    public RequestManager glide;
    @Comparable(type = 13)
    public NpsCard.ImageDataHolder media;

    public PopupImage() {
        super("PopupImage");
    }

    public static Builder create(ComponentContext c) {
        return new Builder(c, new PopupImage());
    }

    @Override
    public MountType getMountType() {
        return MountType.VIEW;
    }

    @Override
    protected Object onCreateMountContent(Context context) {
        return new ImageView(context);
    }

    @Override
    protected void onMount(ComponentContext c, Object content, InterStagePropsContainer interStagePropsContainer) {
        // No media gives a null url, and an empty high url falls back to low; for example, high ""
        // with low "a.jpg" loads a.jpg, while any non-empty high url is used as is.
        String url = media == null ? null : (media.getHigh().isEmpty() ? media.getLow() : media.getHigh());
        glide.load(url).into((ImageView) content);
    }

    @Override
    protected void onUnmount(ComponentContext c, Object content, InterStagePropsContainer interStagePropsContainer) {
        // Cancels this view's load so that a reused ImageView does not later receive this
        // component's picture.
        glide.clear((ImageView) content);
    }

    public static final class Builder extends Component.Builder<Builder> {
        PopupImage component;

        Builder(ComponentContext c, PopupImage component) {
            super(c, 0, 0, component);
            this.component = component;
        }

        public Builder glide(RequestManager glide) {
            this.component.glide = glide;
            return this;
        }

        public Builder media(NpsCard.ImageDataHolder media) {
            this.component.media = media;
            return this;
        }

        @Override
        protected void setComponent(Component component) {
            // Replaces the instance that the setters write to and that build returns.
            this.component = (PopupImage) component;
        }

        @Override
        public Builder getThis() {
            return this;
        }

        @Override
        public PopupImage build() {
            return this.component;
        }
    }
}
