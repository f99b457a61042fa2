package app.nps.section;

import androidx.biometric.g_2;

import actions.SurveyAction;

import cache.ComponentCache;

import app.nps.cards.ErrorCard;
import cards.NpsCard;
import app.nps.cards.NpsCardComponent;
import app.nps.cards.RadioCard;

import collections.CollectionUtils;
import collections.Iterables;

import com.alsabex.selfcare.id.R;
import com.alsabex.selfcare.v2.nps.network.SurveyState;
import com.alsabex.selfcare.v2.nps.view.component.CardType;
import com.alsabex.selfcare.v2.nps.viewmodel.NpsViewModel;
import com.facebook.litho.ComponentLifecycle;
import com.facebook.litho.d_2;
import com.facebook.litho.e_2;
import com.facebook.litho.sections.widget.c_2;
import com.facebook.yoga.YogaEdge;

import app.callbacks7.AddOnActionConsumer;

import app.core.Preconditions;

import diff.DiffSection;
import diff.ItemInput;
import diff.ItemPair;

import dispatch.DispatchInfo;
import dispatch.EventHandler;
import dispatch.HasEventDispatcher;
import dispatch.StateContainer;

import disposables.CompositeDisposable;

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
import npsapi.ModelMapper;

import props.Prop;

import recycler.StateHolder;

import retry.RetryPolicy;

import app.survey2.SurveyHolder;
import app.survey2.SurveyPopup;

import text.StringUtils;

import unit.UnitValue;

import app.model.userresponse.ResponsesItem;
import app.model.userresponse.UserResponseData;
import app.model.userresponse.ValuesItem;

import utils.TextBuilders;

/**
 * Renders the NPS cards as a recycler section and handles the render, same-item, submit and
 * submitted events.
 */
public final class NpsGroupSection extends d_2 {
    public static final int INDEX = 0;
    @Prop(type = 5)
    public List<NpsCard> items;
    @Prop(type = 13)
    public NpsViewModel viewModel;
    @Prop(type = 13)
    public SurveyAction surveyDraft;
    @Prop(type = 13)
    public SurveyAction submittedItem;

    public NpsGroupSection() {
        super("NpsGroupSection");
    }

    /**
     * Builds the recycler around a DiffSection; the render and same-item handlers are wired by the
     * fixed ids that d switches on.
     */
    @Override
    public d_2 K(e_2 context) {
        List<NpsCard> list = items;
        Preconditions.checkNotNullParameter(context, "c");
        Preconditions.checkNotNullParameter(list, "model");
        c_2.a_2 builder = new c_2.a_2();
        c_2 recyclerComponent = new c_2();
        int i = 0;
        builder.r(context, 0, 0, recyclerComponent);
        builder.k = recyclerComponent;
        builder.l = context;
        builder.n.clear();
        new ComponentCache(context);
        int sectionId = DiffSection.ID;
        String[] requiredProps = {"data"};
        BitSet requiredSet = new BitSet(1);
        DiffSection diffSection = new DiffSection<>();
        requiredSet.clear();
        diffSection.data = list;
        requiredSet.set(0);
        diffSection.renderEventHandler = ComponentLifecycle.F(NpsGroupSection.class, context, 1463818325, new Object[]{context});
        diffSection.sameItemEventHandler = ComponentLifecycle.F(NpsGroupSection.class, context, 1171108835, new Object[]{context});
        // Guards the one required prop, data; it is set just above, so this throw only fires if
        // that assignment is removed.
        if (requiredSet.nextClearBit(0) < 1) {
            ArrayList missingProps = new ArrayList<>();
            for (; i < 1; i++) {
                if (!requiredSet.get(i)) {
                    missingProps.add(requiredProps[i]);
                }
            }
            throw new IllegalStateException(TextBuilders.builder("The following props are not marked as optional and were not supplied: ")
                    .append(Arrays.toString(missingProps.toArray())).toString());
        }
        builder.k.N = diffSection;
        builder.n.set(0);
        builder.k.z = true;
        StateHolder stateHolder = new StateHolder();
        c_2 built = builder.k;
        built.G = stateHolder;
        built.C = true;
        return ((c_2.a_2) ((c_2.a_2) ((c_2.a_2) ((c_2.a_2) builder.d(R.color.white)).A(YogaEdge.ALL, R.dimen.mp_standard))
                .v(YogaEdge.BOTTOM, R.dimen.mp_double)).n(0.0F)).e();
    }

