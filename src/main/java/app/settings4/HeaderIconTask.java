/*
 * Downloads a remote header icon as a bitmap through the image loader, writes it to a local file
 * as PNG and records that file's path in the preference store it was given. SettingsHandler builds
 * this task and posts it to a handler when the theme icon URL changes or no local copy is
 * recorded. run blocks on the request future, and any failure is only logged, so the stored path
 * keeps whatever value it had before.
 */
package app.settings4;

import images.ImageLoader;

import android.graphics.Bitmap;
import android.net.Uri;

import app.payment.prefs.SpacialEventDetails;
import app.prefs2.PreferenceStore;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.File;
import java.io.FileOutputStream;

import java.util.Objects;

import com.bumptech.glide.request.FutureTarget;

import com.bumptech.glide.RequestBuilder;

import logging.Logger2;

public final class HeaderIconTask implements Runnable {
    public final SettingsHandler owner;
    public final String iconUrl;
    public final File iconFile;
    public final SpacialEventDetails prefs;

    @Override
    public final void run() {
        SettingsHandler settingsHandler = this.owner;
        String str = this.iconUrl;
        File file = this.iconFile;
        PreferenceStore preferenceStore = this.prefs;
        Objects.requireNonNull(settingsHandler);
        try {
            // The memory cache is skipped for this request, so the bitmap is neither served from
            // nor kept in memory; disk caching is left to the loader's automatic strategy.
            RequestBuilder<Bitmap> request = ImageLoader.with(settingsHandler.context).asBitmap().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).skipMemoryCache(true);
            // point the request at the icon URL
            request = request.load(str);
            // get() blocks the running thread until the image is decoded or the request fails; a
            // failure surfaces as an exception caught below.
            Bitmap bitmap = (Bitmap) ((FutureTarget) request.submit()).get();
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 80, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
            // The path is recorded only after the file has been written, flushed and closed, so an
            // exception at any earlier step leaves the preference unchanged.
            preferenceStore.putString("theme_header_icon_file_path", Uri.fromFile(file).getPath(), false);
        } catch (Exception e) {
            Logger2.error(e, "downloadAndSetHeaderIcon failed!");
        }
    }

    public HeaderIconTask(SettingsHandler settingsHandler, String str, File file, SpacialEventDetails spacialEventDetails) {
        this.owner = settingsHandler;
        this.iconUrl = str;
        this.iconFile = file;
        this.prefs = spacialEventDetails;
    }
}
