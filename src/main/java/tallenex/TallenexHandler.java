package tallenex;

import unsigned.UnitValue;
import logging.Logger2;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

/**
 * Proxy handler for builds without TalleNex: every method call on the proxy is swallowed and
 * answered with UnitValue, so callers expecting a return type other than UnitValue would fail on
 * the cast.
 */
public final class TallenexHandler implements InvocationHandler {

    public static final TallenexHandler instance = new TallenexHandler();

    @Override
    public final Object invoke(Object proxy, Method method, Object[] args) {
        Logger2.tag("TallenexController").warn("TalleNex not available for this flavor!, " + "doing noting");
        return UnitValue.INSTANCE;
    }

}
