/*
 * Provides a single profile list row whose title and subtitle are fixed string resources, and
 * reuses a recycled row when one is passed in. getView fills the three lateinit view fields and
 * the ItemHolder, storing the holder as the row's tag. bindTexts then writes the texts, so it must
 * run only after those fields are assigned.
 */
package com.alsabex.selfcare.ui.profile

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.home2.AdapterItem
import com.alsabex.selfcare.data.model.BaseDataModel
import com.alsabex.selfcare.id.R
import remoteconfig.RemoteConfig
import remoteconfig.RemoteConfigs

class ChangeNumberItem(context: Context, val listener: ProfileCardContainer.CardContainerListener) :
    AdapterItem() {


    private var itemHolder: ItemHolder? = null

    private lateinit var titleText: TextView
    private lateinit var subTitleText: TextView

    private lateinit var chevronView: ImageView

    val remoteConfig = lazy { RemoteConfigs.get(RemoteConfig::class.java) }

    override fun getViewType(): Int {
        return R.layout.profile_user_item_layout
    }

    override fun bindData(data: BaseDataModel?) {

    }

    private inner class ItemHolder(val rootView: View) {

        /**
         * This runs during construction, so chevronView must already be assigned, and getView
         * assigns it before building the holder.
         */
        init {
            this@ChangeNumberItem.chevronView.visibility = View.VISIBLE
        }
    }

    override fun getView(
        view: View?,
        layoutInflater: LayoutInflater,
        parent: ViewGroup?
    ): View {
        // A recycled row is expected to carry an ItemHolder tag; its views are looked up again and
        // the texts rebound. If no row is passed but a holder already exists, neither branch runs
        // and the cached root is returned without rebinding.
        if (view != null) {
            itemHolder = view.tag as ItemHolder
            titleText = view.findViewById(R.id.title_text)
            subTitleText = view.findViewById(R.id.value_text)
            chevronView = view.findViewById(R.id.next_action)
            bindTexts()
        } else if (itemHolder == null) {
            val inflatedView = layoutInflater.inflate(R.layout.profile_user_item_layout, parent, false)
            titleText = inflatedView.findViewById(R.id.title_text)
            subTitleText = inflatedView.findViewById(R.id.value_text)
            chevronView = inflatedView.findViewById(R.id.next_action)
            itemHolder = ItemHolder(inflatedView)
            inflatedView.tag = itemHolder
            bindTexts()
        }
        return itemHolder!!.rootView
    }

    fun bindTexts() {
        titleText.setText(R.string.change_number_title)
        subTitleText.setText(R.string.change_number_subtitle)
        itemHolder?.rootView?.setOnClickListener {
        }
    }
}
