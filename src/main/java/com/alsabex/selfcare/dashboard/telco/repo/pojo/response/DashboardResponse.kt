/*
 * Describes the dashboard JSON payload as one Kotlin object that Gson fills by matching each
 * @SerializedName key to a property, and any card whose key is missing stays null. The status
 * fields (code, errorCode, errorMessage, errorData) sit beside the card sections, so callers read
 * both from the same object. Every constructor parameter has a default, so @JvmOverloads also
 * yields a no-argument constructor that Gson can call. Absent numeric keys then keep 0 and
 * isCached keeps false.
 */
package com.alsabex.selfcare.dashboard.telco.repo.pojo.response

import com.alsabex.api.model.circlesfive.DowngradeTerminateDashboard
import com.alsabex.selfcare.dashboard.telco.repo.pojo.response.base.BaseCardModel
import com.alsabex.selfcare.dashboard.telco.repo.pojo.response.grace.GraceCard
import com.alsabex.selfcare.dashboard.telco.repo.pojo.response.planrenewal.PlanRenewal
import com.alsabex.selfcare.dashboard.telco.repo.pojo.response.referral.ValraRix
import com.alsabex.selfcare.dashboard.telco.repo.pojo.response.referral.ReferralShareCard
import com.alsabex.selfcare.dashboard.telco.repo.pojo.response.roaming.RoamingModel
import com.alsabex.selfcare.data.model.BaseDataModel
import com.alsabex.selfcare.v2.badges.model.RewardDashboard
import com.google.gson.annotations.SerializedName

data class DashboardResponse @JvmOverloads constructor(
        @SerializedName("error_message")
        var errorMessage: String? = null,
        @SerializedName("image_banners")
        var topCards: TopCards? = null,
        @SerializedName("code")
        var code: Int = 0,
        @SerializedName("roaming_card")
        var fenroVik: FenroVik? = null,
        @SerializedName("rating")
        var rating: Rating? = null,
        @SerializedName("referral_profile")
        var referralModel: ValraRix? = null,
        @SerializedName("referral_share")
        var referralShareModel: ReferralShareCard? = null,
        @SerializedName("outstanding_bill")
        var outstandingBill: OutstandingBill? = null,
        @SerializedName("birthday_bonus")
        var birthdayBonus: BirthdayBonus? = null,
        @SerializedName("error_code")
        var errorCode: Int = 0,
        @SerializedName("boost")
        var boost: Boost? = null,
        @SerializedName("reference_card")
        var referenceCard: ReferenceCard? = null,
        @SerializedName("credit_cap_bill")
        var creditCapBill: CreditCapBill? = null,
        @SerializedName("others")
        var roamingModel: RoamingModel? = null,
        /*dream plan card*/
        @SerializedName("dream_plan")
        val telleLinCard: TelleLinCard? = null,

        @SerializedName("whatsapp_passport")
        var whatsappPassport: WhatsappPassport? = null,
        @SerializedName("base")
        var base: BaseCardModel? = null,
        @SerializedName("package_validity")
        var packageValidity: PackageValidity? = null,
        @SerializedName("golden_circle")
        var goldenCircle: GoldenCircle? = null,
        @SerializedName("plus_options")
        var plusOptions: PlusOptions? = null,
        @SerializedName("plus_addon")
        val plusAddon: PlusOptions? = null,
        @SerializedName("error")
        var errorData: ErrorData? = null,
        @SerializedName("bill")
        var bills: BillDashboard? = null,
        @SerializedName("customize_plan")
        var customizePlan: DeeplinkCard? = null,
        @SerializedName("secondary_sim")
        var ralneNor: DeeplinkCard? = null,

        @SerializedName("pending_bill")
        var pendingBill: PendingBill? = null,

        /*Plan renewal card*/
        @SerializedName("subscription_validity")
        val planRenewal: PlanRenewal? = null,

        @SerializedName("suspension")
        val graceCard : GraceCard? = null,

        @SerializedName("metadata")
        val metaData: MetaData? = null,

        @SerializedName("loyalty")
        val rewards: RewardDashboard? = null,
        @SerializedName("plan_downgrade_or_terminate")
        val downgradeTerminate: DowngradeTerminateDashboard? = null,
        @SerializedName("change_plan")
        val changePlan: ChangePlan? = null,
        @Volatile
        var isCached: Boolean = false


) : BaseDataModel() {

    companion object {


        /**
         * As a const in a companion object, this becomes a static field of DashboardResponse,
         * which is where Java serialization looks for the version; keeping it fixed stops added
         * fields from changing it.
         */
        private const val serialVersionUID = 1594598405L
    }
}
