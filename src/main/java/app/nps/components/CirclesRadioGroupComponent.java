/*
 * Lays out a wrapping row of circle radio options built from a list of items, with an optional
 * free-text input below them. createInitialState stores the initChecked list in the state
 * container, and each layout reads items and the expanded flag from that state. A click dispatches
 * to dispatchOnEventImpl, which issues two synchronous state updates: type 1 marks only the
 * clicked item checked, and type 0 sets expanded to whether that item is the "other" option. The
 * click then records the choice in the view model under parentId. While expanded, each edit of the
 * input is sent to the view model's addCard.
 */
package app.nps.components;

import android.content.res.ColorStateList;

import kotlin.collections.CollectionsKt;

import app.core.Preconditions;

import com.alsabex.selfcare.id.R;
import com.alsabex.selfcare.v2.nps.viewmodel.NpsViewModel;
import com.facebook.litho.ComponentLifecycle;
import com.facebook.litho.Component;
import com.facebook.litho.ComponentContext;
import com.facebook.litho.Row;
import com.facebook.litho.Column;
import com.facebook.litho.SpecGeneratedComponent;
import com.facebook.litho.StateContainer;
import com.facebook.yoga.YogaAlign;
import com.facebook.yoga.YogaEdge;
import com.facebook.yoga.YogaJustify;
import com.facebook.yoga.YogaWrap;

import com.facebook.litho.annotations.Comparable;

import com.facebook.litho.ErrorEvent;
import com.facebook.litho.EventHandler;
import com.facebook.litho.HasEventDispatcher;
import com.facebook.litho.ClickEvent;

import java.util.ArrayList;
import java.util.List;

import app.model.userresponse.ResponsesItem;
import app.model.userresponse.ValuesItem;

import app.nps.cards.RadioCard;

import kotlin.text.StringsKt;

import com.facebook.litho.widget.TextChangedEvent;
import com.facebook.litho.widget.TextInput;

public final class CirclesRadioGroupComponent extends SpecGeneratedComponent {
    public static final int TYPE_ID;
    @Comparable(type = 13)
    public String parentId;
    /**
     * Read only in createInitialState. Later layouts use the state's items, which are the same
     * list, so setChecked on them also changes the items passed in here.
     */
    @Comparable(type = 5)
    public ArrayList<RadioCard.RadioItem> initChecked;
    /**
     * Returned by createStateContainer. makeShallowCopy replaces it so that a copy never shares
     * state with this instance.
     */
    @Comparable(type = 14)
    public CirclesRadioGroupStateContainer stateContainer = new CirclesRadioGroupStateContainer();
    @Comparable(type = 13)
    public NpsViewModel viewModel;

    static {
        TYPE_ID = 0;
    }

    public CirclesRadioGroupComponent() {
        super("CirclesRadioGroup");
    }

    public static Builder create(ComponentContext c) {
        return new Builder(c, new CirclesRadioGroupComponent());
    }

    public static final class Builder extends Component.Builder<Builder> {
        CirclesRadioGroupComponent component;

        Builder(ComponentContext c, CirclesRadioGroupComponent component) {
            super(c, 0, 0, component);
            this.component = component;
        }

        public Builder initChecked(ArrayList<RadioCard.RadioItem> initChecked) {
            this.component.initChecked = initChecked;
            return this;
        }

        public Builder viewModel(NpsViewModel viewModel) {
            this.component.viewModel = viewModel;
            return this;
        }

        public Builder parentId(String parentId) {
            this.component.parentId = parentId;
            return this;
        }

        @Override
        protected void setComponent(Component component) {
            this.component = (CirclesRadioGroupComponent) component;
        }

        @Override
        public Builder getThis() {
            return this;
        }

        /**
         * Checks no props. initChecked, viewModel and parentId must still be set, or the null
         * checks in createInitialState and the event handlers throw.
         */
        @Override
        public CirclesRadioGroupComponent build() {
            return this.component;
        }
    }

