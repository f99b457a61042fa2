/*
 * Holds the elevated card's text, image and button views, found once by bind under a LinearLayout
 * root; getRoot hands back that root so the card can be attached.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.alsabex.selfcare.id.R;

/**
 * Views of the elevated card with a right arrow: texts, image, badge and an action button.
 */
public final class QuiltCompTileNavRightElevatedCardBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView tvTitle;
    public final TextView tvDesc;
    public final TextView tvDate;
    public final TextView tvMessage;
    public final Button btnAction;
    public final ImageView ivImage;
    public final ImageView ivBadge;
    public final ImageView ivNavArrow;

    public QuiltCompTileNavRightElevatedCardBinding(LinearLayout rootView, TextView tvTitle, TextView tvDesc, TextView tvDate, TextView tvMessage, Button btnAction, ImageView ivImage, ImageView ivBadge, ImageView ivNavArrow) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
        this.tvDesc = tvDesc;
        this.tvDate = tvDate;
        this.tvMessage = tvMessage;
        this.btnAction = btnAction;
        this.ivImage = ivImage;
        this.ivBadge = ivBadge;
        this.ivNavArrow = ivNavArrow;
    }

    /**
     * Looks the id up below the root and fails at once when it is absent; the exception carries
     * the resource's full name, so the missing view is plain in the crash.
     */
    private static <T extends View> T find(View view, int id) {
        T child = ViewBindings.findChildViewById(view, id);
        if (child == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        return child;
    }

    public static QuiltCompTileNavRightElevatedCardBinding bind(View view) {
        // The root itself must be a LinearLayout or the cast throws; all eight children are
        // required, and the first missing one in argument order stops the bind.
        return new QuiltCompTileNavRightElevatedCardBinding((LinearLayout) view,
                find(view, R.id.tvTitle), find(view, R.id.tvDesc), find(view, R.id.tvDate),
                find(view, R.id.tvMessage), find(view, R.id.btnAction), find(view, R.id.ivImage),
                find(view, R.id.ivBadge), find(view, R.id.ivNavArrow));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
