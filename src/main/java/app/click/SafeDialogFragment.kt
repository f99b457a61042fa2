package app.click

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.newrelic.agent.android.api.v2.TraceFieldInterface
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.tracing.Trace

@Instrumented
open abstract class SafeDialogFragment : DialogFragment(), TraceFieldInterface {
    /**
     * Final so every subclass gets the same guard: if manager.isStateSaved() is true, nothing is shown and no
     * error is raised.
     */
    public final override fun show(manager: FragmentManager, tag: String?) {
        if (manager.isStateSaved()) {
            return
        }
        super.show(manager, tag)
    }

    /** Shows the dialog unless the manager's state is saved (see show). */
    fun showDialog(manager: FragmentManager, tag: String?) = show(manager, tag)

    /**
     * Trace hook required by TraceFieldInterface; the trace is deliberately ignored.
     */
    public override fun _nr_setTrace(trace: Trace?) {
    }
}
