/*
 * Litho component that renders a single Text in regular Roboto. It exposes five nullable
 * properties, including both the text alignment inside the layout and the component's own
 * alignment. The builder writes the properties straight onto one instance, and build returns it.
 * onCreateLayout fills defaults for any null property: empty text, 14 sp, normal alignment,
 * LAYOUT_START and the circlesBlackLight color resource.
 */
package text;

import android.graphics.Typeface;
import android.text.Layout;

import com.facebook.litho.annotations.Comparable;

import com.alsabex.selfcare.id.R;
import com.facebook.litho.Component;
import com.facebook.litho.ComponentContext;
import com.facebook.litho.SpecGeneratedComponent;
import com.facebook.litho.widget.TextAlignment;

import app.core.Preconditions;

import androidx.core.content.res.ResourcesCompat;

import com.facebook.litho.widget.Text;

public final class NotoTextComponent extends SpecGeneratedComponent {

    @Comparable(type = 13)
    public String text;

    /**
     * The Layout.Alignment applied to the text inside its layout; it is set by the builder's
     * alignment method.
     */
    @Comparable(type = 13)
    public Layout.Alignment alignment;

    /**
     * The component's own alignment; it is set by the builder's textAlignment method. This is the
     * opposite of the Text.Builder naming used in onCreateLayout.
     */
    @Comparable(type = 13)
    public TextAlignment textAlignment;

    /**
     * A color resource id, passed to textColorRes.
     */
    @Comparable(type = 13)
    public Integer textColor;

    /**
     * Size in sp; null gives 14.
     */
    @Comparable(type = 13)
    public Float textSize;


    public NotoTextComponent() {
        super("CirclesNoto");
    }

    /**
     * The component field is set directly so the setters below write to this new instance.
     */
    public static NotoTextBuilder create2(ComponentContext c) {
        final NotoTextComponent componentStyle = new NotoTextComponent();
        final NotoTextBuilder builder = new NotoTextBuilder(c, componentStyle);
        builder.component = componentStyle;
        return builder;
    }

    public static NotoTextBuilder create(ComponentContext c) {
        return create2(c);
    }

    @Override
    public Component onCreateLayout(ComponentContext c)
    {
        final String text = this.text;
        final Layout.Alignment alignment = this.alignment;
        final TextAlignment textAlignment = this.textAlignment;
        final Integer color = this.textColor;
        final Float size = this.textSize;
        Preconditions.checkNotNullParameter(c, "c");
        final Text.Builder builder = Text.create(c);
        Typeface font = ResourcesCompat.getFont(c.getAndroidContext(), R.font.roboto);
        builder.typeface(font);
        // An unset color gives the circlesBlackLight resource.
        builder.textColorRes(color != null ? color : R.color.circlesBlackLight);
        // Null text is shown as an empty string.
        builder.text(text != null ? text : "");
        
        builder.textSizeSp(size != null ? size: 14);
        // For example, an unset alignment gives ALIGN_NORMAL.
        builder.textAlignment(alignment !=null ? alignment : Layout.Alignment.ALIGN_NORMAL);
        // An unset component alignment gives LAYOUT_START.
        builder.alignment(textAlignment !=null ? textAlignment : TextAlignment.LAYOUT_START);
        final Text textComponent = builder.build();
        // Checks that the built Text is non-null; the message is only a label.
        Preconditions.checkNotNullMessage(textComponent, "create(c)\n            .t\u2026ART)\n            .build()");
        return textComponent;
    }

    public static final class NotoTextBuilder extends Component.Builder {

        public NotoTextBuilder(ComponentContext c, NotoTextComponent component) {
            super(c, 0, 0, component);
        }

        public NotoTextBuilder text(String text) {
            this.component.text = text;
            return this;
        }

        public NotoTextBuilder color(Integer color) {
            this.component.textColor = color;
            return this;
        }

        public NotoTextBuilder textSize(Float textSize) {
            this.component.textSize = textSize;
            return this;
        }

        /**
         * Sets the component's own alignment, which is passed to Text.Builder.alignment, not
         * Text.Builder.textAlignment.
         */
        public NotoTextBuilder textAlignment(TextAlignment textAlignment) {
            this.component.textAlignment = textAlignment;
            return this;
        }

        /**
         * Sets the alignment of the text inside its layout, which is passed to
         * Text.Builder.textAlignment.
         */
        public NotoTextBuilder alignment(Layout.Alignment alignment) {
            this.component.alignment = alignment;
            return this;
        }


        public NotoTextComponent component;


        @Override
        public void setComponent(Component component) {
            this.component = (NotoTextComponent) component;
        }

        @Override
        public Component.Builder getThis() {
            return this;
        }

        @Override
        public Component build() {
            // Returns the same mutable instance, so any setter called after build still changes
            // the built component.
            return this.component;
        }
    }
}
