/*
 * Binds Leader rows of a leaderboard list and gives ranks 1 to 3 a coloured badge and border.
 * onCreateViewHolder reads the colours from resources once, on its first call. Each
 * LeaderViewHolder reads them back through the outer adapter, so bind relies on a holder having
 * been created first.
 */
package app.leaderboard2

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.adapter.BindingViewHolder
import app.adapter.ItemAdapter
import app.animation.AppUtils
import app.binding.ItemLeaderListBinding
import com.alsabex.selfcare.id.R
import leaderboard.Leader

class LeaderboardAdapter : ItemAdapter(0) {
    /**
     * Null until the first onCreateViewHolder; it also serves as the flag that the other colours
     * and borderColorResArray are loaded.
     */
    var whiteTextColor: Int? = null
    var primaryTextColor: Int? = null
    var borderColor: Int? = null
    lateinit var borderColorResArray: IntArray

    val boldTypeface = AppUtils.getRobotoTypeface(true)
    val regularTypeface = AppUtils.getRobotoTypeface(false)
    val strokeWidth = AppUtils.getAvatarBorderWidth()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        if (whiteTextColor == null) {
            whiteTextColor = parent.context.resources.getColor(R.color.white)
            primaryTextColor = parent.context.resources.getColor(R.color.circlesText_01)
            borderColor = parent.context.resources.getColor(R.color.avatar_border)
            borderColorResArray = parent.context.resources.getIntArray(R.array.leaderboard_color_array)
        }

        val binding = DataBindingUtil.inflate<ItemLeaderListBinding>(LayoutInflater.from(parent.context), R.layout.item_leader_list, parent, false)
        return LeaderViewHolder(binding)
    }

    inner class LeaderViewHolder(val dataBinding: ItemLeaderListBinding): BindingViewHolder<Any>(dataBinding) {

        override fun bind(data: Any) {
            val item = data as Leader
            val rank = item.rank

            dataBinding.apply {
                if (rank != null) {
                    if (rank <= 3) {
                        // Ranks 1 to 3 take their colour from the array at rank - 1, and a shorter
                        // array falls back to the default, so rank 3 with a two-entry array uses
                        // borderColor.
                        val borderColor = if (borderColorResArray.size > rank - 1) borderColorResArray[rank - 1] else borderColor

                        // mutate() gives this view its own drawable state, so changing the stroke
                        // does not alter other views built from the same drawable.
                        val gd = separator.background.mutate() as GradientDrawable
                        borderColor?.let { gd.setStroke(strokeWidth, it) }
                        separator.background = gd
                        separator.setVisibility(View.VISIBLE)

                        subtitleText.setTypeface(boldTypeface)
                        // The container gets a fresh shape, which is then mutated and filled with
                        // the rank's colour.
                        container.setBackgroundResource(R.drawable.circle_shape_yellow)
                        val background = container.background.mutate() as GradientDrawable
                        background.setColor(borderColor!!)
                        container.background = background
                        valueText.setTextColor(whiteTextColor!!)
                        valueText.typeface = AppUtils.getRobotoTypeface(true)
                        valueText.textSize = 18f

                    } else {
                        // Ranks above 3 use regular weight, a default-colour stroke, no container
                        // background and 14sp primary-colour text; a null rank leaves the recycled
                        // row unchanged.
                        subtitleText.setTypeface(regularTypeface)
                        val gd = separator.background as GradientDrawable
                        borderColor?.let { gd.setStroke(strokeWidth, it) }
                        separator.background = gd
                        container.background = null
                        valueText.textSize = 14f
                        valueText.setTextColor(primaryTextColor!!)
                    }
                }
            }
        }
    }
}