    @Override
    public Component onCreateLayout(ComponentContext c) {
        CirclesRadioGroupStateContainer state = (CirclesRadioGroupStateContainer) getStateContainer(c, this);
        Iterable items = state.items;
        boolean checked = state.checked;
        Preconditions.checkNotNullParameter(c, "c");
        Preconditions.checkNotNullParameter(items, "fields");
        Row.Builder rowBuilder = Row.create(c);
        YogaAlign align = YogaAlign.FLEX_START;
        rowBuilder.alignContent(align);
        rowBuilder.alignItems(align);
        rowBuilder.justifyContent(YogaJustify.FLEX_START);
        // Wrapping with FLEX_START alignment lets the fixed-size circles flow onto further lines
        // from the left.
        rowBuilder.wrap(YogaWrap.WRAP);
        // Holds the free-text option's other-input data (the checked one if several), so its
        // default, filter and id reach the input.
        RadioCard.OtherInputData otherInputData = null;
        for (RadioCard.RadioItem radioItem : (Iterable<RadioCard.RadioItem>) items) {
            // The first "other" item supplies the input data, and a later "other" item replaces it
            // only if that item is checked. For example, items A (other, unchecked) and B (other,
            // checked) yield B's data. With no "other" item this stays null.
            if (radioItem.isOther() && (otherInputData == null || radioItem.isChecked())) {
                otherInputData = radioItem.getOtherInputData();
            }
            CirclesRadioComponent radio = new CirclesRadioComponent();
            CirclesRadioComponent.CirclesRadioComponentBuilder radioBuilder = new CirclesRadioComponent.CirclesRadioComponentBuilder(c, radio);
            radioBuilder.radio = radio;
            radioBuilder.initialized.clear();
            String itemText = radioItem.getText();
            radioBuilder.radio.value = itemText;
            radioBuilder.initialized.set(2);
            // The parameter order (c, id, text, isOther) must match the casts in
            // dispatchOnEventImpl, which read params[0] to params[3].
            CirclesRadioComponent.CirclesRadioComponentBuilder clickableBuilder = (CirclesRadioComponent.CirclesRadioComponentBuilder) radioBuilder.clickHandler(c.newEventHandler(-1850725627,
                    new Object[]{c, radioItem.getId(), radioItem.getText(), radioItem.isOther()}));
            boolean isChecked = radioItem.isChecked();
            clickableBuilder.radio.checked = isChecked;
            clickableBuilder.initialized.set(1);
            String itemId = radioItem.getId();
            clickableBuilder.radio.id = itemId;
            clickableBuilder.initialized.set(0);
            // All three bits (value 2, isChecked 1, id 0) have been set above, so this check
            // passes for every item.
            ComponentLifecycle.checkArgs(3, clickableBuilder.initialized, clickableBuilder.requiredProps);
            rowBuilder.child(clickableBuilder.radio);
        }
        Column.Builder columnBuilder = Column.create(c);
        // Adds a 20dp top margin to separate the group from the content above it.
        Column.Builder column = columnBuilder.marginPx(YogaEdge.TOP, c.getResourceResolver().dipsToPixels(20.0F));
        column.child(rowBuilder.build());
        Boolean expanded = checked;
        Component.Builder otherInputBuilder;
        // expanded is boxed from a primitive, so it is never null, and the condition holds only
        // when the state flag is true. That happens after an "other" option is clicked.
        if (expanded != null && !Preconditions.equalsNullable(expanded, Boolean.FALSE)) {
            TextInput.Builder inputBuilder = TextInput.create(c);
            String defaultValue;
            boolean hasDefaultValue;
            // The default becomes the hint only if it is non-null and not blank. A default of "  "
            // gives an empty hint.
            if (otherInputData != null && (defaultValue = otherInputData.getDefault()) != null && !StringsKt.isBlank(defaultValue)) {
                hasDefaultValue = true;
            } else {
                hasDefaultValue = false;
            }
            // Stays "" when there is no other-input data or its id is null; text changes are then
            // reported to addCard under "".
            String otherId = "";
            String hint = hasDefaultValue ? otherInputData.getDefault() : "";
            inputBuilder.hint(hint);
            TextInput.Builder paddedBuilder = inputBuilder.paddingRes(YogaEdge.LEFT, R.dimen.mp_quarter)
                    .paddingRes(YogaEdge.RIGHT, R.dimen.mp_quarter);
            // Without other-input data the filter is null and the input length is not limited.
            paddedBuilder.inputFilter(otherInputData != null ? otherInputData.getLenFilter() : null);
            if (otherInputData != null) {
                String inputId = otherInputData.getId();
                if (inputId != null) {
                    otherId = inputId;
                }
            }
            // The params (c, otherId) are read back as params[0] and params[1] in the 1208653275
            // branch of dispatchOnEventImpl.
            EventHandler<TextChangedEvent> textChangedHandler = c.newEventHandler(1208653275, new Object[]{c, otherId});
            paddedBuilder.textChangedEventHandler(textChangedHandler);
            ColorStateList textColors = ColorStateList.valueOf(c.getColor(R.color.circlesBlackLight));
            TextInput.Builder styledInput = paddedBuilder;
            styledInput.textColorStateList(textColors);
            styledInput.highlightColor(c.getResourceResolver().resolveColorRes(R.color.circlesPrimary));
            otherInputBuilder = paddedBuilder.backgroundRes(R.drawable.nps_edit_text_bg);
        } else {
            otherInputBuilder = null;
        }
        // When collapsed, otherInputBuilder is null and the column shows only the row of options.
        return column.child(otherInputBuilder).build();
    }

