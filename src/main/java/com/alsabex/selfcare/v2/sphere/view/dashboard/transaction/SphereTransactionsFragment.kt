/*
 * Lists a card's transactions inside the dashboard and opens a detail screen when one is tapped.
 * onAttach takes the navigator from the parent dashboard fragment, onCreateView inflates the
 * binding, and onViewCreated builds the adapter, sets up the list and then starts the observers.
 * The list is fed from a transactions LiveData and the card type image from card details, both
 * from view models shared with the host activity. A tap puts the transaction and the selected
 * card's type key into a Bundle and passes it to the navigator.
 */
package com.alsabex.selfcare.v2.sphere.view.dashboard.transaction

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alsabex.selfcare.v2.bonus.view.BonusLabelItem
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.TransactionsBindingBase
import sphere.SphereDelAcctViewModel
import app.sphere.transactions.TransactionAdapter
import app.sphere.transactions.TransactionsViewModel
import com.alsabex.selfcare.v2.sphere.view.dashboard.SphereDashboardFragment
import com.newrelic.agent.android.api.v2.TraceFieldInterface
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.tracing.Trace
import com.newrelic.agent.android.tracing.TraceMachine
import map.FragmentNavigator
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

@Instrumented
class SphereTransactionsFragment : Fragment(), TraceFieldInterface {

    lateinit var binding: TransactionsBindingBase

    lateinit var _adapter: TransactionAdapter

    private var dashboardCallback: FragmentNavigator? = null
    /**
     * Koin resolves both view models from the host activity's scope, so other fragments under the
     * same activity share these instances and their data.
     */
    private val sharedViewModel: SphereDelAcctViewModel by sharedViewModel()
    val transactionViewModel: TransactionsViewModel by sharedViewModel()

    companion object {
        const val DEFAULT_VALUE = 0
    }

    // The trace is not kept; onCreateView starts its own.
    override fun _nr_setTrace(trace: Trace?) {
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The cast requires this fragment to be a child of SphereDashboardFragment; any other
        // parent, or none, throws at attach time.
        dashboardCallback =
            (parentFragment as SphereDashboardFragment).navigator
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // A NoSuchFieldError from starting the trace is swallowed, so inflation still runs and the
        // view is returned.
        try {
            TraceMachine.enterMethod(
                null,
                "SphereTransactionsFragment#onCreateView",
                null
            )
        } catch (e: NoSuchFieldError) {
        }
        binding = TransactionsBindingBase.inflate(
            inflater,
            container,
            false
        )
        TraceMachine.exitMethod()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Clicks with a null item or RecyclerView.NO_POSITION are ignored. If no card is selected,
        // the type key is stored as null in the bundle.
        _adapter = TransactionAdapter { item, position ->
            if (item != null) {
                val type = sharedViewModel.selectedCard.value?.type

                item.let {
                    if (position != RecyclerView.NO_POSITION) {
                        val bundle = Bundle()
                        bundle.putParcelable("x-transaction", it)
                        bundle.putString(
                            "x-type",
                            type?.key
                        )

                        // opens the transaction details page
                        dashboardCallback?.createFragment(
                            12001,
                            false,
                            bundle
                        )
                    }
                }
            }
        }

        binding.transactionsList.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@SphereTransactionsFragment._adapter
            BonusLabelItem.setPaddingDp(this, 0.0f, 8.0f, 0.0f, 0.0f)
        }

        // Observers start only after _adapter is assigned, because a LiveData that already holds a
        // value delivers it to a new observer at once.
        initObserver()
    }

    /**
     * Each observer is bound to viewLifecycleOwner, so it is removed when the view is destroyed,
     * and a recreated view does not add duplicate observers.
     */
    private fun initObserver() {
        // Each dashboard loaded builds the paged list, starting from the transactions it carries.
        sharedViewModel.dashboardLiveData.observe(viewLifecycleOwner, app.discover2.LiveDataObserver(this, 10))
        transactionViewModel.transactions.observe(viewLifecycleOwner, Observer {
            state ->
            _adapter.submitList(state)
        })

        sharedViewModel.cardDetails.observe(viewLifecycleOwner, Observer {
            type ->
            _adapter.setCardTypeImage(type)
        })
    }
}
