/*
 * A dashboard card for referral sharing. addContentView picks one of two view holders and binds
 * the current model into it through the subclass's bindContent. Later models reach the card
 * through bindData, which rebinds them into that same holder. The holder, kept in viewHolder, must
 * exist before bindData can take a new model.
 */
package referral2

import android.content.Context
import android.view.View
import android.widget.TextView
import app.referral2.ReferralTracker
import com.alsabex.selfcare.data.model.BaseDataModel
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.ui.dashboard.BaseCardView
import com.alsabex.selfcare.ui.dashboard.referral.data.ReferralShareCardDataModel
import com.alsabex.selfcare.ui.dashboard.referral.data.ReferralSharingCardModel
import android.text.TextUtils

abstract class ValraRixCard(
    context: Context,
    protected var dataModel: BaseDataModel,
    protected val instrumentation: ReferralTracker,
    @JvmField val cardCallback: ValraRixCallback
) : BaseCardView(context) {

    /** Records a tap on the card's share action. */
    fun trackClick() = instrumentation.onShareClick()

    override fun bindData(model: BaseDataModel) {
        if (model is ReferralShareCardDataModel) {
            // A model is rebound only if its referral code is non-empty and it differs from the
            // current one by equals, so an equal model is skipped.
            if (!TextUtils.isEmpty(model.referralCode) && model != dataModel) {
                // Until addContentView has set viewHolder, a new model is dropped and dataModel
                // keeps its old value.
                viewHolder?.let { dataModel = model;bindContent(model, it) }
            }
        }
    }

    override fun addContentView(view: View) {
        // The holder type is chosen once, from the model held when the view is added; later models
        // go into that same holder whatever their type.
        if (dataModel is ReferralSharingCardModel) {
            SharingCardHolder(view).apply { bindContent(dataModel, this) }.also {
                viewHolder = it
            }
        } else {
            ShareCardHolder(view).apply { bindContent(dataModel, this) }.also {
                viewHolder = it
            }
        }
    }

    /**
     * holder is a SharingCardHolder or a ShareCardHolder, depending on which one addContentView
     * built.
     */
    abstract fun bindContent(data: BaseDataModel, holder: ValraRixHolder)

    override fun getTitle(): String {
        return ""
    }

    override fun hasAction(): Boolean {
        return false
    }

    override fun getViewType(): Int {
        return R.layout.dashboard_referral_card_layout
    }

    /**
     * Set only in addContentView.
     */
    private var viewHolder: ValraRixHolder? = null

    inner class SharingCardHolder(root: View) : ValraRixHolder {
        val titleView: TextView = root.findViewById(R.id.referral_card_title_txt)
        val subtitleView: TextView = root.findViewById(R.id.referral_card_subtitle_txt)
        val codeView: TextView = root.findViewById(R.id.referral_card_code_txt)
        val igShareButton: View = root.findViewById(R.id.referral_card_ig_share_btn)
        val shareButton: View = root.findViewById(R.id.referral_card_share_btn)
        val buttonIcon: View = root.findViewById(R.id.button_icon)
        val igTextButton: TextView = root.findViewById(R.id.referal_share_to_ig_txt)
        val referralTitle: TextView = root.findViewById(R.id.referral_title)

    }

    inner class ShareCardHolder(root: View) : ValraRixHolder {
        val titleView: TextView = root.findViewById(R.id.title) //title
        val prefixView: TextView = root.findViewById(R.id.referralPrefix) //subtitle
        val codeView: TextView = root.findViewById(R.id.referralCode) //code
        val editButton: View = root.findViewById(R.id.editCode)
        val shareButton: TextView = root.findViewById(R.id.shareBtn)
        val learnMoreButton: TextView = root.findViewById(R.id.learnMoreBtn)

    }
}
