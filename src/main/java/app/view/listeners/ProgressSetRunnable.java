/*
 * Sets a SectionProgressView's segmentCount directly and redraws. There is no animation, and
 * neither the fill animator nor filledSegmentCount used by ProgressAnimateRunnable is touched.
 */
package app.view.listeners;

import com.alsabex.commonui.views.SectionProgressView;

import app.core.Preconditions;

public final class ProgressSetRunnable implements Runnable {
    public final SectionProgressView progressView;
    public final int progress;
    public ProgressSetRunnable(SectionProgressView view, int progress) {
        progressView = view;
        this.progress = progress;

    }
    @Override
    public void run() {
        SectionProgressView view = progressView;
        int progress = this.progress;
        final int i = SectionProgressView.DEFAULT_INDEX;
        Preconditions.checkNotNullParameter(view, "this$0");
        // The value is stored as given, with no range check here.
        view.segmentCount = progress;
        view.invalidate();
    }
}
