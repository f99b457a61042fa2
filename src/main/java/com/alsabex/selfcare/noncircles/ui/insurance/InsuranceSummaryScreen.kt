/*
 * Shows a plan summary taken from the summary_data parcelable and submits the purchase on confirm.
 * onCreate copies the device info, valid date and amount into strings, empty when absent.
 * onViewCreated writes them and the card info into the views and wires the confirm button to
 * purchase. purchase encodes the IMEI picture on an io thread and passes it with the policy holder
 * to ResultMapper. It routes subscription, result and error to the consumer classes. As the dialog
 * button handler, the screen opens page 1001 on any button click.
 */
package com.alsabex.selfcare.noncircles.ui.insurance

import android.content.Context
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.ui.dialog.CustomDialog
import com.alsabex.selfcare.ui.fragment.BaseFragment
import app.animation.loadImage
import insurance3.InsuranceSummaryData
import map.FragmentNavigator
import org.koin.android.ext.android.inject
import app.prefs.SecurePreferences
import app.prefs.UserPreferences
import app.mapping2.InsuranceRepository
import android.util.Base64
import app.dashboard.observers.FragmentResultConsumer
import app.mapping2.CallbackConsumer
import app.mapping2.ResultConsumer
import app.prefs.AppConfig
import app.ui.click2.ResultMapper
import insurance.InsurancePolicyProductParams
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Shows the summary of a chosen insurance plan and buys it on confirm.
 */
class InsuranceSummaryScreen : BaseFragment(), CustomDialog.DialogConfig.ButtonClickHandler {

    val insuranceRepository by inject<InsuranceRepository>()
    private val securePreferences by inject<SecurePreferences>()
    private val userPreferences by inject<UserPreferences>()

    private var navigator: FragmentNavigator? = null

    /**
     * Null when the arguments have no summary_data, in which case all three strings below stay
     * empty.
     */
    var summaryData: InsuranceSummaryData? = null

    /**
     * Empty defaults mean the views show blank text rather than failing when summaryData is null.
     */
    private var deviceInfo : String = ""
    private var validDate : String = ""
    private var amount : String = ""

    private val deviceInfoView: TextView? by lazy { view?.findViewById<TextView>(R.id.device_model_info) }
    private val validDateView: TextView? by lazy { view?.findViewById<TextView>(R.id.insurance_valid_date) }
    private val amountView: TextView? by lazy { view?.findViewById<TextView>(R.id.insurance_amount) }
    private val creditCardInfoView: TextView? by lazy { view?.findViewById<TextView>(R.id.credit_card_info) }
    val confirmButton: TextView? by lazy { view?.findViewById<TextView>(R.id.fragment_insurance_confirm) }
    private val creditCardImage: ImageView? by lazy { view?.findViewById<ImageView>(R.id.credit_card_image) }
    private val progressBar: View? by lazy { view?.findViewById<View>(R.id.insurance_summary_progress_bar) }
    /** The progress bar shown while the policy request runs. */
    val progressView: View? get() = progressBar

    override fun getScreenName(): String =
        "InsuranceSummaryScreen"

    override fun getToolbarTitle(): String =
        getString(com.alsabex.selfcare.id.R.string.profile_insurance_title)

    override fun getStartupMessage(): String =
        "Insured Summary screen"

    companion object {

        const val DEFAULT_VALUE = 0

        fun newInstance(bundle: Bundle?) = InsuranceSummaryScreen().apply {
            arguments = bundle
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is FragmentNavigator) {
            navigator = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        summaryData = arguments?.getParcelable<InsuranceSummaryData?>("summary_data")
        deviceInfo = summaryData?.deviceInfo ?: ""
        validDate = summaryData?.validDate ?: ""
        amount = summaryData?.amount ?: ""
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(com.alsabex.selfcare.id.R.layout.fragment_insurance_summary, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        deviceInfoView?.text = deviceInfo
        validDateView?.text = validDate
        // The amount goes into the insurance_amount string and the result is parsed as HTML, so
        // markup in that resource is rendered.
        amountView?.text = Html.fromHtml(String.format(getString(com.alsabex.selfcare.id.R.string.insurance_amount), amount))
        // The user type read from UserPreferences is the argument placed into
        // credit_card_charging_info.
        creditCardInfoView?.text = String.format(getString(com.alsabex.selfcare.id.R.string.credit_card_charging_info), UserPreferences.getInstance().userType)
        creditCardImage?.loadImage(UserPreferences.getInstance().phoneNumber, com.alsabex.selfcare.id.R.drawable.src_change_cc_layered)

        confirmButton?.setOnClickListener {
            purchase()
        }
    }

    /**
     * Buys the policy for the insured (the details screen's email, ID and gender, the stored names
     * and birth date) with the IMEI picture as base64 (ResultMapper); the result shows the success
     * or the error dialog.
     */
    private fun purchase() {
        // Values are passed in the order the constructor takes them: phone number, birth date,
        // mail id, first name, gender, last name, nric, and null last. The mail id and nric come
        // from summaryData and may be null.
        val policyHolder = InsurancePolicyProductParams.PolicyHolder(
                AppConfig.getInstance().phoneNumber, securePreferences.dob, summaryData?.mailId,
                securePreferences.firstName, UserPreferences.getInstance().getString2("gender"),
                securePreferences.lastName, summaryData?.nric, null)
        // The resolver is taken here on the main thread, because the callable runs later on an io
        // thread.
        val resolver = requireContext().contentResolver
        // subscribeOn moves the file read and the flatMap to the io scheduler. observeOn delivers
        // the result and the error consumers on the main thread. doOnSubscribe runs
        // FragmentResultConsumer when the chain is subscribed.
        Single.fromCallable {
            // Without a picture URI, or if the stream cannot be opened, the callable yields an
            // empty string. Otherwise the whole file is read into memory, encoded as one unwrapped
            // base64 line and the stream is closed by use.
            summaryData?.imeiImageUri?.let { uri ->
                resolver.openInputStream(uri)?.use { Base64.encodeToString(it.readBytes(), Base64.NO_WRAP) }
            } ?: ""
        }
                .flatMap { ResultMapper(policyHolder, this, 1).apply(it) as Single<*> }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(FragmentResultConsumer(this, 7))
                .subscribe(ResultConsumer(this, 5), CallbackConsumer(this, 4))
    }

    /**
     * The view argument is not checked, so every button of every dialog handled here takes the
     * same path.
     */
    override fun onClick(dialog: CustomDialog, view: View?): Boolean {
        navigator?.createPageFragment(1001, true)
        // Returning true reports the click as handled.
        return true
    }
}
