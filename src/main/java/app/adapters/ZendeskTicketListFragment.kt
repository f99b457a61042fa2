/*
 * Shows the tickets passed in its arguments as a vertical list driven by ZendeskTicketAdapter.
 * onAttach must store the host as a FragmentNavigator before onCreateView runs, because the
 * adapter is built with it.
 */
package app.adapters

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alsabex.api.model.account.ZendeskTicketModel
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.ui.fragment.BaseFragment
import map.FragmentNavigator

class ZendeskTicketListFragment : BaseFragment() {
    private lateinit var mContainer: FragmentNavigator


    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        // This cast is unchecked, so a host that is not a FragmentNavigator throws
        // ClassCastException on attach.
        mContainer = activity as FragmentNavigator
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Requires a "tickets_list" entry that holds a serializable List. Missing arguments or a
        // missing key give null, and the cast to a non-null List then throws.
        val tickets = arguments?.getSerializable("tickets_list") as List<ZendeskTicketModel>
        val view = LayoutInflater.from(container?.context).inflate(
            R.layout.cc_fragment_help_support_tickets_listview,
            container,
            false
        )
        val ticketRecyclerview = view?.findViewById<RecyclerView>(R.id.ticket_recyclerview)

        val myTicketsChatAdapter = ZendeskTicketAdapter(context, tickets, mContainer)
        ticketRecyclerview?.adapter = myTicketsChatAdapter
        ticketRecyclerview?.layoutManager = LinearLayoutManager(
            context, RecyclerView.VERTICAL, false
        )

        return view
    }

    override fun getStartupMessage(): String {
        return ZendeskTicketListFragment::class.java.simpleName
    }

    override fun getToolbarTitle(): String {
        // Falls back to a literal title when the fragment has no context.
        return context?.getString(R.string.zendesk_ticket_title) ?: "Tickets"
    }

    override fun getScreenName(): String {
        return "ZendeskTicketFrag"
    }

    companion object {
        /**
         * Callers must put the ticket list under "tickets_list" in this bundle, because
         * onCreateView reads it from there.
         */
        fun newInstance(arguments: Bundle?) = ZendeskTicketListFragment().apply {
            this.arguments = arguments
        }
    }
}
