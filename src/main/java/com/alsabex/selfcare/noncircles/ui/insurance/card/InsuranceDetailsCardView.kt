/*
 * Builds the profile card that lists insurance partners and policies. addContentView turns the
 * held InsuranceData into a flat item list through InsuranceDataModelConverter and shows it in a
 * vertical RecyclerView with dividers. Taps on rows go to InsuranceSelectionHandler, which reads
 * this card's listener to open the next screen, so the listener passed in must suit that handler.
 */
package com.alsabex.selfcare.noncircles.ui.insurance.card

import android.content.Context
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alsabex.selfcare.data.model.BaseDataModel
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.noncircles.ui.insurance.converter.InsuranceDataModelConverter
import com.alsabex.selfcare.ui.dashboard.BaseCardView
import com.alsabex.selfcare.ui.fragment.ProfileFragment
import insurance.InsurancePoliciesAndPartnersModel
import app.insurance.ui.DeviceAdapter

class InsuranceDetailsCardView(
    context: Context,
    @JvmField var insuranceData: InsurancePoliciesAndPartnersModel.InsuranceData?,
    mInsuranceCardListener: ProfileFragment.ProfileCardListener,
) : BaseCardView(context) {

    /**
     * Kept public because InsuranceSelectionHandler reads it and casts it to CallbackForwarder.
     */
    val listener = mInsuranceCardListener

    override fun bindData(model: BaseDataModel?) {

    }

    /**
     * Created on first use in addContentView, then reused as the one tap callback for this card.
     */
    private val callBack
        by lazy {
            InsuranceSelectionHandler(this)
        }

    override fun getActionIconRes(): Int {
        return R.drawable.ic_insurance_hl_logo
    }

    override fun hasAction() = true

    override fun getTitle(): String {
        return mContext.getString(R.string.profile_insurance_title)
    }

    var adapter: DeviceAdapter? = null
    var viewHolder: RecyclerHolder? = null

    override fun getViewType(): Int {
        return R.layout.profile_insurance_details_layout
    }

    override fun addContentView(view: View) {
        viewHolder = RecyclerHolder(view)

        //set image size - start
        val layoutParams: ViewGroup.LayoutParams = holder.actionButton.layoutParams
        // Converts 140 dp to pixels for this screen, e.g. 280 px at density 2.0; toInt drops any
        // fraction.
        layoutParams.width = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            140f,
            mContext.resources.displayMetrics
        ).toInt()
        // Wrap-content height together with adjustViewBounds lets the image keep its aspect ratio
        // at the fixed width.
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        holder.actionButton.layoutParams = layoutParams
        holder.actionButton.adjustViewBounds = true
        //set image size - end

        val localcontext = mContext

        // Partners come first, then policies; null data gives an empty list and so an empty card.
        val items = InsuranceDataModelConverter().convert(insuranceData = insuranceData)

        adapter = DeviceAdapter(localcontext, items, callBack)
        viewHolder?.recyclerView?.layoutManager = LinearLayoutManager(localcontext)
        viewHolder?.recyclerView?.adapter = adapter
        viewHolder?.recyclerView?.addItemDecoration(
            DividerItemDecoration(
                localcontext,
                DividerItemDecoration.VERTICAL
            )
        )

        adapter?.notifyDataSetChanged()
    }

    inner class RecyclerHolder(view: View) {
        val recyclerView: RecyclerView = view.findViewById(R.id.profile_insurance_details_recyclerview)
    }
}
