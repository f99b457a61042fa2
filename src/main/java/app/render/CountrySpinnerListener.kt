/*
 * Spinner listener that pushes the chosen ShopCountry into the order fragment's view model. It
 * shows the error view when the blank entry is picked, then refreshes whether submit is enabled.
 */
package app.render

import android.view.View
import android.widget.AdapterView
import com.alsabex.selfcare.v2.sphere.view.ekyc.form.SphereCardOrderFragmentV2
import com.alsabex.selfcare.v2.sphere.widget.SpinnerErrorView
import app.model2.ShopCountry

class CountrySpinnerListener(
        private val fragment: SphereCardOrderFragmentV2,
        private val errorView: SpinnerErrorView) : AdapterView.OnItemSelectedListener {

    override fun onNothingSelected(parent: AdapterView<*>) {
    }

    override fun onItemSelected(parent: AdapterView<*>, view: View, position: Int, id: Long) {
        // The cast fails unless the adapter holds ShopCountry items.
        val shopCountry = parent.getItemAtPosition(position) as ShopCountry
        // postValue delivers later on the main thread, so observers may see it after
        // updateSubmitEnabled runs.
        fragment.viewModel.selectedAddressLiveData.postValue(shopCountry)
        errorView.setShowError(shopCountry == ShopCountry("", ""))//empty object
        fragment.viewModel.updateSubmitEnabled()
    }
}
