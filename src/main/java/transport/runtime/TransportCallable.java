/*
 * Wraps one target for two interfaces: b calls a() on it as a t_2.a_2, and execute returns v()
 * from it as an event store.
 */
package transport.runtime;

import gv.s_2;
import gv.t_2;

public final class TransportCallable implements tq.a_2.a_3, ms.c_2 {

    public final Object target;


    public TransportCallable(Object target) {

        this.target = target;
    }

    @Override
    public final void b(final ms.g_2 task) {
        t_2.a_2 callback = (t_2.a_2) this.target;
        int unused = s_2.b;
        callback.a();
    }

    @Override
    public Object execute() {
        sq.c_2 eventStore = (sq.c_2) target;
        return eventStore.v();
    }
}
