/*
 * Applies a backend's response to the batch of events that was sent, then decides what to schedule
 * next.
 */
package transport.runtime;

import com.google.android.datatransport.runtime.backends.BackendResponse;

public final class UploadResultCallable implements tq.a_2.a_3 {
    public final int attemptNumber;
    public final Iterable events;
    public final BackendResponse response;
    public final Uploader uploader;
    public final nq.i_2 transportContext;


        public UploadResultCallable(
            Uploader uploader,
            BackendResponse backendResponse,
            Iterable iterable,
            nq.i_2 context,
            int entityBody) {

            this.uploader = uploader;
            this.response = backendResponse;
            this.events = iterable;
            this.transportContext = context;
            this.attemptNumber = entityBody;
        }

        @Override
        public Object execute() {
            final Uploader uploader = this.uploader;
            final BackendResponse backendResponse = this.response;
            final Iterable iterable = this.events;
            final nq.i_2 context = this.transportContext;
            final int entityBody = this.attemptNumber;
            // A transient error passes the events to eventStore.t2 and schedules the next attempt,
            // so attempt 1 becomes 2.
            if (backendResponse.c() == BackendResponse.Status.TRANSIENT_ERROR) {
                uploader.eventStore.t2(iterable);
                uploader.scheduler.schedule(context, entityBody + 1);
            } else {
                // Any other status passes the events to eventStore.x. Only OK also records through
                // t1 the clock reading plus the response's b(); for example, 1,000,000 plus 5,000
                // gives 1,005,000.
                uploader.eventStore.x(iterable);
                if (backendResponse.c() == BackendResponse.Status.OK) {
                    sq.c_2 eventStore = uploader.eventStore;
                    long currentTimeMillis = uploader.clock.a();
                    eventStore.t1(context, backendResponse.b() + currentTimeMillis);
                }
                // When C1 is true for the context, a forced schedule starts again at attempt 1
                // instead of continuing the count.
                if (uploader.eventStore.C1(context)) {
                    uploader.scheduler.scheduleWithForce(context, 1, true);
                }
            }
            return null;
        }



}
