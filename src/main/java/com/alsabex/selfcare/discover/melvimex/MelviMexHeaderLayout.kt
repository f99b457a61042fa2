/*
 * Inflates the pack header into this ConstraintLayout and routes both the back text and the back
 * icon to one replaceable close callback. Whoever sets headerCloseListener decides what closing
 * does; while it is null, taps do nothing.
 */
package com.alsabex.selfcare.discover.melvimex

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.alsabex.selfcare.id.R

class MelviMexHeaderLayout : ConstraintLayout {

    private lateinit var titleView: TextView

    var headerCloseListener: (() -> Unit)? = null

    /**
     * Only the two-argument constructor exists, which is the form that XML inflation calls.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0)

    init {
        val view: View =
            LayoutInflater.from(context).inflate(R.layout.item_daily_pack_header, this)
        val tvTitle: TextView = view.findViewById(R.id.ncl_fragment_tv_back)
        tvTitle.setOnClickListener {
            headerCloseListener?.invoke()
        }
        val ivBack: ImageView = view.findViewById(R.id.ncl_fragment_iv_back)
        ivBack.setOnClickListener {
            headerCloseListener?.invoke()
        }
        titleView = view.findViewById(R.id.tv_daily_pack_title)
    }

    fun setData(data: String?) {
        // A null title falls back to the default giveaway title string.
        titleView.text = data ?: context.getString(R.string.lbl_weekly_giveaway_title)
    }

    companion object {
        const val DEFAULT_INT = 0
    }
}
