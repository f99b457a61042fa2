/*
 * Builds the second version of the dashboard add-on card, with a collapsed container showing the
 * first add-on and an expanded container showing all of them. bindData maps a DashboardResponse
 * into AddonsData and rebuilds the rows only when the title or list changed; addContentView must
 * run first to capture the containers. Rows use the v2 layout, which adds an active indicator and
 * a detail-button variant with a chevron in place of the switch. A row tap is forwarded to
 * AddonRowListener with the item's enabled flag rather than toggling the add-on here. The card
 * always reports itself as large.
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
import app.callbacks7.DashboardViewModel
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
import logging.Logger2

/**
 * addonsData is replaced by bindData when the dashboard data changes; row taps go to listener2.
 */
class AddonsCardV2(
    context: Context,
    shopInstrumentation: ShopTracker,
    var addonsData: AddonsData,
    val listener2: AddonRowListener,
    val apiViewModel: DashboardViewModel
) : AddonsCardBase(context, shopInstrumentation) {
    /**
     * Collapsed view with at most the first add-on's row; null until addContentView sets it.
     */
    var smallContainer: ViewGroup? = null
    /**
     * Expanded view with one row per add-on.
     */
    var largeContainer: ViewGroup? = null
    /**
     * Stored copy of the constructor context, used to inflate rows and read resources.
     */
    val context2 = context
    interface AddonRowListener {
        /**
         * isEnabled is the item's enabled flag as it was when the row was built.
         */
        fun onAddonClicked(view: View, isEnabled: Boolean)
    }

    /** Told, after the card toggles, which container now shows and whether the card is a base-plan data card. */
    fun interface ToggleListener {
        fun onToggle(container: ViewGroup?, isBaseplanCard: Boolean)
    }

    /** Set by the screen that wants toggle reports; by default nobody listens. */
    @JvmField var listener22: ToggleListener = ToggleListener { _, _ -> }

    init {
        // Each click inverts expanded, so successive taps alternate between the two states.
        clickListener = View.OnClickListener { expanded = !expanded }
    }

    /**
     * Clears before adding, so repeated calls never duplicate rows; a null container is skipped.
     * For an empty list, both containers end up empty.
     */
    fun renderAddons() {
        smallContainer?.apply {
            removeAllViews()
            val item = addonsData.list.firstOrNull()
            if (item != null) {
                addView(createAddonRow(item))
            }
        }
        largeContainer?.apply {
            val list = ArrayList<PlusOptionItem>()
            removeAllViews()
            list.addAll(addonsData.list)
            for (o in list) {
                addView(createAddonRow(o))
            }
        }
    }

    /**
     * Only DashboardResponse is handled, with plusAddon preferred over plusOptions. Identical
     * title and list leave the current rows in place and only log a message.
     */
    override fun bindData(model: BaseDataModel?) {
        if (model is DashboardResponse) {
            val addonsData = AddonsMapper().map(model.plusAddon ?: model.plusOptions)
            if (addonsData.title != this.addonsData.title || addonsData.list != this.addonsData.list) {
                this.addonsData = addonsData.copy()
                renderAddons()
            } else {
                Logger2.instance.log("AddonsCardGraphApi data is the same. Skip card update")
            }
        }
    }

    /**
     * Uses the generic add-on title string when the mapped title is null or empty.
     */
    public override fun getTitle(): String {
        return if (!TextUtils.isEmpty(addonsData.title)) addonsData.title else context2.resources.getString(R.string.screen_general_addon)
    }

    override fun getViewType(): Int {
        return R.layout.dashboard_addon_layout
    }

    override fun hasAction(): Boolean {
        // True only for two or more add-ons, because one item is already fully visible when
        // collapsed.
        return addonsData.list.isNotEmpty() && addonsData.list.size>1
    }

    /**
     * Captures the containers from the inflated layout, resets to collapsed and renders the rows.
     */
    override fun addContentView(view: View) {
        smallContainer = view.findViewById(R.id.small_cardview)
        largeContainer = view.findViewById(R.id.large_cardview)
        expanded = false
        holder.actionButton.setImageResource(R.drawable.ic_show_less)
        renderAddons()
    }

    /**
     * Sends the fixed click-stream event only on the change to collapsed.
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
     * Fills one v2 row from the item. The active indicator, switch and chevron visibility depend
     * on both the enabled flag and the accessory type, and the later accessory branch has the
     * final say.
     */
    fun createAddonRow(item: PlusOptionItem): View {
        val labelVisibility: Int
        val rootView = View.inflate(context2, R.layout.dashboard_addon_row_v2, null)
        val mDataContainer: View = rootView.findViewById(R.id.addon_details_and_price_container)
        val mTitle: TextView = rootView.findViewById(R.id.addon_title)
        val mValue: TextView = rootView.findViewById(R.id.addon_price)
        val mDescriptionView: TextView = rootView.findViewById(R.id.addon_short_description)
        val mActiveDescription: TextView = rootView.findViewById(R.id.active_description)
        val mActiveIndication: TextView = rootView.findViewById(R.id.tvActive)
        val mSwitch: SwitchCompat = rootView.findViewById(R.id.addon_subscribe_button)
        val imgNext: ImageView = rootView.findViewById(R.id.ic_next)
        val labelView: ImageView = rootView.findViewById(R.id.ivLabel)
        mTitle.text = item.title
        mDescriptionView.text = item.subtitle

        // This first setting of the indicator's visibility follows enabled, but both accessory
        // branches below overwrite it.
        mActiveIndication.setVisibility(if(item.enabled) View.VISIBLE else View.GONE  )
        // Shows the label for either tag; when both are present, new-offer wins because it is set
        // last.
        if (item.labels.contains("new-offer") || item.labels.contains("upgraded")) {
            labelVisibility = View.VISIBLE
        } else {
            labelVisibility = View.GONE
        }
        if (item.labels.contains("upgraded")) {
            labelView.setImageDrawable(context.resources.getDrawable(R.drawable.label_upgraded))
        }
        if (item.labels.contains("new-offer")) {
            labelView.setImageDrawable(context.resources.getDrawable(R.drawable.new_offer))
        }
        labelView.setVisibility(labelVisibility)

        mSwitch.isChecked = item.enabled
        // Rows with a detail button show the accessory title and a chevron instead of the switch
        if(item.acessoryType == "detail_button"){
            // INVISIBLE still reserves the switch's layout space while hiding it.
            mSwitch.visibility =  View.INVISIBLE
            imgNext.visibility = View.VISIBLE
            // In detail-button rows the indicator shows the accessory title whatever the enabled
            // state.
            mActiveIndication.visibility = View.VISIBLE
            mActiveIndication.text = item.acessoryTitle
        } else {
            mSwitch.visibility =  View.VISIBLE
            // In switch rows the indicator is hidden even for enabled add-ons.
            mActiveIndication.visibility = View.GONE
            imgNext.visibility = View.INVISIBLE
        }
        mActiveDescription.text = item.description
        mActiveDescription.setTextColor(
            parseColorOrDefault(item.descriptionColor, R.color.circlesText_02))
        mValue.text = fromHtmlText(item.price)
        var isVisible: Int
        // Hides the active description when it is null or empty.
        isVisible = if (!TextUtils.isEmpty(item.description)) {
            View.VISIBLE
        } else {
            View.GONE
        }
        mActiveDescription.visibility = isVisible
        // The enabled flag is captured when the row is built; renderAddons rebuilds the rows, and
        // so refreshes it, only when bindData sees changed data.
        mDataContainer.setOnClickListener { view -> listener2.onAddonClicked(view, item.enabled) }
        return rootView
    }

    /**
     * Always true, unlike the base card behavior that this overrides.
     */
    override fun isLargeCard(): Boolean {
        return true
    }
}
