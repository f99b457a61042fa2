package campaign

import com.google.gson.annotations.SerializedName
import meta.UserCheck

/**
 * Remote A/B test campaign of the help screens; its group goes into the help clickstream events.
 */
interface CampaignInfo {
    @UserCheck(key = "help_ab_test_campaign")
    fun currentCampaign(): Campaign

    class Campaign {
        @SerializedName("ab_test_group")
        private val abTestGroup: String? = null

        fun abTestGroup(): String? = abTestGroup
    }
}
