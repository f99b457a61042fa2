/*
 * Declares a constant-less enum with a private title id and two private nullable fragment fields.
 */
package com.alsabex.selfcare.v2.shop.view

import com.alsabex.selfcare.ui.fragment.BaseFragment

enum class ShopPageHolder(private val titleId: Int) {
    ;

    private var oldFragment: BaseFragment? = null
    private var quiltFragment: BaseFragment? = null
}
