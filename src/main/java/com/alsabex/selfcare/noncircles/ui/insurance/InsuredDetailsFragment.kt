/*
 * Collects the insured person's details on a form, prefilled from SecurePreferences, and passes
 * them on to the next insurance step. onCreate takes the InsuranceSummaryData from the arguments,
 * and onCreateView binds and fills the fields and registers the click handlers. onClick sets the
 * gender through an options picker and the birth date through a DatePickerDialog. On "next" it
 * checks that every field is filled and the email is valid. It then writes the email and
 * identification into the summary, the gender into UserPreferences and the last name into the
 * store, and hands the summary to the hosting FragmentNavigator.
 */
package com.alsabex.selfcare.noncircles.ui.insurance

import android.app.DatePickerDialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.noncircles.ui.dialog.OptionsPickerDialog
import com.alsabex.selfcare.ui.dialog.DialogLauncher
import com.alsabex.selfcare.ui.fragment.BaseFragment
import insurance3.InsuranceSummaryData
import app.ui.insurance.InsuredDobDateListener
import map.FragmentNavigator
import org.koin.android.ext.android.inject
import app.prefs.UserPreferences
import app.prefs.SecurePreferences
import app.measurement.AppUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class InsuredDetailsFragment : BaseFragment(), View.OnClickListener {

    /**
     * Comes from the "summary_data" argument; when it is null the writes in onClick are skipped
     * and null is forwarded.
     */
    private var summaryData: InsuranceSummaryData? = null
    /**
     * Set only when the host context implements FragmentNavigator; otherwise "next" validates the
     * form but navigates nowhere.
     */
    private var listener: FragmentNavigator? = null

    /**
     * These are assigned in onCreateView, so onClick relies on the view having been created first.
     */
    lateinit var firstName: EditText
    lateinit var lastName: EditText
    lateinit var dob: EditText
    lateinit var email: EditText
    lateinit var customerIdentification: EditText
    lateinit var gender: EditText
    private val detailsStoreLazy = inject<SecurePreferences>()

    private val detailsStore: SecurePreferences
        get() = detailsStoreLazy.value
    /**
     * Must match the text stored in the birth-date field; Locale.ENGLISH keeps the parsed digits
     * ASCII.
     */
    val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is FragmentNavigator) {
            listener = context
        }
    }

    override fun onClick(v: View?) {
        if (v != null) {
            when (v.id) {
                R.id.fragment_insurance_next -> {
                    // The first empty field stops the action with a single generic error;
                    // firstName is only checked here and is not saved.
                    if (firstName.text.isEmpty() || lastName.text.isEmpty() || dob.text.isEmpty() || email.text.isEmpty() || gender.text.isEmpty() || customerIdentification.text.isEmpty()) {
                        DialogLauncher.showErrorDialog(
                            requireContext(),
                            getString(R.string.mandatory_fields_error)
                        )
                        return
                    }
                    // Email format is checked only after every field is known to be non-empty.
                    if (!AppUtils.isValidEmail(email.text.toString())) {
                        DialogLauncher.showErrorDialog(
                            requireContext(),
                            getString(R.string.email_dialog_error_message)
                        )
                        return
                    }
                    summaryData?.mailId = email.text.toString()
                    summaryData?.nric = customerIdentification.text.toString()
                    UserPreferences.getInstance()
                        .putString("gender", gender.text.toString(), false)
                    detailsStore.lastName = lastName.text.toString()
                    // The summary goes out under the same "summary_data" key that onCreate reads.
                    listener?.let {
                        val bundle = Bundle()
                        bundle.putParcelable("summary_data", summaryData)
                        it.createFragment(2046, false, bundle)
                    }
                }
                R.id.gender -> {
                    val genderList = AppUtils.toArrayList(
                        getString(R.string.gender_male),
                        getString(R.string.gender_female)
                    ) as ArrayList<String?>
                    // The picker always opens on the first entry, whatever gender is already
                    // shown.
                    val selectedIndex = 0
                    val builder: OptionsPickerDialog.PickerLaunch =
                        OptionsPickerDialog.PickerLaunch(
                            genderList,
                            selectedIndex,
                            { _, newValue ->
                                gender.setText(newValue)
                            })
                    builder.title = getString(R.string.gender)
                    builder.launch(requireContext())
                }
                R.id.date_of_birth -> {
                    // The dialog starts on today's date and moves to the stored date only if the
                    // field already holds one.
                    val calendar = Calendar.getInstance()
                    val dateDialog = DatePickerDialog(
                        requireActivity(), R.style.DatePickerDialogStyle,
                        InsuredDobDateListener(this),
                        calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH)
                    )

                    val dateOfBirth = dob.text.toString()
                    if (dateOfBirth.isNotEmpty()) {
                        // The field text must be in yyyy-MM-dd form; for example, "2000-03-15"
                        // gives year 2000, month 2 (Calendar months start at 0, as DatePicker
                        // expects) and day 15.
                        val date = dateFormat.parse(dateOfBirth)
                        val dateInCal = Calendar.getInstance()
                        dateInCal.time = date
                        val year = dateInCal.get(Calendar.YEAR)
                        val month = dateInCal.get(Calendar.MONTH)
                        val howMay = dateInCal.get(Calendar.DAY_OF_MONTH)
                        dateDialog.datePicker?.updateDate(year, month, howMay)
                        // Latest selectable birth date lies 21 years back
                        val minDate = Calendar.getInstance()
                        // The year, month and day all come from today's calendar.
                        minDate.set(
                            minDate[Calendar.YEAR] - 21,
                            minDate[Calendar.MONTH],
                            minDate[Calendar.DAY_OF_MONTH]
                        )
                        // This limit is applied only on the branch where the field already has a
                        // date, so a first pick can choose any date.
                        dateDialog.datePicker
                            .setMaxDate(minDate.timeInMillis)
                    }
                    dateDialog.show()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A Bundle without "summary_data" leaves summaryData null.
        summaryData = arguments?.getParcelable("summary_data")
        arguments?.getString("product_terms")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // The keyboard resizes the activity window so lower fields stay reachable; the mode is set
        // on the activity and stays after this fragment leaves.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        val view = inflater.inflate(R.layout.fragment_insured_details, container, false)
        UserPreferences.getInstance()
        firstName = view.findViewById(R.id.first_name)
        lastName = view.findViewById(R.id.last_name)
        dob = view.findViewById(R.id.date_of_birth)
        email = view.findViewById(R.id.email)
        customerIdentification = view.findViewById(R.id.nric_passport)
        gender = view.findViewById(R.id.gender)
        // Fields are prefilled from the stored profile; the identification value is read through
        // getDecrypted.
        firstName.setText(detailsStore.firstName)
        lastName.setText(detailsStore.lastName)
        email.setText(detailsStore.userEmail)
        customerIdentification.setText(detailsStore.getDecrypted("customer_identification"))
        dob.setText(detailsStore.dob)
        view.findViewById<TextView>(R.id.fragment_insurance_next).setOnClickListener(this)
        // Gender and birth date take clicks so they open pickers instead of relying on typing.
        gender.setOnClickListener(this)
        dob.setOnClickListener(this)
        return view
    }

    override fun getToolbarTitle(): String {
        return getString(R.string.profile_insurance_title)
    }

    override fun getScreenName(): String {
        return "InsuranceDetailsFrgmnt"
    }

    override fun getStartupMessage(): String {
        return "Insured details screen"
    }

    companion object {
        @JvmStatic
        fun newInstance(options: Bundle?): InsuredDetailsFragment {
            val fragment = InsuredDetailsFragment()
            fragment.arguments = options
            return fragment
        }
    }
}
