/*
 * Holds plan-upgrade data parsed by Gson from JSON, with nested classes for the plan, its feature
 * groups, footer meta and the customer's old and new bonus. toPlanUpgradeModel converts the outer
 * object to the API's PlanUpgradeModel and calls PlanDetails.toUpgradePlanDetailsModel for the
 * nested plan, so conversion runs from outer to inner. customer_meta and the feature groups are
 * not passed to either model.
 */
package planupgrade

import com.alsabex.api.model.account.PlanUpgradeModel
import com.alsabex.api.model.account.UpgradePlanDetailsModel
import com.google.gson.annotations.SerializedName
import model.titleicon.TitleIcon

data class PlanUpgradeDetails(
    @SerializedName("banner_image_url")
    var bannerImageUrl: String?,
    @SerializedName("plan_details")
    var planDetails: PlanDetails?,
    @SerializedName("title")
    var title: String,
    @SerializedName("subtitle")
    var subtitle: String,
    @SerializedName("button_title")
    var buttonName: String,
    @SerializedName("no_card_error_header")
    var noCardErrorHeader: String?,
    @SerializedName("no_card_error_message")
    var noCardErrorMessage: String?,
    @SerializedName("customer_meta")
    var upgradeDetails: CustomerMeta?,
) {
    /**
     * The JSON button_title, held here as buttonName, becomes buttonTitle; a null planDetails
     * gives a null plan in the model.
     */
    fun toPlanUpgradeModel(): PlanUpgradeModel = PlanUpgradeModel(
        bannerImageUrl = bannerImageUrl,
        title = title,
        subtitle = subtitle,
        noCardErrorHeader = noCardErrorHeader,
        noCardErrorMessage = noCardErrorMessage,
        buttonTitle = buttonName,
        planDetails = planDetails?.toUpgradePlanDetailsModel()
    )


    data class PlanDetails(
        @SerializedName("id")
        var id: String,
        @SerializedName("amount")
        var amount: Double,
        @SerializedName("base_plan")
        var basePlanDetails: Features?,
        @SerializedName("boost_options")
        var boostOptions: Features?,
        @SerializedName("meta")
        var meta: Meta?
    ) {
        /** The base plan's features, under the name the reinstate screen reads. */
        val basePlan: Features?
            get() = basePlanDetails

        // Copies only id and amount; the base plan, boost options and meta are left behind.
        fun toUpgradePlanDetailsModel(): UpgradePlanDetailsModel = UpgradePlanDetailsModel(
            id = id,
            amount = amount,
        )

        // Shared shape for base_plan and boost_options: a title with an optional list of TitleIcon
        // entries.
        data class Features(
            @SerializedName("title")
            var title: String,
            @SerializedName("features")
            var features: List<TitleIcon>?
        )

        data class Meta(
            @SerializedName("footer")
            var footer: String?
        )
    }

    data class CustomerMeta(
        @SerializedName("bonus_old")
        var oldBonus: Bonus,
        @SerializedName("bonus_new")
        var newBonus: Bonus
    ) {
        data class Bonus(
            @SerializedName("title")
            var title: String,
            @SerializedName("subtitle")
            var subtitle: String,
            @SerializedName("data")
            var data: Data,
        ) {
            /**
             * A bonus quantity kept as a Double value, with unit and postfix held as separate
             * strings.
             */
            data class Data(
                @SerializedName("value")
                var value: Double,
                @SerializedName("unit")
                var unit: String,
                @SerializedName("postfix")
                var postfix: String
            )
        }
    }

}
