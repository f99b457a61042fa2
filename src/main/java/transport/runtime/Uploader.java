/*
 * Sends one batch of stored events for a transport context to its backend and passes on the
 * outcome. upload reads the batch through the synchronizer with a kind-0 ModulusPoly and stops if
 * it is empty. It sends the events' a() payloads, with the context's extras, to the backend
 * registered for the context's b(). The response then goes to an UploadResultCallable run through
 * the synchronizer. SendRunnable, RetryCallable and UploadResultCallable share these fields.
 */
package transport.runtime;

import android.content.Context;

import com.google.android.datatransport.runtime.backends.BackendResponse;

import java.util.ArrayList;
import java.util.concurrent.Executor;

public class Uploader {
    public final Executor executor;
    public final oq.d_2 backendRegistry;
    public final sq.c_2 eventStore;
    public final Context context;
    public final uq.a_2 clock;
    public final ProfileChange scheduler;
    public final tq.a_2 synchronizer;

    public Uploader(
        Context context,
        oq.d_2 backendRegistry,
        sq.c_2 eventStore,
        ProfileChange scheduler,
        Executor executor,
        tq.a_2 synchronizer,
        uq.a_2 clock) {

        this.context = context;
        this.backendRegistry = backendRegistry;
        this.eventStore = eventStore;
        this.scheduler = scheduler;
        this.executor = executor;
        this.synchronizer = synchronizer;
        this.clock = clock;
    }

    public void upload(final nq.i_2 transportContext, final int attemptNumber) {
        oq.k_2 backend = this.backendRegistry.get(transportContext.b());
        BackendResponse response;
        Iterable iterable = (Iterable) this.synchronizer.a(new ModulusPoly(this, transportContext));
        // An empty batch returns without a result step, so nothing is rescheduled from here.
        if (!iterable.iterator().hasNext()) {
            return;
        }
        // With no registered backend, BackendResponse.a() is used instead of a send, and the batch
        // still goes through the result step.
        if (backend == null) {
            com.google.gson.internal.a_2.b("Uploader", "Unknown backend for %s, deleting event batch for it...", transportContext);
            response = BackendResponse.a();
        } else {
            ArrayList list = new ArrayList<>();
            for (sq.h_2 event : (Iterable<sq.h_2>) iterable) {
                list.add(event.a());
            }
            byte[] extras = transportContext.c();
            response = backend.a(new oq.a_2(list, extras, null));
        }
        this.synchronizer.a(new UploadResultCallable(this, response, iterable, transportContext, attemptNumber));
    }
}
