/*
 * Contract shared by the quilt views: fill the view from a tile component.
 */
package app.quilt2

import app.analytics2.IActionTypeController
import app.tile2.TileComponent

interface BalanceItemView {

    fun bind(component: TileComponent?, actionTypeController: IActionTypeController)

}
