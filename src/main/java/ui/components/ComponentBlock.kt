package ui.components

import android.os.Bundle
import android.view.View
import app.analytics2.IActionTypeController
import app.tile.CardBase
import com.google.gson.annotations.SerializedName
import logging.Logger2
import support2.ZendeskOption

/**
 * Base for JSON-mapped screen blocks. Fields are filled through SerializedName mapping, and the setters
 * stay private to code outside the class.
 */
abstract class ComponentBlock {

    @SerializedName("type")
    private var type: String? = null

    @SerializedName("components")
    var components: List<CardBase>? = listOf()
        private set

    @SerializedName("header")
    var header: BlockHeader? = null
        private set

    @SerializedName("tag")
    var tag: ZendeskOption? = null
        private set

    fun bindView(rootView: View, actionHandler: IActionTypeController?): View? {
        // The inflated view is not handed back to the caller; without a handler to take its
        // actions the block is not bound.
        inflateView(rootView, actionHandler ?: return null, null)
        // Always returns null whatever inflateView produced.
        return null
    }

    open fun inflateView(
        rootView: View,
        actionHandler: IActionTypeController,
        payload: Bundle?
    ): View? {
        // Default for blocks with no view; it logs and returns null.
        Logger2.instance.log("Not supported by " + this.javaClass.simpleName)
        return null
    }

    class BlockHeader {
        @SerializedName("title")
        var title: String? = null
            private set

        @SerializedName("components")
        var components: List<CardBase>? = null
            private set
    }
}
