package observers;

import android.app.Activity;
import android.view.View;

/**
 * A toolbar navigation button: a tap acts as Back on the activity it was made for. kind tells the
 * screens apart (3 is the bill PDF viewer); each of them goes back the same way.
 */
public final class NavigationClickListener implements View.OnClickListener {
    public final Activity activity;
    public final int kind;

    public NavigationClickListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
