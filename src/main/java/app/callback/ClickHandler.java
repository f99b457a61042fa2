package app.callback;

import android.view.View;

/**
 * Click listener of a data binding: hands each click, with the id of the view's handler, back to
 * the binding.
 */
public final class ClickHandler implements View.OnClickListener {

    final ClickBinder mListener;
    final int mSourceId;

    public ClickHandler(ClickBinder listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(View callbackArg0) {
        mListener._internalCallbackOnClick(mSourceId, callbackArg0);
    }

    /** The binding that runs the click handlers of its layout. */
    public interface ClickBinder {
        void _internalCallbackOnClick(int sourceId, View callbackArg0);
    }
}
