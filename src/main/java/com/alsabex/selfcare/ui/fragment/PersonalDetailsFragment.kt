package com.alsabex.selfcare.ui.fragment

/**
 * Dashboard screen: the personal details screen; its arguments carry the user profile ("profile_model_key") and "IS_FROM_SETTINGS". The dashboard opens it under TAG.
 */
class PersonalDetailsFragment : BaseFragment() {

    override fun getScreenName(): String = TAG

    override fun getStartupMessage(): String = TAG

    companion object {
        const val TAG = "PersonalDetailsFragment"

        const val TAG_PERSONAL = "PersonalDetailsFragment"
    }
}
