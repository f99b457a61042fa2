/*
 * Shows the message history of one support ticket passed in the arguments under "zendeskTicket".
 * onViewCreated observes the injected ZendeskViewModel's support data and loading state and then
 * asks it for that ticket's history. The observers react to those updates. The ticket ID label is
 * filled in but kept hidden.
 */
package com.alsabex.selfcare.ui.fragment

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alsabex.api.model.account.ZendeskTicketModel
import com.alsabex.selfcare.id.R
import map.FragmentNavigator
import support.zendesk.ZendeskViewModel
import org.koin.android.ext.android.inject
import app.dashboard.observers.DispatchingObserver
import app.dashboard.observers.FragmentObserver

class ZendeskTicketChatHistoryFragment : BaseFragment() {

    private val viewModel: ZendeskViewModel by inject()
    /**
     * Set from the host activity in onAttach; the host must implement FragmentNavigator, or the
     * cast throws.
     */
    lateinit var listener: FragmentNavigator
    lateinit var tvTicketID : TextView
    lateinit var progressBar: ProgressBar // Progress Bar
    lateinit var chatRecyclerView: RecyclerView // RecyclerView

    companion object {
        val TAG = ZendeskTicketChatHistoryFragment::class.java.simpleName
        fun newInstance(bundle: Bundle?): ZendeskTicketChatHistoryFragment {
            val fragment = ZendeskTicketChatHistoryFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getScreenName(): String {
        return TAG
    }

    override fun getStartupMessage(): String {
        return ZendeskTicketChatHistoryFragment::class.java.simpleName
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        listener = activity as FragmentNavigator
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflates with the container's context and binds the three lateinit views that later code
        // reads.
        val view = LayoutInflater.from(container?.context).inflate(R.layout.cc_fragment_help_support_ticket_chat_history_listview, container, false)
        tvTicketID = view.findViewById(R.id.tvTicketID)
        progressBar = view.findViewById(R.id.progressBar)
        chatRecyclerView = view.findViewById(R.id.rvTicketChatHistory)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both observers are tied to viewLifecycleOwner, so they are removed when the view is
        // destroyed. They are registered before getTicketHistory so the updates it triggers reach
        // them.
        viewModel.supportLiveData.observe(viewLifecycleOwner, DispatchingObserver(this, 5))
        viewModel.isLoadingLiveData.observe(viewLifecycleOwner, FragmentObserver(this, 5))

        // The arguments must hold a ZendeskTicketModel under "zendeskTicket"; casting to the
        // non-null type throws if it is missing.
        val ticket = arguments?.getSerializable("zendeskTicket") as ZendeskTicketModel
        setTicketID(ticket.id)
        viewModel.getTicketHistory(ticket.id)
    }

    public override fun getToolbarTitle(): String {
        return getString(R.string.zendesk_ticket_history_title)
    }

    private fun setTicketID(ticketID: String) {
        // Produces the zendesk_ticket_id string, a colon and the ID; with ID "4567" the text ends
        // in ": 4567".
        tvTicketID.text = "${getString(R.string.zendesk_ticket_id)}: ${ticketID}"
        // don't display it yet
        tvTicketID.visibility = View.GONE
    }

}