    @Override
    public Component makeShallowCopy() {
        CirclesRadioGroupComponent component = (CirclesRadioGroupComponent) super.makeShallowCopy();
        component.stateContainer = new CirclesRadioGroupStateContainer();
        return component;
    }

    @Override
    protected boolean hasState() {
        // Returning true makes the framework call createInitialState and transferState for this
        // component.
        return true;
    }

    @Override
    protected void createInitialState(ComponentContext targetContext) {
        ArrayList<RadioCard.RadioItem> arrayList = this.initChecked;
        Preconditions.checkNotNullParameter(arrayList, "initChecked");
        ((CirclesRadioGroupStateContainer) getStateContainer(targetContext, this)).items = arrayList;
    }

    @Override
    protected StateContainer createStateContainer() {
        return this.stateContainer;
    }

    @Override
    protected void transferState(StateContainer previousState, StateContainer nextState) {
        CirclesRadioGroupStateContainer previousContainer = (CirclesRadioGroupStateContainer) previousState;
        CirclesRadioGroupStateContainer nextContainer = (CirclesRadioGroupStateContainer) nextState;
        // Carries both the expanded flag and the items list into the new container, so choices
        // survive re-layout.
        nextContainer.checked = previousContainer.checked;
        nextContainer.items = previousContainer.items;
    }

    @Override
    protected Object dispatchOnEventImpl(EventHandler handler, Object event) {
        int eventId = handler.id;
        // There are three handler ids: -1850725627 for option clicks, -1048037474 for error events
        // and 1208653275 for text changes. Any other id returns null.
        if (eventId != -1850725627) {
            if (eventId != -1048037474) {
                if (eventId != 1208653275) {
                    return null;
                }
                TextChangedEvent textChangeEvent = (TextChangedEvent) event;
                HasEventDispatcher dispatcher = handler.mHasEventDispatcher;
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
                // Each keystroke sends the full current text, keyed by the other-input id and the
                // group's parentId.
                npsViewModel.addCard(id, parentId, text);
                return null;
            }
            Component.dispatchErrorEvent((ComponentContext) handler.params[0], (ErrorEvent) event);
            return null;
        }
        ClickEvent clickEvent = (ClickEvent) event;
        HasEventDispatcher dispatcher = handler.mHasEventDispatcher;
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
        // Both state updates run only when the context has a component scope. The view-model write
        // below happens either way.
        if (c.getComponentScope() != null) {
            c.updateStateSync(new StateContainer.StateUpdate(1, id), "updateState:CirclesRadioGroup.updateCheckbox");
        }
        if (c.getComponentScope() != null) {
            // The "other" flag drives the input: clicking the "other" option expands it, and
            // clicking any other option collapses it.
            c.updateStateSync(new StateContainer.StateUpdate(0, isOther), "updateState:CirclesRadioGroup.updateExpandedState");
        }
        // Each click replaces this question's answer with a single value (clicked id, its text),
        // stored under parentId in the view model's cards map.
        List list = CollectionsKt.listOf(new ValuesItem(id, itemValue));
        ResponsesItem answer = new ResponsesItem(list, parentId);
        npsViewModel.cards.put(parentId, answer);
        return null;
    }

    public static class CirclesRadioGroupStateContainer extends StateContainer {
        @Comparable(type = 3)
        public boolean checked;
        @Comparable(type = 5)
        public ArrayList<RadioCard.RadioItem> items;

        @Override
        public void applyStateUpdate(StateContainer.StateUpdate stateUpdate) {
            Object[] params = stateUpdate.params;
            int type = stateUpdate.type;
            // Type 0 sets the expanded flag, type 1 re-marks the items, and any other type is
            // ignored.
            if (type != 0) {
                if (type == 1) {
                    ArrayList<RadioCard.RadioItem> arrayList = this.items;
                    String str = (String) params[0];
                    Preconditions.checkNotNullParameter(str, "id");
                    if (arrayList != null) {
                        for (RadioCard.RadioItem radioItem : arrayList) {
                            // An item is checked only if its id equals the clicked id. Items with
                            // a null id are never checked, and duplicate ids would all be checked.
                            radioItem.setChecked(Preconditions.equalsNullable(radioItem.getId(), str));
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
