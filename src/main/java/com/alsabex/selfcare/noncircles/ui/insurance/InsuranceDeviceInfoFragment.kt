/*
 * Runs the device step of an insurance purchase. onCreateView reads the policy from the arguments
 * and wires two spinners, the IMEI label and Next. onViewCreated then loads the products for the
 * id under "product_id_key" on an IO thread and hands the results, on the main thread, to handler
 * objects that call back into this fragment by case number. Picking a brand sets selectedBrand and
 * rebuilds the model list; picking a model turns brand plus model into a product id in
 * selectedModel. The IMEI picture comes back through onActivityResult, and every subscription
 * lives in disposables, which is cleared with the view.
 */
package com.alsabex.selfcare.noncircles.ui.insurance

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.CheckBox
import android.widget.Spinner
import android.widget.TextView
import api.service.InsuranceApi
import app.callbacks7.ViewModelEventDispatcher
import app.dashboard.observers.CallbackDispatcher
import app.dashboard.observers.FragmentActionConsumer
import app.insurance.ui.InsuranceBrandAdapter
import app.shop2.ShopTracker
import app.ui.listeners.ActionClickListener2
import app.ui.listeners.DispatchingClickListener
import app.view.listeners.ViewClickHandler
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.ui.fragment.BaseFragment
import insurance.InsurancePoliciesModel
import insurance3.InsuranceProduct
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import map.FragmentNavigator
import org.koin.android.ext.android.inject

/**
 * Insurance step 2 (page 2044): the user picks the device's brand and model, uploads a picture of
 * its IMEI and accepts the terms; Next then opens the summary (2045) with these and the policy.
 */
class InsuranceDeviceInfoFragment : BaseFragment() {

    /**
     * Held as a Lazy field rather than a delegate, so the tracker is resolved on the first read of
     * value.
     */
    @JvmField val analyticsTracker: Lazy<ShopTracker> = inject()
    private val insuranceApi: InsuranceApi by inject()
    /**
     * Cleared rather than disposed in onDestroyView, so it still accepts new subscriptions if the
     * view is created again.
     */
    private val disposables = CompositeDisposable()

    /**
     * Set only when the host activity implements FragmentNavigator; otherwise it stays null.
     */
    @JvmField var listener: FragmentNavigator? = null
    @JvmField var insurancePolicy: InsurancePoliciesModel.PolicyData.Policy? = null
    @JvmField var imeiImageUri: Uri? = null
    /**
     * An empty string means the prompt row is selected and no brand is chosen.
     */
    @JvmField var selectedBrand: String = ""
    /**
     * Holds the chosen product's id as a string, not the model name; it is empty while no model is
     * chosen and reset whenever the brand changes.
     */
    @JvmField var selectedModel: String = ""
    /**
     * Request code for the IMEI picture; onActivityResult handles only this code itself.
     */
    @JvmField val REQUEST_IMEI_IMAGE = 1001

    /** Every device of the policy's products, as loaded. */
    @JvmField val products: ArrayList<InsuranceProduct> = ArrayList()
    /** One device per brand, for the brand spinner. */
    internal lateinit var adapter: InsuranceBrandAdapter
    /**
     * Backing list of the model spinner; index 0 is always the prompt, so spinner position p is
     * models[p]. It is changed in place so the adapter sees each change.
     */
    private val models: ArrayList<String> = ArrayList()

