/*
 * Each request is held in two places, the manager's overall queue and the list for its type, and
 * setMode clears one type from both. start and stop only toggle the running flag that gates
 * posting showNext.
 */
package app.events4;

import android.os.Handler;
import android.os.Looper;

import java.util.List;

import app.api2.ServiceController;
import ui.tooltip.TooltipManager;
import ui.tooltip.TooltipRequest;

/**
 * Keeps tooltip requests in a manager that runs on the main looper.
 */

public class EventDispatcher implements ServiceController {

    public TooltipManager dispatcher;

    public EventDispatcher() {
        dispatcher = new TooltipManager(new Handler(Looper.getMainLooper()));
    }

    @Override
    public void attach(TooltipRequest req) {
        dispatcher.queue.add(req);
        // A list for req.type must already be registered in queuesByType.
        dispatcher.queuesByType.get(req.type).add(req);
    }

    @Override
    public void setMode(int type) {
        TooltipManager manager = dispatcher;

        List<TooltipRequest> list = manager.queuesByType.get(type);
        // Removing from the overall queue before clearing the type list keeps the two in step;
        // other types stay queued.
        manager.queue.removeAll(list);
        list.clear();
    }

    @Override
    public void start() {
        TooltipManager manager = dispatcher;
        // Posting only while not running keeps repeated start calls from scheduling showNext
        // twice.
        if (!manager.running) {
            manager.handler.postDelayed(manager.showNext, 400L);
        }
        manager.running = true;
    }

    @Override
    public void stop() {
        dispatcher.running = false;
    }

}
