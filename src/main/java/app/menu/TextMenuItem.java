/*
 * Plain settings row showing a title, an optional subtitle and click handling. createView binds or
 * recycles the layout, hides the icon, badge, counter and second icon, and sends clicks to the
 * listener with a fresh Bundle. The item with id 2009 also checks, 500 ms later, whether to show a
 * porting reminder tooltip; that reminder is reset once per calendar quarter through values kept
 * in UserGuide.
 */
package app.menu;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alsabex.selfcare.AmApplication;
import com.alsabex.selfcare.ui.adapter.menu.MenuEnum;

import app.animation.ViewUtils;
import app.event.hub.DialogService;
import app.payment.prefs.UserGuide;
import app.prefs.UserPreferences;
import ui.tooltip.TooltipCallback;

import com.alsabex.selfcare.id.R;

import java.util.Calendar;

public class TextMenuItem extends BaseMenuItem {

  public String textValue;
  public String subtitleValue;
  public int titleResId;
  public ImageView icon;
  public TextView text;
  public TextView subtitle;
  public TextView counter;
  public ImageView badge;
  public ImageView secondIcon;

  /**
   * Only this constructor sets titleResId, so only it shows a string resource as the title.
   */
  public TextMenuItem(int id, int iconId, int textId, boolean _default) {
    super(id);
    this.titleResId = textId;
  }

  public TextMenuItem(int id, int textId, String text, boolean _default) {
    super(id);
    this.textValue = text;
  }

  public TextMenuItem(int id, int textId, String text, String subtitleValue, boolean isWalletMenu) {
    super(id);
    this.textValue = text;
    this.subtitleValue = subtitleValue;
  }

  @Override
  public MenuEnum getType() {
    return MenuEnum.SETTINGS_ITEM_LIGHT;
  }

  @Override
  public View createView(View convertView, LayoutInflater layoutInflater, ViewGroup container) {
    View view = null;
    if (convertView == null) {
      view = layoutInflater.inflate(MenuEnum.SETTINGS_ITEM_LIGHT.layoutId, container, false);
    } else
      view = convertView;
    icon = (ImageView) view.findViewById(R.id.icon);
    text = (TextView) view.findViewById(R.id.text);
    subtitle = (TextView) view.findViewById(com.alsabex.selfcare.id.R.id.text_subtitle);
    counter = (TextView) view.findViewById(com.alsabex.selfcare.id.R.id.counter);
    secondIcon = (ImageView) view.findViewById(com.alsabex.selfcare.id.R.id.second_icon);
    badge =
      (ImageView) view.findViewById(com.alsabex.selfcare.id.R.id.list_item_left_menu_item_settings_notification_badge);

    // With titleResId at 0, as the String constructors leave it, the title falls back to
    // textValue, which may be null.
    String title = titleResId > 0 ? text.getContext().getString(titleResId)
      : textValue;
    text.setText(title);

    badge.setVisibility(View.GONE);
    icon.setVisibility(View.GONE);

    // The subtitle is shown only for a non-empty subtitleValue and is hidden otherwise, so a
    // recycled view does not keep an old subtitle.
    if (TextUtils.isEmpty(subtitleValue))

      subtitle.setVisibility(View.GONE);

    else {
      if (!TextUtils.isEmpty(subtitleValue))
        subtitle.setText(subtitleValue);

      subtitle.setVisibility(View.VISIBLE);
    }

    // The null check covers a layout without a counter view. Since TextUtils.isEmpty(null) is
    // true, the counter always ends hidden with empty text.
    if (counter != null) {
      counter.setVisibility(View.GONE);
      counter.setText("");
      counter.setVisibility(
        TextUtils.isEmpty(null) ? View.GONE : View.VISIBLE);
      counter.setText(TextUtils.isEmpty(null) ? "" : null);

      if (!TextUtils.isEmpty(null)) {
        counter.setBackgroundResource(com.alsabex.selfcare.id.R.drawable.rectangle_shape_red);
        int padding = ViewUtils.dpToPx(counter.getContext(), 6);
        counter.setPadding(padding, counter.getPaddingTop(), padding,
          counter.getPaddingBottom());

        ViewGroup.LayoutParams params = counter.getLayoutParams();
        params.height = ViewUtils.dpToPx(counter.getContext(), 22);
        counter.setLayoutParams(params);
      }

    }

    if (secondIcon != null) {
      secondIcon.setVisibility(View.GONE);
    }

    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (listener != null) {
          Bundle bundle = new Bundle();
          // Only id 5001 adds IS_FROM_SETTINGS=true; every other click sends an empty bundle.
          if (5001 == id) {
            bundle.putBoolean("IS_FROM_SETTINGS", true);
          }
          listener.onItemClick(id, null, v, bundle);
        }
      }
    });
    if (id == 2009) {
      final View anchor = view;
      view.postDelayed(new Runnable() {
        @Override
        public void run() {
          final UserGuide userGuide = new UserGuide(AmApplication.getAppContext());
          int launchCount = userGuide.getPreferences().getInt("launch_count", 0);
          UserPreferences eprefs = new UserPreferences(AmApplication.getAppContext());
          boolean isPortedIn = eprefs.getPreferences().getBoolean("port_in", false);
          int currentQuarter = userGuide.getPreferences().getInt("reminder_porting_app_cached_quarter", 0);
          Calendar cld = Calendar.getInstance();
          // MONTH is zero-based. For May (4) this gives ceil(5 / 3) = 2, and for December (11) it
          // gives ceil(12 / 3) = 4, so quarters run 1 to 4.
          int presentQuarter = (int) Math.ceil((1 + cld.get(Calendar.MONTH)) / 3f);
          boolean askFlag = !userGuide.getPreferences().getBoolean("reminder_porting_app", false);
          // A new quarter resets the reminder so it can be shown again
          if (currentQuarter == 0 || currentQuarter != presentQuarter) {
            userGuide.putInt("reminder_porting_app_cached_quarter", presentQuarter);
            userGuide.putBoolean("reminder_porting_app", false);
            askFlag = true;
          }
          // Example: launchCount 11, port_in true and a quarter just cached shows the tooltip. A
          // confirm then sets reminder_porting_app and suppresses it until the stored quarter
          // differs.
          if (launchCount > 10 && askFlag && isPortedIn) {
            TooltipCallback callback = new TooltipCallback() {
              @Override
              public void onConfirm() {
                userGuide.putBoolean("reminder_porting_app", true);
              }
            };
            DialogService.instance.getPushProvider().getListener().showTooltip(anchor,
              AmApplication.getAppContext().getString(com.alsabex.selfcare.id.R.string.tooltip_reminder_porting_message),
              AmApplication.getAppContext().getString(com.alsabex.selfcare.id.R.string.tooltip_reminder_porting_title), callback);
          }
        }
      }, 500);
    }
    return view;
  }
}
