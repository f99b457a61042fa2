package app.nps.components;

import android.text.Layout;

import com.alsabex.selfcare.id.R;
import com.facebook.litho.c_2;
import com.facebook.litho.Component;
import com.facebook.litho.ComponentContext;
import com.facebook.litho.widget.TextAlignment;
import com.facebook.yoga.YogaAlign;
import com.facebook.yoga.YogaEdge;

import app.core.Preconditions;

import lithoannotations.ComparableField;

import lithocore.ResourceHolder;

import java.util.BitSet;
import java.util.Objects;

import text.NotoTextComponent;

import lithowidgets.DrawableBuilder;

public final class CirclesRadioComponent extends Component {
    @ComparableField(type = 3)
    public boolean checked;
    @ComparableField(type = 13)
    public String id;
    @ComparableField(type = 13)
    public String value;

    public CirclesRadioComponent() {
        super("CirclesRadio");
    }

    @Override
    public Component K(ComponentContext c) {
        String value = this.value;
        String id = this.id;
        boolean checked = this.checked;
        Preconditions.checkNotNullParameter(c, "c");
        Preconditions.checkNotNullParameter(value, "value");
        Preconditions.checkNotNullParameter(id, "id");
        // Builds a 65dp column holding the radio image above its centered label; the column is
        // keyed by id.
        Component.Builder columnBuilder = com.facebook.litho.a_2.o1(c);
        int firstSize = columnBuilder.h.dipsToPixels(65.0F);
        ((c_2) Component.w0(columnBuilder.j)).s0(firstSize);
        Component.Builder sizedBuilder = (com.facebook.litho.a_2.a_3) columnBuilder.w(columnBuilder.h.dipsToPixels(65.0F));
        int secondSize = sizedBuilder.h.dipsToPixels(65.0F);
        ((c_2) Component.w0(sizedBuilder.j)).R(secondSize);
        int thirdSize = sizedBuilder.h.dipsToPixels(65.0F);
        ((c_2) Component.w0(sizedBuilder.j)).A(thirdSize);
        com.facebook.litho.a_2.a_3 column = (com.facebook.litho.a_2.a_3) sizedBuilder.t(id);
        // The image builder requires "drawable"; the check at the end throws if bit 0 was never
        // set.
        String[] requiredProps = {"drawable"};
        BitSet initialized = new BitSet(1);
        DrawableBuilder image = new DrawableBuilder();
        ResourceHolder resourceHolder = c.h;
        initialized.clear();
        int drawableRes;
        if (checked) {
            drawableRes = R.drawable.ic_nps_radio_filled;
        } else {
            drawableRes = R.drawable.ic_nps_radio_empty;
        }
        Objects.requireNonNull(resourceHolder);
        // A zero resource id yields no drawable rather than a lookup.
        image.drawable = drawableRes == 0 ? null : resourceHolder.resources.getDrawable(drawableRes);
        initialized.set(0);
        Component.Builder.g(1, initialized, requiredProps);
        column.I(image);
        NotoTextComponent.Builder textBuilder = (NotoTextComponent.Builder) NotoTextComponent.create(c).v(YogaEdge.ALL, R.dimen.mp_half);
        TextAlignment alignment = TextAlignment.CENTER;
        NotoTextComponent text = textBuilder.component;
        text.textAlignment = alignment;
        text.alignment = Layout.Alignment.ALIGN_CENTER;
        NotoTextComponent.Builder centeredBuilder = (NotoTextComponent.Builder) textBuilder.b(YogaAlign.CENTER);
        // Label text is fixed at 10 and centered both as text and within the column.
        Float textSize = 10.0F;
        NotoTextComponent centeredText = centeredBuilder.component;
        centeredText.textSize = textSize;
        centeredText.text = value;
        column.I(centeredText);
        return column.k;
    }

    public static final class CirclesRadioComponentBuilder extends Component.Builder {
        public CirclesRadioComponent radio;
        /**
         * Bits 0, 1 and 2 track id, isChecked and value in that order; e() throws unless all three
         * are set.
         */
        public final String[] requiredProps = {"id", "isChecked", "value"};
        public final BitSet initialized = new BitSet(3);

        @Override
        public void G(Component component) {
            this.radio = (CirclesRadioComponent) component;
        }

        @Override
        public Component e() {
            Component.Builder.g(3, this.initialized, this.requiredProps);
            return this.radio;
        }

        @Override
        public Component.Builder o() {
            return this;
        }
    }
}
