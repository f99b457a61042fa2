/*
 * When clicked, schedules the dialog's dismiss task on its handler for 400 ms later and calls the
 * dialog's finish at once.
 */
package app.touchid;

import android.view.View;

import com.alsabex.selfcare.ui.dialog.touchid.UserTouchIdValidateDialog;

public class TouchIdDismissListener implements View.OnClickListener {
  public final UserTouchIdValidateDialog dialog;

  public TouchIdDismissListener(UserTouchIdValidateDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onClick(View view) {
    dialog.handler.postDelayed(dialog.dismissTask, 400);
    dialog.finish();
  }
}
