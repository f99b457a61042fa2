/*
 * Litho component that renders a single Text in italic Roboto with a fixed color. Text, alignment
 * and size fall back to defaults when null: empty text, normal alignment and 14 sp. No create
 * method or property setters are declared, so the properties are set by writing the public fields
 * directly.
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

public final class NotoItalicTextComponent extends SpecGeneratedComponent {

    /**
     * All three properties are nullable; null means the default in onCreateLayout is used.
     */
    @Comparable(type = 13)
    public String text;

    @Comparable(type = 13)
    public Layout.Alignment alignment;


    @Comparable(type = 13)
    public Float textSize;

    public NotoItalicTextComponent() {
        super("CirclesNotoItalic");
    }

    @Override
    public Component onCreateLayout(ComponentContext c) {

        final String text = this.text;
        final Layout.Alignment alignment = this.alignment;
        final Float size = this.textSize;
        Preconditions.checkNotNullParameter(c, "c");
        final Text.Builder builder = Text.create(c);
        final Typeface font = ResourcesCompat.getFont(c.getAndroidContext(), R.font.roboto_italic);
        builder.typeface(font);
        // Null text is shown as an empty string.
        builder.text(text != null ? text : "");
        // An unset size gives 14 sp.
        builder.textSizeSp(size != null ? size : 14);
        builder.textAlignment(alignment !=null ? alignment : Layout.Alignment.ALIGN_NORMAL);
        // The component's own alignment is always LAYOUT_START; only the text alignment inside it
        // follows the alignment property.
        builder.alignment(TextAlignment.LAYOUT_START);
        // The color cannot be configured; every instance uses circlesBlackLight.
        builder.textColorRes(R.color.circlesBlackLight);
        final Text textComponent = builder.build();
        Preconditions.checkNotNullMessage(textComponent, "create(c)\n            .t\u2026ght)\n            .build()");
        return textComponent;
    }

    public static final class NotoItalicTextBuilder extends Component.Builder {

        public NotoItalicTextBuilder(ComponentContext c, NotoItalicTextComponent component) {
            super(c, 0, 0, component);
        }


        /**
         * The component this builder returns from build; it is set through setComponent.
         */
        public NotoItalicTextComponent component;


        @Override
        public void setComponent(Component component) {

            this.component = (NotoItalicTextComponent)component;
        }

        @Override
        public Component.Builder getThis() {
            return this;
        }

        @Override
        public Component build() {
            // Returns the stored instance itself, not a copy.
            return this.component;
        }
    }
}
