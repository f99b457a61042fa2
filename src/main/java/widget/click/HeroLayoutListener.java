/*
 * Runs on each global layout pass of the view tree it is registered on, and pauses the
 * HeroWidget's video player when the widget host reports it is not visible to the user. Visible
 * hosts leave playback untouched, and nothing here ever resumes it.
 */
package widget.click;

import android.view.ViewTreeObserver;

import com.alsabex.selfcare.noncircles.ui.velrivel.widget.HeroWidget;

import app.core.Preconditions;

import video.VideoPlayer;

public final class HeroLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final HeroWidget heroWidget;

    @Override
    public final void onGlobalLayout() {
        HeroWidget heroWidget = this.heroWidget;
        Preconditions.checkNotNullParameter(heroWidget, "this$0");
        if (!heroWidget.getWidgetHost().isVisibleToUser()) {
            VideoPlayer videoPlayer = heroWidget.disposable;
            if (videoPlayer != null) {
                videoPlayer.pause();
            }
        }
    }

    public HeroLayoutListener(HeroWidget heroWidget) {
        this.heroWidget = heroWidget;
    }
}
