/*
 * Drives GIF playback by loading one frame at a time through Glide and handing each to listeners
 * when its delay has passed. loadNextFrame advances the decoder and starts a request into a
 * FrameTarget. When the bitmap arrives, the target posts itself to the main-thread handler at its
 * due time. onFrameReady then swaps it in as the current frame, notifies listeners, releases the
 * previous frame and loads the next. Only one load is in flight at a time, tracked by
 * loadingFrame, and a frame that arrives while stopped is parked in nextTarget.
 */
package gifframes;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.signature.ObjectKey;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class FrameLoader
{
    public interface FrameListener
    {
        void onFrameChanged();
    }

    public final List<FrameListener> listeners;
    public final RequestManager requestManager;
    public final BitmapPool bitmapPool;
    public final Handler handler;
    public boolean running;
    public boolean loadingFrame;
    public RequestBuilder<Bitmap> requestBuilder;
    public final GifDecoder frameSequence;
    public Bitmap firstFrame;
    public FrameTarget pendingTarget;
    public FrameTarget loadTarget;
    public FrameTarget nextTarget;
    public boolean destroyed;
    public Transformation<Bitmap> frameTransformation;

    public FrameLoader(Glide glide,GifDecoder frameSequence,int width,int height,Transformation<Bitmap> transformation,Bitmap firstFrame)
    {
        BitmapPool pool=glide.getBitmapPool();
        RequestManager manager=Glide.with(glide.getContext());
        // Frames are never cached on disk or in memory, use the animation pool and are scaled to
        // the given size.
        RequestBuilder<Bitmap> builder=Glide.with(glide.getContext()).asBitmap()
                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE).useAnimationPool(true).skipMemoryCache(true).override(width,height));
        listeners=new ArrayList<>();
        requestManager=manager;
        // The handler runs on the main looper, so onFrameReady and target clearing happen on the
        // main thread.
        Handler mainHandler=new Handler(Looper.getMainLooper(), new FrameLoader.FrameCallback());
        bitmapPool=pool;
        handler=mainHandler;
        requestBuilder=builder;
        this.frameSequence=frameSequence;

        setFrameTransformation(transformation,firstFrame);
    }

    public Bitmap getCurrentFrame()
    {
        // Until the first loaded frame arrives, the frame given at construction is shown.
        return pendingTarget!=null?pendingTarget.bitmap:firstFrame;
    }

    public void onFrameReady(FrameLoader.FrameTarget frame)
    {
        loadingFrame=false;
        // After destroy, a frame that finishes late is only cleared.
        if(destroyed)
        {
            handler.obtainMessage(2,frame).sendToTarget();
            return;
        }

        if(!running)
        {
            nextTarget=frame;
            return ;
        }

        // A target with no bitmap is dropped without changing the current frame, but loading still
        // continues.
        if(frame.bitmap!=null)
        {
            if(firstFrame!=null)
            {
                // The initial frame goes back to the pool once a loaded frame replaces it.
                bitmapPool.put(firstFrame);
                firstFrame=null;
            }

            FrameLoader.FrameTarget old=pendingTarget;
            pendingTarget=frame;
            // Listeners are called from last to first, which stays correct if one removes itself
            // during its callback.
            for(int i=listeners.size()-1;i>=0;--i)
            {
                FrameLoader.FrameListener l=listeners.get(i);
                l.onFrameChanged();
            }

            if(old!=null)
                handler.obtainMessage(2,old).sendToTarget();
        }

        loadNextFrame();
    }

    public void setFrameTransformation(Transformation<Bitmap> transformation,Bitmap firstFrame)
    {
        Objects.requireNonNull(transformation,"Argument must not be null");
        frameTransformation=transformation;

        Objects.requireNonNull(firstFrame,"Argument must not be null");
        this.firstFrame=firstFrame;
        requestBuilder=requestBuilder.apply(new RequestOptions().transform(transformation));
    }

    public final void loadNextFrame()
    {
        if(running&&!loadingFrame)
        {
            // A parked frame is shown first, and no new load starts on this call.
            if(nextTarget!=null)
            {
                FrameLoader.FrameTarget tmp=nextTarget;
                nextTarget=null;
                onFrameReady(tmp);
                return;
            }

            loadingFrame=true;
            int delay = frameSequence.getNextDelay();
            // The frame is due the next frame's delay from now: a 100 ms delay at uptime 5000
            // makes it due at 5100.
            long targetTime=SystemClock.uptimeMillis()+delay;
            frameSequence.advance();
            loadTarget=new FrameTarget(handler,frameSequence.getCurrentFrameIndex(),targetTime);
            RequestBuilder<Bitmap> req=requestBuilder;
            // A random signature gives each request its own cache key, since the model is always
            // the same decoder object.
            ObjectKey key=new ObjectKey(Math.random());
            req.apply(new RequestOptions().signature(key)).load(frameSequence).into(loadTarget);
        }
    }

    public static class FrameTarget extends SimpleTarget
    {
        public Bitmap bitmap;
        public final Handler handler;
        public final int frameIndex;
        public final long targetTime;

        public FrameTarget(Handler handler,int frameIndex,long targetTime)
        {
            this.handler=handler;
            this.frameIndex=frameIndex;
            this.targetTime=targetTime;
        }

        @Override
        public void onResourceReady(Object resource,Transition transition)
        {
            bitmap=(Bitmap)resource;
            Message msg=handler.obtainMessage(1,this);
            // Posting at targetTime holds the frame back until it is due, even if decoding
            // finished early.
            handler.sendMessageAtTime(msg,targetTime);
        }
    }

    // what 1: a loaded frame is due to be shown, what 2: a target is no longer needed and is cleared
    public class FrameCallback implements Handler.Callback
    {
        @Override
        public boolean handleMessage(Message msg)
        {
            int i=msg.what;
            if (i==1)
            {
                FrameTarget target=(FrameTarget)msg.obj;
                onFrameReady(target);
                return true;
            }
            else if (i==2)
            {
                FrameTarget target=(FrameTarget)msg.obj;
                requestManager.clear(target);
            }

            return false;
        }
    }
}
