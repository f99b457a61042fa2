/*
 * Maps each list emitted by an RxJava stream to the result of the owner SupportViewModel's
 * findItemsById, using the timestamp fixed at construction.
 */
package app.content.mapping;

import app.core.Preconditions;

import io.reactivex.functions.Function;

import java.util.List;

public final class ListTimestampMapper implements Function {
    public final SupportViewModel owner;
    public final long timestamp;

    public ListTimestampMapper(SupportViewModel owner, long timestamp) {
        this.owner = owner;
        this.timestamp = timestamp;
    }

    @Override
    public final Object apply(Object input) {
        SupportViewModel owner = this.owner;
        long timestamp = this.timestamp;
        List list = (List) input;
        Preconditions.checkNotNullParameter(owner, "this$0");
        Preconditions.checkNotNullParameter(list, "it");
        // The timestamp is captured once, so every list mapped by one instance gets the same
        // value.
        return owner.findItemsById(list, timestamp);
    }
}
