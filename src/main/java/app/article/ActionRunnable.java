/*
 * Runs one of three deferred reactive actions on a stored target, chosen by an integer kind. The
 * constructor fixes the target and the kind, and run casts the target to the type that kind
 * expects before acting on it. A target of the wrong type for its kind is not caught when the
 * object is built; it fails with a ClassCastException only when run is called.
 */
package app.article;

import android.view.View;
import com.alsabex.api.model.newsfeed.ArticleActionType;
import com.alsabex.selfcare.data.map.NCLEventArticleFragment;
import com.alsabex.selfcare.v2.shop.viewmodel.EntertainerViewModel;

import app.velrivel.PlanRenewalViewModel;

import app.core.Preconditions;

import io.reactivex.functions.Action;

public final class ActionRunnable implements Action {
    /**
     * Selects the branch in run; 0 and 1 have their own cases, and every other value falls through
     * to the default branch.
     */
    public final int kind;
    /**
     * Held as Object because its real type depends on kind, and each branch of run casts it
     * separately.
     */
    public final Object target;

    public ActionRunnable(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override // app.rx.TimedTask
    public final void run() {
        // Kind 0 tracks a reminder action, kind 1 posts View.GONE to headerVisibility, and every other
        // kind sets loadingVisibility to View.GONE synchronously.
        switch (this.kind) {
            case 0:
                NCLEventArticleFragment nCLEventArticleFragment = (NCLEventArticleFragment) this.target;
                int counter = NCLEventArticleFragment.instanceCounter;
                Preconditions.checkNotNullParameter(nCLEventArticleFragment, "this$0");
                nCLEventArticleFragment.trackArticleAction(ArticleActionType.reminder);
                return;
            case 1:
                PlanRenewalViewModel planRenewalViewModel = (PlanRenewalViewModel) this.target;
                Preconditions.checkNotNullParameter(planRenewalViewModel, "this$0");
                planRenewalViewModel.getHeaderVisibility().set(View.GONE);
                return;
            default:
                EntertainerViewModel entertainerViewModel = (EntertainerViewModel) this.target;
                Preconditions.checkNotNullParameter(entertainerViewModel, "this$0");
                entertainerViewModel.loadingVisibility.setValue(View.GONE);
                return;
        }
    }
}
