/*
 * Holds a card region's title, subtitle, description and optional action as mutable properties,
 * defaulting to empty texts and a null action.
 */
package app.dashboard.card2

import com.alsabex.api.model.common.Action
import com.alsabex.selfcare.ui.dashboard.base.data.BaseCardTextField

data class Component(var title: BaseCardTextField = BaseCardTextField(),
                     var subtitle: BaseCardTextField = BaseCardTextField(),
                     var description: BaseCardTextField = BaseCardTextField(),
                     var action: Action? = null)
