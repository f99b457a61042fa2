/*
 * Exposes constructor values as ReferralSource properties under different names: subtitle becomes
 * title, heading becomes imageUrl, url becomes shareCode, opacity becomes scalePercent (default
 * 32.55) and color becomes shareUrl (default "FFFFFF").
 */
package app.main.helpers

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import kotlin.jvm.internal.Ref
import referral3.ReferralSource

class ShareContentProvider(val fragmentRef: Ref.ObjectRef<Fragment?>, val heading: String?, val subtitle: String?, val url: String, val opacity: Double?, val color: String?) : ReferralSource {

    /**
     * Throws if the Ref holds no fragment or the fragment has no activity.
     */
    override val activity: FragmentActivity
        get() = fragmentRef.element!!.requireActivity()

    override val title: String
        get() = subtitle ?: ""

    override val scalePercent: Double
        get() = opacity ?: 32.55

    override val shareCode: String
        get() = url

    override val imageUrl: String
        get() = heading ?: ""

    override val shareUrl: String
        get() = color ?: "FFFFFF"
}
