/*
 * Renders a survey's cards as a scrolling Litho list and handles the list's events, including
 * checking and submitting the answers. onCreateLayout wraps model in a DataDiffSection inside a
 * RecyclerCollectionComponent. It registers render and same-item handlers whose ids match cases in
 * dispatchOnEventImpl, which routes every event by id. The render case asks each card to build its
 * own component with the shared NpsViewModel. The submit click reads the survey list from the view
 * model's state, rebuilds error cards under unanswered questions and posts the new state; it sends
 * the collected answers only if no error card is left.
 */
package app.nps.section;

import com.alsabex.selfcare.v2.bonus.view.BonusLabelItem;




import app.nps.cards.ErrorCard;
import app.nps.cards.NpsCard;
import app.nps.cards.NpsCardComponent;
import app.nps.cards.RadioCard;

import kotlin.collections.CollectionsKt;

import com.alsabex.selfcare.id.R;
import com.alsabex.selfcare.v2.nps.network.SurveyState;
import com.alsabex.selfcare.v2.nps.view.component.CardType;
import com.alsabex.selfcare.v2.nps.viewmodel.NpsViewModel;
import com.facebook.litho.Component;
import com.facebook.litho.ComponentContext;
import com.facebook.litho.SpecGeneratedComponent;
import com.facebook.litho.ErrorEvent;
import com.facebook.litho.sections.widget.RecyclerCollectionComponent;
import com.facebook.litho.sections.widget.NoUpdateItemAnimator;
import com.facebook.litho.sections.SectionContext;
import com.facebook.litho.sections.common.DataDiffSection;
import com.facebook.litho.sections.common.OnCheckIsSameItemEvent;
import com.facebook.litho.sections.common.RenderEvent;
import com.facebook.yoga.YogaEdge;

import app.callbacks7.AddOnActionConsumer;

import app.core.Preconditions;


import com.facebook.litho.ClickEvent;
import com.facebook.litho.EventHandler;
import com.facebook.litho.HasEventDispatcher;

import io.reactivex.disposables.CompositeDisposable;

import app.handlers.CallbackDispatcher;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.BitSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import kotlin.collections.EmptyList;

import app.nps.mapping.CardMapper;

import com.facebook.litho.annotations.Comparable;



import app.survey2.SurveyHolder;
import app.survey2.SurveyPopup;

import kotlin.text.StringsKt;

import kotlin.Unit;

import app.model.userresponse.ResponsesItem;
import app.model.userresponse.UserResponseData;
import app.model.userresponse.ValuesItem;


/**
 * The component instance also holds the props: the Builder writes them straight into its fields,
 * and the event dispatcher reads them back from the instance that owns each handler.
 */
public final class NpsGroupSection extends SpecGeneratedComponent {
    public static final int INDEX = 0;
    public static final int DEFAULT_VALUE = 0;
    @Comparable(type = 5)
    public List<NpsCard> model;
    @Comparable(type = 13)
    public NpsViewModel viewModel;
    @Comparable(type = 13)
    public nps.NpsCard surveyDraft;
    @Comparable(type = 13)
    public nps.NpsCard submittedItem;

    public NpsGroupSection() {
        super("NpsGroupSection");
    }

    /**
     * Each call creates a fresh component instance that the returned Builder fills in.
     */
    public static Builder create(ComponentContext c) {
        return new Builder(c, new NpsGroupSection());
    }

    /**
     * Mutates the one component it was created with; build returns that same instance rather than
     * a copy.
     */
    public static final class Builder extends Component.Builder<Builder> {
        NpsGroupSection component;

        Builder(ComponentContext c, NpsGroupSection component) {
            super(c, 0, 0, component);
            this.component = component;
        }

        public Builder model(List<NpsCard> model) {
            this.component.model = model;
            return this;
        }

        public Builder viewModel(NpsViewModel viewModel) {
            this.component.viewModel = viewModel;
            return this;
        }

        /**
         * Lets the base builder swap in a different instance; later setters then write into that
         * instance.
         */
        @Override
        protected void setComponent(Component component) {
            this.component = (NpsGroupSection) component;
        }

        @Override
        public Builder getThis() {
            return this;
        }

        @Override
        public NpsGroupSection build() {
            return this.component;
        }
    }

