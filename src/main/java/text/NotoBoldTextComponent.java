/*
 * Litho component that renders a single Text in the bold Roboto font. The builder writes up to
 * four nullable properties straight onto one component instance, and build returns that same
 * instance. onCreateLayout then reads the properties, filling defaults for any left null: empty
 * text, 14 sp, normal alignment and a fixed color resource.
 */
package text;

import android.graphics.Typeface;
import android.text.Layout;

import com.facebook.litho.annotations.Comparable;

import com.alsabex.selfcare.id.R;
import com.facebook.litho.Component;
import com.facebook.litho.ComponentContext;
import com.facebook.litho.SpecGeneratedComponent;

import app.core.Preconditions;

import androidx.core.content.res.ResourcesCompat;

import com.facebook.litho.widget.Text;

public final class NotoBoldTextComponent extends SpecGeneratedComponent {

    /**
     * All four properties are nullable; null means the default in onCreateLayout is used.
     */
    @Comparable(type = 13)
    public String text;

    @Comparable(type = 13)
    public Layout.Alignment alignment;

    /**
     * Holds a color resource id, not a color value, because it is passed to textColorRes.
     */
    @Comparable(type = 13)
    public Integer textColor;


    /**
     * Size in sp.
     */
    @Comparable(type = 13)
    public Float textSize;

    public NotoBoldTextComponent() {
        super("CirclesNotoBold");
    }

    /**
     * The component field is set directly so the setters below write to this new instance.
     */
    public static NotoBoldTextBuilder create3(ComponentContext c) {
        final NotoBoldTextComponent componentStyle = new NotoBoldTextComponent();
        final NotoBoldTextBuilder builder = new NotoBoldTextBuilder(c, componentStyle);
        builder.component = componentStyle;
        return builder;
    }

    public static NotoBoldTextBuilder create(ComponentContext c) {
        return create3(c);
    }

    @Override
    public Component onCreateLayout(ComponentContext c) {

        final String text = this.text;
        final Layout.Alignment alignment = this.alignment;
        final Integer color = this.textColor;
        final Float size = this.textSize;
        Preconditions.checkNotNullParameter(c, "c");
        final Text.Builder builder = Text.create(c);
        final Typeface font = ResourcesCompat.getFont(c.getAndroidContext(), R.font.roboto_bold);
        builder.typeface(font);
        // Null text is shown as an empty string.
        builder.text(text != null ? text : "");
        // An unset size gives 14 sp.
        builder.textSizeSp(size != null ? size : 14);
        builder.textAlignment(alignment !=null ? alignment : Layout.Alignment.ALIGN_NORMAL);
        // An unset color gives the circlesBlackLight resource.
        builder.textColorRes(color != null ? color : R.color.circlesBlackLight);
        final Text textComponent = builder.build();
        // Checks that the built Text is non-null; the message is only a label.
        Preconditions.checkNotNullMessage(textComponent, "create(c)\n            .t\u2026ght)\n            .build()");
        return textComponent;
    }

    public static final class NotoBoldTextBuilder extends Component.Builder {

        public NotoBoldTextBuilder(ComponentContext c, NotoBoldTextComponent component) {
            super(c, 0, 0, component);
        }

        public NotoBoldTextBuilder text(String text) {
            this.component.text = text;
            return this;
        }

        public NotoBoldTextBuilder color(Integer color) {
            this.component.textColor = color;
            return this;
        }

        public NotoBoldTextBuilder textSize(Float textSize) {
            this.component.textSize = textSize;
            return this;
        }

        public NotoBoldTextBuilder textAlignment(Layout.Alignment textAlignment) {
            this.component.alignment = textAlignment;
            return this;
        }


        /**
         * The instance the setters mutate; it is also replaced when setComponent is called.
         */
        public NotoBoldTextComponent component;


        @Override
        public void setComponent(Component component) {

            this.component = (NotoBoldTextComponent)component;
        }

        @Override
        public Component.Builder getThis() {
            return this;
        }

        @Override
        public Component build() {
            // Returns the same mutable instance, so any setter called on this builder after build
            // still changes the built component.
            return this.component;
        }
    }
}
