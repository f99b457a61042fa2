package app.home2

import referral3.SocialShareSheet

abstract class BaseEventFragment : HomeBaseFragment() {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    lateinit var presenter: SocialShareSheet
}
