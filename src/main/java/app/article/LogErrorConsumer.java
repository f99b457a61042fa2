/*
 * Reactive consumer whose action depends on the kind given at construction; four shared instances
 * hold kinds 0 to 3. Kinds 0 and 3 log the argument as an error, and kind 1 logs it as an error
 * under the "RollingLogShipper" tag. Kind 2 expects a QuiltResponseV2 and writes only a fixed info
 * message.
 */
package app.article;

import com.alsabex.selfcare.data.map.NCLEventArticleFragment;
import com.alsabex.selfcare.v2.quiltV2.repo.model.QuiltResponseV2;
import com.alsabex.selfcare.v2.settings.view.RoamingUpdateFragment;

import logging.Logger2;

import io.reactivex.functions.Consumer;

public final class LogErrorConsumer implements Consumer {
    public static final LogErrorConsumer LOG_CRASH = new LogErrorConsumer(0);
    public static final LogErrorConsumer LOG_ROLLING = new LogErrorConsumer(1);
    public static final LogErrorConsumer LOG_RESPONSE = new LogErrorConsumer(2);
    public static final LogErrorConsumer LOG_DEFAULT = new LogErrorConsumer(3);
    public final int kind;

    public LogErrorConsumer(int kind) {
        this.kind = kind;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        int currentKind = this.kind;
        if (currentKind == 0) {
            Throwable error = (Throwable) obj;
            int counter = NCLEventArticleFragment.instanceCounter;
            Logger2.tree.error(error);
        } else if (currentKind == 1) {
            Throwable rollingError = (Throwable) obj;
            Logger2.tagged("RollingLogShipper").error(rollingError);
        } else if (currentKind == 2) {
            // The cast checks the value's type, but none of the response's contents reach the log;
            // only the fixed text on the next line is written.
            QuiltResponseV2 quiltResponseV2 = (QuiltResponseV2) obj;
            Logger2.tree.info("Response from network!", new Object[0]);
        } else {
            Throwable roamingError = (Throwable) obj;
            Logger2.tree.error(roamingError);
        }
    }
}
