package text;

import android.graphics.Typeface;
import android.text.Layout;

import annotations.ComparableProp;

import com.alsabex.selfcare.id.R;
import com.facebook.litho.Component;
import com.facebook.litho.ComponentContext;

import app.core.Preconditions;

import res.FontResources;

import widgets.TextComponent;

/**
 * Bold variant of the Noto text component, using Roboto Bold; it has no textAlignment prop.
 */
public final class NotoBoldTextComponent extends Component {

    @ComparableProp(type = 13)
    public String text;

    @ComparableProp(type = 13)
    public Layout.Alignment alignment;

    @ComparableProp(type = 13)
    public Integer textColor;


    @ComparableProp(type = 13)
    public Float textSize;

    public NotoBoldTextComponent() {
        super("CirclesNotoBold");
    }

    /**
     * Builder and component are created together and the builder returns that component from
     * build.
     */
    public static NotoBoldTextBuilder create3(ComponentContext c) {
        final NotoBoldTextBuilder builder = new NotoBoldTextBuilder();
        final NotoBoldTextComponent componentStyle = new NotoBoldTextComponent();
        builder.init(c, 0, 0 ,componentStyle);
        builder.component = componentStyle;
        return builder;
    }

    @Override
    public Component onCreateLayout(ComponentContext c) {

        final String text = this.text;
        final Layout.Alignment alignment = this.alignment;
        final Integer color = this.textColor;
        final Float size = this.textSize;
        Preconditions.checkNotNullParameter(c, "c");
        final TextComponent.Builder builder = TextComponent.create(c);
        final Typeface font = FontResources.getFont(c.a, R.font.roboto_bold);
        builder.component.typeface = font;
        // Null text becomes an empty string, so the required text prop is always filled.
        builder.component.text = (text != null ? text : "");
        builder.requiredProps.set(0);
        // Size defaults to 14 when unset.
        builder.textSize(size != null ? size : 14);
        // Alignment defaults to ALIGN_NORMAL; text alignment is left as TextComponent sets it.
        builder.component.alignment = (alignment !=null ? alignment : Layout.Alignment.ALIGN_NORMAL);
        // A null colour falls back to circlesBlackLight; a set value is used as a colour resource
        // id.
        builder.textColorRes(color != null ? color : R.color.circlesBlackLight);
        final TextComponent textComponent = builder.build();
        Preconditions.checkNotNullMessage(textComponent, "create(c)\n            .t\u2026ght)\n            .build()");
        return textComponent;
    }

    /**
     * build returns the held component itself; no copy is made.
     */
    public static final class NotoBoldTextBuilder extends Component.Builder {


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
            return this.component;
        }
    }
}