    @Override
    public Component onCreateLayout(ComponentContext context) {
        List<NpsCard> list = model;
        // Fails fast on a null context or model before any builder is made.
        Preconditions.checkNotNullParameter(context, "c");
        Preconditions.checkNotNullParameter(list, "model");
        RecyclerCollectionComponent.Builder builder = RecyclerCollectionComponent.create(context);
        int i = 0;
        SectionContext sectionContext = new SectionContext(context);
        String[] requiredProps = {"data"};
        BitSet requiredSet = new BitSet(1);
        DataDiffSection.Builder<NpsCard> diffSection = DataDiffSection.create(sectionContext);
        requiredSet.clear();
        diffSection.data(list);
        requiredSet.set(0);
        // Both handlers carry the context as their only parameter, and their ids are the values
        // dispatchOnEventImpl switches on, so changing an id on one side alone breaks row
        // rendering or item comparison.
        diffSection.renderEventHandler(context.newEventHandler(1463818325, new Object[]{context}));
        diffSection.onCheckIsSameItemEventHandler(context.newEventHandler(1171108835, new Object[]{context}));
        if (requiredSet.nextClearBit(0) < 1) {
            ArrayList missingProps = new ArrayList<>();
            for (; i < 1; i++) {
                if (!requiredSet.get(i)) {
                    missingProps.add(requiredProps[i]);
                }
            }
            throw new IllegalStateException(new StringBuilder("The following props are not marked as optional and were not supplied: ")
                    .append(Arrays.toString(missingProps.toArray())).toString());
        }
        builder.section(diffSection.build());
        // Pull-to-refresh is off and a NoUpdateItemAnimator is installed as the item animator;
        // nested scrolling stays on so the list can scroll inside a scrolling parent.
        builder.disablePTR(true);
        NoUpdateItemAnimator stateHolder = new NoUpdateItemAnimator();
        RecyclerCollectionComponent.Builder built = builder;
        built.itemAnimator(stateHolder);
        built.nestedScrollingEnabled(true);
        // White background, standard padding on every edge, a double bottom margin, and flexGrow 1
        // so the list takes the remaining space in its parent.
        return builder.backgroundRes(R.color.white).paddingRes(YogaEdge.ALL, R.dimen.mp_standard)
                .marginRes(YogaEdge.BOTTOM, R.dimen.mp_double).flexGrow(1.0F).build();
    }

