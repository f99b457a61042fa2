/*
 * Supplies a header row with a fixed title for an AdapterItem-based list. getView inflates the
 * header layout only when no view is passed in, and keeps its TextView in an ItemHolder stored on
 * the view's tag. A recycled view reuses that holder instead. The title text and typeface are set
 * on every call, so a reused row always shows this item's title.
 */
package app.support3

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.animation.AppUtils
import app.home2.AdapterItem
import com.alsabex.selfcare.data.model.BaseDataModel
import com.alsabex.selfcare.id.R

class SupportTitleItem(private val title: String) : AdapterItem() {

    private var holder: ItemHolder? = null

    override fun getView(convertView: View?, inflater: LayoutInflater?, parent: ViewGroup?): View? {
        var view: View? = convertView
        if (view == null) {
            view = inflater?.inflate(R.layout.layout_support_header, parent, false)
            holder = ItemHolder(view)
            view?.tag = holder
        } else {
            holder = view.tag as ItemHolder
        }

        holder?.titleView?.text = title
        holder?.titleView?.typeface = AppUtils.getRobotoTypeface(true)

        return view
    }

    /**
     * The layout id also serves as the view type, so rows built from this layout share one type.
     */
    override fun getViewType(): Int {
        return R.layout.layout_support_header
    }

    override fun bindData(model: BaseDataModel?) {}

    class ItemHolder(view: View?) {

        val titleView: TextView? = view?.findViewById<TextView>(R.id.header_title)
    }
}
