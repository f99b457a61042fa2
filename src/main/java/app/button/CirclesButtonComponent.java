/*
 * Litho component with one prop, title. Its layout is a single centred bold white text on the
 * primary colour, with padding from dimension resources. create pairs a new component with a
 * Builder. title() writes straight into that instance, and build() returns the same instance.
 */
package app.button;

import com.alsabex.selfcare.id.R;
import com.facebook.litho.Component;
import com.facebook.litho.ComponentContext;
import com.facebook.litho.SpecGeneratedComponent;
import com.facebook.litho.annotations.Comparable;
import com.facebook.yoga.YogaEdge;

import text.NotoBoldTextComponent;

import android.text.Layout;

/**
 * The app's filled action button: its title in white bold text on the primary colour. Clicks go to
 * the click handler set on its builder.
 */
public final class CirclesButtonComponent extends SpecGeneratedComponent {
    /**
     * The annotation lets Litho include title when it compares two instances of this component.
     */
    @Comparable(type = 13)
    public String title;

    public CirclesButtonComponent() {
        // The name passed to super identifies this component type to Litho.
        super("CirclesButton");
    }

    public static Builder create(ComponentContext c) {
        return new Builder(c, new CirclesButtonComponent());
    }

    @Override
    protected Component onCreateLayout(ComponentContext c) {
        // A null title is shown as an empty string, so the text prop is never null.
        return NotoBoldTextComponent.create(c)
                .text(title != null ? title : "")
                .color(R.color.white)
                .textAlignment(Layout.Alignment.ALIGN_CENTER)
                .backgroundRes(R.color.circlesPrimary)
                .paddingRes(YogaEdge.HORIZONTAL, R.dimen.mp_double)
                .paddingRes(YogaEdge.VERTICAL, R.dimen.mp_standard)
                .build();
    }

    public static final class Builder extends Component.Builder<Builder> {
        CirclesButtonComponent component;

        Builder(ComponentContext c, CirclesButtonComponent component) {
            // Passes zero for both the default style attribute and the default style resource.
            super(c, 0, 0, component);
            this.component = component;
        }

        public Builder title(String title) {
            this.component.title = title;
            return this;
        }

        @Override
        protected void setComponent(Component component) {
            // If Litho replaces the instance here, later title() calls edit the replacement.
            this.component = (CirclesButtonComponent) component;
        }

        @Override
        public Builder getThis() {
            return this;
        }

        @Override
        public CirclesButtonComponent build() {
            // Nothing checks for required props: if title was never set, build still returns the
            // component, and its layout shows empty text.
            return this.component;
        }
    }
}
