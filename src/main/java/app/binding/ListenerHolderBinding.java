/*
 * Base binding that adds one nullable ExpandableCard.Action.Details field, mListenerHolder. The
 * constructor does not set that field, so it starts null.
 */
package app.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.card.ExpandableCard;

public abstract class ListenerHolderBinding extends ViewDataBinding {
  @Nullable
  public ExpandableCard.Action.Details mListenerHolder;

  public ListenerHolderBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