    lateinit var confirmCheckBox: CheckBox
    var brandSpinner: Spinner? = null
    var modelSpinner: Spinner? = null
    var progressView: View? = null
    lateinit var nextButton: Button
    private var imeiLabel: TextView? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is FragmentNavigator) listener = context
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_insurance_device_info, container, false)
        // Null when the arguments lack "insurance_policy".
        insurancePolicy = arguments?.getParcelable("insurance_policy")
        brandSpinner = root.findViewById(R.id.fragment_insurance_device_brand)
        modelSpinner = root.findViewById(R.id.fragment_insurance_device_model)
        confirmCheckBox = root.findViewById(R.id.fragment_insurance_device_checkbox)
        progressView = root.findViewById(R.id.fragment_insurance_device_progress)
        nextButton = root.findViewById(R.id.fragment_insurance_device_next)
        imeiLabel = root.findViewById(R.id.fragment_insurance_device_imei)

        // Starts with no brands; it is filled only once the products have loaded.
        adapter = InsuranceBrandAdapter(requireContext(), android.R.layout.simple_spinner_item, ArrayList())
        brandSpinner?.adapter = adapter
        brandSpinner?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Position 0 is the prompt; the brand list is shifted by one.
                selectedBrand = if (position == 0) "" else adapter.items[position - 1].brand
                showModels()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
        // The prompt goes in first, so position 0 is the prompt even before any brand is picked.
        models.add(getString(R.string.insurance_select_model))
        modelSpinner?.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_item, models)
        modelSpinner?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            // The product lookup relies on showModels having built models from the products of
            // selectedBrand, so a product with that brand and model exists.
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // The product of the brand and model: its id is the one the purchase names.
                selectedModel = if (position == 0) "" else products.first { it.brand == selectedBrand && it.model == models[position] }.id.toString()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
        // Each listener gets this fragment and a case number that picks which fragment action it
        // calls.
        imeiLabel?.setOnClickListener(DispatchingClickListener(this, 3))
        root.findViewById<View>(R.id.fragment_insurance_device_imei_info).setOnClickListener(ActionClickListener2(this, 4))
        nextButton.setOnClickListener(ViewClickHandler(this, 2))
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadProducts()
    }

    private fun loadProducts() {
        // A missing key sends an empty id to the API.
        val policyId = arguments?.getString("product_id_key") ?: ""
        // doOnSubscribe calls case 1 when the request starts; success goes to case 2 of
        // ViewModelEventDispatcher and errors go to case 1 of FragmentActionConsumer.
        disposables.add(insuranceApi.getInsuranceProducts(policyId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(CallbackDispatcher<Disposable>(this, 1))
                .subscribe(ViewModelEventDispatcher(this, 2), FragmentActionConsumer(this, 1)))
    }

    /** Fills the model spinner with the models of the selected brand, after its prompt. */
    private fun showModels() {
        // Rebuilds the list in place, in product order and without removing duplicates. For
        // example, products (A,X), (A,Y) and (B,Z) with brand A give [prompt, X, Y].
        models.clear()
        models.add(getString(R.string.insurance_select_model))
        products.filter { it.brand == selectedBrand }.mapTo(models) { it.model }
        // Cleared because the old id belongs to the previous brand's product.
        selectedModel = ""
        (modelSpinner?.adapter as? ArrayAdapter<*>)?.notifyDataSetChanged()
        modelSpinner?.setSelection(0)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQUEST_IMEI_IMAGE) {
            // A cancelled pick, or a result without a URI, keeps the previous picture and label.
            if (resultCode == Activity.RESULT_OK && data?.data != null) {
                imeiImageUri = data.data
                imeiLabel?.text = data.data?.lastPathSegment
            }
            // Other request codes fall through to super; this one never does.
            return
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    fun getHostContext(): Context? = context

    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }

    override fun getToolbarTitle(): String = getString(R.string.profile_insurance_title)

    override fun getScreenName(): String = "InsuranceDeviceFragment"

    override fun getStartupMessage(): String = "Insurance device info screen"

    companion object {
        const val DEFAULT_POSITION = 0

        /**
         * The bundle should carry "insurance_policy" and "product_id_key"; a null bundle leaves
         * the policy null and the product id empty.
         */
        @JvmStatic
        fun newInstance(bundle: Bundle?): InsuranceDeviceInfoFragment =
                InsuranceDeviceInfoFragment().apply { arguments = bundle }
    }
}
