/*
 * Litho component that lays out a question as a column centered horizontally and padded at the
 * top. The column holds a bold title inside a row, followed by an italic subtitle only when the
 * subtitle is not blank. The nested Builder writes title, subtitle and id into the same instance
 * that build later returns. onCreateLayout reads those props, rejects any null one, and keys the
 * column by id. Both texts use size 13 and normal alignment; only the title gets an explicit black
 * color.
 */
package app.question;

import android.text.Layout;

import com.facebook.litho.annotations.Comparable;

import com.alsabex.selfcare.id.R;
import com.facebook.litho.Column;
import com.facebook.litho.Component;
import com.facebook.litho.ComponentContext;
import com.facebook.litho.Row;
import com.facebook.litho.SpecGeneratedComponent;
import com.facebook.yoga.YogaAlign;
import com.facebook.yoga.YogaEdge;
import com.facebook.yoga.YogaJustify;

import kotlin.text.StringsKt;

import text.NotoBoldTextComponent;
import text.NotoItalicTextComponent;

import app.core.Preconditions;

public final class CirclesQuestionComponent extends SpecGeneratedComponent {

    public final static int DEFAULT_FLAG = 0;


    @Comparable(
            type = 13
    )
    public String title;
    @Comparable(
            type = 13
    )
    public String subtitle;
    @Comparable(
            type = 13
    )
    public String id;


    @Override
    public Component onCreateLayout(final ComponentContext c) {
        String title = this.title;
        String subtitle = this.subtitle;
        String id = this.id;
        Preconditions.checkNotNullParameter(c, "c");
        Preconditions.checkNotNullParameter(title, "title");
        Preconditions.checkNotNullParameter(subtitle,"subtitle");
        Preconditions.checkNotNullParameter(id,"id");
        // The id key lets Litho tell question columns apart when several share a parent.
        Column.Builder columnBuilder = Column.create(c).key(id);
        YogaJustify justify = YogaJustify.FLEX_START;
        columnBuilder.justifyContent(justify);
        columnBuilder.alignItems(YogaAlign.CENTER);
        YogaEdge edge = YogaEdge.TOP;
        // The top edge set here is reused below for the subtitle's top margin.
        Column.Builder paddedBuilder = columnBuilder.paddingRes(edge, R.dimen.mp_standard);
        Row.Builder titleWrapper = Row.create(c);
        NotoBoldTextComponent.NotoBoldTextBuilder titleBuilder = NotoBoldTextComponent.create3(c);
        // Size and color go straight into boxed fields on the text component rather than through
        // builder methods.
        Float titleSize = 13.0F;
        titleBuilder.component.textSize = titleSize;
        Integer titleColor = R.color.black;
        NotoBoldTextComponent titleText = titleBuilder.component;
        titleText.textColor = titleColor;
        titleText.text = title;
        titleText.alignment = Layout.Alignment.ALIGN_NORMAL;
        titleWrapper.child(titleText);
        paddedBuilder.child(titleWrapper);
        // the subtitle is only added when it has visible text
        if (!StringsKt.isBlank(subtitle)) {
            // For example, a subtitle made only of spaces counts as blank and is skipped, leaving
            // just the title row.
            NotoItalicTextComponent subtitleComponent = new NotoItalicTextComponent();
            NotoItalicTextComponent.NotoItalicTextBuilder subtitleBuilder = new NotoItalicTextComponent.NotoItalicTextBuilder(c, subtitleComponent);
            subtitleBuilder.component = subtitleComponent;
            // A quarter-step top margin separates the subtitle from the title row.
            subtitleBuilder.marginRes(edge, R.dimen.mp_quarter);
            Float subtitleSize = 13.0F;
            NotoItalicTextComponent subtitleText = subtitleBuilder.component;
            subtitleText.textSize = subtitleSize;
            subtitleText.text = subtitle;
            subtitleText.alignment = Layout.Alignment.ALIGN_NORMAL;
            paddedBuilder.child(subtitleText);
        }
        Column result = paddedBuilder.build();
        Preconditions.checkNotNullMessage(result, "columnBuilder.apply {\n  \u2026      }\n        }.build()");
        return result;
    }

    public CirclesQuestionComponent() {
        super("CirclesQuestion");
    }

    public static Builder create(ComponentContext c) {
        // Each create call makes a fresh component, so separate builders never share props.
        return new Builder(c, new CirclesQuestionComponent());
    }

    public static final class Builder extends Component.Builder<Builder> {
        CirclesQuestionComponent component;

        Builder(ComponentContext c, CirclesQuestionComponent component) {
            // The two zeros are the default style attribute and default style resource passed to
            // the base builder.
            super(c, 0, 0, component);
            this.component = component;
        }

        public Builder title(String title) {
            this.component.title = title;
            return this;
        }

        public Builder subtitle(String subtitle) {
            this.component.subtitle = subtitle;
            return this;
        }

        public Builder id(String id) {
            this.component.id = id;
            return this;
        }

        @Override
        protected void setComponent(Component component) {
            // Keeps the typed field in step when the base builder swaps its component, so later
            // title, subtitle and id calls write to the new instance.
            this.component = (CirclesQuestionComponent) component;
        }

        @Override
        public Builder getThis() {
            return this;
        }

        @Override
        public CirclesQuestionComponent build() {
            // Returns the instance itself, so using the builder after build changes that same
            // component.
            return this.component;
        }
    }
}
