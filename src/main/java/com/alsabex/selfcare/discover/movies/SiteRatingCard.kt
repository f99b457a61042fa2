/*
 * A LinearLayout card that inflates its own rating layout and background, then shows a rating text
 * and the site it comes from through two setters.
 */
package com.alsabex.selfcare.discover.movies

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.alsabex.selfcare.id.R

class SiteRatingCard(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs, 0) {
    init {
        val inflater = LayoutInflater.from(context)
        // Inflating with this view as the root attaches the children directly, so the setters can
        // find them by id.
        inflater.inflate(R.layout.site_rating_card_layout, this)
        setBackgroundResource(R.drawable.site_rating_card_background)
    }

    /**
     * Each setter looks up its TextView again on every call instead of keeping a reference.
     */
    fun setRatingDescription(rating: String) {
        val ratingTV = findViewById<TextView>(R.id.ratingTV)
        ratingTV.text = rating
    }

    fun setRatingSite(site: String) {
        val ratingTV = findViewById<TextView>(R.id.ratingFromTV)
        ratingTV.text = site
    }
}
