/*
 * Turns an incoming list into a Single that combines it with items built from one captured bill
 * timeline. The timeline is passed through the past-bills filter and two mappers, collected into a
 * list, and then merged with the incoming list by a FunctionDispatcher. Both constructor arguments
 * are captured once and reused on every apply.
 */
package app.bills2;

import app.callbacks7.FunctionDispatcher;

import com.alsabex.selfcare.network.bills.data.BillsTimelineResponse;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.functions.Function;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import app.mapping2.ApiResponseMapper2;
import app.mapping2.ResponseParser;

public final class BillsZipMapper implements Function {
    /**
     * Kept and null-checked on each apply, but not read further here.
     */
    public final BillsRepository repository;
    public final BillsTimelineResponse billsTimelineResponse;

    public BillsZipMapper(BillsRepository repository, BillsTimelineResponse billsTimelineResponse) {
        this.repository = repository;
        this.billsTimelineResponse = billsTimelineResponse;
    }

    @Override
    public final Object apply(Object o) {
        BillsRepository repository = this.repository;
        BillsTimelineResponse timeline = this.billsTimelineResponse;
        List list = (List) o;
        Intrinsics.checkNotNullParameter(repository, "this$0");
        Intrinsics.checkNotNullParameter(timeline, "$billsTimelineResponse");
        Intrinsics.checkNotNullParameter(list, "it");
        // Observable.just emits the single timeline, and BillsCheck.planPresent drops it unless
        // its past bills have a non-null list; when it is dropped, toList emits an empty list
        // rather than an error.
        Single single = Observable.just(timeline).filter(BillsCheck.planPresent).map(ResponseParser.timelineMapper)
                .map(ApiResponseMapper2.passthroughMapper).toList();
        Intrinsics.checkNotNullExpressionValue(single, "just(billsTimelineRespon\u2026  }\n            .toList()");
        // The incoming list and the collected items meet inside the dispatcher; nothing runs until
        // the returned Single is subscribed.
        return single.map(new FunctionDispatcher(list, 3));
    }
}
