/*
 * Dashboard card that shows the user's billing address as one formatted line and opens an editor
 * from its action. The profile comes from the constructor and is replaced by bindData whenever a
 * ProfileDataModel arrives. addContentView creates the view holder and must run before bindData,
 * because bindAddress writes through that holder. The action and its edit icon exist only when the
 * address is present and editable, and setExpanded logs a click and asks the factory for fragment
 * 2005 with the current profile.
 */
package insurance2;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import app.measurement.AppUtils;

import com.alsabex.api.model.account.AddressModel;
import com.alsabex.api.model.account.UserProfileModel;
import com.alsabex.instrumentation.UserAction;
import com.alsabex.instrumentation.ViewIdentifierType;
import com.alsabex.selfcare.data.model.BaseDataModel;
import com.alsabex.selfcare.data.model.ProfileDataModel;
import com.alsabex.selfcare.id.R;
import com.alsabex.selfcare.ui.dashboard.BaseCardView;
import com.alsabex.selfcare.ui.fragment.ProfileFragment;

import app.instrumentation.ClickStreamTracker;

import java.util.ArrayList;

public class BillingAddressCard extends BaseCardView {

    public AddressViewHolder addressViewHolder;
    /**
     * Factory that opens the address editor; when it is null, setExpanded does nothing.
     */
    public ProfileFragment.ProfileFragmentFactory listener20;
    public UserProfileModel profile;

    public BillingAddressCard(Context context, ProfileDataModel profileDataModel, ProfileFragment.ProfileFragmentFactory factory) {
        super(context);
        this.profile = profileDataModel.userProfileModel;
        this.listener20 = factory;
    }

    public class AddressViewHolder {
        public final TextView titleText;
        public final TextView valueText;

        public AddressViewHolder(View view) {
            this.titleText = (TextView) view.findViewById(R.id.title_text);
            this.valueText = (TextView) view.findViewById(R.id.value_text);
        }
    }

    @Override
    public int getViewType() {
        return R.layout.profile_address_details_layout;
    }

    @Override
    public boolean supportsAnimation() {
        return false;
    }

    @Override
    public void addContentView(View view) {
        // The holder is built from the large_cardview child, not from the view passed in, so the
        // inflated layout must contain that id.
        this.addressViewHolder = new AddressViewHolder(view.findViewById(R.id.large_cardview));
        bindAddress(this.profile);
    }

    @Override
    public void onExpandChanged() {
    }

    @Override
    public void setExpanded(boolean z) {
        if (this.listener20 != null) {
            ArrayList arrayList = new ArrayList();
            arrayList.add("b96b7b11-e340-432f-a009-3b7c2431746a");
            ClickStreamTracker.track("54be50d3-50e8-4e22-ba2e-9534c907fef1", ViewIdentifierType.uuid, null, UserAction.click, arrayList);
            // Opens fragment type 2005 with the profile held at that moment, so editing starts
            // from the most recently bound data.
            this.listener20.createFragment(2005, this.profile, false, null);
        }
    }

    @Override
    public void bindData(BaseDataModel baseDataModel) {
        // Any other data model is ignored, and the previous profile stays on screen.
        if (baseDataModel instanceof ProfileDataModel) {
            this.profile = ((ProfileDataModel) baseDataModel).userProfileModel;
            bindAddress(this.profile);
            // Refreshes the action button after the profile changes, because hasAction and the
            // icon depend on the new address.
            updateActionButton();
        }
    }

    @Override
    public boolean isClickable() {
        return false;
    }

    @Override
    public boolean hasAction() {
        AddressModel address = this.profile.getAddress();
        // A profile with no address has no action: a null address gives false here, and
        // getActionIconRes returns 0.
        return address != null && address.canEdit;
    }

    @Override
    public int getActionIconRes() {
        AddressModel address = this.profile.getAddress();
        return address != null && address.canEdit ? R.drawable.ic_profile_edit : 0;
    }

    @Override
    public boolean isLargeCard() {
        return false;
    }

    @Override
    public String getTitle() {
        return this.context.getString(R.string.profile_billing_address);
    }

    public final void bindAddress(UserProfileModel userProfileModel) {
        // The title row is always hidden on this card.
        this.addressViewHolder.titleText.setVisibility(View.GONE);
        // The whole address is rendered as one string in the value row.
        String formatAddress = AppUtils.formatAddress(userProfileModel.getAddress());
        this.addressViewHolder.valueText.setText(formatAddress);
    }
}
