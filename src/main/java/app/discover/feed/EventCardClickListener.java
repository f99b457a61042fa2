/*
 * Handles the share action on an event card. A click-stream event carrying the card id is sent
 * first, then a share invite is built from the metadata title and date, the subtitle and an image
 * captured from the card's root view. The metadata and view holder are optional: their absence
 * becomes null values for the share rather than an error.
 */
package app.discover.feed;

import android.content.Context;
import android.view.View;

import app.measurement.AppUtils;
import app.core.Preconditions;
import app.instrumentation.ClickStreamTracker;
import app.instrumentation.InstrumentationIdentifier;
import util.ImageLoader;

import com.alsabex.api.model.account.DataScreenEventModel;
import com.alsabex.api.model.account.DataScreenMetaDataModel;
import com.alsabex.instrumentation.UserAction;
import com.alsabex.instrumentation.ViewIdentifierType;

public final class EventCardClickListener implements View.OnClickListener {
    public final Context $context;
    public final DataScreenEventModel $eventCardModel;
    public final BigEventViewHolder $extra;
    public final DataScreenMetaDataModel $metaData;
    public final String $subtitle;

    /**
     * Only the card model is checked in onClick; the context, metadata, subtitle and holder may be
     * null.
     */
    public EventCardClickListener(DataScreenEventModel dataScreenEventModel, Context context, DataScreenMetaDataModel dataScreenMetaDataModel, String str, BigEventViewHolder bigEventViewHolder) {
        this.$eventCardModel = dataScreenEventModel;
        this.$context = context;
        this.$metaData = dataScreenMetaDataModel;
        this.$subtitle = str;
        this.$extra = bigEventViewHolder;
    }

    @Override
    public final void onClick(View view) {
        String str;
        String str2;
        DataScreenEventModel dataScreenEventModel = this.$eventCardModel;
        Context context = this.$context;
        DataScreenMetaDataModel dataScreenMetaDataModel = this.$metaData;
        String str3 = this.$subtitle;
        BigEventViewHolder bigEventViewHolder = this.$extra;
        Preconditions.checkNotNullParameter(dataScreenEventModel, "$eventCardModel");
        // The first identifier is sent as a uuid-typed view id, and the card id travels separately
        // inside an InstrumentationIdentifier typed as event.
        ClickStreamTracker.send("510ee3ca-9891-434a-9d32-4c6a3fb83473", ViewIdentifierType.uuid, null, UserAction.click, AppUtils.toArrayList(new String[]{"1a141feb-27d0-4cbe-a531-1194ba7bad5b"}), new InstrumentationIdentifier(dataScreenEventModel.getId(), ViewIdentifierType.event.toString(), null));
        // Unlike the open-event listeners, a missing title or date stays null here instead of
        // becoming an empty string.
        if (dataScreenMetaDataModel != null) {
            str2 = dataScreenMetaDataModel.getTitle();
        } else {
            str2 = null;
        }
        if (dataScreenMetaDataModel != null) {
            str = dataScreenMetaDataModel.dateString;
        } else {
            str = null;
        }
        // With no view holder, captureView receives a null view. The third text argument is always
        // empty.
        DataScreenAdapters.INSTANCE.shareInvite(context, str2, str, "", str3, ImageLoader.captureView(context, bigEventViewHolder != null ? bigEventViewHolder.getRoot() : null));
    }
}
