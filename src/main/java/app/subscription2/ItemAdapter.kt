/*
 * Shows subscription rows of two kinds: detail rows with an icon and a title, and caption rows in
 * plain or bold text. A row's kind picks a view type, the view type picks the layout and holder,
 * and binding passes the row to that holder. startIndex and endIndex are read by
 * ItemSpacingDecoration, not here.
 */
package app.subscription2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.functions.Provider
import app.glide.ImageRequestManager
import com.alsabex.selfcare.id.R

class ItemAdapter(private val provider: Provider<ImageRequestManager>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  val items = mutableListOf<Row>()
  var startIndex = 0
  var endIndex = 0

  /**
   * DetailRow gives 1, a bold CaptionRow gives 0 and any other CaptionRow gives 2.
   * onCreateViewHolder must use the same numbers or it throws.
   */
  override fun getItemViewType(position: Int): Int {
    val item = items[position]
    return when (item) {
      is Row.DetailRow -> 1
      is Row.CaptionRow -> if (item.bold) 0 else 2
    }
  }

  override fun getItemCount(): Int = items.size

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val inflater = LayoutInflater.from(parent.context)

    return when (viewType) {
      0 -> {
        val view = inflater.inflate(R.layout.item_body2_bold, parent, false)
        CaptionViewHolder(view)
      }
      1 -> {
        val view = inflater.inflate(R.layout.item_body2_with_icon_24dp, parent, false)
        IconViewHolder(view)
      }
      2 -> {
        val view = inflater.inflate(R.layout.item_caption, parent, false)
        CaptionViewHolder(view)
      }

      else -> throw RuntimeException("not a valid viewType")
    }
  }

  /**
   * The unchecked cast holds because the view type already paired each holder with its row
   * subtype; a mismatch would fail inside bind.
   */
  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    (holder as BaseViewHolder<Row>).bind(items[position])
  }

  /**
   * A DetailRow's subtitle is the icon's image source, while a CaptionRow's subtitle is always
   * null.
   */
  sealed class Row(val title: String, val subtitle: String?) {
    class DetailRow(title: String, subtitle: String? = null) : Row(title, subtitle)
    class CaptionRow(title: String, val bold: Boolean = false) : Row(title, null)
  }

  private abstract class BaseViewHolder<in T : Row>(itemView: View) : RecyclerView.ViewHolder(itemView) {

    abstract fun bind(item: T)
  }

  private inner class CaptionViewHolder(itemView: View) : BaseViewHolder<Row.CaptionRow>(itemView) {

    /**
     * The root of the inflated layout must itself be a TextView.
     */
    private val text: TextView = itemView as TextView

    override fun bind(item: Row.CaptionRow) {
      text.text = item.title
    }
  }

  private inner class IconViewHolder(itemView: View) : BaseViewHolder<Row.DetailRow>(itemView) {

    private val icon: ImageView = itemView.findViewById(R.id.ivIcon)
    private val title: TextView = itemView.findViewById(R.id.text1)

    override fun bind(item: Row.DetailRow) {
      // subtitle is used as the image source and may be null. The provider is called on every
      // bind.
      provider().loadString(item.subtitle)
          .into(icon)

      title.text = item.title
    }
  }
}
