/*
 * Wraps one of two deferred side effects as an RxJava Action chosen by kind: kind 0 flushes the
 * settings listener of a TelcoRepositoryV4, and every other kind tracks a share action on an
 * NCLEventArticleFragment.
 */
package app.mapping2;

import app.core.Preconditions;
import com.alsabex.api.model.newsfeed.ArticleActionType;
import com.alsabex.selfcare.core.repository.TelcoRepositoryV4;
import com.alsabex.selfcare.data.map.NCLEventArticleFragment;
import io.reactivex.functions.Action;

public final class ActionRunnable implements Action {
    public final int kind;
    public final Object target;

    /**
     * Nothing is checked here; the target is cast only inside run(), so a target that does not
     * match kind fails with a ClassCastException when the action runs.
     */
    public ActionRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                TelcoRepositoryV4 repository = (TelcoRepositoryV4)target;
                Preconditions.checkNotNullParameter(repository, "this$0");
                repository.settingsListener.flush();
                break;
            }
            default: {
                NCLEventArticleFragment eventArticleFragment = (NCLEventArticleFragment)target;
                int instanceCounter = NCLEventArticleFragment.instanceCounter;
                Preconditions.checkNotNullParameter(eventArticleFragment, "this$0");
                eventArticleFragment.trackArticleAction(ArticleActionType.share);
                break;
            }
        }
    }
}
