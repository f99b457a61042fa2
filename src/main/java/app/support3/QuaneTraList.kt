/*
 * Supplies a row for an AdapterItem-based list that holds a vertical RecyclerView of article
 * titles next to an empty-state view. getView inflates or reuses the row, keeps its views in an
 * ItemHolder on the view's tag, and builds a fresh QuaneTraListAdapter from the stored articles.
 * setArticles then replaces the adapter's list and switches which of the two views is visible.
 * Tapping a title passes that article's id to the OnHelpItemClickListener given at construction.
 */
package app.support3

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.home2.AdapterItem
import com.alsabex.selfcare.data.model.BaseDataModel
import com.alsabex.selfcare.id.R
import content.ArticleSummary

class QuaneTraList(private val mContext: Context, private val callback: OnHelpItemClickListener) :
    AdapterItem() {

    var itemHolder: ItemHolder? = null
    var adapter: QuaneTraListAdapter? = null
    /**
     * The JVM setter is renamed because its default name would clash with setArticles(List?)
     * below, which has the same JVM signature.
     */
    @set:JvmName("assignArticles")
    var articles: List<ArticleSummary> = listOf()

    override fun getView(convertView: View?, inflater: LayoutInflater?, parent: ViewGroup?): View? {
        var view = convertView

        if (view == null) {
            view = inflater?.inflate(R.layout.support_help_list, parent, false)
            itemHolder = ItemHolder(view)
            view?.tag = itemHolder
        } else {
            // Assumes any recycled view passed in was inflated by this item, so its tag holds an
            // ItemHolder.
            itemHolder = view.tag as ItemHolder
        }

        itemHolder?.let {

            val linearLayoutManeger = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)

            it.listView?.layoutManager = linearLayoutManeger
            // A new adapter is created on every getView call, so it always starts from the
            // articles stored most recently.
            adapter = QuaneTraListAdapter(articles, callback)
            it.listView?.adapter = adapter
            val decoration = DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL)
            it.listView?.addItemDecoration(decoration)
        }

        return view
    }

    override fun getViewType(): Int {
        return R.layout.support_help_list
    }

    override fun bindData(model: BaseDataModel?) {

    }

    /**
     * Updates the shown list only once getView has created the adapter and holder.
     */
    fun setArticles(articles: List<ArticleSummary>?) {
        // The list is stored even before getView has run, so the next adapter built in getView
        // picks it up.
        this.articles = articles ?: arrayListOf()
        adapter?.searchArticles = articles ?: arrayListOf()
        adapter?.notifyDataSetChanged()
        // Null and empty are handled differently: null shows the list with no rows and hides the
        // empty view, while an empty list hides the list and shows the empty view.
        if (articles != null && articles.isEmpty()) {
            itemHolder?.listView?.visibility = View.GONE
            itemHolder?.emptyView?.visibility = View.VISIBLE
        } else {
            itemHolder?.listView?.visibility = View.VISIBLE
            itemHolder?.emptyView?.visibility = View.GONE
        }
    }

    class ItemHolder(view: View?) {
        /**
         * Both lookups are nullable, so a missing view or inflated layout leaves the visibility
         * changes doing nothing.
         */
        val listView: RecyclerView? = view?.findViewById(R.id.support_help_list_view)
        val emptyView: View? = view?.findViewById(R.id.support_help_list_empty)
    }

    class QuaneTraListAdapter(
        var searchArticles: List<ArticleSummary>,
        private val callback: OnHelpItemClickListener
    ) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return ListItemHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.support_help_listitem,
                    parent,
                    false
                )
            )
        }

        override fun getItemCount(): Int {
            return searchArticles.size
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder as ListItemHolder).let {
                // The lambda captures this position's article, so a tap reports the id of the
                // article bound here even if the list is replaced afterwards.
                val contentArticle = searchArticles[position]
                it.label.text = contentArticle.title
                it.itemView.setOnClickListener {
                    callback.onItemClick(contentArticle.id)
                }
            }
        }
    }

    class ListItemHolder(view: View) : RecyclerView.ViewHolder(view) {
        val label = view.findViewById<TextView>(R.id.support_help_listitem_label)
    }

    interface OnHelpItemClickListener {
        fun onItemClick(articleId: Long)
    }
}
