package app.menu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alsabex.selfcare.ui.adapter.menu.MenuEnum;

/**
 * Base menu row; identity is the id alone, so two items of the same class and id count as one in
 * the adapter.
 */
public abstract class BaseMenuItem {

  public MenuItemListener listener;
  /**
   * Also returned as the adapter's item id and passed to listener callbacks.
   */
  public int id;

  /**
   * Base for any menu item
   * @param id id of the item to be identified as
   */
  public BaseMenuItem(int id) {
    this.id = id;
  }

  public interface MenuItemListener {
    /**
     * productOfferId and bundle may be null; the items shown always pass null for productOfferId.
     */
    void onItemClick(int id, String productOfferId, View view, Bundle bundle);

    /**
     * Returning false tells the item to put the switch back to its stored state.
     */
    boolean onItemToggle(int id, String productOfferId, boolean checked, View view);
  }

  /**
   * Supplies and stores a switch's state; isDisabled locks the row and shows progress.
   */
  public interface ToggleState {
    boolean isChecked();

    void setChecked(boolean checked);

    boolean isDisabled();
  }

  /**
   * An enum that tells what type of menu is this<br>
   * Used with an adapter to recycle {@link View}<br>
   * <br>
   *
   * @see MenuAdapter
   */
  public abstract MenuEnum getType();

  /**
   * Sub-class is responsible to manipulate the view for display<br>
   * <br>
   * Use {@code convertView} to recycle a view but <b>remember</b> to reset what it originally
   * looked like
   *
   * @param convertView        Optional {@link View} to recycle
   * @param layoutInflater     {@link LayoutInflater} use to inflate a new layout
   * @param container View parent to pass when inflating a layout
   * @return a {@link View} to be rendered
   */
  public abstract View createView(View convertView, LayoutInflater layoutInflater,
                                  ViewGroup container);

  @Override public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // Items of different subclasses are never equal, even with the same id.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }

    BaseMenuItem menuItem2 = (BaseMenuItem) o;

    return id == menuItem2.id;
  }

  @Override public int hashCode() {
    // Kept consistent with equals, which compares only id.
    return Integer.valueOf(id).hashCode();
  }

  public boolean isEnabled() {
    return true;
  }

}
