package com.alsabex.selfcare.data.model

import com.alsabex.api.model.account.DataScreenPageModel

/**
 * The pages of the discover screen as a feed container shows them: the feed page, the dashboard
 * page and the events page; a container reads the feed page, or the dashboard page when it sits on
 * the dashboard. Any of them may be missing.
 */
class DataScreenDashBoardModel(
    @JvmField val mFeedDataScreenPageModel: DataScreenPageModel?,
    @JvmField val mDataScreenPageModel: DataScreenPageModel?,
    @JvmField val mEventsDataScreenPageModel: DataScreenPageModel?
)
