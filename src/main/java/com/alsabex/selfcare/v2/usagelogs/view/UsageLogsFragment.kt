package com.alsabex.selfcare.v2.usagelogs.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Spinner
import androidx.databinding.DataBindingUtil
import app.binding.ContactFormBinding
import app.callbacks5.FragmentChangeObserver
import app.callbacks5.ObserverDispatcher
import app.callbacks6.ResultHandler
import app.dashboard.observers.DispatchingObserver
import app.listeners.ClickDispatcher
import app.mapping2.SwitchingConsumer
import app.notifications.ui.CallbackDispatcher
import app.observers.LiveDataObserver
import app.usagelogs2.UsageLogsDialog
import app.usagelogs2.UsageTypeSelectedListener
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.ui.fragment.BaseFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import usagelogs.UsageLogsViewModel
import io.reactivex.disposables.CompositeDisposable

/**
 * Usage logs request screen: the usage type and period are picked in the form, and a request
 * that went through is confirmed in a dialog.
 */
class UsageLogsFragment : BaseFragment() {

    val viewModel: UsageLogsViewModel by viewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_usage_logs, container, false)
        return binding.root
    }

    /**
     * Joins the form to the view model: the type picker, the period picker (opened from the change
     * button), the picked dates, the submit button and the request's loading and confirmation.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val usageType = view.findViewById<Spinner>(R.id.usage_type)
        usageType.adapter = ArrayAdapter.createFromResource(view.context, R.array.usage_log_types, android.R.layout.simple_spinner_item)
        usageType.onItemSelectedListener = UsageTypeSelectedListener(this)
        binding.secondaryButton.setOnClickListener(ClickDispatcher(this, 16))
        binding.primaryButton.setOnClickListener { viewModel.loadUsageLogs() }
        viewModel.dismissSubject.subscribe(CallbackDispatcher(this, 22)).let { viewDisposables.add(it) }
        viewModel.startDate.observe(viewLifecycleOwner, FragmentChangeObserver(this, 10))
        viewModel.endDate.observe(viewLifecycleOwner, LiveDataObserver(this, 13))
        viewModel.pageSize.observe(viewLifecycleOwner, ObserverDispatcher(this, 13))
        viewModel.canSubmit.observe(viewLifecycleOwner, DispatchingObserver(this, 11))
        viewModel.loadingSubject.subscribe(ResultHandler(this, 21)).let { viewDisposables.add(it) }
        viewModel.successSubject.subscribe(SwitchingConsumer(this, 26)).let { viewDisposables.add(it) }
    }

    /** Ends the view's subject subscriptions; they are made again when the view is recreated. */
    private val viewDisposables = CompositeDisposable()

    override fun onDestroyView() {
        viewDisposables.clear()
        super.onDestroyView()
    }

    override fun getScreenName(): String = "UsageLogsFragment"

    override fun getStartupMessage(): String = "UsageLogsFragment"

    /** The request form's views; the date observers write the chosen period into it. */
    lateinit var binding: ContactFormBinding

    /** Lets the usage-period picker offer only dates up to now. */
    @kotlinx.parcelize.Parcelize
    class PastDateValidator : com.google.android.material.datepicker.CalendarConstraints.DateValidator {
        override fun isValid(date: Long): Boolean = date <= System.currentTimeMillis()
    }

    companion object {
        const val ZERO = 0

        @JvmStatic
        fun newInstance(bundle: Bundle?): UsageLogsFragment = UsageLogsFragment().apply { arguments = bundle }

        /** The form's progress bar shows while a request is loading. */
        @JvmStatic
        fun onLoadingChanged(fragment: UsageLogsFragment, loading: Boolean) {
            fragment.binding.progressBar.visibility = if (loading) View.VISIBLE else View.GONE
        }

        /**
         * A request that went through (true) is confirmed with the usage type and period asked
         * for and the user's email (where the logs go); false shows nothing.
         */
        @JvmStatic
        fun handleConfirmationDialog(fragment: UsageLogsFragment, success: Boolean) {
            if (!success) return
            val viewModel = fragment.viewModel
            UsageLogsDialog().apply {
                arguments = Bundle().apply {
                    putString("usage_type", viewModel.usageType.value?.toString())
                    putString("start_date", viewModel.formatDate(viewModel.startDate.value))
                    putString("end_date", viewModel.formatDate(viewModel.endDate.value))
                    putString("email", app.prefs.SecurePreferences(fragment.requireContext()).userEmail)
                }
            }.show(fragment.childFragmentManager, "UsageLogsDialog")
        }
    }
}
