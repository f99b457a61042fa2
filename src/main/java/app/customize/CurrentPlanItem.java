/*
 * Shows the user's current plan as one list row: the monthly price, the data, call and SMS
 * allowances, and an optional "effective from" line. getView inflates or reuses the row and its
 * CurrentPlanViewHolder, then bindPlan fills it. bindData swaps in the plan from a
 * CustomizeDataModel and binds again. Each allowance is the basic plan's value plus the amount of
 * the subscribed extra addon of the same type. showUsage and showPrice write straight into
 * viewHolder, so getView must have run before any of them.
 */
package app.customize;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alsabex.api.model.account.AddonType;
import com.alsabex.api.model.account.BasicDataModel;
import com.alsabex.api.model.account.BasicPlanModel;
import com.alsabex.api.model.account.BillingCycle;
import com.alsabex.api.model.account.ExtraAddonModel;
import com.alsabex.api.model.account.PriceModel;
import com.alsabex.api.model.account.SubscribedAddon;
import com.alsabex.api.model.account.UnitType;
import com.alsabex.api.model.account.UserPlanModel;
import com.alsabex.selfcare.data.model.BaseDataModel;
import com.alsabex.selfcare.data.model.CustomizeDataModel;
import com.alsabex.selfcare.id.R;
import com.alsabex.selfcare.ui.widget.CustomGroupTextView;

import app.animation.AppUtils;
import app.animation.UsageFormatter;
import app.home2.AdapterItem;

import java.util.Calendar;
import java.util.Date;

public class CurrentPlanItem extends AdapterItem {

    public final Context context;

    /**
     * Reassigned on every getView call to the holder of the view being bound. It starts null, so
     * bindData before the first getView cannot reach any views.
     */
    public CurrentPlanViewHolder viewHolder;

    public UserPlanModel userPlan;

    public CurrentPlanItem(Context context, UserPlanModel userPlan) {
        this.context = context;
        this.userPlan = userPlan;
    }

    /**
     * A non-null convertView is cast to CurrentPlanViewHolder through its tag. This holds only
     * when recycled views come from rows that report the same getViewType; any other tag would
     * throw ClassCastException.
     */
    @Override
    public View getView(View convertView, LayoutInflater mInflater, ViewGroup container) {

        View inflatedView = null;
        if (convertView == null) {
            inflatedView = mInflater.inflate(R.layout.customize_current_plan_item, container, false);
            viewHolder = new CurrentPlanViewHolder(inflatedView);
            inflatedView.setTag(viewHolder);

        } else {
            viewHolder = (CurrentPlanViewHolder) convertView.getTag();
            inflatedView = convertView;
        }

        // The plan is bound on every call because a recycled view still shows whatever plan it
        // displayed before.
        bindPlan(userPlan);

        return inflatedView;
    }

    /**
     * Picks the basic plan component that matches data, calls or sms and returns its value. The
     * result is 0 when the plan or the component is null, or when the type is any other AddonType.
     * userPlan itself must be non-null.
     */
    public final int getPlanAllowance(UserPlanModel userPlan, AddonType addonType) {
        int allowance = 0;
        BasicPlanModel planModel = userPlan.getBasicPlan();

        if(planModel != null) {
            BasicDataModel basicDataModel = null;
            
            if(addonType == AddonType.data) {
                basicDataModel = planModel.getData();
            } else if(addonType == AddonType.calls) {
                basicDataModel = planModel.getCalls();
            } else if(addonType == AddonType.sms) {
                basicDataModel = planModel.getSms();
            }
            
            if(basicDataModel != null) {
                allowance = basicDataModel.getValue();
            }
        }

        return allowance;
    }

    /**
     * Uses the same lookup on the subscribed addon instead of the basic plan. It returns the extra
     * addon's amount, or 0 when there is no subscribed addon or none of the given type.
     */
    public final double getExtraAllowance(UserPlanModel userPlan, AddonType addonType) {
        double allowance = 0;
        SubscribedAddon subAddon = userPlan.getSubscribedAddon();

        if(subAddon != null) {
            ExtraAddonModel extra = null;
            
            if(addonType == AddonType.data) {
                extra = subAddon.getDataAddon();
            } else if(addonType == AddonType.calls) {
                extra = subAddon.getCallsAddon();
            } else if(addonType == AddonType.sms) {
                extra = subAddon.getSmsAddon();
            }
            
            if(extra != null) {
                allowance = extra.getAmount();
            }
        }

        return allowance;
    }

    /**
     * Any other model type is ignored, so the plan already on screen stays.
     */
    @Override
    public void bindData(BaseDataModel dataModel) {
        if(dataModel instanceof CustomizeDataModel) {
            userPlan = ((CustomizeDataModel) dataModel).getUserPlanModel();
            bindPlan(userPlan);
        }
    }

