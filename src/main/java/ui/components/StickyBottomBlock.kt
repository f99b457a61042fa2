/*
 * Fills the sticky bottom bar from up to four component cards: a primary button, a secondary
 * button, a tappable text and a footer label. Each card type is used only when exactly one
 * instance is present, and when none of the four is found nothing is inflated and null is
 * returned. Otherwise each view is shown and wired when its card has data and hidden when it does
 * not, and the bar's root view is returned.
 */
package ui.components

import android.os.Bundle
import android.view.View
import android.view.ViewStub
import android.widget.Button
import android.widget.TextView
import app.analytics2.IActionTypeController
import app.ui.dashboard.BannerClickListener
import app.discover.feed.MultiActionClickListener
import app.tile.LinkCard
import app.tile.TileDataActionComponent
import app.tile.TileTitleActionComponent
import app.tile.ButtonCard
import com.alsabex.selfcare.id.R
import widget.click.WidgetClickListener

class StickyBottomBlock : ComponentBlock() {

    override fun inflateView(
        rootView: View,
        actionHandler: IActionTypeController,
        payload: Bundle?
    ): View? {
        // singleOrNull gives null for zero or several matches, so two ButtonCards count as none.
        val tileDataActionComponent = components?.filterIsInstance(TileDataActionComponent::class.java)?.singleOrNull()
        val titleData = components?.filterIsInstance(ButtonCard::class.java)?.singleOrNull()
        val titleActionComponent = components?.filterIsInstance(TileTitleActionComponent::class.java)?.singleOrNull()
        val slideBannerComponent = components?.filterIsInstance(LinkCard::class.java)?.singleOrNull()

        if (tileDataActionComponent == null &&
            titleData == null && slideBannerComponent == null && titleActionComponent == null) {
            return null
        }

        // The first bind inflates the stub; when the id no longer finds a ViewStub, the found view
        // is reused.
        val layout = rootView.findViewById<View>(R.id.stubBottomSticky).run {
            if (this is ViewStub) inflate() else this
        }

        val button = layout.findViewById<Button>(R.id.button)
        val button2 = layout.findViewById<Button>(R.id.buttonSecondary)
        val buttonText = layout.findViewById<TextView>(R.id.button_text)
        val labelText = layout.findViewById<TextView>(R.id.footer_text)

        if (titleData?.data != null) {
            button.text = titleData.data?.title
            button.visibility = View.VISIBLE
            button.setOnClickListener(BannerClickListener(actionHandler, titleData, payload, 1))
        } else {
            button.visibility = View.GONE
        }

        if (titleActionComponent?.data != null) {
            button2.text = titleActionComponent.data?.title
            button2.visibility = View.VISIBLE
            button2.setOnClickListener(MultiActionClickListener(actionHandler, titleActionComponent, payload, 3))
        } else {
            button2.visibility = View.GONE
        }

        // The text view's tap goes to WidgetClickListener, which takes no payload.
        if (tileDataActionComponent?.data != null) {
            buttonText.text = tileDataActionComponent.data?.title
            buttonText.visibility = View.VISIBLE
            buttonText.setOnClickListener(
                WidgetClickListener(
                    actionHandler, tileDataActionComponent, 6)
            )
        } else {
            buttonText.visibility = View.GONE
        }

        // The label is shown only for a non-blank description; a blank one sets the text but
        // leaves visibility as it was.
        if (slideBannerComponent?.data != null) {
            labelText.text = slideBannerComponent.data?.description
            if (!slideBannerComponent.data?.description.isNullOrBlank()) {
                labelText.visibility = View.VISIBLE
            }
        } else {
            labelText.visibility = View.GONE
        }

        return layout
    }
}
