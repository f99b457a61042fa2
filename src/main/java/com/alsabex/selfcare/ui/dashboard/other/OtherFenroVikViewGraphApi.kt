/*
 * Renders a dashboard card about roaming and global usage in two layouts, a small summary and a
 * large detailed view, and fades between them. addContentView wraps both layouts' views in holder
 * objects and binds the starting RoamingData. Later dashboard refreshes reach bindData, which maps
 * the response and calls bindCard only when the mapped data differs from what is shown. bindCard
 * fills each holder: it inflates one row per active pack, draws each row's graph with bindGraph,
 * shows the buy-pack summary through bindSummary, and sets totals and visibility from the roaming
 * and global flags. Clicks on settings, rates and the tooltip container go to analytics and the
 * menu controller.
 */
package com.alsabex.selfcare.ui.dashboard.other

import analytics.Action
import app.analytics2.IActionTypeController
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import animation.AnimationEndListener
import animation.RoamingBuyBoostClickListener
import com.alsabex.instrumentation.UserAction
import com.alsabex.instrumentation.ViewIdentifierType
import com.alsabex.selfcare.dashboard.telco.repo.pojo.response.DashboardResponse
import com.alsabex.selfcare.data.model.BaseDataModel
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.ui.dashboard.BaseCardView
import com.alsabex.selfcare.ui.dashboard.base.data.BaseCardRepresentationView
import com.alsabex.selfcare.ui.dashboard.base.data.CardAction
import com.alsabex.selfcare.ui.widget.CustomDataGraph
import app.core.FenroVikMapper
import app.observers3.Card.CardActionListener
import menu.Screen
import roaming.BuyRoamingPack
import roaming.RoamingData
import app.instrumentation.ClickStreamTracker
import app.animation.UsageFormatter

/**
 * Takes its starting data in cardData and replaces it whenever bindCard runs. menuController opens
 * screens for the click handlers, and callback is called once the expand or collapse fade has
 * finished.
 */
