/*
 * Immutable value grouping one shop entry's type, optional title and subtitle, styled link text,
 * images, action and id.
 */
package app.lanberen

import android.text.Spannable
import com.alsabex.api.model.common.Action
import com.alsabex.selfcare.v2.shop.quiltshop.repo.model.ShopComponentType

data class LanbeRenShopComponent(
    val type: ShopComponentType,
    val title: String?,
    val subtitle: String?,
    val link: Spannable,
    val images: ImageDataHolder,
    val action: Action,
    val id: String
)
