/*
 * Registers a SoundPool load listener on the shared SoundState, then starts loading its sound, so
 * a play requested before loading finished runs once the sample is ready. The two sides
 * communicate only through the owner's loaded, playPending and streamId fields.
 */
package app.http.request;

import android.media.SoundPool;

public class SoundLoadTask implements Runnable {

    public final SoundState owner;

    public SoundLoadTask(SoundState owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool s, int sampleId, int status) {
                // Any completion marks the sound loaded whatever the status; a pending request is
                // consumed and played once at full volume and normal rate.
                owner.loaded = true;
                synchronized (owner) {
                    if (owner.playPending) {
                        owner.playPending = false;
                        synchronized (owner) {
                            if (owner.loaded) {
                                owner.soundPool.play(owner.streamId, 1.0F, 1.0F, 1, 0, 1.0F);
                            } else {
                                owner.playPending = true;
                            }
                        }
                    }
                }
            }
        });
        // The listener is set before load so completion is not missed; load's returned id is kept
        // in streamId for play, and a non-positive resource id loads nothing.
        if (owner.soundResId > 0) {
            owner.streamId = owner.soundPool.load(owner.context, owner.soundResId, 1);
        }
    }
}
