/*
 * Shows one leaderboard page: the leaders passed in the fragment's arguments, or a message when
 * there are none, plus an optional footer. onCreateView inflates the binding and stores it.
 * onViewCreated then reads the arguments, builds a fresh LeaderboardAdapter and fills the views,
 * so it depends on that earlier call.
 */
package app.leaderboard2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.FragmentLeadersListBinding
import com.alsabex.selfcare.id.R
import com.newrelic.agent.android.api.v2.TraceFieldInterface
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.tracing.Trace
import com.newrelic.agent.android.tracing.TraceMachine
import leaderboard.LeadersDetails

@Instrumented
class LeadersListFragment: Fragment(), TraceFieldInterface {

    lateinit var binding: FragmentLeadersListBinding
    lateinit var _adapter: LeaderboardAdapter
    var leadersDetails: LeadersDetails? = null

    override fun _nr_setTrace(trace: Trace?) {
        // the trace is not kept; onCreateView traces without it
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // The tracer's NoSuchFieldError is swallowed so that view creation still goes ahead;
        // exitMethod below closes the trace.
        try { TraceMachine.enterMethod(null, "LeadersListFragment#onCreateView", null) } catch (e: NoSuchFieldError) {}
        val binding =  DataBindingUtil.inflate<FragmentLeadersListBinding>(
            inflater, R.layout.fragment_leaders_list, container, false)

        binding.apply {
            setLifecycleOwner(this@LeadersListFragment)
            // Stored in the field because onViewCreated reads binding rather than this local
            // value.
            this@LeadersListFragment.binding = binding
        }
        TraceMachine.exitMethod()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // LeaderboardPagerAdapter puts these under "leaders_details"; the value stays null when
        // there are no arguments.
        leadersDetails = arguments?.getParcelable("leaders_details")

        _adapter = LeaderboardAdapter()

        binding.apply {
            recyclerView.apply {
                val llm = LinearLayoutManager(context)
                layoutManager = llm
                adapter = this@LeadersListFragment._adapter

                com.alsabex.selfcare.v2.bonus.view.BonusLabelItem.setPaddingDp(this@apply, 0F, 8F, 0F, 0F)
                // The divider follows the layout manager's orientation, which is vertical for a
                // default LinearLayoutManager.
                val dividerItemDecoration = androidx.recyclerview.widget.DividerItemDecoration(
                    context,
                    llm.orientation
                )
                addItemDecoration(dividerItemDecoration)
            }

            _adapter.setItems(leadersDetails?.leaders)

            leadersDetails?.noLeadersMessage?.let {
                if (!it.isNullOrEmpty()) {
                    // Elvis binds tighter than ==, so a null leaders list counts as zero: with no
                    // leaders and a non-empty message, the message replaces the list.
                    if (leadersDetails?.leaders?.size ?: 0 == 0) {
                        titleView.text = leadersDetails?.noLeadersMessage
                        titleView.visibility = View.VISIBLE
                        recyclerView.visibility = View.GONE
                    }
                }
            }
            // The footer is shown whenever it is non-null, even when it is empty.
            leadersDetails?.footer?.let {
               subtitleView.text = it
               subtitleView.visibility = View.VISIBLE
            }
        }
    }
}
