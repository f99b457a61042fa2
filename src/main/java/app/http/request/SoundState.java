/*
 * Holds one process-wide sound state: the pool, the sound resource and context, the load and
 * pending-play flags, and a main-thread Handler.
 */
package app.http.request;

import android.content.Context;
import android.media.SoundPool;
import android.os.Handler;
import android.os.Looper;

/**
 * Shared SoundPool state used by SoundLoadTask.
 */
public class SoundState {
    /**
     * Bound to the main looper, so posted work runs on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    private SoundState() {
    }

    public static class SoundStateHolder {

        /**
         * Built when SoundStateHolder is first initialized; the private constructor allows no
         * other instance.
         */
        public final static SoundState INSTANCE = new SoundState();
    }

    public SoundPool soundPool;
    public boolean loaded;
    public boolean playPending;
    public int streamId;
    public int soundResId;
    public Context context;

}
