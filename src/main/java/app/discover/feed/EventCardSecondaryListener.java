/*
 * Opens an event from a card's deeplink on tap, then records a click-stream event with the card
 * id, the list position and one fixed identifier. Navigation runs before tracking, so a null card
 * id throws only after the event has opened. The deeplink and date are passed as given and may be
 * null.
 */
package app.discover.feed;

import android.view.View;

import app.core.Preconditions;
import app.events.EventCardCallback;
import app.instrumentation.ClickStreamTracker;
import com.alsabex.api.model.account.DataScreenEventModel;
import com.alsabex.instrumentation.UserAction;
import com.alsabex.instrumentation.ViewIdentifierType;

import java.util.Arrays;

public final class EventCardSecondaryListener implements View.OnClickListener {
    public final EventCardCallback $callback;
    public final String $dateString;
    public final String $eventCardDeeplink;
    public final DataScreenEventModel $eventCardModel;
    public final int $listPosition;

    /**
     * The deeplink and date string are stored unchecked; the callback and card model are checked
     * only when the card is clicked.
     */
    public EventCardSecondaryListener(EventCardCallback eventCardCallback, String str, String str2, DataScreenEventModel dataScreenEventModel, int i) {
        this.$callback = eventCardCallback;
        this.$eventCardDeeplink = str;
        this.$dateString = str2;
        this.$eventCardModel = dataScreenEventModel;
        this.$listPosition = i;
    }

    @Override
    public final void onClick(View view) {
        EventCardCallback eventCardCallback = this.$callback;
        String str = this.$eventCardDeeplink;
        String str2 = this.$dateString;
        DataScreenEventModel dataScreenEventModel = this.$eventCardModel;
        int i = this.$listPosition;
        Preconditions.checkNotNullParameter(eventCardCallback, "$callback");
        Preconditions.checkNotNullParameter(dataScreenEventModel, "$eventCardModel");
        // The date string goes in the third slot, with the title and final argument left empty.
        eventCardCallback.openEvent(str, "", str2, "");
        String str3 = dataScreenEventModel.getId();
        Preconditions.checkNotNullMessage(str3, "eventCardModel.id");
        // Arrays.asList wraps the one-element array as a fixed-size list.
        ClickStreamTracker.track(str3, ViewIdentifierType.event, i, UserAction.click, Arrays.asList(new String[]{"4dc51d9e-9acd-4c63-85ab-537874e72052"}));
    }
}