    /**
     * Writes one allowance into the text view for its type. Data is formatted as kilobytes, calls
     * as seconds and sms as message counts. highlight chooses the blue colour, otherwise
     * circlesText_02. Any other AddonType matches no case and changes nothing.
     */
    public final void showUsage(AddonType addonType, double textUsage, boolean highlight) {
        int color = context.getResources().getColor(highlight ?
            R.color.blue : R.color.circlesText_02);

        switch (addonType) {
            case data:
                String dataText = UsageFormatter.formatUnit(textUsage, UnitType.kilobyte);
                viewHolder.dataValueView.setText(dataText);

                viewHolder.dataValueView.setTextColor(color);

                break;

            case calls:
                String minText = UsageFormatter.formatUnit(textUsage, UnitType.seconds);

                viewHolder.callValueView.setText(minText);

                viewHolder.callValueView.setTextColor(color);

                break;

            case sms:
                String smsText = UsageFormatter.formatUnit(textUsage, UnitType.sms);
                viewHolder.smsValueView.setText(smsText);

                viewHolder.smsValueView.setTextColor(color);
                break;
        }
    }

    /**
     * Fills the grouped price view with the formatted price and the monthly postfix string as its
     * trailing text.
     */
    public final void showPrice(PriceModel priceModel, boolean highlight) {

        int color = highlight ?
            R.color.blue : R.color.circlesText_02;

            String priceText = UsageFormatter.formatPrice(priceModel, true);
            String postfixText = context.getString(R.string.monthly_postfix);

        viewHolder.priceView.setText(priceText);
        viewHolder.priceView.setPostText(postfixText);
        viewHolder.priceView.setTextColor(color);
        viewHolder.priceView.setPostTextColor(color);
    }

    /**
     * Binds the price first, then data, calls and sms, each as basic plus extra. Example: a basic
     * data value of 5000 and a data addon amount of 2000 show 7000, formatted as kilobytes.
     * getPlanDetails must be non-null here.
     */
    public final void bindPlan(UserPlanModel userPlan) {
        showPrice(userPlan.getPlanDetails().getPrice(), false);

        AddonType addonType = AddonType.data;
        double baseAllowance = getPlanAllowance(userPlan, addonType);
        double extraAllowance = getExtraAllowance(userPlan, addonType);
        double allowance = baseAllowance + extraAllowance;
        showUsage(addonType, allowance, false);

        addonType = AddonType.calls;
        baseAllowance = getPlanAllowance(userPlan, addonType);
        extraAllowance = getExtraAllowance(userPlan, addonType);
        allowance = baseAllowance + extraAllowance;
        showUsage(addonType, allowance, false);

        addonType = AddonType.sms;
        baseAllowance = getPlanAllowance(userPlan, addonType);
        extraAllowance = getExtraAllowance(userPlan, addonType);
        allowance = baseAllowance + extraAllowance;
        showUsage(addonType, allowance, false);


        // only shown when the plan change takes effect in a future billing cycle
        String effectiveFromText = "";
        // Unlike getPlanAllowance, this needs getBasicPlan to be non-null. The text is filled only
        // when the components changed and the billing cycle's start is later than now. A start
        // tomorrow is shown; a start an hour ago leaves the text empty.
        if(userPlan.getBasicPlan().isComponentsChanged()) {
            BillingCycle cycleModel = userPlan.getBillingCycle();
            if(cycleModel != null) {
                Date effectiveStart = cycleModel.getStartDate();
                if(effectiveStart != null) {
                    Date current = Calendar.getInstance().getTime();
                    if(effectiveStart.after(current)) {
                        String effectiveFrom = AppUtils.formatDayMonth(effectiveStart);
                        effectiveFromText = context.getString(R.string.customize_plan_effective_from, effectiveFrom);
                    }
                }
            }
        }

        // The line is hidden whenever the text is empty, because a reused view may still show the
        // date of an earlier bind.
        if(!TextUtils.isEmpty(effectiveFromText)) {
            viewHolder.effectiveFromView.setText(effectiveFromText);
            viewHolder.effectiveFromView.setVisibility(View.VISIBLE);

        } else {
            viewHolder.effectiveFromView.setVisibility(View.GONE);

        }
    }

    @Override
    public int getViewType() {
        return R.layout.customize_current_plan_item;
    }

    /**
     * Finds the row's child views once per inflated view, so rebinding needs no further lookups.
     * It also hides plan_info_layout and makes the price bold. That happens only at inflation, so
     * it carries over to reused views.
     */
    public class CurrentPlanViewHolder {
        public final TextView effectiveFromView;

        public final CustomGroupTextView priceView;

        public final View progressBar;

        public final TextView dataValueView;

        public final TextView callValueView;

        public final TextView smsValueView;

        public CurrentPlanViewHolder(View view) {
            View headerView = view;

            headerView.findViewById(R.id.plan_info_layout).setVisibility(View.GONE);

            dataValueView = headerView.findViewById(R.id.basic_data_value);
            callValueView = headerView.findViewById(R.id.basic_call_value);
            smsValueView = headerView.findViewById(R.id.basic_sms_value);

            effectiveFromView = (TextView) headerView.findViewById(R.id.effective_from_text);
            
            priceView = headerView.findViewById(R.id.monthly_plan_price);
            priceView.setTextBold(true);

            progressBar = headerView.findViewById(R.id.header_progress_bar);
        }
    }
}
