/*
 * Builds a dashboard card that lists add-on options, with a collapsed container showing only the
 * first item and an expanded container showing every item. bindData maps a DashboardResponse into
 * AddonsData and rebuilds the rows only when the title or item list changed. addContentView must
 * run first, because it captures both containers; until then renderAddons finds null containers
 * and adds nothing. A tap on a row's details area is handed to AddonToggleListener with that row's
 * switch, this card and the item. The card's click listener flips expanded, and onExpandChanged
 * sends a click-stream event only when the card becomes collapsed.
 */
package addon

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import app.addons.AddonsData
import app.addons.PlusOptionItem
import app.callbacks.AccountEvent
import app.instrumentation.ClickStreamTracker
import app.mapping.AddonsMapper
import app.measurement.AppUtils.fromHtmlText
import app.measurement.toArrayList
import app.shop2.ShopTracker
import com.alsabex.instrumentation.UserAction
import com.alsabex.instrumentation.ViewIdentifierType
import com.alsabex.selfcare.dashboard.telco.repo.pojo.response.DashboardResponse
import com.alsabex.selfcare.data.model.BaseDataModel
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.ui.dialog.action.CommonActionDialog
import logging.Logger2

/**
 * addonsData starts as the constructor value and is replaced by bindData whenever newer dashboard
 * data differs; both the rows and the title read from it.
 */
class AddonsCard(
        context: Context,
        shopInstrumentation: ShopTracker,
        var addonsData: AddonsData,
        val delightCallback: AccountEvent,
        val listener2: CommonActionDialog.ActionCallback,
        val callback: AddonsCardCallback
) : AddonsCardBase(context, shopInstrumentation) {
    /**
     * Collapsed view holding at most one row, for the first add-on; null until addContentView
     * looks it up in the inflated layout.
     */
    var smallContainer: ViewGroup? = null
    /**
     * Expanded view holding one row per add-on, in list order.
     */
    var largeContainer: ViewGroup? = null
    /**
     * Stored copy of the constructor context, used to inflate rows and read resources.
     */
    val context2 = context
    interface AddonsCardCallback

    init {
        // Each click inverts expanded, so successive taps alternate between the collapsed and
        // expanded states.
        clickListener = View.OnClickListener { expanded = !expanded }
    }

    /**
     * Clears each container before adding rows, so repeated calls never duplicate rows, and skips
     * any container that is still null. Example: with three add-ons, the small container gets one
     * row for item 0 and the large container gets three rows.
     */
    fun renderAddons() {
        smallContainer?.apply {
            removeAllViews()
            val item = addonsData.list.getOrNull(0)
            if (item != null) {
                addView(createAddonRow(item))
            }
        }
        largeContainer?.apply {
            // Copies the items into a new list and iterates over that copy rather than over
            // addonsData.list directly.
            val list = ArrayList<PlusOptionItem>()
            removeAllViews()
            list.addAll(addonsData.list)
            for (o in list) {
                addView(createAddonRow(o))
            }
        }
    }

    /**
     * Ignores any model that is not a DashboardResponse. It prefers plusAddon and falls back to
     * plusOptions when that is null. The card re-renders only when the mapped title or list
     * differs from the current one, so a refresh with identical data leaves the existing views
     * untouched.
     */
    override fun bindData(model: BaseDataModel?) {
        if (model is DashboardResponse) {
            val addonsData = AddonsMapper().map(model.plusAddon?: model.plusOptions)
            if (addonsData.title != this.addonsData.title || addonsData.list != this.addonsData.list) {
                this.addonsData = addonsData.copy()
                renderAddons()
            } else {
                Logger2.instance.log("AddonsCardGraphApi data is the same. Skipp card update")
            }
        }
    }

    public override fun getTitle(): String {
        // Falls back to the generic add-on title string when the mapped title is null or empty.
        return if (!TextUtils.isEmpty(addonsData.title)) addonsData.title else context2.resources.getString(R.string.screen_general_addon)
    }

    override fun getViewType(): Int {
        return R.layout.dashboard_addon_layout
    }

    override fun hasAction(): Boolean {
        // Offers the expand action only for two or more add-ons, because with a single item the
        // collapsed view already shows everything.
        return addonsData.list.isNotEmpty() && addonsData.list.size>1
    }

    /**
     * Receives the inflated card layout, captures both containers, resets the card to collapsed
     * and renders the rows; no rows exist before this runs.
     */
    override fun addContentView(view: View) {
        smallContainer = view.findViewById(R.id.small_cardview)
        largeContainer = view.findViewById(R.id.large_cardview)
        expanded = false
        holder.actionButton.setImageResource(R.drawable.ic_show_less)
        renderAddons()
    }

    /**
     * The event uses fixed identifiers and is sent only on the change to collapsed; expanding
     * sends nothing.
     */
    override fun onExpandChanged() {
        if(!expanded) {
            ClickStreamTracker.send(
                "547e84b6-943a-4beb-b634-516257a9a648",
                ViewIdentifierType.uuid,
                null,
                UserAction.click,
                arrayOf("8142451b-9efc-4507-880f-e598917dde29").toArrayList(),
                null
            )
        }
    }

    /**
     * Inflates a fresh row for one item and fills the title, subtitle, description, switch state
     * and price; the price text goes through fromHtmlText. The description color comes from the
     * item's color string, with circlesText_02 used when parseColorOrDefault cannot use it. A tap
     * on the details area goes to AddonToggleListener.
     */
    fun createAddonRow(item: PlusOptionItem): View {
        var labelVisibility: Int
        val rootView = View.inflate(context2, R.layout.dashboard_addon_row, null)
        val mDataContainer: View = rootView.findViewById(R.id.addon_details_and_price_container)
        val mTitle: TextView = rootView.findViewById(R.id.addon_title)
        val mValue: TextView = rootView.findViewById(R.id.addon_price)
        val mDescriptionView: TextView = rootView.findViewById(R.id.addon_short_description)
        val mActiveDescription: TextView = rootView.findViewById(R.id.active_description)
        val mSwitch: SwitchCompat = rootView.findViewById(R.id.addon_subscribe_button)
        val labelView: ImageView = rootView.findViewById(R.id.ivLabel)
        mTitle.text = item.title
        mDescriptionView.text = item.subtitle
        mActiveDescription.text = item.description
        mActiveDescription.setTextColor(
            parseColorOrDefault(item.descriptionColor, R.color.circlesText_02))
        mSwitch.isChecked = item.enabled
        mValue.text = fromHtmlText(item.price)
        // Shows the label when either tag is present. When both tags are present, the new-offer
        // image wins because it is set last; for example, labels [upgraded, new-offer] show
        // new-offer.
        if (item.labels.contains("new-offer") || item.labels.contains("upgraded")) {
            labelVisibility = View.VISIBLE
        } else {
            labelVisibility = View.GONE
        }
        if (item.labels.contains("upgraded")) {
            labelView.setImageDrawable(context2.resources.getDrawable(R.drawable.label_upgraded))
        }
        if (item.labels.contains("new-offer")) {
            labelView.setImageDrawable(context.resources.getDrawable(R.drawable.new_offer))
        }
        labelView.setVisibility(labelVisibility)
        var isVisible: Int
        // Hides the active description when it is null or empty, so rows without one take no
        // space.
        isVisible = if (!TextUtils.isEmpty(item.description)) {
            View.VISIBLE
        } else {
            View.GONE
        }
        mActiveDescription.visibility = isVisible
        mDataContainer.setOnClickListener(AddonToggleListener(mSwitch, this, item))
        return rootView
    }
}
