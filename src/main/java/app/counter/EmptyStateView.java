/*
 * Empty-state panel that inflates its layout into itself and fills an image and three text lines
 * from resource ids, hiding each part whose id is not positive. Later setters change text, size,
 * color and image height through the shared view holder.
 */
package app.counter;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alsabex.selfcare.id.R;

public class EmptyStateView extends RelativeLayout {
    public ViewHolder viewHolder;

    /**
     * Each id is tested with > 0, so passing 0 hides that part; for example imgId 0 with a
     * primaryStringId set gives a text-only panel with no image.
     */
    public EmptyStateView(Context context, final int imgId, final int primaryStringId, final int secondaryStringId, final int tertiaryStringId) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.empty_view_layout, this, true);
        this.viewHolder = new ViewHolder(view);
        if (imgId > 0) {
            this.viewHolder.imageView.setVisibility(View.VISIBLE);
            this.viewHolder.imageView.setImageResource(imgId);
        } else {
            this.viewHolder.imageView.setVisibility(View.GONE);
        }
        if (primaryStringId > 0) {
            this.viewHolder.primaryText.setVisibility(View.VISIBLE);
            this.viewHolder.primaryText.setText(primaryStringId);
        } else {
            this.viewHolder.primaryText.setVisibility(View.GONE);
        }
        if (secondaryStringId > 0) {
            this.viewHolder.secondaryText.setVisibility(View.VISIBLE);
            this.viewHolder.secondaryText.setText(secondaryStringId);
        } else {
            this.viewHolder.secondaryText.setVisibility(View.GONE);
        }
        // The tertiary line gets a LinkMovementMethod so links in its text respond to taps; the
        // early return skips the GONE call below, which runs only when no tertiary id is given.
        if (tertiaryStringId > 0) {
            this.viewHolder.tertiaryText.setVisibility(View.VISIBLE);
            this.viewHolder.tertiaryText.setText(tertiaryStringId);
            this.viewHolder.tertiaryText.setMovementMethod(new LinkMovementMethod());
            return;
        }
        this.viewHolder.tertiaryText.setVisibility(View.GONE);
    }

    /**
     * Makes the primary line visible again even if the constructor hid it because its id was 0.
     */
    public void setPrimaryText(int stringId) {
        this.viewHolder.primaryText.setVisibility(View.VISIBLE);
        this.viewHolder.primaryText.setText(stringId);
    }

    /**
     * The value goes straight to TextView.setTextSize, which reads it as a size in scaled pixels,
     * not as a resource id; the other size setters work the same way.
     */
    public void setPrimaryTextSize(int sizeId) {
        this.viewHolder.primaryText.setTextSize(sizeId);
    }

    /**
     * Resolves the color resource id to a color value through this view's resources before
     * applying it.
     */
    public void setPrimaryTextColor(int colorId) {
        this.viewHolder.primaryText.setTextColor(getResources().getColor(colorId));
    }

    public void setSecondaryTextColor(int colorId) {
        this.viewHolder.secondaryText.setTextColor(getResources().getColor(colorId));
    }

    public void setTertiaryTextColor(int colorId) {
        this.viewHolder.tertiaryText.setTextColor(getResources().getColor(colorId));
    }

    public void setSecondaryTextSize(int sizeId) {
        this.viewHolder.secondaryText.setTextSize(sizeId);
    }

    public void setTertiaryTextSize(int sizeId) {
        this.viewHolder.tertiaryText.setTextSize(sizeId);
    }

    /**
     * Writes a pixel height into the image's existing layout params, which come from the inflated
     * layout.
     */
    public void setImageHeight(int height) {
        this.viewHolder.imageView.getLayoutParams().height = height;
    }

    /**
     * Looks up each child view once in the inflated layout so the setters reuse these references.
     */
    public class ViewHolder {
        public final ImageView imageView;
        public final TextView primaryText;
        public final TextView secondaryText;
        public final TextView tertiaryText;
        public final TextView button;

        public ViewHolder(View view) {
            view.findViewById(R.id.empty_view);
            this.imageView = (ImageView) view.findViewById(R.id.empty_image_view);
            this.primaryText = (TextView) view.findViewById(R.id.primary_text);
            this.secondaryText = (TextView) view.findViewById(R.id.secondary_text);
            this.tertiaryText = (TextView) view.findViewById(R.id.tertiary_text);
            this.button = (TextView) view.findViewById(R.id.empty_view_layout_button);
        }
    }
}
