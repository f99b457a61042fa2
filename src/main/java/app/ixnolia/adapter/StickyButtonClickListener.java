/*
 * Handles a click on the sticky bottom view's button. It first runs the view's instrumentation
 * callback, if one is set, and then passes the button text's action to the action controller, if
 * there is one, with null as the second argument.
 */
package app.ixnolia.adapter;

import android.view.View;

import com.alsabex.selfcare.v2.quilt.widgets.QuiltBottomStickyView;

import app.analytics2.IActionTypeController;
import app.tile2.TileButtonTextComponent;

public final class StickyButtonClickListener implements View.OnClickListener {
  public final QuiltBottomStickyView stickyView;

  public final IActionTypeController listener;

  public final TileButtonTextComponent buttonText;

  public StickyButtonClickListener(QuiltBottomStickyView stickyView,
      IActionTypeController listener, TileButtonTextComponent buttonText) {
    this.stickyView = stickyView;
    this.listener = listener;
    this.buttonText = buttonText;
  }

  @Override
  public final void onClick(View view) {
    final QuiltBottomStickyView self = stickyView;
    final IActionTypeController listener = this.listener;
    final TileButtonTextComponent buttonText = this.buttonText;
    final QuiltBottomStickyView.Callback2 callback = self.getInstrumentation();
    if (callback != null) callback.perform();
    // Only the listener is null-checked, so buttonText must be non-null whenever a listener is
    // present.
    if (listener != null) listener.onAction(buttonText.getAction(), null);
  }
}
