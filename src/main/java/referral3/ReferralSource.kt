/*
 * Declares what a referral share needs: image, title, scale, code, link and activity.
 */
package referral3

import androidx.fragment.app.FragmentActivity

interface ReferralSource {
    val imageUrl : String?
    val title : String?
    val scalePercent : Double
    val shareCode : String
    val shareUrl : String?
    val activity : FragmentActivity?
}
