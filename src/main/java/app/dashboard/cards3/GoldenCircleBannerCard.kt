package app.dashboard.cards3

import android.content.Context
import android.content.res.Resources
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import app.prefs.SecurePreferences
import com.alsabex.selfcare.data.model.BaseDataModel
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.ui.dashboard.BaseCardView
import com.alsabex.selfcare.ui.deeplink.DeeplinkManager
import com.alsabex.selfcare.ui.deeplink.Deeplinks
import com.alsabex.selfcare.ui.deeplink.DeeplinkUtils
import org.koin.java.KoinJavaComponent

class GoldenCircleBannerCard(
    context: Context
) : BaseCardView(context) {

    /**
     * This stays null unless the card's context is a DeeplinkHost.
     */
    @JvmField var deeplinkHandler: DeeplinkManager.DeeplinkHost? = null
    private lateinit var mView: View
    private val cardContext = context
    /**
     * This is resolved lazily through Koin the first time it is read, which happens in
     * addContentView.
     */
    private val userProfile: SecurePreferences by KoinJavaComponent.inject(SecurePreferences::class.java)

    override fun getViewType() : Int {
        return R.layout.golden_circle_subscribed_banner_layout
    }

    override fun hasHiddenHeader(): Boolean {
        return true
    }

    override fun hasAction(): Boolean {
        return false
    }

    override fun addContentView(view: View) {
        mView = view
        // Passing Resources.ID_NULL (0) removes the container's background drawable.
        holder.baseContainer.setBackgroundResource(Resources.ID_NULL)
        if (cardContext is DeeplinkManager.DeeplinkHost) {
            deeplinkHandler = cardContext
        }
        mView.findViewById<ImageView>(R.id.circles_first_dashboard_subscribed_cardview_layout_banner_imageview)?.setOnClickListener {
            // An empty URL becomes null through takeIf and goes straight to the toast branch.
            Deeplinks.goldenCircleTermsUrl.takeIf { url -> url.isNotEmpty() }?.run {
                deeplinkHandler?.let { host -> DeeplinkUtils.handleDeeplink(cardContext, host, "external://$this") }
            } ?: kotlin.run {
                Toast.makeText(cardContext, "This section is not yet available to golden circle members!", Toast.LENGTH_LONG).show()
            }
        }

        // The string resource takes the user's full name as its format argument.
        var currentLabel = cardContext.getString(
            R.string.goldencircle_dashboard_subscribed_cardview_label,
            userProfile.getFullName()
        )

        mView.findViewById<TextView>(R.id.circles_first_dashboard_subscribed_cardview_layout_banner_label)
            .text = currentLabel

    }

    override fun bindData(data: BaseDataModel?) {
    }

    override fun getTitle(): String {
        return ""
    }
}
