package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.ViewDataBinding;

/**
 * Insurance block of the profile: a header over the partner and policy lists.
 */
public abstract class InsuranceBase extends ViewDataBinding {
    public final TextView insuranceTitle;

    public final RecyclerView insurancePartnerList;

    public final RecyclerView insurancePoliciesList;

    public InsuranceBase(Object bindingComponent, View root, int localFieldCount,
            TextView insuranceTitle, RecyclerView insurancePartnerList,
            RecyclerView insurancePoliciesList) {
        super(bindingComponent, root, localFieldCount);
        this.insuranceTitle = insuranceTitle;
        this.insurancePartnerList = insurancePartnerList;
        this.insurancePoliciesList = insurancePoliciesList;
    }
}
