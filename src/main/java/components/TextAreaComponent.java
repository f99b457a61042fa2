/*
 * Builds a multi-line text input with Litho and reports every text change to the NPS view model.
 * onCreateLayout registers a text-changed handler under a fixed id. dispatchOnEventImpl receives
 * events under that id, reads id, parentId and viewModel from the component that created the
 * handler, and calls addCard. The id and lenFilter fields must be set before layout, and viewModel
 * and parentId must be set before typing, or the precondition checks fail.
 */
package components;

import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.text.InputFilter;
import android.view.Gravity;

import com.facebook.litho.annotations.Comparable;

import com.alsabex.selfcare.id.R;
import com.alsabex.selfcare.v2.nps.viewmodel.NpsViewModel;
import com.facebook.litho.Component;
import com.facebook.litho.ComponentContext;
import com.facebook.litho.SpecGeneratedComponent;
import com.facebook.litho.ErrorEvent;
import com.facebook.litho.EventHandler;
import com.facebook.litho.HasEventDispatcher;
import com.facebook.yoga.YogaEdge;


import androidx.core.content.res.ResourcesCompat;

import com.facebook.litho.widget.TextChangedEvent;
import com.facebook.litho.widget.TextInput;

import app.core.Preconditions;

/**
 * Multi-line text area whose text changes are passed on to the NPS view model.
 */
public final class TextAreaComponent extends SpecGeneratedComponent {
  public static final int DEFAULT_VALUE;
  @Comparable(type = 13)
  public String parentId;
  @Comparable(type = 13)
  public NpsViewModel viewModel;
  @Comparable(type = 13)
  public String id;
  @Comparable(type = 13)
  public InputFilter lenFilter;

  static {
    DEFAULT_VALUE = 0;
  }

  public TextAreaComponent() {
    // The string given here is the component's simple name as passed to SpecGeneratedComponent.
    super("CirclesTextArea");
  }

  @Override
  public Component onCreateLayout(ComponentContext c) {
    String id = this.id;
    InputFilter lenFilter = this.lenFilter;
    // These checks fail fast when the context, id or length filter is missing, before any builder
    // work.
    Preconditions.checkNotNullParameter(c, "c");
    Preconditions.checkNotNullParameter(id, "id");
    Preconditions.checkNotNullParameter(lenFilter, "lenFilter");
    TextInput.Builder builder = TextInput.create(c);
    // Keying the input by id keeps the state of separate text areas apart as long as their ids
    // differ.
    TextInput.Builder keyedBuilder = builder.key(id);
    // The field starts empty, and its contents reach the view model only through text-changed
    // events.
    keyedBuilder.initialText("");
    TextInput.Builder marginBuilder =
            keyedBuilder.marginRes(YogaEdge.TOP, R.dimen.mp_half);
    ColorStateList textColor = ColorStateList.valueOf(c.getColor(R.color.circlesBlackLight));
    TextInput.Builder textArea = marginBuilder;
    textArea.textColorStateList(textColor);
    textArea.multiline(true);
    // Together with minLines below, the box shows between 6 and 10 lines.
    textArea.maxLines(10);
    textArea.minLines(6);
    // The caller's filter is applied to typed input, for example to cap its length.
    marginBuilder.inputFilter(lenFilter);
    TextInput.Builder styledBuilder =
            marginBuilder.paddingRes(YogaEdge.ALL, R.dimen.mp_quarter)
                    .backgroundRes(R.drawable.nps_edit_text_bg);
    Typeface typeface = ResourcesCompat.getFont(c.getAndroidContext(), R.font.roboto);
    TextInput.Builder styled = styledBuilder;
    styled.typeface(typeface);
    styled.gravity(Gravity.START);
    // text changes come back through dispatchOnEvent with this id
    EventHandler textChangedHandler =
            c.newEventHandler(1208653275, new Object[]{c});
    TextInput.Builder listening = styledBuilder;
    listening.textChangedEventHandler(textChangedHandler);
    listening.highlightColor(styledBuilder.getContext().getColor(R.color.circlesPrimary));
    styledBuilder.inputType(1);
    return styledBuilder.build();
  }

  @Override
  protected Object dispatchOnEventImpl(EventHandler eventHandler, Object eventState) {
    // The handler id picks the path: -1048037474 goes to error dispatch, 1208653275 goes to the
    // text handling, and any other id returns null.
    int handlerId = eventHandler.id;
    if (handlerId != -1048037474) {
      if (handlerId != 1208653275) {
        return null;
      }
      TextChangedEvent textChanged = (TextChangedEvent) eventState;
      HasEventDispatcher dispatcher = eventHandler.mHasEventDispatcher;
      ComponentContext c = (ComponentContext) eventHandler.params[0];
      String text = textChanged.text;
      // The props are read from the component that owns the handler, so they are the values
      // current when the layout was built.
      TextAreaComponent component = (TextAreaComponent) dispatcher;
      String id = component.id;
      NpsViewModel viewModel = component.viewModel;
      String parentId = component.parentId;
      Preconditions.checkNotNullParameter(c, "c");
      Preconditions.checkNotNullParameter(text, "text");
      Preconditions.checkNotNullParameter(id, "id");
      Preconditions.checkNotNullParameter(viewModel, "viewModel");
      Preconditions.checkNotNullParameter(parentId, "parentId");
      // Every change sends the whole current text. For example, typing "ok" calls addCard twice,
      // first with "o" and then with "ok".
      viewModel.addCard(id, parentId, text);
      return null;
    }
    // Error events are passed on to Litho's standard error dispatch with the stored context.
    Component.dispatchErrorEvent((ComponentContext) eventHandler.params[0], (ErrorEvent) eventState);
    return null;
  }
}
