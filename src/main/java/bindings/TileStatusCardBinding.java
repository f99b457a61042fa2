/*
 * Holds the views of the order status tile. bind finds three texts and a product RecyclerView
 * below a root the caller has already inflated. It stops with a NullPointerException naming the
 * first absent id, and wraps the views with the root cast to LinearLayout.
 */
package bindings;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.alsabex.selfcare.id.R;

/**
 * Views of the order status tile with its product list.
 */
public final class TileStatusCardBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView tvOrderStatus;
    public final TextView tvOrderId;
    public final TextView tvPurchaseDate;
    /**
     * Found by bind only; no adapter or layout manager is attached here.
     */
    public final RecyclerView rvProducts;

    public TileStatusCardBinding(LinearLayout rootView, TextView tvOrderStatus, TextView tvOrderId, TextView tvPurchaseDate, RecyclerView rvProducts) {
        this.rootView = rootView;
        this.tvOrderStatus = tvOrderStatus;
        this.tvOrderId = tvOrderId;
        this.tvPurchaseDate = tvPurchaseDate;
        this.rvProducts = rvProducts;
    }

    public static TileStatusCardBinding bind(View view) {
        // Checks follow field order: status, order id, purchase date, then the product list.
        TextView tvOrderStatus = ViewBindings.findChildViewById(view, R.id.tvOrderStatus);
        if (tvOrderStatus == null) {
            // The message joins the fixed prefix with the full resource name from getResourceName.
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.tvOrderStatus)));
        }
        TextView tvOrderId = ViewBindings.findChildViewById(view, R.id.tvOrderId);
        if (tvOrderId == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.tvOrderId)));
        }
        TextView tvPurchaseDate = ViewBindings.findChildViewById(view, R.id.tvPurchaseDate);
        if (tvPurchaseDate == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.tvPurchaseDate)));
        }
        RecyclerView rvProducts = ViewBindings.findChildViewById(view, R.id.rvProducts);
        if (rvProducts == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.rvProducts)));
        }
        // A root of any type other than LinearLayout throws ClassCastException here.
        return new TileStatusCardBinding((LinearLayout) view, tvOrderStatus, tvOrderId, tvPurchaseDate, rvProducts);
    }

    @Override
    public View getRoot() {
        // Returns the LinearLayout stored at construction, the same view that was passed to bind.
        return rootView;
    }
}
