/*
 * Maps a bitmap to a Uri by saving it through ImageUtils under the name ig_template.png, using the
 * owner's context.
 */
package app.quilt.api;

import android.graphics.Bitmap;
import android.net.Uri;

import app.animation.ImageUtils;
import app.core.Preconditions;

import io.reactivex.functions.Function;

public final class ShareBitmapMapper implements Function {
    public final QuiltApiHolder owner;

    @Override // functions.Function
    public final Object apply(Object obj) {
        QuiltApiHolder owner = this.owner;
        Bitmap bitmap = (Bitmap) obj;
        Preconditions.checkNotNullParameter(owner, "this$0");
        Preconditions.checkNotNullParameter(bitmap, "it");
        Uri uriFromBitmap2 = ImageUtils.getUriFromBitmap2(owner.context, bitmap, "ig_template.png");
        // The Uri is checked here before it is returned downstream.
        Preconditions.checkNotNull(uriFromBitmap2);
        return uriFromBitmap2;
    }

    public ShareBitmapMapper(QuiltApiHolder owner) {
        this.owner = owner;
    }
}
