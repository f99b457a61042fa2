/*
 * Settings row with a switch, title, optional on/off subtitle and a progress spinner, backed by a
 * ToggleState. createView binds or recycles the layout, caches the child views in fields and then
 * calls updateState, so updateState and updateSubtitle work only after createView has run. A
 * switch click asks the listener first: a refusal puts the switch back, while acceptance stores
 * the new state and locks the row for 300 ms before refreshing. The item with id 3012 may also
 * schedule the autoboost tooltip.
 */
package app.menu;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alsabex.selfcare.AmApplication;
import com.alsabex.selfcare.id.R;
import com.alsabex.selfcare.ui.adapter.menu.MenuEnum;
import com.alsabex.selfcare.ui.widget.SwitchCompatFix;

import app.payment.prefs.UserGuide;
import app.prefs.UserPreferences;
import logging.Logger2;

public class SwitchMenuItem extends BaseMenuItem {

  public int textResId;
  public int onSubtitleResId;
  public int offSubtitleResId;
  public SwitchCompatFix switchView;
  public TextView text;
  public TextView subtitle;
  public ProgressBar progress;
  public boolean clickToToggle;

  public ToggleState toggleState;
  public ImageView icon;
  public View root;
  public boolean enabledState;

  public SwitchMenuItem(int id, int menuIcon, int textId, int onSubTextId, int offSubtTextId,
                        boolean clickToToggle, ToggleState state, boolean isWalletMenu) {
    super(id);
    this.textResId = textId;
    this.onSubtitleResId = onSubTextId;
    this.offSubtitleResId = offSubtTextId;
    this.clickToToggle = clickToToggle;
    this.toggleState = state;
    // Items are enabled unless the nine-argument constructor says otherwise.
    this.enabledState = true;
  }

  public SwitchMenuItem(int id, int menuIcon, int textId, int onSubTextId, int offSubtTextId,
                        boolean clickToToggle, ToggleState state, boolean isWalletMenu, boolean isEnable) {
    super(id);
    this.textResId = textId;
    this.onSubtitleResId = onSubTextId;
    this.offSubtitleResId = offSubtTextId;
    this.clickToToggle = clickToToggle;
    this.toggleState = state;
    this.enabledState = isEnable;
  }

  @Override
  public MenuEnum getType() {
    return MenuEnum.SETTINGS_ITEM_SWITCH_LIGHT;
  }

