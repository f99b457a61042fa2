/*
 * List adapter that keeps an ordered list of BaseMenuItem and lets each item build its own row.
 * Items enter through addItem or insertItem, which hand them the adapter's listener. The view type
 * comes from each item's MenuEnum ordinal, so rows of the same type can be recycled.
 */
package app.menu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.alsabex.selfcare.ui.adapter.menu.MenuEnum;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter to render items in a menu<br>
 * To add items in this menu, use {@link MenuAdapter#addItem(BaseMenuItem)}<br>
 * To insert items in this menu, use {@link MenuAdapter#insertItem(BaseMenuItem, int, boolean)}
 */
public abstract class MenuAdapter extends BaseAdapter {
  /**
   * Holds the rows in display order; getItem, getItemId, getView and isEnabled all index into it
   * by position.
   */
  public List<BaseMenuItem> items = new ArrayList<BaseMenuItem>();
  public LayoutInflater inflater;
  public BaseMenuItem.MenuItemListener listener;

  public MenuAdapter(Context context, BaseMenuItem.MenuItemListener listener) {
    inflater = LayoutInflater.from(context);
    this.listener = listener;
  }

  public boolean addItem(BaseMenuItem item) {
    return insertItem(item, -1, false);
  }

  public boolean insertItem(BaseMenuItem item, int index, boolean allowDuplicate) {
    // contains relies on BaseMenuItem.equals, so a second item of the same class and id is
    // rejected and false is returned. With allowDuplicate true the condition is false, and nothing
    // is added.
    if ((!items.contains(item)) && !allowDuplicate) {
      // Every inserted item gets the adapter's listener, replacing any listener it had before.
      item.listener = listener;
      // An index from 0 to size inserts at that position; -1 (used by addItem) or any other
      // out-of-range value appends at the end.
      if (index >= 0 && index <= items.size())
        items.add(index, item);
      else
        items.add(item);
      return true;
    }
    return false;
  }

  @Override public int getCount() {
    return items.size();
  }

  @Override public Object getItem(int position) {
    return items.get(position);
  }

  @Override public long getItemId(int position) {
    return items.get(position).id;
  }

  /**
   * Counting every MenuEnum value keeps each ordinal returned by getItemViewType below this count.
   */
  @Override public int getViewTypeCount() {
    return MenuEnum.values().length;
  }

  @Override public int getItemViewType(int position) {
    return items.get(position).getType().ordinal();
  }

  @Override public View getView(int position, View convertView, ViewGroup container) {
    return items.get(position).createView(convertView, inflater, container);
  }

  @Override public boolean isEnabled(int position) {
    return items.get(position).isEnabled();
  }
}
