/*
 * Shows insurance coverage for the single report passed in the arguments under "coverage_report",
 * which onCreate requires to be present. The views are reached through getters that search the
 * view tree on each access and return null while the fragment has no view. Each onStart asks the
 * repository for policy insurances by the report's partner id on the IO scheduler and delivers
 * items to ActionDispatcher(this, 2) and errors to ResultConsumer(this, 1) on the main thread.
 * onViewCreated attaches an empty CoverageAdapter, shows the cancel and claim buttons only for
 * INFORCE coverage, and wires their clicks. onCancelClick parks a CancelState in
 * InsuranceCancelDialog's static slot and starts that dialog; the state's callback dials the
 * hotline.
 */
package com.alsabex.selfcare.noncircles.ui.insurance

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.actions.ActionClickListener
import com.alsabex.selfcare.discover.movies.MovieActionClickListener
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.noncircles.ui.dialog.InsuranceCancelDialog
import com.alsabex.selfcare.noncircles.ui.insurance.converter.InsuranceDataModelConverter
import com.alsabex.selfcare.ui.fragment.BaseFragment
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.insurance.ui.CoverageAdapter
import insurance3.InsuranceCoverageReport
import io.reactivex.android.schedulers.AndroidSchedulers
import map.FragmentNavigator
import app.nps.mapping.ActionDispatcher
import org.koin.android.ext.android.inject
import app.mapping2.InsuranceRepository
import app.rewards3.ResultConsumer
import io.reactivex.schedulers.Schedulers

class InsuranceCoverageInfoScreen : BaseFragment() {

    companion object {

        const val DEFAULT_VALUE = 0

        fun newInstance(bundle: Bundle?): InsuranceCoverageInfoScreen {
            val fragment = InsuranceCoverageInfoScreen()
            fragment.arguments = bundle
            return fragment
        }

        /**
         * The state is assigned to a shared static field before the dialog starts, so each call
         * replaces any state left by an earlier one.
         */
        fun onCancelClick(screen: InsuranceCoverageInfoScreen, view: View) {
            // Showing cancel dialog
            val state = InsuranceCancelDialog.CancelState {
                val activity = screen.activity
                val hotline = screen.getString(R.string.hal_contact_number)
                // Does nothing when the hotline string is empty or the fragment is no longer
                // attached to an activity.
                if (!TextUtils.isEmpty(hotline) && activity != null) {
                    // In a URI '#' starts the fragment part, which would cut it and everything
                    // after it from the dialled number. The code encodes it to %23, so "*123#"
                    // becomes "*123%23".
                    val link = hotline.replace("#", Uri.encode("#"))
                    val intent = Intent(Intent.ACTION_CALL, Uri.parse("tel:$link"))

                    // Requesting permission
                    val permissionCheck = ContextCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE)
                    // Without the permission, this run only sends the request with code 24 and
                    // places no call. The user's answer arrives through the activity's permission
                    // callback.
                    if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.CALL_PHONE), 24)
                    } else {
                        activity.startActivity(intent)
                    }
                }
            }
            InsuranceCancelDialog.CancelState.EMPTY_STATE = state
            screen.requireContext().applicationContext.run {
                // The application context is not an Activity, so FLAG_ACTIVITY_NEW_TASK is needed
                // to start an activity from it.
                val intent = Intent(this, InsuranceCancelDialog::class.java).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
            }
        }
    }

    var listener: FragmentNavigator? = null
    /**
     * Resolved lazily through Koin the first time onStart reads it.
     */
    private val insuranceService: InsuranceRepository by inject()
    /**
     * Set in onCreate from the arguments.
     */
    lateinit var coverageReport: InsuranceCoverageReport
    /**
     * Set in onViewCreated, so reading it before the view exists throws.
     */
    lateinit var adapter: CoverageAdapter
    
    // Views
    val deviceModelView: TextView? get() = view?.findViewById<TextView>(R.id.device_model)
    /**
     * Each getter runs findViewById again on every read and gives null before onCreateView or
     * after the view is destroyed.
     */
    val insuranceInfoView: TextView? get() = view?.findViewById<TextView>(R.id.insurance_valid_info)
    private val coverageListView: RecyclerView? get() = view?.findViewById<RecyclerView>(R.id.insurance_coverage_list)
    val statusInfoView: TextView? get() = view?.findViewById<TextView>(R.id.insrance_status_info)
    val creditCardInfoView: TextView? get() = view?.findViewById<TextView>(R.id.insurance_credit_card_info)
    val creditCardImageView: ImageView? get() = view?.findViewById<ImageView>(R.id.insurance_credit_card_image)
    val insuranceAmountView: TextView? get() = view?.findViewById<TextView>(R.id.insurance_amount_info)
    private val cancelButton: TextView? get() = view?.findViewById<TextView>(R.id.fragment_insurance_cancel)
    private val claimButton: TextView? get() = view?.findViewById<TextView>(R.id.fragment_insurance_claim)


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only a host implementing FragmentNavigator becomes the listener. Otherwise it keeps its
        // previous value.
        if (context is FragmentNavigator) {
            listener = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The !! throws NullPointerException when there are no arguments or the report is missing.
        coverageReport = arguments?.getParcelable<InsuranceCoverageReport>("coverage_report")!!
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.fragment_insurance_coverage_report, container, false)

    override fun onStart() {
        super.onStart()
        // Runs on every start, so coming back to this screen sends the request again. A null
        // insurancePartnerId throws before any request is made.
        insuranceService.insuranceApi
                .getPolicyInsurances(coverageReport.insurancePartnerId!!)
                .subscribeOn(Schedulers.io()) // Subscribing on IO thread
                .observeOn(AndroidSchedulers.mainThread()) // Emitting on MainThread
                .subscribe(ActionDispatcher(this, 2),
                        ResultConsumer(this, 1))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val ctx = requireContext()
        // The adapter starts with an empty list.
        adapter = CoverageAdapter(ctx, ArrayList())

        // Let's setup coverage list
        coverageListView?.layoutManager = LinearLayoutManager(requireContext())
        coverageListView?.adapter = adapter
        adapter.notifyDataSetChanged()

        // Show buttons
        if (coverageReport.coverageStatus == InsuranceDataModelConverter.InsuranceCoverageState.INFORCE) {
            // Outside the INFORCE state the buttons keep whatever visibility the layout gives
            // them.
            cancelButton?.visibility = View.VISIBLE
            claimButton?.visibility = View.VISIBLE
        }

        // Buttons onclick
        cancelButton?.setOnClickListener(MovieActionClickListener(this, 3))
        // Both buttons pass action code 3, but through different listener classes.
        claimButton?.setOnClickListener(ActionClickListener(this, 3))
    }

    override fun getToolbarTitle(): String {
        return getString(R.string.profile_insurance_title)
    }

    override fun getScreenName(): String {
        return "InsuranceCoverageScreen"
    }

    override fun getStartupMessage(): String {
        return "InsuranceCoverageScreen"
    }

}
