package com.alsabex.selfcare.v2.bonus.view

/**
 * The label entry that heads the bonus list (e.g. the daily poll title), held as the string
 * resource of its text.
 */
data class BonusLabelItem(val titleRes: Int) {
    companion object {
        /**
         * A fresh positive id on each call, sent as a request's uuid.
         */
        @JvmStatic
        fun freshId(): Long = java.util.concurrent.ThreadLocalRandom.current().nextLong(1, Long.MAX_VALUE)

        /**
         * Takes every item decoration off the list, so the caller can add its own afresh.
         */
        @JvmStatic
        fun clearItemDecorations(recyclerView: androidx.recyclerview.widget.RecyclerView) {
            while (recyclerView.itemDecorationCount > 0) recyclerView.removeItemDecorationAt(0)
        }

        /**
         * Sets the view's padding, each side given in dp.
         */
        @JvmStatic
        fun setPaddingDp(view: android.view.View, left: Float, top: Float, right: Float, bottom: Float) {
            val density = view.resources.displayMetrics.density
            view.setPadding((left * density).toInt(), (top * density).toInt(), (right * density).toInt(), (bottom * density).toInt())
        }
    }
}
