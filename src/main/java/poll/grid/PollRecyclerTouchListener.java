/*
 * Filters touches on the poll list while onboarding runs. Move events are consumed so the list
 * can't scroll, and any other event is consumed unless it falls inside the onboarding button in
 * the item at position 0. When onboarding is off or that button isn't found, events pass through.
 * Each non-move onboarding event logs whether it hit the button.
 */
package poll.grid;

import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alsabex.selfcare.id.R;
import com.alsabex.selfcare.v2.ecosystem.pg.view.adapters.QuanoVexRecyclerViewAdapter;

import app.core.Preconditions;
import logging.Logger2;

public final class PollRecyclerTouchListener implements View.OnTouchListener {
  public final QuanoVexRecyclerViewAdapter adapter;
  public final RecyclerView recyclerView;

  public PollRecyclerTouchListener(QuanoVexRecyclerViewAdapter adapter, RecyclerView recyclerView) {
    this.adapter = adapter;
    this.recyclerView = recyclerView;
  }

  @Override
  public final boolean onTouch(View view, MotionEvent event) {
    Boolean canIntercept;
    String canInterceptText;
    QuanoVexRecyclerViewAdapter adapter = this.adapter;
    RecyclerView recyclerView = this.recyclerView;
    Preconditions.checkNotNullParameter(adapter, "this$0");
    Preconditions.checkNotNullParameter(recyclerView, "$recyclerView");
    if (adapter.isOnboaring().invoke().booleanValue()) {
      // Consuming every move keeps the list from scrolling during
      // onboarding.
      if (event.getAction() == MotionEvent.ACTION_MOVE) {
        return true;
      }
      // The layout manager must be a LinearLayoutManager. findViewByPosition(0) returns null when
      // the first item isn't laid out, and the event then passes through.
      LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
      View firstItem = null;
      if (linearLayoutManager != null) {
        firstItem = linearLayoutManager.findViewByPosition(0);
      }

      View button = null;

      if (firstItem != null) {
        button = firstItem.findViewById(R.id.ncl_poll_onboarding_button);
      }

      if (button != null) {
        boolean isInsideButton;
        int[] array = {0, 0};
        // Both sides are screen coordinates and the edges count as inside: a button at (100,400)
        // sized 200x60 takes raw points 100..300 by 400..460.
        button.getLocationOnScreen(array);
        if (event.getRawX() >= ((float) array[0]) && event.getRawX() <= ((float) (array[0] + button.getWidth()))) {
          if (event.getRawY() >= ((float) array[1]) && event.getRawY() <= ((float) (array[1] + button.getHeight()))) {
            isInsideButton = true;
          } else {
            isInsideButton = false;
          }
        } else {
          isInsideButton = false;
        }

        canIntercept = isInsideButton;
      } else {
        canIntercept = null;
      }


      Object[] logArgs = new Object[1];
      if (canIntercept != null) {
        canInterceptText = Boolean.toString(canIntercept.booleanValue());
      } else {
        canInterceptText = null;
      }

      logArgs[0] = canInterceptText;
      Logger2.LOG.log("canIntercept: %s", logArgs);
      if (canIntercept != null) {
        // Returning false lets a tap inside the button reach it; returning true swallows taps
        // anywhere else.
        return !canIntercept;
      }
    }

    return false;
  }
}
