/*
 * When run, the task passes its flag name and default value to the client's logger with code 5,
 * along with two holders wrapping null.
 */
package app.measurement;

import android.os.RemoteException;
import dynamic.ValueHolder;

public final class HealthDataTask extends HealthTask {
    public final Object defaultValue;
    public final String flagName;
    public final RoamingMapper client;

    public HealthDataTask(RoamingMapper client, String flagName, Object defaultValue) {
        // The client and a false flag go to HealthTask, and the client is also kept here because
        // execute reads its logger.
        super(client, false);
        this.client = client;
        this.flagName = flagName;
        this.defaultValue = defaultValue;
    }

    @Override
    public final void execute() throws RemoteException {
        HealthLogger logger = client.logger;
        String key = flagName;
        Object value = defaultValue;
        logger.logHealthData(5, key, new ValueHolder<>(value), new ValueHolder<>(null), new ValueHolder<>(null));
    }
}
