/*
 * Draws one radio option as a fixed 65dp column: a filled or empty circle image chosen by checked,
 * then a small centered caption showing value, with the column keyed by id. The group component
 * creates one per item through the nested builder. It sets the id, checked and value fields
 * directly and marks one bit per prop in the builder's BitSet, so the prop check passes.
 */
package app.nps.components;

import android.text.Layout;

import com.alsabex.selfcare.id.R;
import com.facebook.litho.Column;
import com.facebook.litho.ResourceResolver;
import com.facebook.litho.SpecGeneratedComponent;
import com.facebook.litho.Component;
import com.facebook.litho.ComponentLifecycle;
import com.facebook.litho.ComponentContext;
import com.facebook.litho.widget.TextAlignment;
import com.facebook.yoga.YogaAlign;
import com.facebook.yoga.YogaEdge;

import app.core.Preconditions;

import com.facebook.litho.annotations.Comparable;


import java.util.BitSet;
import java.util.Objects;

import text.NotoTextComponent;

import com.facebook.litho.widget.Image;

public final class CirclesRadioComponent extends SpecGeneratedComponent {
    /**
     * Selects the drawable: true gives the filled circle, false the empty one.
     */
    @Comparable(type = 3)
    public boolean checked;
    /**
     * Used as the column key, so each option in the group's row is told apart by its item id.
     */
    @Comparable(type = 13)
    public String id;
    @Comparable(type = 13)
    public String value;

    public CirclesRadioComponent() {
        super("CirclesRadio");
    }

    @Override
    public Component onCreateLayout(ComponentContext c) {
        String value = this.value;
        String id = this.id;
        boolean checked = this.checked;
        Preconditions.checkNotNullParameter(c, "c");
        Preconditions.checkNotNullParameter(value, "value");
        Preconditions.checkNotNullParameter(id, "id");
        Column.Builder columnBuilder = Column.create(c);
        // The same 65dp is converted four times so that width, height, min width and min height
        // are all equal, and the circle cell keeps its square size inside the group's wrapping
        // row.
        int firstSize = c.getResourceResolver().dipsToPixels(65.0F);
        columnBuilder.widthPx(firstSize);
        Column.Builder sizedBuilder = columnBuilder.heightPx(c.getResourceResolver().dipsToPixels(65.0F));
        int secondSize = c.getResourceResolver().dipsToPixels(65.0F);
        sizedBuilder.minWidthPx(secondSize);
        int thirdSize = c.getResourceResolver().dipsToPixels(65.0F);
        sizedBuilder.minHeightPx(thirdSize);
        Column.Builder column = sizedBuilder.key(id);
        // The image has a single required prop, drawable, tracked by bit 0. The bit is set once
        // the drawable is assigned, so the checkArgs call below passes.
        String[] requiredProps = {"drawable"};
        BitSet initialized = new BitSet(1);
        Image.Builder image = Image.create(c);
        ResourceResolver resourceHolder = c.getResourceResolver();
        initialized.clear();
        int drawableRes;
        if (checked) {
            drawableRes = R.drawable.ic_nps_radio_filled;
        } else {
            drawableRes = R.drawable.ic_nps_radio_empty;
        }
        Objects.requireNonNull(resourceHolder);
        // A resource id of 0 maps to a null drawable; both ids chosen above are resource
        // references, so one of them is resolved.
        image.drawable(drawableRes == 0 ? null : resourceHolder.resolveDrawableRes(drawableRes));
        initialized.set(0);
        ComponentLifecycle.checkArgs(1, initialized, requiredProps);
        column.child(image);
        // The caption gets an mp_half margin on all sides, a 10sp size and centered alignment, so
        // short labels sit under the circle.
        NotoTextComponent.NotoTextBuilder textBuilder = (NotoTextComponent.NotoTextBuilder) NotoTextComponent.create(c).marginRes(YogaEdge.ALL, R.dimen.mp_half);
        TextAlignment alignment = TextAlignment.CENTER;
        NotoTextComponent text = textBuilder.component;
        text.textAlignment = alignment;
        text.alignment = Layout.Alignment.ALIGN_CENTER;
        NotoTextComponent.NotoTextBuilder centeredBuilder = (NotoTextComponent.NotoTextBuilder) textBuilder.alignSelf(YogaAlign.CENTER);
        Float textSize = 10.0F;
        NotoTextComponent centeredText = centeredBuilder.component;
        centeredText.textSize = textSize;
        centeredText.text = value;
        column.child(centeredText);
        return column.build();
    }

    public static final class CirclesRadioComponentBuilder extends Component.Builder {
        public CirclesRadioComponent radio;

        public CirclesRadioComponentBuilder(ComponentContext c, CirclesRadioComponent radio) {
            super(c, 0, 0, radio);
        }
        /**
         * Bit order follows this array: 0 is id, 1 is isChecked, 2 is value. The group sets bits
         * 2, 1 and 0 as it assigns each field.
         */
        public final String[] requiredProps = {"id", "isChecked", "value"};
        public final BitSet initialized = new BitSet(3);

        @Override
        public void setComponent(Component component) {
            this.radio = (CirclesRadioComponent) component;
        }

        @Override
        public Component build() {
            // Rejects the build unless all three bits are set, then returns the same instance the
            // builder was created with.
            Component.Builder.checkArgs(3, this.initialized, this.requiredProps);
            return this.radio;
        }

        @Override
        public Component.Builder getThis() {
            return this;
        }
    }
}
