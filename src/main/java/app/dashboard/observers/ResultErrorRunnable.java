/*
 * A Runnable whose caseId picks one of two jobs. Case 0 shows a banner on the dashboard fragment,
 * choosing the message by the type of the result's throwable. Any other caseId opens a popup's
 * deeplink through the main activity.
 */
package app.dashboard.observers;

import com.alsabex.api.model.account.PopupModel;
import com.alsabex.selfcare.dashboard.telco.repo.Result;
import com.alsabex.selfcare.dashboard.telco.view.IntlDashboardFragment;
import com.alsabex.selfcare.v2.main.MainActivity;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

// Shows a banner for a failed dashboard result, or opens a popup's deeplink, selected by caseId.
public final class ResultErrorRunnable implements Runnable {
    /**
     * 0 selects the banner branch, where payload is a Result and target an IntlDashboardFragment.
     * Any other value expects a PopupModel payload and a MainActivity target.
     */
    public final /* synthetic */ int caseId;
    public final /* synthetic */ Object payload;
    public final /* synthetic */ Object target;

    public /* synthetic */ ResultErrorRunnable(Object payload, Object target, int caseId) {
        this.caseId = caseId;
        this.payload = payload;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (caseId) {
            case 0: {
                Result result = (Result) payload;
                IntlDashboardFragment fragment = (IntlDashboardFragment) target;
                int defaultIndex = IntlDashboardFragment.DEFAULT_INDEX;
                Throwable error = result.getThrowable();
                // Checks run in order. UnknownHostException gets the no-internet message and
                // SocketTimeoutException gets the no-retry message. Anything else, including a
                // null throwable since instanceof is false for null, gets the loading error
                // message.
                if (error instanceof UnknownHostException) {
                    String noInternetMessage = fragment.noInternetBannerMessage;
                    fragment.showRoamingBanner(noInternetMessage);

                } else if (error instanceof SocketTimeoutException) {
                    String timeoutMessage = fragment.noRetryBannerMessage;
                    fragment.showRoamingBanner(timeoutMessage);

                } else {
                    String otherMessage = fragment.loadingErrorMessage;
                    fragment.showRoamingBanner(otherMessage);

                }
            } break;
            default: {
                PopupModel popupModel = (PopupModel) payload;
                MainActivity mainActivity = (MainActivity) target;

                int initialFlag = MainActivity.INITIAL_FLAG;
                String deeplink = popupModel.deeplink;
                // A popup without a deeplink makes run do nothing.
                if (deeplink != null) {
                    mainActivity.processDeeplink(deeplink, "", null);
                }
            }
        }
    }

}
