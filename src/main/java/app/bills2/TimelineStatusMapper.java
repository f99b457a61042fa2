/*
 * Builds a past-bills header item from a bill timeline captured at construction. The value flowing
 * through the stream only acts as a trigger: it is null-checked and then ignored, so every
 * emission yields a header taken from the same captured timeline.
 */
package app.bills2;

import com.alsabex.selfcare.network.bills.data.BillsTimelineResponse;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

public final class TimelineStatusMapper implements Function {
    /**
     * The only source of the header text; it is read again on each apply.
     */
    public final BillsTimelineResponse billsTimelineResponse;

    public TimelineStatusMapper(BillsTimelineResponse billsTimelineResponse) {
        this.billsTimelineResponse = billsTimelineResponse;
    }

    @Override
    public final Object apply(Object o) {
        BillsTimelineResponse timeline = this.billsTimelineResponse;
        BillsTimelineResponse response = (BillsTimelineResponse) o;
        Intrinsics.checkNotNullParameter(timeline, "$billsTimelineResponse");
        // The incoming response must be non-null, but none of its fields are used.
        Intrinsics.checkNotNullParameter(response, "it");
        BillsTimelineResponse.PastBills pastBills = timeline.getPastBills();
        String header;
        // A missing past-bills block or a null header yields "", so a timeline without past bills
        // still produces an item with an empty header.
        if (pastBills == null || (header = pastBills.getHeader()) == null) {
            header = "";
        }
        return new BillsHeaderItem(header);
    }
}
