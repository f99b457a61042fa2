/*
 * Glide resource wrapper for an AnimatedGifDrawable. It reports memory use from its frame loader,
 * prepares the first frame for drawing and, on recycle, stops playback and tears the loader down.
 */
package gifframes;

import drawables.DrawableResourceBase;
import util.BitmapSizes;

public class GifDrawableResource extends DrawableResourceBase<AnimatedGifDrawable>
{
    public GifDrawableResource(AnimatedGifDrawable parent)
    {
        super(parent);
    }

    @Override
    public Class<AnimatedGifDrawable> getResourceClass()
    {
        return AnimatedGifDrawable.class;
    }

    @Override
    public int getSize()
    {
        FrameLoader frameManager=((AnimatedGifDrawable) drawable).state.frameLoader;
        // The size is the decoder's byte size plus the byte size of the bitmap now shown, which is
        // the first frame until a loaded frame replaces it.
        return frameManager.frameSequence.getByteSize()+BitmapSizes.getBitmapByteSize(frameManager.getCurrentFrame().getWidth(),frameManager.getCurrentFrame().getHeight(),frameManager.getCurrentFrame().getConfig());
    }

    @Override
    public void prepareForDisplay()
    {
        ((AnimatedGifDrawable)drawable).getFirstFrame().prepareToDraw();
    }

    @Override
    public void recycle()
    {
        ((AnimatedGifDrawable)drawable).stop();
        ((AnimatedGifDrawable)drawable).isRecycled=true;

        FrameLoader frameManager=((AnimatedGifDrawable)drawable).state.frameLoader;
        frameManager.listeners.clear();
        if(frameManager.firstFrame!=null)
        {
            frameManager.bitmapPool.put(frameManager.firstFrame);
            frameManager.firstFrame=null;
        }
        // With running false, loadNextFrame does nothing from here on, so no new request starts
        // while the targets are cleared.
        frameManager.running=false;
        if(frameManager.pendingTarget!=null)
        {
            frameManager.requestManager.clear(frameManager.pendingTarget);
            frameManager.pendingTarget=null;
        }
        if(frameManager.loadTarget!=null)
        {
            frameManager.requestManager.clear(frameManager.loadTarget);
            frameManager.loadTarget=null;
        }
        if(frameManager.nextTarget!=null)
        {
            frameManager.requestManager.clear(frameManager.nextTarget);
            frameManager.nextTarget=null;
        }
        frameManager.frameSequence.clear();
        // destroyed makes onFrameReady clear any frame that was still loading instead of showing
        // it.
        frameManager.destroyed=true;
    }
}
