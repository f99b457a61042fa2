package networkproxy;

import com.google.gson.Gson;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import config.ConfigSource;
import session.SessionStore;

/**
 * What the remote config proxy (ServiceInvocationHandler through ListMapper.CONFIG) needs: the
 * values source and the user session, which must be set before the first call, the Gson that
 * reads JSON values, and the method of each interface method once it has been built.
 */
public final class RemoteConfigServices {
    public static final Map<java.lang.reflect.Method, Object> methodCache = new ConcurrentHashMap<>();
    public static volatile ConfigSource source;
    public static volatile SessionStore settings;
    public static final Gson gson = new Gson();

    private RemoteConfigServices() {
    }
}
