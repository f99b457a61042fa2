/*
 * Reads a fixed PNG from the dialog's assets, decodes it into a bitmap and returns it wrapped in a
 * one-item Observable. The dialog only supplies the Context, and requireContext() throws if the
 * dialog is not attached when call() runs.
 */
package app.ui.click2;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import app.core.Preconditions;

import io.reactivex.Observable;

import com.alsabex.selfcare.dashboard.telco.view.dialog.OptInSuccessDialog;
import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.Callable;

// Loads the share background from assets as a mutable, unscaled bitmap.
public final class BackgroundImageLoader implements Callable {

    public final OptInSuccessDialog dialog;

    public BackgroundImageLoader(OptInSuccessDialog optInSuccessDialog) {
        this.dialog = optInSuccessDialog;
    }

    @Override
    public final Object call() throws IOException {
        OptInSuccessDialog optInSuccessDialog = this.dialog;
        int defaultFlags = OptInSuccessDialog.DEFAULT_FLAGS;
        Preconditions.checkNotNullParameter(optInSuccessDialog, "this$0");
        InputStream open = optInSuccessDialog.requireContext().getResources().getAssets().open("bg_share_unlimited_ig.png");
        Preconditions.checkNotNullExpressionValue(open, "requireContext().resourc\u2026_share_unlimited_ig.png\")");
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Turning off scaling keeps the stored pixel size instead of resizing the image for screen
        // density.
        options.inScaled = false;
        // A mutable bitmap can be drawn on in place after decoding.
        options.inMutable = true;
        Bitmap decodeStream = BitmapFactoryInstrumentation.decodeStream(open, null, options);
        // decodeStream returns null for data it cannot decode, so this raises an error instead of
        // emitting null.
        Preconditions.checkNotNull(decodeStream);
        return Observable.just(decodeStream);
    }
}
