package text;

import android.graphics.Typeface;
import android.text.Layout;

import annotations.ComparableProp;

import com.alsabex.selfcare.id.R;
import com.facebook.litho.Component;
import com.facebook.litho.ComponentContext;
import com.facebook.litho.widget.TextAlignment;

import app.core.Preconditions;

import res.FontResources;

import widgets.TextComponent;

/**
 * Text component drawn in the regular Roboto font, with defaults filled in for any prop left null.
 */
public final class NotoTextComponent extends Component {

    @ComparableProp(type = 13)
    public String text;

    @ComparableProp(type = 13)
    public Layout.Alignment alignment;

    @ComparableProp(type = 13)
    public TextAlignment textAlignment;

    @ComparableProp(type = 13)
    public Integer textColor;

    @ComparableProp(type = 13)
    public Float textSize;


    public NotoTextComponent() {
        super("CirclesNoto");
    }

    /**
     * Builder and component are created together; the builder keeps the component and hands it
     * back unchanged from build.
     */
    public static NotoTextBuilder create2(ComponentContext c) {
        final NotoTextBuilder builder = new NotoTextBuilder();
        final NotoTextComponent componentStyle = new NotoTextComponent();
        builder.init(c, 0, 0 ,componentStyle);
        builder.component = componentStyle;
        return builder;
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
        final TextComponent.Builder builder = TextComponent.create(c);
        // The font is loaded from the context on every layout pass.
        Typeface font = FontResources.getFont(c.a, R.font.roboto);
        builder.component.typeface = font;
        // A null colour falls back to circlesBlackLight; a set value is used as a colour resource
        // id.
        builder.textColorRes(color != null ? color : R.color.circlesBlackLight);
        builder.component.text = (text != null ? text : "");
        // Marks the required text prop as set; text is always filled, as an empty string when
        // null.
        builder.requiredProps.set(0);
        // Default size is 14 when none is given.
        builder.textSize(size != null ? size: 14);
        // Null alignments default to ALIGN_NORMAL and LAYOUT_START, so the text starts at the
        // layout's leading edge.
        builder.component.alignment = (alignment !=null ? alignment : Layout.Alignment.ALIGN_NORMAL);
        builder.component.textAlignment = (textAlignment !=null ? textAlignment : TextAlignment.LAYOUT_START);
        final TextComponent textComponent = builder.build();
        // Guards against a null build result before returning it as the layout.
        Preconditions.checkNotNullMessage(textComponent, "create(c)\n            .t\u2026ART)\n            .build()");
        return textComponent;
    }

    /**
     * Minimal builder; build returns the same component instance it was given, so each builder
     * yields one component.
     */
    public static final class NotoTextBuilder extends Component.Builder {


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
            return this.component;
        }
    }
}
