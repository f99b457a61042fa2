/*
 * Renders a package renewal card by inflating a fresh layout from its data and swapping it in for
 * the previous child. The constructor populates once. onCardSelected repopulates only when the new
 * data differs by data-class equality, and sets visibility from isVisible. The buy button is
 * hidden when purchaseInfo is null. When clicked, it opens the purchase web link if there is one,
 * and otherwise the shop's telco deep link through the controller.
 */
package app.dashboard.cards2

import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.glide.ImageRequestManager
import web.openWebViewWithOptions
import app.observers3.CardCallback
import app.observers3.CardItem
import app.observers3.DashboardCardsHolder
import com.alsabex.selfcare.AmApplication
import com.alsabex.selfcare.dashboard.telco.view.cards.CardType
import com.alsabex.selfcare.id.R

class PackageRenewalCardView(context: Context,
                             var data: PackageRenewalCardData,
                             val mController: DashboardCardsHolder.DashboardCallback
                             ) : FrameLayout(context), CardCallback {

    init {
        populate(data)
    }

    override fun getCardType(): CardType {
        return CardType.PACKAGE_RENEWAL
    }

    override fun onCardSelected(cardData: CardItem) {
        if(cardData is PackageRenewalCardData) {
            // Data-class equality compares header, purchaseInfo and validityInfo, so an equal
            // instance skips the re-inflation.
            if(cardData == data)
                return
            data = cardData
            // Visibility is set only here, so the card built in init keeps its default visibility
            // whatever isVisible returns.
            visibility = if (data.isVisible()) View.VISIBLE else View.GONE
            populate(data);
        }
    }

    fun populate(cardData: PackageRenewalCardData) {
        // With attachToRoot false the inflated layout itself is returned, and it is attached only
        // by addView at the end.
        val view = LayoutInflater.from(context).inflate(R.layout.data_basecard_renewal_layout, this, false)
        view.findViewById<TextView>(R.id.tvValidityTitle)?.text = cardData.header?.value
        view.findViewById<Button>(R.id.btn_buy_renewal)?.let { btn ->
            btn.visibility = if (cardData.purchaseInfo == null) View.GONE else View.VISIBLE
            btn.text = cardData.purchaseInfo?.title
            // The listener captures this cardData, so each populate installs a new listener for
            // the data it was given.
            btn.setOnClickListener(ActionClickListener(btn, cardData, this))
        }
        view.findViewById<TextView>(R.id.tvSubTitle)?.text = cardData.validityInfo?.title

        (com.bumptech.glide.Glide.with(AmApplication.AppAccessors.appContext) as ImageRequestManager).load(cardData.validityInfo?.validityIcon?.let { Uri.parse(it) })
                .apply(com.bumptech.glide.request.RequestOptions.noTransformation()
                        .placeholder(R.drawable.ic_validity_blue)
                        .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL))
                .into(view.findViewById<ImageView>(R.id.imageViewStatus))

        // Without a status the text is set to null and shows empty.
        view.findViewById<TextView>(R.id.tv_package_validoity)?.let { tv ->
            tv.text = cardData.validityInfo?.status?.value
            // Color.parseColor needs a parseable color string from the status meta; without one the
            // text keeps the layout's colour.
            cardData.validityInfo?.status?.meta?.color?.let { tv.setTextColor(Color.parseColor(it)) }
        }
        view.findViewById<TextView>(R.id.tv_package_validoity_date)?.text = cardData.validityInfo?.validTill
        // The new layout replaces the one that an earlier populate added.
        removeAllViews()
        addView(view)
    }

    private class ActionClickListener(val button: Button,
                                       val actionItem: PackageRenewalCardData,
                                       val cardView: PackageRenewalCardView) : View.OnClickListener {
        override fun onClick(v: View?) {
            val action = actionItem.purchaseInfo?.action
            // The web view is used only when every object on the path to the link is non-null;
            // otherwise the deep link is opened.
            if (action?.data?.webView?.link != null) {
                openWebViewWithOptions(v?.context, action.data?.webView?.link)
            } else {
                // The package list is the telco tab of the shop, opened through its deep link.
                cardView.mController.openDeepLink("shop/telco")
            }
        }
    }
}
