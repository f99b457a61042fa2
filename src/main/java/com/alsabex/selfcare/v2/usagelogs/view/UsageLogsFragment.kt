package com.alsabex.selfcare.v2.usagelogs.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.ContactFormBinding
import app.usagelogs2.UsageLogsDialog
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.ui.fragment.BaseFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import usagelogs.UsageLogsViewModel

/**
 * Usage logs request screen: the usage type and period are picked in the form, and a request
 * that went through is confirmed in a dialog.
 */
class UsageLogsFragment : BaseFragment() {

    val viewModel: UsageLogsViewModel by viewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_usage_logs, container, false)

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
