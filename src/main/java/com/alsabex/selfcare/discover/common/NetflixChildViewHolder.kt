/*
 * Inflates one of several item layouts, chosen by the Size passed in, into a RecyclerView view
 * holder without attaching it to the parent group.
 */
package com.alsabex.selfcare.discover.common

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.alsabex.selfcare.id.R

class NetflixChildViewHolder(group: ViewGroup, size: Size) :
        RecyclerView.ViewHolder(LayoutInflater.from(group.context).inflate(size.layoutId, group, false)) {

    enum class Size(val layoutId: Int) {
        BASIC(R.layout.ncl_group_item_mini_action_row),
        /**
         * Uses the same layout as BASIC, so both sizes inflate an identical view.
         */
        MOVIE_BASIC(R.layout.ncl_group_item_mini_action_row),
        LARGE(R.layout.ncl_event_big_layout),
        MEDIUM(R.layout.ncl_group_item_medium_layout),
        SMALL(R.layout.ncl_event_small_layout),
        HORIZONTAL(R.layout.ncl_event_horizontal_layout)
    }
}
