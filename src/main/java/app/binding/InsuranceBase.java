/*
 * Base binding for the profile insurance layout. It keeps a title text view and two recycler
 * views, and its static inflate builds the concrete binding from that layout resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.ViewDataBinding;

import com.alsabex.selfcare.id.R;

/**
 * Insurance block of the profile: a header over the partner and policy lists.
 */
public abstract class InsuranceBase extends ViewDataBinding {
    public final TextView insuranceTitle;

    public final RecyclerView insurancePartnerList;

    public final RecyclerView insurancePoliciesList;

    /**
     * The three views are stored one to one in the order title, partner list, policies list. The
     * two RecyclerView arguments share a type, so swapping them would still compile.
     */
    public InsuranceBase(Object bindingComponent, View root, int localFieldCount,
            TextView insuranceTitle, RecyclerView insurancePartnerList,
            RecyclerView insurancePoliciesList) {
        super(bindingComponent, root, localFieldCount);
        this.insuranceTitle = insuranceTitle;
        this.insurancePartnerList = insurancePartnerList;
        this.insurancePoliciesList = insurancePoliciesList;
    }

    /**
     * The generic result of DataBindingUtil.inflate is cast to this type, so the layout must yield
     * an InsuranceBase subclass.
     */
    public static InsuranceBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.layout_profile_insurance, root, attachToRoot);
    }
}
