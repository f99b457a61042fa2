/*
 * Lets the user pick a start date for activating a passport and then submits the activation. The
 * arguments supply the passport id, the roaming countries text and the latest allowed date.
 * onViewCreated copies these into the view model and the views, then wires up the buttons. The
 * date picker writes its choice both to the selectedDate field and to the view model's date, so
 * the activation uses whatever was picked last. Observing the view model's data, a success
 * refreshes the activity-shared passport list and an error is logged.
 */
package com.alsabex.selfcare.v2.sphere.view.passport

import android.app.DatePickerDialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import app.analytics.sphere.PassportActivationTracker
import app.passport.PassportActivationViewModel
import app.passport.PassportListViewModel
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.ui.fragment.MVVMBaseFragment
import map.FragmentNavigator
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.time.Duration
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.ZonedDateTime
import java.util.Calendar
import time.formatPattern
import timber.log.Timber

class SphereActivatePassportFragment : MVVMBaseFragment() {

    override val viewModel: PassportActivationViewModel by viewModel()


    /**
     * Koin scopes this to the host activity, so other fragments of that activity that obtain it
     * share the instance and see the refresh made after a success.
     */
    val sharedViewModel: PassportListViewModel by sharedViewModel()

    /**
     * Null when the activity does not implement FragmentNavigator; every navigate call on it then
     * does nothing.
     */
    private var host: FragmentNavigator? = null

    val tracker: PassportActivationTracker by inject()

    private val dateFormat: String = "EEE, dd MMM"

    private val UTC = ZoneId.of("UTC")

    /**
     * Set from the arguments in onViewCreated before any click listener exists, so the picker can
     * always read it as its upper bound.
     */
    private lateinit var activationExpiry: Instant


    /**
     * Null until the user picks a date; after that the picker reopens on the picked day instead of
     * today.
     */
    private var selectedDate: ZonedDateTime? = null


    override fun onAttach(context: Context) {
        super.onAttach(context)
        host = context as? FragmentNavigator
    }


    companion object {
        @JvmStatic
        fun newInstance(extras: Bundle?) =
            SphereActivatePassportFragment().apply {
                arguments = extras
            }
    }


    override fun getScreenName(): String? {
        return "SphActivatePassport"
    }

    override fun getStartupMessage(): String? {
        return "SphActivatePassport"
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val stateAwareView = inflater.inflate(R.layout.fragment_sphere_activate_passport, container, false)
        return inflateWithBaseLayout(inflater, stateAwareView, container, false, viewModel)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Throws IllegalStateException with this message when the fragment has no arguments; a
        // missing or non-Instant x-exp-date also throws at the cast below.
        checkNotNull(arguments) { "Expecting extras, found none" }.let {
            viewModel.passportId = it.getString("x-passport-id")
            requireView().findViewById<TextView>(R.id.tvRoam).text = it.getString("x-countries")
            activationExpiry = it.getSerializable("x-exp-date") as Instant
        }
        view.findViewById<Button>(R.id.bActivate).setOnClickListener {
            viewModel.activatePassport()
            // Navigation happens right after the activation call starts, without waiting for the
            // state that the observers below receive.
            host?.navigate(R.id.sphActivatePassportResultFragment)
        }
        view.findViewById<TextView>(R.id.tvLater).setOnClickListener {
            requireActivity().finish()
        }

        view.findViewById<TextView>(R.id.tvDate).apply {
            // Shows today until a date is picked; this only sets the label, so selectedDate and
            // the view model's date stay untouched.
            text = formatPattern(ZonedDateTime.now(), dateFormat)
        }
        // Sets the base layout's flags to show content at once instead of a loading or placeholder
        // state.
        viewModel.isInitialLoading.value = false
        viewModel.hasContent.value = true
        viewModel.showPlaceholder.value = false
        viewModel.getData().observe(viewLifecycleOwner, Observer { renderState(it) })
        // The activation's outcome opens its result page (12020).
        viewModel.getData().observe(viewLifecycleOwner, app.callbacks5.ObserverDispatcher(this, 12))
        view.findViewById<ImageView>(R.id.ivCalendar).setOnClickListener {
            selectActivationDate()
        }
        view.findViewById<TextView>(R.id.tvCalendar).setOnClickListener {
            selectActivationDate()
        }
        tracker.trackActivationPageViewed()
    }

    /** A finished activation reloads the shared passport list; a failure is logged. */
    private fun renderState(state: PassportActivationViewModel.ActivationState) {
        when (state) {
            is PassportActivationViewModel.ActivationState.SuccessState -> sharedViewModel.refresh()
            is PassportActivationViewModel.ActivationState.ErrorState -> Timber.e(state.exception)
        }
    }

    fun selectActivationDate() {
        val cal = Calendar.getInstance()
        selectedDate?.let { date ->
            cal.set(Calendar.YEAR, date.year)
            // Calendar months are zero-based, so March (monthValue 3) is set as 2.
            cal.set(Calendar.MONTH, date.monthValue - 1)
            cal.set(Calendar.DAY_OF_MONTH, date.dayOfMonth)
        }
        // Theme id 0 gives the context's default picker theme; the listener's month is zero-based
        // as well, hence month + 1 when building the date.
        val datePickerDialog = DatePickerDialog(
            requireContext(), 0, { _, year, month, day ->
                var selectedDate =
                    ZonedDateTime.of(year, month + 1, day, 0, 0, 0, 0, UTC)
                val todayDate = LocalDate.now(UTC).atStartOfDay(UTC)

                // Both values are UTC midnights, so the gap is a whole number of days: picking
                // today gives 0, tomorrow gives -1 and yesterday gives 1.
                val daysBetween = Duration.between(selectedDate, todayDate).toDays()

                // For today, midnight is already in the past, so the current instant is used
                // instead; any other day keeps midnight UTC.
                if (daysBetween == 0L) {
                    Timber.i("Today is the selected day! passing full DateTime")
                    selectedDate = ZonedDateTime.now(UTC)
                }

                Timber.d("Selected date: $selectedDate")

                // The lambda's local var shadows the field, so this. is needed to store the choice
                // for the next time the dialog opens.
                this.selectedDate = selectedDate

                requireView().findViewById<TextView>(R.id.tvDate).apply {
                    text = formatPattern(selectedDate, dateFormat)
                }
                viewModel.date = selectedDate
            },
            cal.get(Calendar.YEAR),
            cal.get(Calendar.MONTH),
            cal.get(Calendar.DATE)
        )
        datePickerDialog.datePicker.apply {
            // Limits picking to the span from now up to the passport's expiry; both bounds are
            // epoch milliseconds.
            maxDate = activationExpiry.toEpochMilli()
            datePickerDialog.datePicker.minDate = Instant.now().toEpochMilli()
        }

        datePickerDialog.show()
    }


}
