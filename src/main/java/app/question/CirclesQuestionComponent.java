package app.question;

import android.text.Layout;

import annotations.ComparableProp;

import com.alsabex.selfcare.id.R;
import com.facebook.litho.Column;
import com.facebook.litho.Component;
import com.facebook.litho.ComponentContext;
import com.facebook.litho.r_2;
import com.facebook.yoga.YogaAlign;
import com.facebook.yoga.YogaEdge;
import com.facebook.yoga.YogaJustify;

import strings.StringUtils;

import text.NotoBoldTextComponent;
import text.NotoItalicTextComponent;

import app.core.Preconditions;

/**
 * Litho component for a question: a bold title with an optional italic subtitle, stacked in a
 * column centred horizontally.
 */
public final class CirclesQuestionComponent extends Component {

    public final static int DEFAULT_FLAG = 0;


    @ComparableProp(
            type = 13
    )
    public String title;
    @ComparableProp(
            type = 13
    )
    public String subtitle;
    @ComparableProp(
            type = 13
    )
    public String id;


    @Override
    public Component K(final ComponentContext c) {
        String title = this.title;
        String subtitle = this.subtitle;
        String id = this.id;
        Preconditions.checkNotNullParameter(c, "c");
        Preconditions.checkNotNullParameter(title, "title");
        Preconditions.checkNotNullParameter(subtitle,"subtitle");
        Preconditions.checkNotNullParameter(id,"id");
        // The id is used as the column's key.
        Column.Builder columnBuilder = (Column.Builder) Column.create(c).t(id);
        YogaJustify justify = YogaJustify.FLEX_START;
        Column column = columnBuilder.k;
        column.B = justify;
        column.A = YogaAlign.CENTER;
        YogaEdge edge = YogaEdge.TOP;
        // Top padding is applied to the whole column, above the title.
        Column.Builder paddedBuilder = (Column.Builder) columnBuilder.A(edge, R.dimen.mp_standard);
        r_2.a_2 titleWrapper = r_2.o1(c);
        NotoBoldTextComponent.NotoBoldTextBuilder titleBuilder = NotoBoldTextComponent.create3(c);
        Float titleSize = 13.0F;
        titleBuilder.component.textSize = titleSize;
        Integer titleColor = R.color.black;
        NotoBoldTextComponent titleText = titleBuilder.component;
        titleText.textColor = titleColor;
        titleText.text = title;
        titleText.alignment = Layout.Alignment.ALIGN_NORMAL;
        titleWrapper.H(titleText);
        paddedBuilder.H(titleWrapper);
        // the subtitle is only added when it has visible text
        if (!StringUtils.isBlank(subtitle)) {
            NotoItalicTextComponent.NotoItalicTextBuilder subtitleBuilder = new NotoItalicTextComponent.NotoItalicTextBuilder();
            NotoItalicTextComponent subtitleComponent = new NotoItalicTextComponent();
            subtitleBuilder.init(c, 0, 0, subtitleComponent);
            subtitleBuilder.component = subtitleComponent;
            // A quarter margin separates the subtitle from the title.
            subtitleBuilder.v(edge, R.dimen.mp_quarter);
            Float subtitleSize = 13.0F;
            NotoItalicTextComponent subtitleText = subtitleBuilder.component;
            subtitleText.textSize = subtitleSize;
            subtitleText.text = subtitle;
            subtitleText.alignment = Layout.Alignment.ALIGN_NORMAL;
            paddedBuilder.I(subtitleText);
        }
        Column result = paddedBuilder.k;
        Preconditions.checkNotNullMessage(result, "columnBuilder.apply {\n  \u2026      }\n        }.build()");
        return result;
    }

    public CirclesQuestionComponent() {
        super("CirclesQuestion");
    }
}
