package app.main.helpers

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import kotlin.jvm.internal.Ref
import referral3.ReferralSource

class ShareContentProvider(val fragmentRef: Ref.ObjectRef<Fragment?>, val title: String?, val subtitle: String?, val url: String, val opacity: Double?, val color: String?) : ReferralSource {

    /**
     * Throws if the fragment ref is cleared or the fragment is not attached.
     */
    override fun getActivity(): FragmentActivity {
        return fragmentRef.element!!.requireActivity()
    }

    override fun getTitle(): String {
        return subtitle ?: ""
    }

    override fun getScalePercent(): Double {
        // Falls back to 32.55 when no opacity is given.
        return opacity ?: 32.55
    }

    override fun getShareCode(): String {
        return url
    }

    override fun getImageUrl(): String {
        return title ?: ""
    }

    override fun getShareUrl(): String {
        // Falls back to "FFFFFF" when no color is given.
        return color ?: "FFFFFF"
    }
}
