/*
 * Keeps three views of a usage-logs card: the card title, the tappable usage-logs row and an info
 * title. It also offers a static helper that inflates bills_usage_logs_item through
 * DataBindingUtil.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class BillsUsageLogsItemBinding extends ViewDataBinding {

    public static final int DEFAULT_INDEX = 0;

    public final TextView emailCardTitle;

    public final ConstraintLayout usageLogsLayout;

    public final TextView infoTitle;

    public BillsUsageLogsItemBinding(Object obj, View root, int localFieldCount,
                                    TextView emailCardTitle,
                                    LinearLayout baseLayout,
                                    ConstraintLayout usageLogsLayout, TextView infoTitle) {
        super(obj, root, localFieldCount);
        this.emailCardTitle = emailCardTitle;
        this.usageLogsLayout = usageLogsLayout;
        this.infoTitle = infoTitle;
    }

    /**
     * DataBindingUtil picks the binding class from the layout id. Root may be null when
     * attachToRoot is false, in which case the view is returned unattached.
     */
    public static BillsUsageLogsItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.alsabex.selfcare.id.R.layout.bills_usage_logs_item, root, attachToRoot);
    }
}
