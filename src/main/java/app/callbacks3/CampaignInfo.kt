package app.callbacks3

import com.alsabex.api.model.common.Action

/**
 * A campaign section's rows: tapping a row hands the row's action and its event parameters
 * (section, content id, date, position) to the dispatcher.
 */
class CampaignInfo(
    @JvmField val sectionName: String,
    @JvmField val items: List<Item>,
    @JvmField val dispatcher: ((Action?, Map<String, Any?>) -> Unit)?
) {
    class Item(val contentId: String?, val schedule: Schedule, val action: Action?)

    class Schedule(val date: String?)
}
