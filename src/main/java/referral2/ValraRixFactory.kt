/*
 * Picks a referral card binder for a data model and fills that card's views. create chooses the
 * binder by the model's runtime type, and both binders extend ValraRixCard. Each bindContent
 * writes model text into a holder of the expected type, stores the referral code in the injected
 * AppConfig, and sends button taps to the callback's trackAction.
 */
package referral2

import android.content.Context
import android.view.View
import android.view.ViewGroup
import app.prefs.AppConfig
import app.referral2.ReferralTracker
import com.alsabex.selfcare.data.model.BaseDataModel
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.ui.dashboard.referral.data.ReferralShareCardDataModel
import com.alsabex.selfcare.ui.dashboard.referral.data.ReferralSharingCardModel
import app.measurement.AppUtils.fromHtmlText
import org.koin.java.KoinJavaComponent.inject

object ValraRixFactory {
    /**
     * inject returns a Lazy, so Koin resolves AppConfig on the first read of value. Both binders
     * write the shown referral code into it.
     */
    val analytics = inject<AppConfig>(AppConfig::class.java)

    fun create(
        subtype: String,
        context: Context,
        model: BaseDataModel,
        instrumentation: ReferralTracker,
        cardCallback: ValraRixCallback
    ): ValraRixCard {
        // The subtype argument takes no part in the choice. Any model that is not a
        // ReferralShareCardDataModel gets SharingCardBinder, whose bindContent sets nothing unless
        // the model is a ReferralSharingCardModel.
        return if (model is ReferralShareCardDataModel) {
            return ShareCardBinder(context, model, instrumentation, cardCallback)
        } else
            SharingCardBinder(context, model, instrumentation, cardCallback)
    }

    class ShareCardBinder(
        context: Context,
        model: BaseDataModel,
        instrumentation: ReferralTracker,
        cardCallback: ValraRixCallback
    ) : ValraRixCard(context, model, instrumentation, cardCallback) {
        override fun getViewType(): Int {
            return R.layout.referral_share_card
        }

        override fun hasHiddenHeader(): Boolean {
            return true
        }

        override fun bindContent(data: BaseDataModel, holder: ValraRixHolder) {
            // Binding runs only when both the model and the holder have the expected types. Any
            // other pairing leaves the holder untouched.
            if (data is ReferralShareCardDataModel && holder is ShareCardHolder) {
                holder.titleView.text = data.title //title
                // Both buttons start hidden and are shown below only when their label is non-null.
                holder.shareButton.visibility = View.GONE
                holder.learnMoreButton.visibility = View.GONE
                data.referralPrefix?.also { prefix ->
                    holder.prefixView.visibility = View.VISIBLE //subtitle
                    holder.prefixView.text = fromHtmlText(prefix)
                }
                data.referralCode?.also { code ->
                    holder.codeView.visibility = View.VISIBLE //code
                    holder.codeView.text = fromHtmlText(code)
                    holder.editButton.setOnClickListener {
                        cardCallback.trackAction(code)
                    }
                    // The code is stored under the referral_code key only when it is non-null.
                    analytics.value?.putString("referral_code", code, false)
                }

                data.referralLearnMoreBtn?.also { learnMore ->
                    holder.learnMoreButton.visibility = View.VISIBLE //cta button 1
                    holder.learnMoreButton.text = learnMore
                    // When only one button has a label, it wraps its content instead of keeping
                    // the layout's width. isNullOrEmpty treats an empty share label as absent, so
                    // learn-more still wraps while the empty share button is shown.
                    if (data.referralShareBtn.isNullOrEmpty()) {
                        holder.learnMoreButton.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                    }
                }

                data.referralShareBtn?.also { share ->
                    holder.shareButton.visibility = View.VISIBLE //cta button 2
                    holder.shareButton.text = share
                    if (data.referralLearnMoreBtn.isNullOrEmpty()) {
                        holder.shareButton.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                    }
                }

                // These listeners are set even on hidden buttons. A share tap reports its label
                // only when it is non-null, while a learn-more tap passes its label as is.
                holder.shareButton.setOnClickListener {
                    data.referralShareBtn?.also { label ->
                        cardCallback.trackAction(label)
                    }
                }
                holder.learnMoreButton.setOnClickListener {
                    cardCallback.trackAction(data.referralLearnMoreBtn)
                }


            }
        }
    }

    class SharingCardBinder(
        context: Context,
        model: BaseDataModel,
        instrumentation: ReferralTracker,
        cardCallback: ValraRixCallback
    ) :
        ValraRixCard(context, model, instrumentation, cardCallback) {

        override fun hasHiddenHeader(): Boolean {
            return true
        }

        override fun bindContent(data: BaseDataModel, holder: ValraRixHolder) {
            // This card sets its views and stores refCode without null checks, and a share tap
            // reports the code itself.
            if (data is ReferralSharingCardModel && holder is SharingCardHolder) {
                holder.titleView.text = data.title
                holder.subtitleView.text = fromHtmlText(data.subtitle)
                holder.codeView.text = data.refCode
                analytics.value?.putString("referral_code", data.refCode, false)
                holder.shareButton.setOnClickListener {
                    cardCallback.trackAction(data.refCode)
                }
            }
        }
    }

}
