/*
 * A card that pairs a progress gauge with an optional title, image, subtitle, description and info
 * icon. The layout is inflated and its views are looked up once in init, where the title style is
 * read from XML attributes. bind fills only the parts given non-null values, loads images through
 * the supplied request manager, sets the card's click action and animates the gauge to the given
 * percent. The gauge's original progress drawable is kept so a zero-percent bind can remove it and
 * a later bind can restore it.
 */
package com.alsabex.commonui.views

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.StyleRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.alsabex.selfcare.id.R
import com.google.android.material.card.MaterialCardView
import androidx.core.content.ContextCompat
import app.glide.ImageRequestBuilder
import app.glide.ImageRequestManager
import listeners.InfoIconClickListener
import app.view.listeners.ViewClickHandler

/**
 * Alias used to cast the loader's builder so a placeholder and a custom target can be set.
 */
private typealias ImageRequest = ImageRequestBuilder<android.graphics.drawable.Drawable>

class BaseCardGaugeView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs, 0) {
    private val titleView: TextView
    private val imageView: ImageView
    private val gauge: ProgressBar
    // The layout's drawable, saved so it can be restored after a zero-percent bind set the gauge's
    // drawable to null.
    private val gaugeProgressDrawable: android.graphics.drawable.Drawable?
    private val cardView: MaterialCardView
    private val subtitleView: TextView
    private val descriptionView: TextView

    @StyleRes private val titleStyle: Int

    companion object {
        /** A style id of 0: no text appearance. */
        const val NO_STYLE = 0
    }

    init {
        View.inflate(context, R.layout.base_card_gauge_view, this)

        cardView = findViewById(R.id.innerCardView)
        gauge = findViewById(R.id.gauge)
        gaugeProgressDrawable = gauge.progressDrawable
        titleView = findViewById(R.id.gaugeTitle)
        imageView = findViewById(R.id.gaugeImage)
        subtitleView = findViewById(R.id.gaugeSubtitle)
        descriptionView = findViewById(R.id.gaugeDescription)

        val array = context.obtainStyledAttributes(attrs, R.styleable.BaseCardGaugeView)
        // Attribute index 0 of the styleable; falls back to the H4 style when the attribute is not
        // set.
        titleStyle = array.getResourceId(0, R.style.H4)
        // The typed array must be recycled once its values are read.
        array.recycle()
    }

    fun bind(
        prefs: ImageRequestManager, percent: Float, title: String?,
        description: String?, subtitle: String?, imageUrl: String?,
        iconUrl: String?, action: () -> Unit,
    ) {
        // A null field is left as it was: its view is never hidden or cleared, so a rebind with
        // null keeps the earlier content.
        if (title != null) {
            titleView.visibility = VISIBLE
            titleView.text = title
            // The appearance is applied first, so the colour and bold typeface set after it
            // override what the style sets.
            titleView.setTextAppearance(titleView.context, titleStyle)
            titleView.setTextColor(ContextCompat.getColor(titleView.context, R.color.circlesBlack))
            titleView.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
        }

        if (description != null) {
            descriptionView.visibility = VISIBLE
            descriptionView.text = description
        }

        if (subtitle != null) {
            subtitleView.visibility = VISIBLE
            subtitleView.text = subtitle
        }

        if (imageUrl != null) {
            imageView.visibility = VISIBLE
            val request = prefs.asDrawable()
            request.load(imageUrl)
            (request as ImageRequest).into(imageView)
        }

        // The icon is loaded into an InfoIconClickListener target, and the info icon placeholder
        // shows until the load finishes.
        if (iconUrl != null) {
            val request = prefs.asDrawable()
            request.load(iconUrl)
            (request as ImageRequest)
                .placeholder(R.drawable.ud_info_icon)
                .into(InfoIconClickListener(this))
        }

        cardView.setOnClickListener(ViewClickHandler(action, 0))
        // An exact zero removes the progress drawable, so no bar is drawn and no animation runs.
        if (percent == 0f) {
            gauge.progressDrawable = null
            return
        }

        // Restores the saved drawable in case an earlier zero-percent bind removed it.
        gauge.progressDrawable = gaugeProgressDrawable
        // With one value, the animator runs from the gauge's current progress to the truncated
        // percent, e.g. 72.9f becomes 72; it starts after 400 ms and runs for 600 ms.
        ObjectAnimator.ofInt(gauge, "progress", percent.toInt()).apply {
            interpolator = AccelerateDecelerateInterpolator()
            duration = 600L; startDelay = 400L
            start()
        }
    }
}
