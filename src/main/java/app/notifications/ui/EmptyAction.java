package app.notifications.ui;

import functions.TimedTask;

/**
 * No-op task, usable where a task is required but nothing should run.
 */
public final class EmptyAction implements TimedTask {
    public static final EmptyAction INSTANCE = new EmptyAction();

    public EmptyAction() {
    }

    @Override
    public void run() {
    }
}
