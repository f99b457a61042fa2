package app.melvimex

import com.alsabex.selfcare.discover.melvimex.MelviMexChildAdapter
import com.alsabex.selfcare.discover.melvimex.MelviMexChildViewData

/**
 *
 * This data class represents a selected Daily Pack item in the application.
 *
 * @property action The action associated with the selected Daily Pack.
 * @property contentPosition The position of the content within the Daily Pack.
 * @property melviMexChildViewData The view data of the Daily Pack child.
 */
data class SelectedMelviMexModel(
    val action: MelviMexChildAdapter.Action,
    val contentPosition: Int,
    val melviMexChildViewData: MelviMexChildViewData
)
