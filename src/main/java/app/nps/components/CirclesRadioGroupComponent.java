package app.nps.components;

import android.content.res.ColorStateList;

import collectionutils.Lists;

import app.core.Preconditions;

import com.alsabex.selfcare.id.R;
import com.alsabex.selfcare.v2.nps.viewmodel.NpsViewModel;
import com.facebook.litho.ComponentLifecycle;
import com.facebook.litho.Component;
import com.facebook.litho.ComponentContext;
import com.facebook.litho.r_2;
import com.facebook.litho.StateContainer;
import com.facebook.yoga.YogaAlign;
import com.facebook.yoga.YogaEdge;
import com.facebook.yoga.YogaJustify;
import com.facebook.yoga.YogaWrap;

import lithoannotations.ComparableField;

import lithocore.ComponentErrorEvent;
import lithocore.ComponentEventHandler;
import lithocore.EventDispatcherHolder;
import lithocore.ViewClickEvent;

import java.util.ArrayList;
import java.util.List;

import npsanswers.QuestionAnswer;
import npsanswers.SelectedOption;

import app.nps.cards.RadioCard;

import textutils.StringUtils;

import lithowidgets.TextChangeEvent;
import lithowidgets.TextInputComponent;

public final class CirclesRadioGroupComponent extends Component {
    public static final int TYPE_ID;
    @ComparableField(type = 13)
    public String parentId;
    @ComparableField(type = 5)
    public ArrayList<RadioCard.RadioItem> initChecked;
    @ComparableField(type = 14)
    public CirclesRadioGroupStateContainer stateContainer = new CirclesRadioGroupStateContainer();
    @ComparableField(type = 13)
    public NpsViewModel viewModel;

    static {
        TYPE_ID = 0;
    }

    public CirclesRadioGroupComponent() {
        super("CirclesRadioGroup");
    }

