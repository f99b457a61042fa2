/*
 * Handles calls on a dynamic proxy. Methods declared by Object run on the handler itself. Every
 * other method is looked up or built through ListMapper.CONFIG and then invoked with the call's
 * arguments.
 */
package networkproxy;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

import io.reactivex.functions.Function;

import config.ConfigMethod;

public class ServiceInvocationHandler implements InvocationHandler {
    /**
     * Passed in place of null, because Proxy passes null arguments for methods that take none.
     */
    public final Object[] defaultArgs;

    // Methods are always resolved through ListMapper.CONFIG.
    public ServiceInvocationHandler(Function<Method, ConfigMethod> function) {
        this.defaultArgs = new Object[0];
    }

    @Override // java.lang.reflect.InvocationHandler
    public Object invoke(Object obj, Method method, Object[] objArr) throws Throwable {
        return method.getDeclaringClass() == Object.class ? method.invoke(this, objArr) : ((ConfigMethod) ListMapper.CONFIG.apply(method)).invoke(objArr == null ? this.defaultArgs : objArr);
    }
}
