/*
 * Handles a tap on an event card that opens either a simple deeplink or a metadata-based event,
 * depending on a flag chosen at construction. Navigation always runs first; a click-stream event
 * with the card id, list position and one fixed identifier is then recorded. Missing metadata
 * pieces become empty strings before they reach the callback.
 */
package app.discover.feed;

import android.view.View;

import app.core.Preconditions;
import app.events.EventCardCallback;
import app.instrumentation.ClickStreamTracker;
import com.alsabex.api.model.account.DataScreenEventModel;
import com.alsabex.api.model.account.DataScreenMetaDataModel;
import com.alsabex.instrumentation.UserAction;
import com.alsabex.instrumentation.ViewIdentifierType;

import java.util.Arrays;

public final class ConditionalEventCardClickListener implements View.OnClickListener {
    public final EventCardCallback $callback;
    public final DataScreenEventModel $eventCardModel;
    public final String $eventCardSimpleDeeplink;
    public final DataScreenMetaDataModel $eventCardSimpleMetaInfo;
    public final int $listPosition;
    public final String $subtitle;
    public final boolean $useSimpleDeeplink;

    /**
     * The flag picks the branch in onClick; the simple deeplink is used only when it is true, and
     * the metadata only when it is false.
     */
    public ConditionalEventCardClickListener(boolean z, EventCardCallback eventCardCallback, String str, String str2, DataScreenMetaDataModel dataScreenMetaDataModel, DataScreenEventModel dataScreenEventModel, int i) {
        this.$useSimpleDeeplink = z;
        this.$callback = eventCardCallback;
        this.$eventCardSimpleDeeplink = str;
        this.$subtitle = str2;
        this.$eventCardSimpleMetaInfo = dataScreenMetaDataModel;
        this.$eventCardModel = dataScreenEventModel;
        this.$listPosition = i;
    }

    @Override
    public final void onClick(View view) {
        String str;
        boolean z = this.$useSimpleDeeplink;
        EventCardCallback eventCardCallback = this.$callback;
        String str2 = this.$eventCardSimpleDeeplink;
        String str3 = this.$subtitle;
        DataScreenMetaDataModel dataScreenMetaDataModel = this.$eventCardSimpleMetaInfo;
        DataScreenEventModel dataScreenEventModel = this.$eventCardModel;
        int i = this.$listPosition;
        Preconditions.checkNotNullParameter(eventCardCallback, "$callback");
        Preconditions.checkNotNullParameter(dataScreenEventModel, "$eventCardModel");
        if (z) {
            // The simple path passes the deeplink and subtitle, and sends empty strings for title
            // and date.
            eventCardCallback.openEvent(str2, "", str3, "");
        } else {
            String str4 = null;
            // With null metadata, or a null title or date, both strings fall back to "", so
            // openEvent never receives null for them; for example, a null metadata yields
            // openEvent("", "", subtitle, "").
            if (dataScreenMetaDataModel != null) {
                str = dataScreenMetaDataModel.getTitle();
            } else {
                str = null;
            }
            if (str == null) {
                str = "";
            }
            if (dataScreenMetaDataModel != null) {
                str4 = dataScreenMetaDataModel.dateString;
            }
            eventCardCallback.openEvent("", str, str3, str4 == null ? "" : str4);
        }
        // The card id must be non-null or the check throws, but only after openEvent has already
        // run, so navigation happens even when tracking fails.
        String str7 = dataScreenEventModel.getId();
        Preconditions.checkNotNullMessage(str7, "eventCardModel.id");
        // The list position is passed with the id so the tracker can record which row was tapped.
        ClickStreamTracker.track(str7, ViewIdentifierType.event, i, UserAction.click, Arrays.asList(new String[]{"4dc51d9e-9acd-4c63-85ab-537874e72052"}));
    }
}