    /**
     * Routes each event to its body by handler id; an unknown id returns null.
     */
    @Override
    public Object dispatchOnEventImpl(EventHandler eventHandler, Object obj) {
        switch (eventHandler.id) {
            // Error events go to Litho's default error dispatch, using the context stored in the
            // handler.
            case -1048037474:
                Component.dispatchErrorEvent((ComponentContext) eventHandler.params[0], (ErrorEvent) obj);
                return null;
            // Submit click: checks the answers shown in the survey list and sends them only if
            // every checked question is answered.
            case -1009980143: {
                ClickEvent dispatchInfo = (ClickEvent) obj;
                HasEventDispatcher hasEventDispatcher = eventHandler.mHasEventDispatcher;
                ComponentContext context = (ComponentContext) eventHandler.params[0];
                NpsGroupSection npsGroupSection = (NpsGroupSection) hasEventDispatcher;
                NpsViewModel npsViewModel = npsGroupSection.viewModel;
                nps.NpsCard surveyDraft = npsGroupSection.surveyDraft;
                Preconditions.checkNotNullParameter(context, "c");
                Preconditions.checkNotNullParameter(npsViewModel, "viewModel");
                // When the state or its list is null, an empty list is used, which yields no
                // popups, no error cards and an empty card list.
                SurveyHolder value = npsViewModel.getState().getValue();
                Iterable surveyList;
                if (value == null || (surveyList = value.getSurveyList()) == null) {
                    surveyList = EmptyList.INSTANCE;
                }
                // Previous error cards are dropped; they are rebuilt below.
                ArrayList nonErrorCards = new ArrayList<>();
                for (Object card : surveyList) {
                    if (((NpsCard) card).getCardType() != CardType.ERROR) {
                        nonErrorCards.add(card);
                    }
                }
                // Working copy that receives the new error cards; the state's own list is replaced
                // only after all inserts are done.
                ArrayList cardList = new ArrayList<>(nonErrorCards);
                LinkedHashMap popups = new LinkedHashMap<>();
                ArrayList answerCards = new ArrayList<>();
                // Only radio and text-area cards can carry a required answer; cards of other types
                // never get an error card.
                for (Object card : surveyList) {
                    NpsCard npsCard = (NpsCard) card;
                    if (npsCard.getCardType() == CardType.TEXT_AREA || npsCard.getCardType() == CardType.RADIO) {
                        answerCards.add(card);
                    }
                }
                ArrayList units = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(answerCards, 10));
                // Builds one popup per question, keyed by id: a radio card uses its own id, and a
                // text-area card uses its parent id. A repeated key overwrites the value but keeps
                // its first position, so a radio and a text area sharing an id give one popup,
                // taken from the later card.
                for (NpsCard npsCard : (ArrayList<NpsCard>) answerCards) {
                    if (npsCard.getCardType() == CardType.RADIO) {
                        RadioCard radioCard = (RadioCard) npsCard;
                        String id = radioCard.id;
                        popups.put(id, new SurveyPopup(id, radioCard.selectedId, radioCard.hasOtherOption));
                    }
                    if (npsCard.getCardType() == CardType.TEXT_AREA) {
                        NpsCardComponent npsCardComponent = (NpsCardComponent) npsCard;
                        String id = npsCardComponent.getParentId();
                        popups.put(id, new SurveyPopup(id, npsCardComponent.getLabel(), npsCardComponent.getCollapsible()));
                    }
                    units.add(Unit.INSTANCE);
                }
                for (Map.Entry entry : (Set<Map.Entry>) popups.entrySet()) {
                    SurveyPopup surveyPopup = (SurveyPopup) entry.getValue();
                    // Only popups that report dismissible are checked; the others never block
                    // submission.
                    if (surveyPopup.getDismissible()) {
                        // Looks up the answer in the view model's answer map by question id; a
                        // missing entry counts as unanswered.
                        ResponsesItem responsesItem = npsViewModel.cards.get(surveyPopup.getId());
                        boolean answered;
                        if (responsesItem == null) {
                            answered = false;
                        } else {
                            // A response counts as answered only if none of its values is blank,
                            // and an empty values list counts as answered. For example, values "4"
                            // and " " give unanswered, because the second is blank.
                            Iterator<ValuesItem> values = responsesItem.getValues().iterator();
                            answered = true;
                            while (values.hasNext()) {
                                if (StringsKt.isBlank(values.next().getValue())) {
                                    answered = false;
                                }
                            }
                        }
                        if (!answered) {
                            // Insert the error card right after the card it belongs to.
                            ErrorCard errorCard = new ErrorCard(surveyPopup.getErrorMessage());
                            String popupId = surveyPopup.getId();
                            Object anchor = null;
                            // The anchor is the first card whose radio id or parent id equals the
                            // popup id. If none matches, the anchor stays null, indexOf returns
                            // -1, and the error card goes in at index 0, the top of the list.
                            for (Object candidate : cardList) {
                                NpsCard npsCard = (NpsCard) candidate;
                                RadioCard radioCard = npsCard instanceof RadioCard ? (RadioCard) npsCard : null;
                                boolean matches;
                                if (!Preconditions.areEqual(radioCard != null ? radioCard.id : null, popupId)) {
                                    NpsCardComponent npsCardComponent = npsCard instanceof NpsCardComponent ? (NpsCardComponent) npsCard : null;
                                    matches = Preconditions.areEqual(npsCardComponent != null ? npsCardComponent.getParentId() : null, popupId);
                                } else {
                                    matches = true;
                                }
                                if (matches) {
                                    anchor = candidate;
                                    break;
                                }
                            }
                            // Each insert shifts the later cards, and the anchor for the next
                            // popup is searched again in the updated list, so each error card
                            // still lands right after its own question.
                            cardList.add(CollectionsKt.indexOf(cardList, (NpsCard) anchor) + 1, errorCard);
                        }
                    }
                }
                // The state receives a copy of the working list; with a null state nothing is set
                // and null is posted as it is.
                if (value != null) {
                    value.setSurveyList(new ArrayList<>(cardList));
                }
                npsViewModel.getState().postValue(value);
                Iterable updatedList;
                // Errors are counted from the list just stored in the state, not from cardList;
                // with a null state this list is empty and the submit path below is reached.
                if (value == null || (updatedList = value.getSurveyList()) == null) {
                    updatedList = EmptyList.INSTANCE;
                }
                ArrayList errorCards = new ArrayList<>();
                for (Object card : updatedList) {
                    if (((NpsCard) card).getCardType() == CardType.ERROR) {
                        errorCards.add(card);
                    }
                }
                // The survey is submitted only when no error card is shown.
                if (new ArrayList<>(errorCards).isEmpty()) {
                    ArrayList<ResponsesItem> responses = new ArrayList<>();
                    // Collects every non-null answer from the map, in the map's iteration order.
                    for (Map.Entry<String, ResponsesItem> entry : npsViewModel.cards.entrySet()) {
                        ResponsesItem responsesItem = entry.getValue();
                        if (responsesItem != null) {
                            responses.add(responsesItem);
                        }
                    }
                    // The response holds only non-null entries, and the second argument is the
                    // stringified value of BonusLabelItem.freshId().
                    UserResponseData userResponse = new UserResponseData(responses, String.valueOf(BonusLabelItem.freshId()));
                    String surveyId = npsViewModel.surveyId;
                    // Without a survey id no request is made, even when all answers pass the
                    // check.
                    if (surveyId != null) {
                        CompositeDisposable compositeDisposable = npsViewModel.disposables;
                        CardMapper cardMapper = npsViewModel.repo;
                        Objects.requireNonNull(cardMapper);
                        // The request carries the submit state string and is retried up to twice
                        // on error. Its subscription is added to the view model's
                        // CompositeDisposable, so clearing that container cancels it.
                        compositeDisposable.add(
                                cardMapper.api.postSurveyActionWithBody(surveyId, SurveyState.SUBMIT.getState(), userResponse).retry(2L)
                                .subscribe(new AddOnActionConsumer(npsViewModel, surveyDraft, 2), new CallbackDispatcher(npsViewModel, 10)));
                    }
                }
                return null;
            }
            // Second click: forwards submittedItem to the view model's event subject and ignores a
            // null item.
            case -791001710: {
                ClickEvent dispatchInfo = (ClickEvent) obj;
                HasEventDispatcher hasEventDispatcher = eventHandler.mHasEventDispatcher;
                ComponentContext context = (ComponentContext) eventHandler.params[0];
                NpsGroupSection npsGroupSection = (NpsGroupSection) hasEventDispatcher;
                NpsViewModel npsViewModel = npsGroupSection.viewModel;
                nps.NpsCard submittedItem = npsGroupSection.submittedItem;
                Preconditions.checkNotNullParameter(context, "c");
                Preconditions.checkNotNullParameter(npsViewModel, "viewModel");
                if (submittedItem != null) {
                    npsViewModel.getEventSubject().onNext(submittedItem);
                }
                return null;
            }
            // Runs null checks that throw on a null item, then always answers false, so the diff
            // never matches an old row to a new one.
            case 1171108835: {
                OnCheckIsSameItemEvent itemPair = (OnCheckIsSameItemEvent) obj;
                HasEventDispatcher hasEventDispatcher = eventHandler.mHasEventDispatcher;
                ComponentContext context = (ComponentContext) eventHandler.params[0];
                NpsCard previousItem = (NpsCard) itemPair.previousItem;
                NpsCard nextItem = (NpsCard) itemPair.nextItem;
                NpsGroupSection npsGroupSection = (NpsGroupSection) hasEventDispatcher;
                Preconditions.checkNotNullParameter(previousItem, "previousItem");
                Preconditions.checkNotNullParameter(nextItem, "nextItem");
                return Boolean.FALSE;
            }
            // Each card builds its own component from the context and the shared view model, so
            // how a row looks depends on the card's class.
            case 1463818325: {
                RenderEvent itemInput = (RenderEvent) obj;
                HasEventDispatcher hasEventDispatcher = eventHandler.mHasEventDispatcher;
                ComponentContext context = (ComponentContext) eventHandler.params[0];
                NpsCard npsCard = (NpsCard) itemInput.model;
                NpsViewModel npsViewModel = ((NpsGroupSection) hasEventDispatcher).viewModel;
                Preconditions.checkNotNullParameter(context, "c");
                Preconditions.checkNotNullParameter(npsCard, "model");
                Preconditions.checkNotNullParameter(npsViewModel, "viewModel");
                return npsCard.buildComponent(context, npsViewModel);
            }
            default:
                return null;
        }
    }
}
