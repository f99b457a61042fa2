/*
 * Builds the RoamingData screen model from a possibly partial RoamingModel, so every field the UI
 * reads has a value. Prices and detail values fall back to placeholder, and then to an empty
 * string. The summary gives the buy-pack offer, the active packs and the tooltip. The detail gives
 * the heading and the global and roaming sections. Actions and chart representations are converted
 * by CardActionMapper and RepresentationMapper.
 */
package app.core

import com.alsabex.selfcare.dashboard.telco.repo.pojo.response.roaming.RoamingModel
import com.alsabex.selfcare.ui.dashboard.base.data.BaseCardRepresentationView
import representation.RepresentationMapper
import roaming.ActiveRoamingPack
import roaming.BuyRoamingPack
import roaming.RoamingData

open class FenroVikMapper(variant: Int) {

    /**
     * It stays null for variant 1, so there the fallback chains below end in an empty string
     * instead of "N/A".
     */
    var placeholder: String? = null

    init {
        // Every variant except 1 shows "N/A" for missing values
        if (variant != 1) {
            placeholder = "N/A"
        }
    }

    fun buildFenroVik(model: RoamingModel?): RoamingData {
        // A missing price becomes placeholder here and "" at the RoamingData call if that is null
        // too. For example, a null summary gives "N/A" for variant 2 and "" for variant 1.
        val roamingPrice = model?.summary?.roamingPrice ?: placeholder
        val globalPrice = model?.summary?.globalPrice ?: placeholder

        // This is null whenever the summary or its buyPack is absent. A present pack with missing
        // titles gets empty strings instead.
        val buyRoamingPack = model?.summary?.buyPack?.let { bp ->
            BuyRoamingPack(
                title = bp.title ?: "",
                button = BuyRoamingPack.Button(
                    title = bp.button?.title ?: "",
                    action = CardActionMapper().toCardAction(bp.button?.action)
                ),
                representation = (RepresentationMapper()).let { repMapper ->
                    val typeEnum = repMapper.toType(bp.representation?.type)
                    BaseCardRepresentationView(
                        type = typeEnum,
                        info = repMapper.toChartInfo(bp.representation?.chartInfo)
                    )
                }
            )
        }

        // A null element in activePacks still yields a pack, one with empty texts, a NONE-derived
        // representation and no validities. A missing list gives an empty list.
        val activePacks = model?.summary?.activePacks?.map { ap ->
            val repMapper = RepresentationMapper()
            val rep = BaseCardRepresentationView(
                type = repMapper.toType(ap?.representation?.type),
                info = repMapper.toChartInfo(ap?.representation?.chartInfo)
            )
            ActiveRoamingPack(
                title = ap?.title ?: "",
                subTitle = ap?.subtitle ?: "",
                description = ap?.description ?: "",
                representation = rep,
                validities = ap?.validities?.mapNotNull { v ->
                    val l = v?.leftTitle
                    val r = v?.rightTitle
                    // A validity is kept only when both titles are present. For example, left "7
                    // days" with a null right title is dropped.
                    if (l != null && r != null) ActiveRoamingPack.Validity(l, r) else null
                } ?: emptyList()
            )
        } ?: emptyList()

        val roamingTitle = model?.detail?.heading ?: ""
        val global = RoamingData.Global(
            visible = model?.detail?.global != null,
            sms = model?.detail?.global?.globalSms ?: placeholder ?: "",
            calls = model?.detail?.global?.iddCalls ?: placeholder ?: ""
        )

        val roaming = RoamingData.Roaming(
            visible = model?.detail?.roaming != null,
            calls = model?.detail?.roaming?.calls ?: placeholder ?: "",
            data = model?.detail?.roaming?.dataValue ?: placeholder ?: "",
            sms = model?.detail?.roaming?.sms ?: placeholder ?: ""
        )

        val tooltip = model?.summary?.toolTip
        // A null model, or one with neither detail nor summary, gives an invisible RoamingData
        // whose text fields are all placeholders or empty strings.
        val show = model?.detail != null || model?.summary != null

        return RoamingData(
            price = roamingPrice ?: "",
            globalPrice = globalPrice ?: "",
            buyPack = buyRoamingPack,
            activePacks = ArrayList(activePacks),
            heading = roamingTitle,
            global = global,
            roaming = roaming,
            toolTip = tooltip,
            visible = show
        )
    }
}
