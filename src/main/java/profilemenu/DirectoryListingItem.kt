/*
 * Profile row with an enabled flag, typed by the ordinal of DIRECTORY_LISTING_ITEM.
 */
package profilemenu

import com.alsabex.selfcare.menu.ProfileMenuEnum

class DirectoryListingItem(
    val listingEnabled: Boolean
) : ProfileItem {
    override fun getLayoutId(): Int = ProfileMenuEnum.DIRECTORY_LISTING_ITEM.ordinal
}
