/*
 * Handles both tutorial buttons: a NEXT action steps to the following card or, on the last card,
 * dismisses the dialog; any other tag dismisses it.
 */
package com.alsabex.selfcare.v2.sphere.onboarding

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.alsabex.selfcare.v2.sphere.service.model.TutorialButton

internal class TutorialDialogFragmentClickListener(private val fragment: TutorialDialogFragment) :
    (View) -> Unit {
    override operator fun invoke(view: View) {
        if (view.tag == TutorialButton.Action.NEXT) {
            // With 3 cards and card 2 fully visible, this is 3, which equals itemCount, so the
            // dialog closes. With no card fully visible, the -1 result gives 0 and nothing
            // happens.
            val centeredPosition =
                ((fragment.recycler.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()) + 1
            if (fragment.adapter.itemCount == centeredPosition) {
                fragment.dismiss()

            } else if (centeredPosition > 0) {
                fragment.recycler.layoutManager!!.scrollToPosition(centeredPosition)
                fragment.showCard(fragment.adapter.getCard(centeredPosition))
            }

        } else {
            fragment.dismiss()
        }

    }

}