class OtherFenroVikViewGraphApi(context: Context,
                                   var cardData: RoamingData,
                                   val menuController: CardActionListener,
                                   private val callback: ActionCallback?,
                                   val analytics: IActionTypeController?) :
        BaseCardView(context) {

    /**
     * Both holders stay null until addContentView runs, and bindCard skips any card whose holder
     * is still null.
     */
    private var smallCard: SmallCardHolder? = null
    private var largeCard: LargeCardHolder? = null

    private val cardContext: Context = context
    private var inflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * Every slice gets the same primary colour plus a translucent copy of it (alpha 55 of 255) as
     * its secondary colour.
     */
    fun bindGraph(graph: CustomDataGraph, representation: BaseCardRepresentationView) {
        graph.visibility = View.VISIBLE

        val slices = representation.info?.fillOptions
        // With null or empty fillOptions the graph is still made visible, but setData is never
        // called for it.
        if (!slices.isNullOrEmpty()) {
            val graphData = CustomDataGraph.GraphData()

            for (slice in slices) {
                val color = ContextCompat.getColor(cardContext, R.color.circlesPrimary)
                val secondaryColor = ColorUtils.setAlphaComponent(color, 55)

                // A slice with total 10 and left 4 is drawn with width 6 and percent 10, so the
                // drawn part is the used amount.
                val width = slice.total - slice.left
                val percent = slice.total
                graphData.sliceInputs.add(CustomDataGraph.SliceInput(width, percent, color, secondaryColor))
            }


            // The graph animates only while the card is expanded, so rows bound while collapsed
            // appear without animation.
            graphData.animateInner = expanded
            graphData.animateOuter = expanded
            graphData.delay = 0

            graph.setData(graphData)
        }
    }


    /**
     * Ignores any model that is not a DashboardResponse or that has a null roamingModel, which
     * leaves the current views unchanged.
     */
    override fun bindData(data: BaseDataModel?) {
        if (data is DashboardResponse) {
            val roamingModel = data.roamingModel

            if (roamingModel != null) {
                val newData = FenroVikMapper(0).buildFenroVik(roamingModel)
                // Compares with != (equals), so a refresh that maps to equal data skips the full
                // re-inflation done by bindCard.
                if (newData != cardData) {
                    bindCard(newData)
                }
            }
        }
    }

    /**
     * Stores the data before touching the views, so data bound before addContentView is still
     * shown once the holders exist.
     */
    fun bindCard(data: RoamingData) {
        cardData = data

        // Small Card
        smallCard?.let {
            // Uses the infix extension defined at the end of this class, which hides the buy
            // section when buyPack is null.
            it.buyPack bindSummary data.buyPack

            val valHolders = it.activePacks
            // Clearing the container first keeps repeated binds from stacking duplicate pack rows.
            valHolders.removeAllViews()

            for (pack in data.activePacks) {
                // Inflates with attachToRoot false so the row takes the container's layout params
                // and is then added exactly once by addView.
                val view = inflater.inflate(R.layout.fenrovik_graph_summary_layout, valHolders, false)

                val graph = view.findViewById<CustomDataGraph>(R.id.fenrovik_summary_graphview_container)
                val title = view.findViewById<TextView>(R.id.fenrovik_component_title)
                val subtitle = view.findViewById<TextView>(R.id.fenrovik_component_subtitle)
                @Suppress("UNUSED_VARIABLE")
                val desc: TextView = view.findViewById(R.id.fenrovik_component_description)

                bindGraph(graph, pack.representation)
                title.text = pack.title
                subtitle.text = pack.subTitle

                valHolders.addView(view)
            }

            // Counts as content when there is a buy pack or at least one active pack.
            val shouldShowGeneralDetailsCard = (data.buyPack != null || data.activePacks.isNotEmpty())
            it.delimiter.visibility = if (shouldShowGeneralDetailsCard) View.VISIBLE else View.GONE

            val generalDetails = it.generalDetails
            generalDetails.globalTotal.text = data.globalPrice
            generalDetails.roamingTotal.text = data.price

            // Hide roaming
            val roamingVisibility = if (data.roaming.visible) View.VISIBLE else View.GONE

            it.delimiter.visibility = roamingVisibility
            generalDetails.root.visibility = roamingVisibility
            generalDetails.totalContainer.visibility = roamingVisibility
        }

        // Large Card
        largeCard?.let {
            // The large card shows the same buy pack through its own BuyPackHolder.
            it.buyPack bindSummary data.buyPack

            val valHolders = it.activePacks
            valHolders.removeAllViews()

            for (pack in data.activePacks) {
                // Each large row uses the details layout, which adds a centre amount, a unit and a
                // list of validity lines to the graph.
                val view = inflater.inflate(R.layout.fenrovik_graph_details_layout, valHolders, false)

                val title = view.findViewById<TextView>(R.id.fenrovik_component_title)
                val subtitle = view.findViewById<TextView>(R.id.fenrovik_component_subtitle)
                val graphContainer = view.findViewById<CustomDataGraph>(R.id.roam_details_graph_container)
                val centerAmount = view.findViewById<TextView>(R.id.fenrovik_details_center_data_value)
                val centerUnit = view.findViewById<TextView>(R.id.fenrovik_details_center_data_unit)
                val validities: ViewGroup = view.findViewById(R.id.fenrovik_graph_validity_holder)

                title.text = pack.title
                // The large row shows the pack description as its subtitle, while the small row
                // shows subTitle.
                subtitle.text = pack.description

                bindGraph(graphContainer, pack.representation)

                val representation = pack.representation
                // A missing info, title or value falls back to 0 before formatting, so the centre
                // always shows a formatted amount.
                val amount: Float =  representation.info?.title?.value ?: 0f
                val amountFormatted = UsageFormatter.formatDataAmount(amount.toDouble())
                val amountColor = parseTextColor(representation.info?.title?.color)

                centerAmount.text = amountFormatted.value
                centerAmount.setTextColor(amountColor)

                // The unit text and its colour come from the representation's subtitle, separately
                // from the amount's colour.
                centerUnit.text = representation.info?.subtitle?.text
                val centerUnitColor: Int = parseTextColor(representation.info?.subtitle?.color)
                centerUnit.setTextColor(centerUnitColor)

                // Cleared for the same reason as the pack container: rebinding must not duplicate
                // validity lines.
                validities.removeAllViews()
                for (detail in pack.validities) {
                    val validityLayout = inflater.inflate(R.layout.fenrovik_graph_validity_details_layout, validities, false)

                    // Safe calls let a validity layout without one of these text views be added
                    // without that text.
                    validityLayout.findViewById<TextView>(R.id.roam_validity_left_txt)?.text = detail.leftText
                    validityLayout.findViewById<TextView>(R.id.roam_validity_right_txt)?.text = detail.rightText

                    validities.addView(validityLayout)
                }

                valHolders.addView(view)
            }

            // Details
            val details = it.details
            details.title.text = data.heading

            // Global
            details.iddCallValue.text = data.global.calls
            details.iddSmsValue.text = data.global.sms

            // Roaming
            details.roamDataValue.text = data.roaming.data
            details.roamCallValue.text = data.roaming.calls
            details.roamSmsValue.text = data.roaming.sms

            // Hide/show views
            val roamingVisibility = if (data.roaming.visible) View.VISIBLE else View.GONE
            details.totalContainer.visibility = roamingVisibility
            details.roamLayout.visibility = roamingVisibility
            details.divider.visibility = roamingVisibility
            details.disclaimerContainer.visibility = roamingVisibility
            details.settingsButtonContainer.visibility = roamingVisibility
            it.generalDetails.root.visibility = roamingVisibility
            // The rates container may be missing from the layout, which is why it is reached
            // through a safe call.
            details.ratesButtonContainer?.visibility = roamingVisibility

            // The global flag then sets the IDD call and SMS rows, the general-details block and
            // the rates container.
            val globalVisibility = if (data.global.visible) View.VISIBLE else View.GONE
            details.iddCallLayout.visibility = globalVisibility
            details.iddSmsLayout.visibility = globalVisibility
            it.generalDetails.root.visibility = globalVisibility
            details.ratesButtonContainer?.visibility = globalVisibility


            // Handle Click Listener
            details.settingsButton.setOnClickListener {
                analytics?.track(Action.menu_used, gaLabel = "settings")
                menuController.openScreen(CardActionListener.Menu.SETTINGS)
            }

            details.seeRatesButton.setOnClickListener {
                analytics?.track(Action.button_pressed, gaDetails = "rates")
                // Passes false to showRates.
                menuController.showRates(false)
            }

            // Totals
            val generalDetails = it.generalDetails
            generalDetails.roamingTotal.text = data.price
            generalDetails.globalTotal.text = data.globalPrice

            // Hide delimiter if there are no active packs
            it.delimiter.visibility = if (data.activePacks.isNotEmpty()) View.VISIBLE else View.GONE
        }

    }

    /**
     * Expanding fades the collapsed view out and the expanded view in, and position is not used.
     */
    override fun expand(collapsedView: View?, expandedView: View?, position: Int) {
        animateCardViews(collapsedView, expandedView)
    }

    /**
     * Collapsing runs the same animation with the two views swapped.
     */
    override fun collapse(collapsedView: View?, expandedView: View?) {
        animateCardViews(expandedView, collapsedView)
    }


    /**
     * The card's layout resource ID also serves as its view type.
     */
    override fun getViewType(): Int = R.layout.dashboard_payasuse_cardview

    override fun isLargeCard(): Boolean = true

    override fun hasAction(): Boolean = true

    /**
     * mContext comes from BaseCardView.
     */
    override fun getTitle(): String = mContext.getString(R.string.dashboard_other_title)

    /**
     * Builds the holders before bindCard runs, because bindCard skips any holder that is still
     * null.
     */
    override fun addContentView(view: View) {
        // Card views
        largeCard = LargeCardHolder(view.findViewById(R.id.large_cardview))
        smallCard = SmallCardHolder(view.findViewById(R.id.small_cardview))

        // The card always starts collapsed when its content view is created.
        expanded = false

        holder.actionIcon.setImageResource(R.drawable.ic_show_less)

        bindCard(cardData)

        // The tooltip container is shown only when the data has a toolTip. Its click listener is
        // attached either way.
        if (cardData.toolTip != null) {
            holder.container.visibility = View.VISIBLE
        } else {
            holder.container.visibility = View.GONE
        }

        holder.container.setOnClickListener {
            analytics?.track(Action.button_pressed, gaDetails = "roaming")
            menuController.showScreenAsChild(Screen.questions)
        }
    }


    /**
     * Sends the click-stream event only while expanded is false at the time of this call.
     */
    override fun onExpandChanged() {
        if (!expanded) {
            ClickStreamTracker.trackResource(
                    R.string.roaming_dashboard_expand,
                    ViewIdentifierType.uuid, UserAction.click, null, listOf(R.string.dashboard_uuid))
        }
    }

    // Fades the current view out, then fades the other one in and notifies the callback
    private fun animateCardViews(fromView: View?, toView: View?) {
        // With a null fromView nothing animates and the callback is never called.
        if (fromView != null) {
            fromView.animate()
                    .alpha(0.2f)
                    .setDuration(500)
                    .setListener(
                            AnimationEndListener {
                                // The old view is set to GONE only after its fade to 0.2 alpha
                                // ends, so it takes no layout space during the second fade.
                                fromView.visibility = View.GONE

                                // With a null toView the old view is only hidden, and the callback
                                // is not called.
                                if (toView != null) {
                                    // Setting alpha to 0 before making the view visible stops it
                                    // flashing at full opacity before the fade-in starts.
                                    toView.alpha = 0f
                                    toView.visibility = View.VISIBLE

                                    toView.animate()
                                            .alpha(1f)
                                            .setDuration(500).setListener(
                                                    AnimationEndListener {
                                                        callback!!.onAction()
                                                    }
                                            )

                                }
                            }
                    )
        }
    }


    /**
     * Each holder finds its views once at construction, so bindCard can reuse them on every
     * rebind.
     */
    inner class SmallCardHolder(view: View) {
        val buyPack = BuyPackHolder(view.findViewById(R.id.fenrovik_summary_buy_pack))
        val activePacks: ViewGroup = view.findViewById(R.id.fenrovik_summary_active_packs)

        val delimiter: View = view.findViewById(R.id.roaming_small_card_delimiter)
        val generalDetails = GeneralDetailsHolder(view.findViewById(R.id.fenrovik_summary_general_details))
    }

    inner class LargeCardHolder(view: View) {
        /**
         * This uses the same buy-pack ID as the small card. It resolves to a different view
         * because the lookup starts from the large card's root.
         */
        val buyPack = BuyPackHolder(view.findViewById(R.id.fenrovik_summary_buy_pack))
        val activePacks: ViewGroup = view.findViewById(R.id.fenrovik_details_active_packs)

        val delimiter: View = view.findViewById(R.id.roaming_large_card_delimiter)
        val generalDetails = GeneralDetailsHolder(view.findViewById(R.id.fenrovik_general_details))
        /**
         * Looks up the details views from the whole large-card view rather than from a sub-root.
         */
        val details = DetailsHolder(view)
    }

    /**
     * Properties and init blocks run in source order, so totalContainer is looked up after the two
     * init lookups.
     */
    inner class GeneralDetailsHolder(val root: View) {
        val globalTotal: TextView = root.findViewById(R.id.global_total_value)
        val roamingTotal: TextView = root.findViewById(R.id.roaming_total_value)

        init {
            @Suppress("UNUSED_VARIABLE")
            val globalImage: ImageView = root.findViewById(R.id.global_image)
        }

        val totalContainer: View = root.findViewById(R.id.roaming_total_container)

        init {
            @Suppress("UNUSED_VARIABLE")
            val roamingTotalLabel: TextView = root.findViewById(R.id.roaming_total)
        }
    }

    inner class DetailsHolder(view: View) {
        val title: TextView = view.findViewById(R.id.roam_details_title)
        val iddCallValue: TextView = view.findViewById(R.id.idd_call_value)
        val iddSmsValue: TextView = view.findViewById(R.id.idd_sms_value)
        val totalContainer: View = view.findViewById(R.id.roaming_total_container)
        val roamLayout: View = view.findViewById(R.id.roam_layout)
        val roamDataValue: TextView = view.findViewById(R.id.roam_data_value)
        val roamCallValue: TextView = view.findViewById(R.id.roam_call_value)
        val roamSmsValue: TextView = view.findViewById(R.id.roam_sms_value)
        val disclaimerContainer: View = view.findViewById(R.id.roaming_disclaimer_container)
        val divider: View = view.findViewById(R.id.divider)
        val iddCallLayout: View = view.findViewById(R.id.idd_call_layout)
        val iddSmsLayout: View = view.findViewById(R.id.idd_sms_layout)
        val settingsButtonContainer: View = view.findViewById(R.id.settings_button_container)
        val settingsButton: TextView = view.findViewById(R.id.settings_button)
        val seeRatesButton: TextView = view.findViewById(R.id.see_rates_button)
        /**
         * Declared nullable because the layout may not contain this container.
         */
        val ratesButtonContainer: LinearLayout? = view.findViewById(R.id.rates_button_container)
    }

    /**
     * Called once per completed expand or collapse animation.
     */
    interface ActionCallback {
        fun onAction()
    }

    inner class BuyPackHolder(val root: View) {
        val buyImage: ImageView = root.findViewById(R.id.roaming_summary_buy_image)
        val buyText: TextView = root.findViewById(R.id.roaming_summary_buy_txt)
        val buyButton: TextView = root.findViewById(R.id.roaming_summary_buy_button)
    }

    /**
     * Declared on a nullable receiver so callers can bind without checking for null first. With a
     * null receiver every safe call is skipped.
     */
    infix fun BuyPackHolder?.bindSummary(buyPack: BuyRoamingPack?) {
        if (buyPack != null) {
            this?.root?.visibility = View.VISIBLE
            this?.buyText?.text = buyPack.title

            // Buy image
            this?.buyImage?.setImageResource(buyPack.representation.iconResId)

            // Buy button
            this?.buyButton?.let {
                it.text = buyPack.button.title
                // TextUtils.isEmpty treats both null and "" as empty, so the button is hidden
                // unless it has a title.
                it.visibility = if (TextUtils.isEmpty(buyPack.button.title)) View.GONE else View.VISIBLE

                val actionType = buyPack.button.action.type
                val link = buyPack.button.action.deepLinkInfo?.link
                // Counts as a buy link only for a DEEP_LINK action whose link is non-null and
                // non-empty.
                val isBuyLink = actionType == CardAction.Type.DEEP_LINK && link != null && link.isNotEmpty()

                // The listener receives the button, the link flag, this card and the pack, and the
                // code inside it decides what a click does.
                it.setOnClickListener(RoamingBuyBoostClickListener(it, isBuyLink, this@OtherFenroVikViewGraphApi, buyPack))
            }
        } else {
            this?.root?.visibility = View.GONE
        }
    }
}
