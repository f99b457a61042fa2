/*
 * Abstract binding base for a transactions screen. It keeps a ConstraintLayout and a RecyclerView
 * as final fields and inflates the transactions fragment layout through DataBindingUtil.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alsabex.selfcare.id.R;

public abstract class TransactionsBindingBase extends ViewDataBinding {
  public static final int layoutId = 0;

  public final ConstraintLayout rootLayout;

  public final RecyclerView transactionsList;

  /**
   * The rootLayout and transactionsList arguments become the fields of the same names. Callers
   * must pass them in the third and fourth positions.
   */
  public TransactionsBindingBase(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivTag, ConstraintLayout rootLayout, RecyclerView transactionsList,
      TextView tvDesc, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.transactionsList = transactionsList;
  }

  /**
   * The generic result of DataBindingUtil.inflate is cast to this type, so a layout bound to
   * another class throws ClassCastException.
   */
  public static TransactionsBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_sphere_transactions, root, attachToRoot);
  }
}
