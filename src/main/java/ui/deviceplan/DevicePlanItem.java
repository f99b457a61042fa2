/*
 * List item that renders one DeviceInfo plan into the device_plan_item layout. getView reuses a
 * recycled view's ViewHolder from its tag, or inflates a new view and tags it. Each text field
 * starts as the not-available string and is replaced by a formatted plan value when one is
 * present. It also sets a color swatch from the plan's hex color, falling back to black, and loads
 * the plan image with a placeholder. The most recently bound ViewHolder is kept in holder.
 */
package ui.deviceplan;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.home2.AdapterItem;
import images.ImageLoader;
import app.animation.AppUtils;
import app.animation.UsageFormatter;

import com.alsabex.selfcare.data.model.BaseDataModel;
import com.alsabex.selfcare.id.R;

import app.model.DeviceInfo;

public class DevicePlanItem extends AdapterItem {

    public Context context;
    public DeviceInfo plan;
    public ViewHolder holder;

    public DevicePlanItem(Context context, DeviceInfo plan) {

        this.context = context;
        this.plan = plan;
    }

    @Override
    public int getViewType() {
        return R.layout.device_plan_item;
    }

    @Override
    public void bindData(BaseDataModel dataModel) {

    }

    @Override
    public View getView(View view, LayoutInflater inflater, ViewGroup parent) {


        // A null view means there is no recycled row, so the holder is built once and stored as
        // the tag. A recycled view must carry a ViewHolder tag or the cast fails.
        if (view == null) {
            view = inflater.inflate(R.layout.device_plan_item, parent, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Every field gets a value on each call, starting from the not-available text, so a
        // recycled row never keeps another plan's values.
        String title = context.getString(R.string.not_available);
        String date = title;
        String capacity = title;
        String upfront = title;
        String installment = title;
        String duration = title;
        int color = Color.BLACK;
        if (!TextUtils.isEmpty(plan.name)) {
            title = plan.name.toUpperCase();
        }
        if (plan.date != null) {
            date = AppUtils.formatDayMonth(plan.date).toUpperCase();
        }

        // The literal text null, in any letter case, counts as missing, so "NULL" shows the
        // not-available text.
        if (!TextUtils.isEmpty(plan.capacity) && plan.capacity != null && !plan.capacity.equalsIgnoreCase("null")) {
            capacity = plan.capacity;
        }

        if(plan.instalmentPlan != null) {
            if(plan.instalmentPlan.upfrontPayment != null) {
                upfront = UsageFormatter.formatPrice(plan.instalmentPlan.upfrontPayment, true);
            }

            if(plan.instalmentPlan.monthlyPayment != null) {
                installment = UsageFormatter.formatPrice(plan.instalmentPlan.monthlyPayment, true);
                installment = new StringBuilder(installment).append(context.getString(R.string.monthly_postfix)).toString();
            }

            // Duration is set whenever an instalment plan exists, even without payments; 24 months
            // gives "24 " followed by the months string.
            duration = String.valueOf(plan.instalmentPlan.durationMonthsCount + " " +context.getString(R.string.device_plan_installment_months));
        }

        if (!TextUtils.isEmpty(plan.colorHex)) {
            // Color.parseColor throws IllegalArgumentException on text it cannot parse, such as
            // "#12"; the trace is printed and the swatch stays black.
            try {
                color = Color.parseColor(plan.colorHex);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        this.holder.titleView.setText(title);
        this.holder.dateView.setText(date);
        this.holder.capacityView.setText(capacity);
        this.holder.upfrontView.setText(upfront);
        this.holder.installmentView.setText(installment);
        this.holder.durationView.setText(duration);
        this.holder.colorView.setBackgroundColor(color);

        // An empty image string becomes null before loading, with ic_device_image_empty as the
        // placeholder.
        ImageLoader.with(this.holder.imageView)
                .load(TextUtils.isEmpty(plan.image) ? null : plan.image)
                .placeholder(R.drawable.ic_device_image_empty)
                .into(this.holder.imageView);

        return view;
    }

    public class ViewHolder {

        public final TextView titleView;
        public final TextView dateView;
        public final TextView capacityView;
        public final TextView upfrontView;
        public final TextView installmentView;
        public final TextView durationView;
        public final TextView colorView;
        public final ImageView imageView;

        public ViewHolder(View view) {
            titleView = view.findViewById(com.alsabex.selfcare.id.R.id.title);
            dateView = view.findViewById(R.id.device_plan_date);
            imageView = view.findViewById(R.id.device_image_available);
            ImageView emptyImageView = view.findViewById(R.id.device_image_empty);
            colorView = view.findViewById(R.id.device_color);
            capacityView = view.findViewById(R.id.device_capacity);
            upfrontView = view.findViewById(R.id.device_upfront);
            installmentView = view.findViewById(R.id.device_installment);
            durationView = view.findViewById(R.id.device_plan_duration);
        }
    }
}
