/*
 * Holds two captured values and a kind, and runs one of several RxJava callbacks. In accept, kind
 * 0 posts a share URL, and the default kind turns a JSON reply into a settings confirm event
 * carrying the captured value. In apply, kind 0 turns one survey section into a SurveyHolder of
 * cards; ActionDispatcher creates these per section. The default apply kind defers a read of a
 * quilt response from the repository cache.
 */
package app.nps.mapping;

import android.net.Uri;

import kotlin.collections.CollectionsKt;


import app.callbacks7.DashboardViewModel;
import app.nps.cards.ButtonsCard;
import app.nps.cards.NpsCard;
import app.nps.cards.TextCard;
import app.formfields.ActionButton;
import app.formfields.DismissButton;
import app.formfields.Footer;
import app.formfields.Header;
import app.formfields.QuestionsItem;
import app.formfields.Result;
import app.formfields.SectionsItem;
import app.core.Preconditions;
import app.nps.card.NpsCardFactory;
import quilt.QuiltCallable;
import quilt.QuiltRepository;
import app.survey2.SurveyHolder;

import com.alsabex.selfcare.v2.nps.view.component.CardType;
import com.alsabex.selfcare.v2.quiltV2.repo.QuiltCacheReader;
import com.alsabex.selfcare.v2.quiltV2.repo.model.QuiltResponseV2;
import com.alsabex.selfcare.v2.settings.viewmodel.SettingsViewModel;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONObject;

/*
 * Bundles several callbacks with two captured values; the kind selects which one runs.
 */
public final class ChainedDispatcher
implements Function,
Consumer {
    public final int kind;
    /**
     * First captured value, cast per kind to the view model, mapper or repository the branch acts
     * on.
     */
    public final Object source;
    /**
     * Second captured value: the share URL, the survey recipe, the settings value or the cache
     * path, depending on kind.
     */
    public final Object argument;

    public ChainedDispatcher(Object object, Object object2, int n) {
        this.kind = n;
        this.source = object;
        this.argument = object2;
    }

    @Override
    public void accept(Object object) {
        switch (this.kind) {
            case 0: {
                DashboardViewModel viewModel = (DashboardViewModel)this.source;
                String shareUrl = (String)this.argument;
                Boolean shared = (Boolean)object;
                // The emitted Boolean is ignored. The captured URL is posted on every emission.
                viewModel.shareUrl.postValue(shareUrl);
                return;
            }
            case 1: {
                Preconditions.checkNotNull(this.source);
                Uri uri = (Uri)object;
                Objects.requireNonNull(null);
                throw null;
            }
            default: {
                SettingsViewModel viewModel = (SettingsViewModel)this.source;
                Object value = this.argument;
                JSONObject response = (JSONObject)object;
                // optInt returns -1 when "code" is absent or cannot be read as a number, and the
                // confirm is false only then or for a negative code. A code of 0 counts as
                // success.
                if (response.optInt("code", -1) > -1) {
                    viewModel.actions.onNext(new SettingsViewModel.Event.Confirm(true, value));
                } else {
                    viewModel.actions.onNext(new SettingsViewModel.Event.Confirm(false, value));
                }
                return;
            }
        }
    }

    @Override
    public Object apply(Object object) {
        switch (this.kind) {
            case 0: {
                CardMapper mapper = (CardMapper)this.source;
                Result recipe = (Result)this.argument;
                SectionsItem section = (SectionsItem)object;
                // The section becomes one header text card, then one card per question, then one
                // buttons card, in that order.
                NpsCard[] headerCards = new NpsCard[1];
                Header header = section.getHeader();
                CardType headerType = CardType.HEADER;
                String actionTitle = "";
                String headerText;
                // A missing header or title gives empty header text; the header card is still
                // added.
                if (header == null || (headerText = header.getTitle()) == null) {
                    headerText = "";
                }
                headerCards[0] = new TextCard(headerType, headerText);
                ArrayList list = CollectionsKt.arrayListOf(headerCards);
                Iterable questions = section.getQuestions();
                ArrayList questionCards = new ArrayList<>();
                if (questions != null) {
                    // The try encloses the whole loop, so one failing question stops the rest,
                    // while cards already built are kept and the exception is passed to
                    // Timber.d.
                    try {
                        for (QuestionsItem question : (Iterable<QuestionsItem>)questions) {
                            questionCards.add(new NpsCardFactory().createCard(question != null ? question.getType() : null, question));
                        }
                    } catch (Exception e) {
                        timber.log.Timber.d(e);
                    }
                }
                // Nulls returned by the factory are dropped, so only built cards follow the
                // header.
                list.addAll(kotlin.collections.CollectionsKt.filterNotNull(questionCards));
                Footer footer = section.getFooter();
                CardType footerType = CardType.FOOTER;
                DismissButton dismissButton;
                String dismissTitle;
                // Both button titles default to an empty string when the footer, button or title
                // is null, so the buttons card is always added.
                if (footer == null || (dismissButton = footer.getDismissButton()) == null || (dismissTitle = dismissButton.getTitle()) == null) {
                    dismissTitle = "";
                }
                ButtonsCard.DismissButton dismiss = new ButtonsCard.DismissButton(dismissTitle);
                if (footer != null) {
                    ActionButton actionButton = footer.getActionButton();
                    if (actionButton != null) {
                        String title = actionButton.getTitle();
                        if (title != null) {
                            actionTitle = title;
                        }
                    }
                }
                ButtonsCard.ActionButton action = new ButtonsCard.ActionButton(actionTitle);
                list.add(new ButtonsCard(footerType, dismiss, action));
                // Start, exit and end pop-up cards come from recipe-level fields, so every section
                // of one recipe gets the same three.
                nps.NpsCard startCard = mapper.mapCard(CardType.POP_UP_START, recipe.getStart());
                nps.NpsCard exitCard = mapper.mapCard(CardType.POP_UP_UNFINISHED, recipe.getExit());
                nps.NpsCard endCard = mapper.mapCard(CardType.POP_UP_END, recipe.getEnd());
                Integer latestComponentId = recipe.getLatestComponentId();
                // A missing latest component id falls back to 2.
                int latestId = latestComponentId != null ? latestComponentId.intValue() : 2;
                return new SurveyHolder(startCard, exitCard, endCard, latestId, list);
            }
            default: {
                QuiltRepository repository = (QuiltRepository)this.source;
                String path = (String)this.argument;
                QuiltResponseV2 response = (QuiltResponseV2)object;
                QuiltCacheReader quiltCacheReader = repository.cache;
                // Throws NullPointerException here if the repository has no cache reader, before
                // any Observable is built.
                Objects.requireNonNull(quiltCacheReader);
                // defer calls the QuiltCallable once per subscription, so nothing is read from the
                // cache until something subscribes.
                return io.reactivex.Observable.defer(new QuiltCallable(response, quiltCacheReader, path));
            }
        }
    }
}
