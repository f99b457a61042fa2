/*
 * Fills a bottom sticky bar from a list of tile components, using one of two sources. If the list
 * holds a TileBottomStickyComponent, the first one found supplies the button and the text button.
 * Otherwise the first TextTile, TileButtonComponent and TileButtonTextComponent each fill their
 * own view. Both paths use the same button and button_text views, and bind only makes views
 * visible; it never hides them.
 */
package com.alsabex.selfcare.v2.quilt.widgets

import app.analytics2.IActionTypeController
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import app.callbacks3.MultiClickListener
import app.clicks.DispatchClickListener
import app.clicks.DispatchClickListener2
import com.alsabex.selfcare.id.R
import app.ixnolia.adapter.StickyButtonClickListener
import app.tile2.TextTile
import app.tile2.TileBottomStickyComponent
import app.tile2.TileButtonComponent
import app.tile2.TileButtonTextComponent
import app.tile2.TileComponent

class QuiltBottomStickyView @JvmOverloads constructor(context: Context, attrs: AttributeSet?) :
  LinearLayout(context, attrs, 0) {

  companion object {
    const val DEFAULT_INDEX = 0
  }

  init {
    // The inflated layout is attached directly to this LinearLayout, so the findViewById calls in
    // bind search that layout.
    LayoutInflater.from(context).inflate(R.layout.layout_quilt_widget_bottom_sticky, this, true)
  }

  var instrumentation: Callback2? = null

  fun bind(
    listOfComponent: List<TileComponent>,
    componentActionHandler: IActionTypeController
  ) {

    // Only the first matching entry is used; if there is none, this is null and the fallback
    // branch below runs instead.
    val stickyComponent =
      listOfComponent.firstOrNull { it is TileBottomStickyComponent } as TileBottomStickyComponent?
    if (stickyComponent != null) {

      // A sticky component whose data is null shows nothing, and because the component itself was
      // found, the fallback does not run either.
      stickyComponent.getData()?.let {
        it.getTileButton()?.let { tileButton ->
          val button = findViewById<Button>(R.id.button)
          button.text = tileButton.getData()?.getTitle()
          button.visibility = View.VISIBLE
          button.setOnClickListener(DispatchClickListener(componentActionHandler, tileButton, 7))
        }

        it.getTileButtonText()?.let { tileButtonText ->
          val buttonText = findViewById<TextView>(R.id.button_text)
          buttonText.text = tileButtonText.data?.title
          buttonText.visibility = View.VISIBLE
          buttonText.setOnClickListener(
            DispatchClickListener2(
              componentActionHandler,
              tileButtonText, 6
            )
          )
        }
      }

    }

    // Example: for [TextTile, TileButtonComponent] the title text and the button appear, while
    // button_text keeps its layout state. The three lookups are independent, so any subset of them
    // may be shown.
    if (stickyComponent == null) {
      // this is fallback
      val textTile = listOfComponent.firstOrNull { it is TextTile } as TextTile?
      if (textTile != null) {
        val textView = findViewById<TextView>(R.id.tileText)
        textView.text = textTile.data.title
        textView.visibility = View.VISIBLE
      }

      val tileButton =
        listOfComponent.firstOrNull { it is TileButtonComponent } as TileButtonComponent?
      if (tileButton != null) {
        val button = findViewById<Button>(R.id.button)
        button.text = tileButton.getData()?.getTitle()
        button.visibility = View.VISIBLE
        button.setOnClickListener(MultiClickListener(componentActionHandler, tileButton, 2))
      }

      val tileButtonText =
        listOfComponent.firstOrNull { it is TileButtonTextComponent } as TileButtonTextComponent?
      if (tileButtonText != null) {
        val buttonText = findViewById<TextView>(R.id.button_text)
        buttonText.text = tileButtonText.data?.title
        buttonText.visibility = View.VISIBLE
        // Unlike the sticky path, this listener also receives the view itself.
        buttonText.setOnClickListener(
          StickyButtonClickListener(
            this,
            componentActionHandler,
            tileButtonText
          )
        )
      }
    }

  }

  abstract class Callback2 {
    abstract fun perform()
  }

}
