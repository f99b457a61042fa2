package components;

import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.text.InputFilter;
import android.view.Gravity;

import annotations.ComparableProp;

import com.alsabex.selfcare.id.R;
import com.alsabex.selfcare.v2.nps.viewmodel.NpsViewModel;
import com.facebook.litho.Component;
import com.facebook.litho.ComponentContext;
import com.facebook.litho.ComponentLifecycle;
import com.facebook.yoga.YogaEdge;

import events.ComponentErrorEvent;
import events.ComponentEventHandler;
import events.EventDispatcherOwner;

import resources.FontLoader;

import widget.FaqBindingBase;
import widget.SearchTouchListener;

import app.core.Preconditions;

/**
 * Multi-line text area whose text changes are passed on to the NPS view model.
 */
public final class TextAreaComponent extends Component {
  /**
   * Multi-line text input (6 to 10 lines). Each text change is sent to viewModel.addCard with this
   * component's id and parentId.
   */
  public static final int DEFAULT_VALUE;
  @ComparableProp(type = 13)
  public String parentId;
  @ComparableProp(type = 13)
  public NpsViewModel viewModel;
  @ComparableProp(type = 13)
  public String id;
  @ComparableProp(type = 13)
  public InputFilter lenFilter;

  static {
    DEFAULT_VALUE = 0;
  }

  public TextAreaComponent() {
    super("CirclesTextArea");
  }

  @Override
  public Component onCreateLayout(ComponentContext c) {
    String id = this.id;
    InputFilter lenFilter = this.lenFilter;
    Preconditions.checkNotNullParameter(c, "c");
    // id keys the input component so it keeps its state across layouts. It must not be null.
    Preconditions.checkNotNullParameter(id, "id");
    Preconditions.checkNotNullParameter(lenFilter, "lenFilter");
    SearchTouchListener.Builder builder = new SearchTouchListener.Builder();
    SearchTouchListener input = new SearchTouchListener();
    // The builder's component and context are set right after init, so the later chained calls
    // work on the same input.
    builder.init(c, 0, 0, input);
    builder.component = input;
    builder.context = c;
    SearchTouchListener.Builder keyedBuilder = (SearchTouchListener.Builder) builder.key(id);
    keyedBuilder.component.initialText = "";
    SearchTouchListener.Builder marginBuilder =
            (SearchTouchListener.Builder) keyedBuilder.marginRes(YogaEdge.TOP, R.dimen.mp_half);
    ColorStateList textColor = ColorStateList.valueOf(c.b(R.color.circlesBlackLight));
    SearchTouchListener textArea = marginBuilder.component;
    textArea.textColorStateList = textColor;
    textArea.multiline = true;
    // The field grows from 6 to 10 visible lines before it scrolls.
    textArea.maxLines = 10;
    textArea.minLines = 6;
    marginBuilder.inputFilter(lenFilter);
    SearchTouchListener.Builder styledBuilder = (SearchTouchListener.Builder)
            ((SearchTouchListener.Builder) marginBuilder.paddingRes(YogaEdge.ALL, R.dimen.mp_quarter))
                    .backgroundRes(R.drawable.nps_edit_text_bg);
    Typeface typeface = FontLoader.getFont(c.a, R.font.roboto);
    SearchTouchListener styled = styledBuilder.component;
    styled.typeface = typeface;
    styled.gravity = Gravity.START;
    // text changes come back through dispatchOnEvent with this id
    ComponentEventHandler textChangedHandler =
            ComponentLifecycle.newEventHandler(TextAreaComponent.class, c, 1208653275, new Object[]{c});
    SearchTouchListener listening = styledBuilder.component;
    listening.textChangedEventHandler = textChangedHandler;
    listening.highlightColor = styledBuilder.baseContext.b(R.color.circlesPrimary);
    // 1 is InputType.TYPE_CLASS_TEXT.
    styledBuilder.component.inputType = 1;
    return styledBuilder.build();
  }

  @Override
  public Object dispatchOnEvent(ComponentEventHandler eventHandler, Object eventState) {
    int handlerId = eventHandler.id;
    // -1048037474 is the error handler, which is forwarded to the error dispatch. Any other
    // unknown id returns null.
    if (handlerId != -1048037474) {
      if (handlerId != 1208653275) {
        return null;
      }
      FaqBindingBase textChanged = (FaqBindingBase) eventState;
      EventDispatcherOwner dispatcher = eventHandler.dispatcher;
      ComponentContext c = (ComponentContext) eventHandler.params[0];
      String text = textChanged.text;
      // The dispatcher is the component instance, so the current id and viewModel are read at
      // event time rather than when the layout was built.
      TextAreaComponent component = (TextAreaComponent) dispatcher;
      String id = component.id;
      NpsViewModel viewModel = component.viewModel;
      String parentId = component.parentId;
      Preconditions.checkNotNullParameter(c, "c");
      Preconditions.checkNotNullParameter(text, "text");
      Preconditions.checkNotNullParameter(id, "id");
      Preconditions.checkNotNullParameter(viewModel, "viewModel");
      Preconditions.checkNotNullParameter(parentId, "parentId");
      // Each change sends the full current text, not a delta.
      viewModel.addCard(id, parentId, text);
      return null;
    }
    ComponentLifecycle.dispatchErrorEvent((ComponentContext) eventHandler.params[0], (ComponentErrorEvent) eventState);
    return null;
  }
}
