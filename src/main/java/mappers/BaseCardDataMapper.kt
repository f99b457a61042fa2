/*
 * Builds the base card's data by passing each of the model's three parts through its own
 * converter. The converters share small helpers for text fields, components, representations and
 * usage lists. Null input is carried down instead of being skipped: a text field, component or
 * representation is still built from null, and then holds null values. The offer list and each
 * usage list are copied into new ArrayLists with their null entries dropped.
 */
package mappers

import app.core.CardActionMapper
import app.dashboard.card2.BaseCardData
import app.dashboard.card2.BaseCardDetails
import app.dashboard.card2.BaseCardMeta
import app.dashboard.card2.BaseCardSummary
import app.dashboard.card2.Component
import com.alsabex.selfcare.dashboard.telco.repo.pojo.response.base.BaseCardModel
import com.alsabex.selfcare.dashboard.telco.repo.pojo.response.base.BaseTextItem
import com.alsabex.selfcare.dashboard.telco.repo.pojo.response.base.Representation
import com.alsabex.selfcare.ui.dashboard.base.data.BaseCardRepresentationView
import com.alsabex.selfcare.ui.dashboard.base.data.BaseCardTextField
import representation.RepresentationMapper

/**
 * Turns the dashboard's base plan usage ("base") into the base card's data: the summary's first
 * two components are its left and right regions, the details' first IDD usage its international
 * calls. A missing part maps to null (summary, details) or to zero amounts (meta).
 */
class BaseCardDataMapper {

    fun map(model: BaseCardModel?): BaseCardData =
        BaseCardData(toSummary(model?.summary), toDetails(model?.details), toMeta(model?.meta))

    private fun toSummary(summary: BaseCardModel.Summary?): BaseCardSummary? {
        if (summary == null) return null
        // With fewer than two components, getOrNull gives null for the missing side. That side
        // then becomes a component of null text fields, so an empty or missing list still yields
        // both regions.
        val components = summary.data.orEmpty()
        return BaseCardSummary(
            toTextField(summary.header),
            toComponent(components.getOrNull(0)),
            toComponent(components.getOrNull(1)),
            toRepresentation(summary.representation),
            summary.toolTip
        )
    }

    private fun toDetails(detail: BaseCardModel.Detail?): BaseCardDetails? {
        if (detail == null) return null
        // Only the first IDD entry is read. An empty or null list makes idd null, which toUsage
        // turns into a usage with an empty component list.
        val idd = detail.iddCallsUsage?.firstOrNull()
        val offers = ArrayList<BaseCardDetails.Offers>()
        // Null offers are dropped. An offer without a button still gets a Button whose text field
        // holds nulls and whose action is what CardActionMapper gives for null.
        detail.offers?.filterNotNull()?.forEach { offer ->
            offers.add(
                BaseCardDetails.Offers(
                    toTextField(offer.title),
                    BaseCardDetails.Button(
                        toTextField(offer.button?.title),
                        CardActionMapper().toCardAction(offer.button?.action)
                    )
                )
            )
        }
        // The four usages follow the order data, SMS, calls, IDD, and the final flag is true for
        // every details object mapped here.
        return BaseCardDetails(
            toUsage(detail.dataUsage?.representation, detail.dataUsage?.data),
            toUsage(detail.smsUsage?.representation, detail.smsUsage?.data),
            toUsage(detail.callsUsage?.representation, detail.callsUsage?.data),
            toUsage(idd?.representation, idd?.data),
            offers,
            toTextField(detail.footer),
            true
        )
    }

    private fun toMeta(meta: BaseCardModel.Meta?): BaseCardMeta =
        BaseCardMeta(toValue(meta?.bonusValue), toValue(meta?.dataValue))

    /**
     * A missing meta or value gives 0.0 for both amounts; for example, a null bonusValue maps to
     * Value(0.0, 0.0).
     */
    private fun toValue(value: BaseCardModel.Meta.Value?): BaseCardMeta.Value =
        BaseCardMeta.Value(value?.total ?: 0.0, value?.left ?: 0.0)

    private fun toUsage(representation: Representation?, data: List<BaseCardModel.Data>?): BaseCardDetails.DataUsage =
        BaseCardDetails.DataUsage(
            toRepresentation(representation),
            ArrayList(data.orEmpty().filterNotNull().map { toComponent(it) })
        )

    /**
     * A new RepresentationMapper is made on each call, and its type and chart info results are
     * passed on unchanged, even when the representation is null.
     */
    private fun toRepresentation(representation: Representation?): BaseCardRepresentationView {
        val mapper = RepresentationMapper()
        return BaseCardRepresentationView(mapper.toType(representation?.type), mapper.toChartInfo(representation?.chartInfo))
    }

    private fun toComponent(data: BaseCardModel.Data?): Component =
        Component(toTextField(data?.title), toTextField(data?.subtitle), toTextField(data?.description), data?.action)

    /**
     * Only the value and its meta color are kept; a null item gives a field holding two nulls.
     */
    private fun toTextField(item: BaseTextItem?): BaseCardTextField =
        BaseCardTextField(item?.value, item?.meta?.color)
}
