package app.apiclient;

import app.session.TaskQueue;

import java.util.ArrayList;

public final class AddTaskRunnable implements Runnable {

  public final Object task;
  public final Object owner;

  // The int argument is not used.
  public AddTaskRunnable(Object owner, Object task, int unused) {
    this.owner = owner;
    this.task = task;
  }

  @Override
  public final void run() {
    ((TaskQueue) owner).beginBatch();
    TaskQueue queue = (TaskQueue) owner;
    Runnable task = (Runnable) this.task;

    // The lock is held while the pending list is changed.
    queue.executor.getLock().lock();

    // The pending list is created lazily on first add.
    if (queue.pendingTasks == null) {
      queue.pendingTasks = new ArrayList<>();
    }

    queue.pendingTasks.add(task);
    queue.executor.getLock().unlock();
    ((TaskQueue) owner).endBatch();
  }
}
