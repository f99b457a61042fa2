/*
 * Runs one deferred action, chosen by taskId, against target, which must be of the class that case
 * casts to; a mismatched pair fails with ClassCastException. Cases 0 to 7 each make one UI call:
 * scrolling a fragment, refreshing bills, signalling list attachment, redrawing a card, running a
 * pending dialog action, scrolling to the last bonus row, re-enabling a submit button or calling
 * MainActivity.onCreateDelayed. Any other id treats target as a SpeedTestConfig, measures TCP
 * connect latency and reports the result through its listener.
 */
package app.callbacks5;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import app.core.Preconditions;
import app.network.diagnosis.SpeedTestConfig;

import com.alsabex.selfcare.noncircles.ui.sistic.ui.SelectEventSeatFragment;
import com.alsabex.selfcare.ui.bills.IntlBillFragment;
import com.alsabex.selfcare.ui.dashboard.DashboardCardContainerGraphApi;
import com.alsabex.selfcare.ui.dashboard.paynow.OutstandingBillCardViewGraphApiV2;
import com.alsabex.selfcare.ui.dialog.action.CommonActionDialog;
import com.alsabex.selfcare.ui.fragment.BonusScreenFragment;
import com.alsabex.selfcare.ui.fragment.SubmitFragment;
import com.alsabex.selfcare.v2.main.MainActivity;

import java.time.Duration;
import java.time.Instant;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

public final class TaskRunnable implements Runnable {

    public final Object target;
    public final int taskId;

    public TaskRunnable(Object target, int taskId) {
        this.taskId = taskId;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.taskId) {
            case 0: {
                SelectEventSeatFragment f = (SelectEventSeatFragment) this.target;
                Preconditions.checkNotNullParameter(f, "this$0");
                ScrollView scrollView = f.scrollView;
                if (scrollView == null) {
                    Preconditions.throwUninitialized("scrollView");
                    scrollView = null;
                }
                LinearLayout linearLayout = f.ticketTypesView;
                if (linearLayout == null) {
                    Preconditions.throwUninitialized("ticketTypeView");
                    linearLayout = null;
                }
                // Scrolls to the bottom coordinate of the ticket-type view, so its bottom edge
                // comes into view.
                scrollView.smoothScrollTo(0, linearLayout.getBottom());
                return;
            }
            case 1: {
                ((IntlBillFragment) this.target).getViewModel().refreshBills();
                return;
            }
            case 2: {
                ((DashboardCardContainerGraphApi) this.target).onListViewAttached();
                return;
            }
            case 3: {
                OutstandingBillCardViewGraphApiV2 card = (OutstandingBillCardViewGraphApiV2) this.target;
                // Redraws the card's summary and details rows, without the delayed animation.
                card.updateView(false);
                return;
            }
            case 4: {
                ((CommonActionDialog) this.target).handlePendingAction();
                return;
            }
            case 5: {
                BonusScreenFragment fragment = (BonusScreenFragment) this.target;
                // getCount is read when the task runs, so rows added before then are included in
                // the scroll.
                int count = fragment.bonusContainer.listView.getCount();
                fragment.bonusContainer.listView.smoothScrollToPosition(count - 1);
                return;
            }
            case 6: {
                ((SubmitFragment) this.target).submitButton.setEnabled(true);
                return;
            }
            case 7: {
                MainActivity.onCreateDelayed((MainActivity) this.target);
                return;
            }
            // This branch makes blocking socket connects, so it must run off the Android main
            // thread, which rejects network I/O.
            default: {
                SpeedTestConfig speedTest = (SpeedTestConfig) this.target;
                Preconditions.checkNotNullParameter(speedTest, "this$0");
                try {
                    List<Long> results = new ArrayList<>();
                    // Makes fifteen attempts; each records its connect-and-close time in
                    // milliseconds, or -1 when an IOException occurs.
                    for (int i = 0; i < 15; ++i) {
                        long result = -1;
                        // Each attempt absorbs only IOException; any other exception leaves the
                        // loop, and the outer catch reports it through onFailure.
                        try {
                            String host = speedTest.host;
                            int port = speedTest.port;
                            int timeout = speedTest.timeout;
                            Instant start = Instant.now();
                            Socket socket = new Socket();
                            try {
                                // timeout is the connect timeout in milliseconds, so a silent host
                                // costs at most that long per attempt.
                                socket.connect(new InetSocketAddress(host, port), timeout);
                            } catch (Throwable cause) {
                                // Close the socket with the failure attached, then rethrow it
                                kotlin.io.CloseableKt.closeFinally(socket, cause);
                                throw cause;
                            }
                            kotlin.io.CloseableKt.closeFinally(socket, null);
                            // The elapsed time includes closing the socket.
                            result = Duration.between(start, Instant.now()).toMillis();
                        } catch (IOException x) {
                            x.printStackTrace();
                        }
                        results.add(result);
                    }
                    long sum = 0;
                    int errors = 0;
                    for (long d : results) {
                        if (-1 == d) {
                            errors++;
                        } else {
                            sum += d;
                        }
                    }
                    // Averages only the successful attempts, using integer division: 12 successes
                    // summing 600 ms give 50. If all 15 fail the divisor is 0, and the outer catch
                    // reports the ArithmeticException through onFailure.
                    long averageLatency = sum / (results.size() - errors);
                    SpeedTestConfig.SpeedTestListener listener = speedTest.listener;
                    // With no listener the result is dropped.
                    if (listener != null) {
                        listener.onProgress(averageLatency);
                    }
                } catch (Exception exception) {
                    SpeedTestConfig.SpeedTestListener listener = speedTest.listener;
                    if (listener != null) {
                        listener.onFailure(exception.getMessage());
                    }
                }
            }
        }
    }
}
