/*
 * Shows a mixed RecyclerView list of insurance items, either partner offers or device coverage
 * reports. Each item's getKind() sets the view type. That type picks the layout inflated and, at
 * bind time, which holder and item subclass the code casts to, so a kind that disagrees with the
 * item's real class throws ClassCastException. Taps go to click listeners built from the caller's
 * callback, the item, the holder and the row's type number.
 */
package app.insurance.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.article.DispatchingClickListener
import com.alsabex.selfcare.id.R
import insurance3.InsuranceCoverageReport
import insurance3.InsuranceItem
import insurance3.InsurancePartner
import java.util.ArrayList

class DeviceAdapter(private val context: Context, @JvmField val items: ArrayList<InsuranceItem>,
                    private val callback: (item: InsuranceItem, action: Int) -> Unit):
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount() = items.size

    /**
     * Whatever getKind() returns becomes the view type, and only 0 and 1 are accepted below.
     */
    override fun getItemViewType(position: Int) = items[position].getKind()

    // View type 0 is a partner offer, view type 1 is a device coverage status.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder
        when(viewType) {
            0 -> {
                holder = DeviceHolder(LayoutInflater.from(context).inflate(R.layout.list_item_insurance_device, parent, false))
            }
            1 -> {
                holder = DeviceStatusHolder(LayoutInflater.from(context).inflate(R.layout.layout_insurance_coverage_item,
                        parent, false))
            }
            else -> {
                // Any other kind fails here, when its row is first created, so binding never sees
                // it.
                throw RuntimeException("View type is not supported")
            }
        }
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        when(holder.itemViewType) {
            1 -> {
                (holder as DeviceStatusHolder).run {
                    // This bare cast only checks the type. A type-1 item that is not an
                    // InsuranceCoverageReport throws here, and after it the item is smart-cast.
                    item as InsuranceCoverageReport
                    nameView.text = item.deviceName
                    statusView.text = item.insuranceStatus
                    // The whole row reacts to taps for a status entry, while partner rows only
                    // react on their action button.
                    view.setOnClickListener(DispatchingClickListener(callback, item, this, 1))
                }
            }
            0 -> {
                (holder as DeviceHolder).run {
                    item as InsurancePartner
                    titleView.text = item.title
                    descView.text = item.description
                    actionButton.setOnClickListener(PartnerClickListener(callback, item, this, 0))
                }
            }
        }
    }

    class DeviceHolder(view: View): RecyclerView.ViewHolder(view) {
        /**
         * The !! makes a layout missing one of these ids fail when the holder is built rather than
         * during binding.
         */
        val titleView = view.findViewById<TextView>(R.id.list_item_insurance_device_title)!!
        val descView = view.findViewById<TextView>(R.id.list_item_insurance_device_desc)!!
        val actionButton = view.findViewById<View>(R.id.list_item_insurance_device_action_btn)!!
    }

    class DeviceStatusHolder(val view: View): RecyclerView.ViewHolder(view) {
        val nameView = view.findViewById<TextView>(R.id.list_item_insurance_device_name)!!
        val statusView = view.findViewById<TextView>(R.id.list_item_insurance_device_status)!!

        companion object {
            val viewType = 0
        }
    }
}