    @Override
    public Object d(EventHandler eventHandler, Object obj) {
        switch (eventHandler.id) {
            case -1048037474:
                ComponentLifecycle.o((e_2) eventHandler.params[0], (StateContainer) obj);
                return null;
            // Submit handler: it checks the answers, inserts error cards for unanswered questions,
            // and submits only when no error card is left.
            case -1009980143: {
                DispatchInfo dispatchInfo = (DispatchInfo) obj;
                HasEventDispatcher hasEventDispatcher = eventHandler.hasEventDispatcher;
                e_2 context = (e_2) eventHandler.params[0];
                NpsGroupSection npsGroupSection = (NpsGroupSection) hasEventDispatcher;
                NpsViewModel npsViewModel = npsGroupSection.viewModel;
                SurveyAction surveyDraft = npsGroupSection.surveyDraft;
                Preconditions.checkNotNullParameter(context, "c");
                Preconditions.checkNotNullParameter(npsViewModel, "viewModel");
                SurveyHolder value = npsViewModel.state.getValue();
                Iterable surveyList;
                if (value == null || (surveyList = value.surveyList) == null) {
                    surveyList = EmptyList.INSTANCE;
                }
                // Previous error cards are dropped; they are rebuilt below.
                ArrayList nonErrorCards = new ArrayList<>();
                for (Object card : surveyList) {
                    if (((NpsCard) card).getCardType() != CardType.ERROR) {
                        nonErrorCards.add(card);
                    }
                }
                ArrayList cardList = new ArrayList<>(nonErrorCards);
                // The map is keyed by card id, so a repeated id keeps only the last popup while
                // still holding the first insertion position.
                LinkedHashMap popups = new LinkedHashMap<>();
                ArrayList answerCards = new ArrayList<>();
                for (Object card : surveyList) {
                    NpsCard npsCard = (NpsCard) card;
                    if (npsCard.getCardType() == CardType.TEXT_AREA || npsCard.getCardType() == CardType.RADIO) {
                        answerCards.add(card);
                    }
                }
                ArrayList units = new ArrayList<>(Iterables.collectionSizeOrDefault(answerCards, 10));
                for (NpsCard npsCard : (ArrayList<NpsCard>) answerCards) {
                    if (npsCard.getCardType() == CardType.RADIO) {
                        RadioCard radioCard = (RadioCard) npsCard;
                        String id = radioCard.id;
                        popups.put(id, new SurveyPopup(id, radioCard.selectedId, radioCard.hasOtherOption));
                    }
                    if (npsCard.getCardType() == CardType.TEXT_AREA) {
                        NpsCardComponent npsCardComponent = (NpsCardComponent) npsCard;
                        String id = npsCardComponent.parentId;
                        popups.put(id, new SurveyPopup(id, npsCardComponent.label, npsCardComponent.collapsible));
                    }
                    // Mapping only fills the popup map as a side effect; units is collected and
                    // never read.
                    units.add(UnitValue.INSTANCE);
                }
                for (Map.Entry entry : (Set<Map.Entry>) popups.entrySet()) {
                    SurveyPopup surveyPopup = (SurveyPopup) entry.getValue();
                    // Only dismissible popups take part in validation; the others are never
                    // flagged.
                    if (surveyPopup.dismissible) {
                        ResponsesItem responsesItem = npsViewModel.cards.get(surveyPopup.id);
                        boolean answered;
                        // A question counts as unanswered if it has no response or if any of its
                        // values is blank.
                        if (responsesItem == null) {
                            answered = false;
                        } else {
                            Iterator<ValuesItem> values = responsesItem.getValues().iterator();
                            answered = true;
                            while (values.hasNext()) {
                                if (StringUtils.isBlank(values.next().getValue())) {
                                    answered = false;
                                }
                            }
                        }
                        if (!answered) {
                            // Insert the error card right after the card it belongs to.
                            ErrorCard errorCard = new ErrorCard(surveyPopup.errorMessage);
                            String popupId = surveyPopup.id;
                            Object anchor = null;
                            for (Object candidate : cardList) {
                                NpsCard npsCard = (NpsCard) candidate;
                                RadioCard radioCard = npsCard instanceof RadioCard ? (RadioCard) npsCard : null;
                                boolean matches;
                                if (!Preconditions.areEqual(radioCard != null ? radioCard.id : null, popupId)) {
                                    NpsCardComponent npsCardComponent = npsCard instanceof NpsCardComponent ? (NpsCardComponent) npsCard : null;
                                    matches = Preconditions.areEqual(npsCardComponent != null ? npsCardComponent.parentId : null, popupId);
                                } else {
                                    matches = true;
                                }
                                if (matches) {
                                    anchor = candidate;
                                    break;
                                }
                            }
                            // If no card matches the popup id, indexOf returns -1 and the error
                            // card goes to the top of the list.
                            cardList.add(CollectionUtils.indexOf(cardList, (NpsCard) anchor) + 1, errorCard);
                        }
                    }
                }
                if (value != null) {
                    value.surveyList = new ArrayList<>(cardList);
                }
                // The state is posted even when value is null; in that case no cards are kept and
                // the empty fallback below counts no error cards.
                npsViewModel.state.postValue(value);
                Iterable updatedList;
                if (value == null || (updatedList = value.surveyList) == null) {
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
                    for (Map.Entry<String, ResponsesItem> entry : npsViewModel.cards.entrySet()) {
                        ResponsesItem responsesItem = entry.getValue();
                        if (responsesItem != null) {
                            responses.add(responsesItem);
                        }
                    }
                    // The response holds only non-null entries, and the second argument is the
                    // stringified value of g_2.m().
                    UserResponseData userResponse = new UserResponseData(responses, String.valueOf(g_2.m()));
                    String surveyId = npsViewModel.surveyId;
                    // Without a survey id the answers are validated but nothing is sent.
                    if (surveyId != null) {
                        CompositeDisposable compositeDisposable = npsViewModel.disposables;
                        CardMapper cardMapper = npsViewModel.repository;
                        Objects.requireNonNull(cardMapper);
                        compositeDisposable.add(
                                RetryPolicy.retry(2L, cardMapper.api.submitSurvey(surveyId, SurveyState.SUBMIT.getState(), userResponse)).map(new ModelMapper(npsViewModel, 13))
                                .subscribe(new AddOnActionConsumer(npsViewModel, surveyDraft, 2), new CallbackDispatcher(npsViewModel, 10)));
                    }
                }
                return null;
            }
            case -791001710: {
                DispatchInfo dispatchInfo = (DispatchInfo) obj;
                HasEventDispatcher hasEventDispatcher = eventHandler.hasEventDispatcher;
                e_2 context = (e_2) eventHandler.params[0];
                NpsGroupSection npsGroupSection = (NpsGroupSection) hasEventDispatcher;
                NpsViewModel npsViewModel = npsGroupSection.viewModel;
                SurveyAction submittedItem = npsGroupSection.submittedItem;
                Preconditions.checkNotNullParameter(context, "c");
                Preconditions.checkNotNullParameter(npsViewModel, "viewModel");
                if (submittedItem != null) {
                    npsViewModel.eventSubject.onNext(submittedItem);
                }
                return null;
            }
            // Always reports items as different, so every card is rebuilt on each update.
            case 1171108835: {
                ItemPair itemPair = (ItemPair) obj;
                HasEventDispatcher hasEventDispatcher = eventHandler.hasEventDispatcher;
                e_2 context = (e_2) eventHandler.params[0];
                NpsCard previousItem = (NpsCard) itemPair.previous;
                NpsCard nextItem = (NpsCard) itemPair.next;
                NpsGroupSection npsGroupSection = (NpsGroupSection) hasEventDispatcher;
                Preconditions.checkNotNullParameter(previousItem, "previousItem");
                Preconditions.checkNotNullParameter(nextItem, "nextItem");
                return Boolean.FALSE;
            }
            case 1463818325: {
                ItemInput itemInput = (ItemInput) obj;
                HasEventDispatcher hasEventDispatcher = eventHandler.hasEventDispatcher;
                e_2 context = (e_2) eventHandler.params[0];
                NpsCard npsCard = (NpsCard) itemInput.item;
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
