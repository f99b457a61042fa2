/*
 * Litho component that creates a center-cropped ImageView and fills it from imageData.source
 * through the loader held in glide. The Builder tracks the two named props, glide and imageData.
 * d0 sets alpha to 1.0, U passes it with the width and height specs to up.a_2.b, and W loads the
 * image into a given ImageView. Equality looks only at glide and imageData; alpha is copied by B0
 * and cleared on copies made by g1.
 */
package components.image;

import android.content.Context;
import android.widget.ImageView;

import com.facebook.litho.Component;
import com.facebook.litho.ComponentContext;
import com.facebook.litho.ComponentLifecycle;

import hp.l_2;
import hp.u1_2;

import java.util.BitSet;

import nps.NpsCard;

import u2.i_2;

public final class CirclesImageComponent extends Component {

    /**
     * W rejects a null value here with a NullPointerException before loading.
     */
    @jp.a_2(type = 13)
    public NpsCard.ImageDataHolder imageData;

    @jp.a_2(type = 13)
    public i_2 glide;

    /**
     * Boxed, so it can be null after g1; it must hold a value before U runs.
     */
    public Float alpha;


    public CirclesImageComponent() {
        super("CirclesImageView");
    }


    public static final class Builder extends Component.Builder {

        public final BitSet propSet;

        public CirclesImageComponent component;

        public final String[] propNames = new String[]{
            "glide", "imageData",
        };

        public Builder() {
            super();
            propSet = new BitSet(2);
        }

        @Override
        public void G(Component component) {
            this.component = (CirclesImageComponent) component;
        }

        @Override
        public Component.Builder o() {
            return this;
        }

        @Override
        public Component e() {
            // Passes the count 2, propSet and propNames to Component.Builder.g, then returns the
            // component set by G, which is null if G was never called.
            Component.Builder.g(2, propSet, propNames);

            return component;
        }

    }


    @Override
    public int i0() {
        return 3;
    }

    /**
     * Equal when it is the same object, has the same m, or holds equal glide and imageData, with
     * two nulls counting as equal; alpha is ignored.
     */
    @Override
    public boolean b(Component component) {
        if (this == component) {
            return true;
        }
        if (component == null || getClass() != component.getClass()) {
            return false;
        }
        CirclesImageComponent circlesImageComponent = (CirclesImageComponent) component;
        if (m == circlesImageComponent.m) {
            return true;
        }

        if (glide != null ? !glide.equals(circlesImageComponent.glide) : circlesImageComponent.glide != null) {
            return false;
        }

        if (imageData != null ? !imageData.equals(circlesImageComponent.imageData) : circlesImageComponent.imageData != null) {
            return false;
        }
        return true;
    }

    @Override
    public void B0(Component component) {
        CirclesImageComponent circlesImageComponent = (CirclesImageComponent) component;
        alpha = circlesImageComponent.alpha;
    }

    @Override
    public Component g1() {
        // The copy's alpha is cleared, so d0 or B0 must set it again before U is called on the
        // copy.
        CirclesImageComponent circlesImageComponent = (CirclesImageComponent) super.g1();
        circlesImageComponent.alpha = null;
        return circlesImageComponent;
    }

    @Override
    public Object L(Context c) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(c, "c");

        ImageView imageView = new ImageView(c);
        // adjustViewBounds lets the view resize to the drawable's aspect ratio, and CENTER_CROP
        // fills the bounds, cropping any overflow.
        imageView.setAdjustViewBounds(true);
        imageView.setBackgroundColor(-1);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void U(ComponentContext c, l_2 layout, int widthSpec, int heightSpec, u1_2 size) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(c, "c");
        // Unboxing throws NullPointerException if alpha is still null, for example on a g1 copy
        // that has not been through d0 or B0.
        up.a_2.b(widthSpec, heightSpec, alpha.floatValue(), size);
    }

    @Override
    public void d0(ComponentContext c) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(c, "c");
        alpha = 1.0f;
    }

    @Override
    public ComponentLifecycle.MountType u() {
        return ComponentLifecycle.MountType.VIEW;
    }

    @Override
    public void W(ComponentContext c, Object contentView) {
        ImageView view = (ImageView) contentView;
        i_2 glide = this.glide;
        NpsCard.ImageDataHolder imageData = this.imageData;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(c, "c");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(glide, "glide");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(imageData, "imageData");
        glide.s(imageData.source).w0(view);
    }

    @Override
    public void h0(ComponentContext c, Object contentView) {
        ImageView view = (ImageView) contentView;
    }
}