    @Override
    public Component K(ComponentContext c) {
        CirclesRadioGroupStateContainer state = this.stateContainer;
        Iterable items = state.items;
        boolean checked = state.checked;
        Preconditions.checkNotNullParameter(c, "c");
        Preconditions.checkNotNullParameter(items, "fields");
        r_2.a_2 rowBuilder = r_2.o1(c);
        YogaAlign align = YogaAlign.FLEX_START;
        r_2 row = rowBuilder.k;
        row.z = align;
        row.A = align;
        row.B = YogaJustify.FLEX_START;
        row.C = YogaWrap.WRAP;
        // Ends up holding the last item's other-input data, so only the final item's default,
        // filter and id reach the input.
        RadioCard.OtherInputData otherInputData = null;
        for (RadioCard.RadioItem radioItem : (Iterable<RadioCard.RadioItem>) items) {
            otherInputData = radioItem.otherInputData;
            CirclesRadioComponent.CirclesRadioComponentBuilder radioBuilder = new CirclesRadioComponent.CirclesRadioComponentBuilder();
            CirclesRadioComponent radio = new CirclesRadioComponent();
            radioBuilder.r(c, 0, 0, radio);
            radioBuilder.radio = radio;
            radioBuilder.initialized.clear();
            String itemText = radioItem.text;
            radioBuilder.radio.value = itemText;
            radioBuilder.initialized.set(2);
            // Click handler id -1850725627 carries the item id, text and isOther flag; d() unpacks
            // them by position, so order here must match.
            CirclesRadioComponent.CirclesRadioComponentBuilder clickableBuilder = (CirclesRadioComponent.CirclesRadioComponentBuilder) radioBuilder.m(ComponentLifecycle.F(CirclesRadioGroupComponent.class, c, -1850725627,
                    new Object[]{c, radioItem.id, radioItem.text, radioItem.isOther}));
            boolean isChecked = radioItem.isChecked;
            clickableBuilder.radio.checked = isChecked;
            clickableBuilder.initialized.set(1);
            String itemId = radioItem.id;
            clickableBuilder.radio.id = itemId;
            clickableBuilder.initialized.set(0);
            Component.Builder.g(3, clickableBuilder.initialized, clickableBuilder.requiredProps);
            rowBuilder.H(clickableBuilder.radio);
        }
        Component.Builder columnBuilder = com.facebook.litho.a_2.o1(c);
        com.facebook.litho.a_2.a_3 column = (com.facebook.litho.a_2.a_3) columnBuilder.x(YogaEdge.TOP, columnBuilder.h.dipsToPixels(20.0F));
        column.I(rowBuilder.k);
        Boolean expanded = checked;
        Component.Builder otherInputBuilder;
        // Input is only built when the expanded flag is true; otherwise null is passed to
        // column.H.
        if (expanded != null && !Preconditions.equalsNullable(expanded, Boolean.FALSE)) {
            TextInputComponent.Builder inputBuilder = new TextInputComponent.Builder();
            TextInputComponent input = new TextInputComponent();
            inputBuilder.r(c, 0, 0, input);
            inputBuilder.input = input;
            inputBuilder.context = c;
            String defaultValue;
            boolean hasDefaultValue;
            // A non-blank default value becomes the hint; null or blank gives an empty hint.
            if (otherInputData != null && (defaultValue = otherInputData.defaultValue) != null && !StringUtils.isBlank(defaultValue)) {
                hasDefaultValue = true;
            } else {
                hasDefaultValue = false;
            }
            // Falls back to an empty id when there is no other-input data or its id is null.
            String otherId = "";
            String hint = hasDefaultValue ? otherInputData.defaultValue : "";
            inputBuilder.input.hint = hint;
            TextInputComponent.Builder paddedBuilder = (TextInputComponent.Builder) ((TextInputComponent.Builder) inputBuilder.A(YogaEdge.LEFT, R.dimen.mp_quarter))
                    .A(YogaEdge.RIGHT, R.dimen.mp_quarter);
            paddedBuilder.inputFilter(otherInputData != null ? otherInputData.lengthFilter : null);
            if (otherInputData != null) {
                String inputId = otherInputData.id;
                if (inputId != null) {
                    otherId = inputId;
                }
            }
            // Text change handler id 1208653275 passes context and the input id, read back as
            // params 0 and 1 in d().
            ComponentEventHandler textChangedHandler = ComponentLifecycle.F(CirclesRadioGroupComponent.class, c, 1208653275, new Object[]{c, otherId});
            paddedBuilder.input.textChangedHandler = textChangedHandler;
            ColorStateList textColors = ColorStateList.valueOf(c.b(R.color.circlesBlackLight));
            TextInputComponent styledInput = paddedBuilder.input;
            styledInput.textColorStateList = textColors;
            styledInput.highlightColor = paddedBuilder.h.resolveColor(R.color.circlesPrimary);
            otherInputBuilder = paddedBuilder.d(R.drawable.nps_edit_text_bg);
        } else {
            otherInputBuilder = null;
        }
        return column.H(otherInputBuilder).k;
    }

    @Override
    public Component g1() {
        CirclesRadioGroupComponent component = (CirclesRadioGroupComponent) super.g1();
        // A copy gets its own fresh state container so copies never share state.
        component.stateContainer = new CirclesRadioGroupStateContainer();
        return component;
    }

    @Override
    public void m(ComponentContext targetContext) {
        ArrayList<RadioCard.RadioItem> arrayList = this.initChecked;
        Preconditions.checkNotNullParameter(arrayList, "initChecked");
        stateContainer.items = arrayList;
    }

    @Override
    public StateContainer L0() {
        return this.stateContainer;
    }

    @Override
    public void v0(StateContainer previousState, StateContainer nextState) {
        CirclesRadioGroupStateContainer previousContainer = (CirclesRadioGroupStateContainer) previousState;
        CirclesRadioGroupStateContainer nextContainer = (CirclesRadioGroupStateContainer) nextState;
        nextContainer.checked = previousContainer.checked;
        nextContainer.items = previousContainer.items;
    }

