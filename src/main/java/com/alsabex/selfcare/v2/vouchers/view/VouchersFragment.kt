/*
 * Shows the user's vouchers in a pull-to-refresh list backed by a view model shared with the host
 * activity. Registering that view model on the fragment's lifecycle starts the first load. The
 * fragment observes the view model's LiveData for the spinner, the list, the empty-list text and
 * the selected voucher. It shows errors from an Rx stream as a dialog. That subscription lives
 * only as long as the view.
 */
package com.alsabex.selfcare.v2.vouchers.view

import app.voucher.VoucherActions
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.ui.fragment.BaseFragment
import com.alsabex.selfcare.v2.vouchers.viewmodel.VouchersViewModel
import app.binding.ListRefreshBinding
import app.ui.observers.VerticalSpacingDecoration
import ui.dialog2.SphereMessageBuilder
import ui.dialog2.SphereMessageDialog
import map.FragmentNavigator
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import vouchers.VouchersAdapter

class VouchersFragment : BaseFragment(), SwipeRefreshLayout.OnRefreshListener {
    /**
     * Koin scopes this instance to the activity, so other fragments of the same activity see the
     * same state.
     */
    private val viewModel: VouchersViewModel by sharedViewModel()
    /**
     * Holds only the error-stream subscription made in onViewCreated.
     */
    private val disposables: io.reactivex.disposables.CompositeDisposable = io.reactivex.disposables.CompositeDisposable()
    val voucherActions: VoucherActions by inject()

    lateinit var unknownErrorMessage: String
    lateinit var errorTitle: String

    lateinit var progressBar: ProgressBar
    lateinit var noVoucherText: TextView

    private var binding: ListRefreshBinding? = null
    var listener: FragmentNavigator? = null
    var adapter: VouchersAdapter? = null

    override fun getScreenName(): String = "VouchersFragment"

    /**
     * Does nothing while the fragment has no fragment manager, so an error arriving then is
     * dropped.
     */
    fun showError(header: String, desc: String) {
        fragmentManager?.let { fm ->
            val make: SphereMessageBuilder.() -> Unit = {
                title = header
                message = desc
                positiveButton = getString(R.string.close)
            }
            val builder = SphereMessageBuilder()
            builder.make()
            // The dialog reads its texts from these argument keys
            val dialog = SphereMessageDialog()
            dialog.arguments = Bundle().apply {
                putString("x_title", builder.title)
                putString("x_pos_btn", builder.positiveButton)
                putString("x_neg_btn", builder.negativeButton)
                putString("x-msg", builder.message)
                // Extras go in last, so an extra with the same key replaces the value set above.
                putAll(builder.extras)
            }
            dialog.show(fm, "SphereDialogFragment")
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Stays null when the host does not implement FragmentNavigator.
        listener = context as? FragmentNavigator
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The lifecycle replays ON_CREATE to a newly added observer, which runs getVoucherList.
        // Adding an observer that is already registered has no effect.
        lifecycle.addObserver(viewModel)
        binding = ListRefreshBinding.inflate(inflater)
        return binding?.root
    }

    override fun onDestroyView() {
        // Clear rather than dispose, so the same composite accepts the subscription of the next
        // view.
        disposables.clear()
        super.onDestroyView()
    }

    override fun onRefresh() {
        // The swipe spinner is stopped at once; progressBar, driven by progressVisibility, shows
        // the load instead.
        binding?.refreshLayout?.isRefreshing = false
        viewModel.getVoucherList()
    }

    override fun getStartupMessage(): String = getScreenName()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // These lateinit views must be set before the observers below can fire.
        progressBar = view.findViewById<ProgressBar>(R.id.progress_bar) as ProgressBar
        noVoucherText = view.findViewById<TextView>(R.id.no_voucher_text) as TextView

        unknownErrorMessage = getString(R.string.dialog_error_message_unknown)
        errorTitle = getString(R.string.error)
        getString(R.string.no_vouchers_diag_body)

        viewModel.apply {
            // A PublishSubject does not replay, so errors emitted while no view is subscribed are
            // lost.
            this@VouchersFragment.disposables.add(errorEvents.subscribe { e -> showError(e.first, e.second) })
            progressVisibility.observe(viewLifecycleOwner, Observer { progressBar.visibility = it })
            // LiveData delivers only once the view lifecycle is started, after the adapter below
            // is created.
            vouchers.observe(viewLifecycleOwner, Observer { adapter?.bind(it) })
            selectedVoucher.observe(viewLifecycleOwner, Observer {
                // A null voucher, or one without a web URL, starts no payment.
                it?.takeIf { v ->
                    !v.webUrl.isNullOrEmpty()
                }?.let { v ->
                    this@VouchersFragment.voucherActions.performNFCPayment(context, v.webUrl, 0, null)
                }
            })
            noVouchersVisibility.observe(viewLifecycleOwner, Observer { noVoucherText.visibility = it })
        }

        binding?.run {
            // Starts empty and is filled through bind when vouchers emits.
            adapter = VouchersAdapter(ArrayList(), viewModel)
            recyclerView.adapter = adapter
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, LinearLayoutManager.VERTICAL, false)
            recyclerView.addItemDecoration(VerticalSpacingDecoration(recyclerView.context.resources.getDimensionPixelSize(R.dimen.mp_quarter)))
        }
        binding?.refreshLayout?.setOnRefreshListener(this)
    }

    companion object {
        const val DEFAULT_VALUE = 0
        const val VERSION = 0
    }
}