  @Override
  public View createView(View convertView, LayoutInflater layoutInflater, ViewGroup container) {

    View view = null;
    if (convertView == null) {
      view = layoutInflater.inflate(MenuEnum.SETTINGS_ITEM_SWITCH_LIGHT.layoutId, container, false);
    } else
      view = convertView;
    // root is kept so the switch listener can disable the whole row and updateState can enable it
    // again.
    root = view;

    switchView = (SwitchCompatFix) view.findViewById(R.id.switch_setting);

    // A null toggleState shows as unchecked here and in every later read.
    switchView.setChecked(toggleState != null ? toggleState.isChecked() : false);

    switchView.setTrackResource(R.drawable.switch_track_selector);

    text = (TextView) view.findViewById(com.alsabex.selfcare.id.R.id.text);
    subtitle = (TextView) view.findViewById(R.id.text_subtitle);
    progress = (ProgressBar) view.findViewById(R.id.switch_progress);

    icon = (ImageView) view.findViewById(com.alsabex.selfcare.id.R.id.icon);
    updateState(false);
    // Row clicks go to listener.onItemClick while clickToToggle stays true. If the public field
    // has been cleared since then, the click is passed on to the switch instead.
    if (clickToToggle) {
      view.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          if (!clickToToggle) {
            switchView.performClick();
          } else {
            if (listener != null) {
              listener.onItemClick(id, null, v, null);
            }
          }
        }
      });
    } else {
      // Clearing matters because a recycled convertView may still carry a listener from an earlier
      // binding.
      view.setOnClickListener(null);
    }
    switchView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // A listener that refuses the toggle gets the switch reverted on the next frame, after the
        // click's own change has been applied. A null toggleState reverts to unchecked.
        if (listener != null && !listener.onItemToggle(id, null, switchView.isChecked(), switchView)) {
          switchView.postDelayed(new Runnable() {
            @Override
            public void run() {
              //revert if not possible
              switchView.setChecked(toggleState != null ? toggleState.isChecked() : false);
            }
          }, 0);
        } else {
          // Example: the user turns the switch on and the listener returns true. The state is
          // stored, the "on" subtitle is shown, and the row and switch are disabled. 300 ms later
          // updateState enables them again unless isLocked now returns true.
          boolean checked = switchView.isChecked();
          if (toggleState != null)
            toggleState.setChecked(checked);
          updateSubtitle();
          root.setEnabled(false);
          switchView.setEnabled(false);
          switchView.postDelayed(new Runnable() {
            @Override
            public void run() {
              updateState(false);
            }
          }, 300);
        }
      }
    });
    // This runs after updateState, so for a disabled item 0.3 replaces the 1 or 0.2 that
    // updateState set, until the next updateState call.
    float alpha = enabledState ? 1f : 0.3f;
    switchView.setAlpha(alpha);
    if (id == 3012) {
      final UserGuide userGuide = new UserGuide(AmApplication.getAppContext());

      // The tooltip is scheduled only when launch_count is exactly 4, the tooltip flag is unset
      // (displayed is true then), autoboostLimit is unchecked and boost_history_count is 0.
      int launch_count = userGuide.getPreferences().getInt("launch_count", 0);
      boolean displayed = !userGuide.getPreferences().getBoolean("tooltip_autoboost_settings", false);
      UserPreferences preferences = new UserPreferences(AmApplication.getAppContext());

      boolean show = launch_count == 4 && displayed && !preferences.autoboostLimit.isChecked()
        && userGuide.getPreferences().getInt("boost_history_count", 0) == 0;

      if (show) {
        // The 500 ms delay lets the row be laid out before the tooltip anchors to it.
        view.postDelayed(new AutoboostTooltipRunnable(this, userGuide, view), 500);
      }
    }

    return view;
  }

  @Override
  public boolean isEnabled() {
    return enabledState;
  }

  /**
   * Locked state (toggleState.isDisabled) disables the row and switch, dims the switch to 0.2 and
   * shows the progress bar; the icon is hidden either way.
   */
  public final void updateState(boolean animate) {
    switchView.setCheckedState(toggleState != null ? toggleState.isChecked() : false, animate);
    text.setText(textResId);

    updateSubtitle();

    root.setEnabled(!isLocked());
    switchView.setEnabled(!isLocked());
    switchView.setAlpha(isLocked() ? 0.2f : 1f);

    progress.setVisibility(isLocked() ? View.VISIBLE : View.GONE);
    icon.setVisibility(View.GONE);
  }

  public boolean isLocked() {
    return toggleState != null ? toggleState.isDisabled() : false;
  }

  /**
   * Only changes the field. The new alpha appears at the next createView, while isEnabled, and so
   * the adapter's isEnabled, reflects it at once.
   */
  public void setItemEnabled(boolean isEnabled) {
    Logger2.tag("Switch").logMessage("Iten id: " + id + " enable : " + isEnabled);
    enabledState = isEnabled;
  }

  /**
   * The subtitle follows the switch's current checked state, not toggleState. A resource id of 0
   * or less hides it.
   */
  public final void updateSubtitle() {
    if (subtitle == null)
      return;
    boolean checked = switchView.isChecked();
    if (checked) {
      subtitle.setVisibility(onSubtitleResId > 0 ? View.VISIBLE : View.GONE);
      if (onSubtitleResId > 0)
        subtitle.setText(onSubtitleResId);
    } else {
      // TextUtils.isEmpty(null) is true, so visibility here depends only on offSubtitleResId.
      subtitle.setVisibility(offSubtitleResId > 0 || !TextUtils.isEmpty(null) ? View.VISIBLE : View.GONE);
      if (offSubtitleResId > 0)
        subtitle.setText(offSubtitleResId);
      if (!TextUtils.isEmpty(null))
        subtitle.setText(null);
    }
  }
}