    @Override
    public Object d(ComponentEventHandler handler, Object event) {
        int eventId = handler.id;
        if (eventId != -1850725627) {
            if (eventId != -1048037474) {
                if (eventId != 1208653275) {
                    return null;
                }
                TextChangeEvent textChangeEvent = (TextChangeEvent) event;
                EventDispatcherHolder dispatcher = handler.dispatcher;
                Object[] params = handler.params;
                ComponentContext c = (ComponentContext) params[0];
                String id = (String) params[1];
                String text = textChangeEvent.text;
                CirclesRadioGroupComponent component = (CirclesRadioGroupComponent) dispatcher;
                NpsViewModel npsViewModel = component.viewModel;
                String parentId = component.parentId;
                Preconditions.checkNotNullParameter(c, "c");
                Preconditions.checkNotNullParameter(npsViewModel, "viewModel");
                Preconditions.checkNotNullParameter(id, "id");
                Preconditions.checkNotNullParameter(parentId, "parentId");
                Preconditions.checkNotNullParameter(text, "text");
                // Each text change records the typed text for the input id under this group's
                // parent id.
                npsViewModel.addCard(id, parentId, text);
                return null;
            }
            ComponentLifecycle.o((ComponentContext) handler.params[0], (ComponentErrorEvent) event);
            return null;
        }
        ViewClickEvent clickEvent = (ViewClickEvent) event;
        EventDispatcherHolder dispatcher = handler.dispatcher;
        Object[] params = handler.params;
        ComponentContext c = (ComponentContext) params[0];
        String id = (String) params[1];
        String itemValue = (String) params[2];
        boolean isOther = (Boolean) params[3];
        CirclesRadioGroupComponent component = (CirclesRadioGroupComponent) dispatcher;
        NpsViewModel npsViewModel = component.viewModel;
        String parentId = component.parentId;
        Preconditions.checkNotNullParameter(npsViewModel, "viewModel");
        Preconditions.checkNotNullParameter(id, "id");
        Preconditions.checkNotNullParameter(parentId, "parentId");
        Preconditions.checkNotNullParameter(itemValue, "itemValue");
        // State updates are only queued while the context's f field is set; update type 1 marks
        // the clicked item, type 0 sets the expanded flag from isOther.
        if (c.f != null) {
            c.k(new StateContainer.StateUpdate(1, id), "updateState:CirclesRadioGroup.updateCheckbox");
        }
        if (c.f != null) {
            c.k(new StateContainer.StateUpdate(0, isOther), "updateState:CirclesRadioGroup.updateExpandedState");
        }
        // Replaces any earlier answer for this parent id with a single selected option, so the
        // group holds one choice at a time.
        List list = Lists.listOf(new SelectedOption(id, itemValue));
        QuestionAnswer answer = new QuestionAnswer(list, parentId);
        npsViewModel.answers.put(parentId, answer);
        return null;
    }

    public static class CirclesRadioGroupStateContainer extends StateContainer {
        @ComparableField(type = 3)
        public boolean checked;
        @ComparableField(type = 5)
        public ArrayList<RadioCard.RadioItem> items;

        @Override
        public void a(StateContainer.StateUpdate stateUpdate) {
            Object[] params = stateUpdate.b;
            int type = stateUpdate.a;
            if (type != 0) {
                if (type == 1) {
                    ArrayList<RadioCard.RadioItem> arrayList = this.items;
                    String str = (String) params[0];
                    Preconditions.checkNotNullParameter(str, "id");
                    if (arrayList != null) {
                        for (RadioCard.RadioItem radioItem : arrayList) {
                            radioItem.isChecked = Preconditions.equalsNullable(radioItem.id, str);
                        }
                    }
                    this.items = arrayList;
                }
            } else {
                this.checked = Boolean.valueOf(((Boolean) params[0]).booleanValue());
            }
        }
    }
}
