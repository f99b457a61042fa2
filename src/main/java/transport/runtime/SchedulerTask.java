/*
 * Runnable that picks its work by kind and reads target and argument as different types in each
 * case. Kind 0 finishes an Android job, and kind 1 hands a ValueHolder's value to a callback.
 */
package transport.runtime;

import android.app.job.JobParameters;
import android.app.job.JobService;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;

import java.util.Objects;
import java.util.concurrent.BlockingQueue;

import tasks.TaskRunner;
import values.ValueHolder;

public final class SchedulerTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public SchedulerTask(Object target, Object argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 0:
                {
                    JobService service = (JobInfoSchedulerService) this.target;
                    JobParameters parameters = (JobParameters) this.argument;
                    int unused = JobInfoSchedulerService.h;
                    // Passing false as wantsReschedule tells JobScheduler that the job is done and
                    // should not be rescheduled.
                    service.jobFinished(parameters, false);
                    return;
                }
           case 1:
                {
                    ValueHolder holder = (ValueHolder) this.target;
                    ValueHolder.Callback callback = (ValueHolder.Callback) this.argument;
                    Object value = holder.value;
                    // A null value goes to onMissing and a non-null value goes to onValue, so in
                    // the normal case only one of them fires.
                    if (value == null) {
                        callback.onMissing();
                    } else {
                        try {
                            callback.onValue(value);
                        } catch (RuntimeException e) {
                            callback.onMissing();
                            throw e;
                        }
                    }
                    return;
                }
            default:
                {
                    TaskRunner.Task task = (TaskRunner.Task) this.target;
                    BlockingQueue<Runnable> queue = TaskRunner.queue;
                    Objects.requireNonNull(task);
                    throw null;
                }
        }
    }
}
