/*
 * Wraps an androidx Pool so that an empty pool falls back to a factory, and hand-outs and returns
 * flip a released flag on Poolable objects. create builds the common setup: a SimplePool of the
 * given size with a resetter that does nothing. release resets an object before offering it back
 * to the underlying pool.
 */
package app.pool;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.util.Pools.Pool;
import androidx.core.util.Pools.SimplePool;

/**
 * 池工厂
 */
public final class FactoryPools {

    /**
     * 不做任何处理的重置器
     */
    public static final Resetter<Object> NOOP_RESETTER = new Resetter<Object>() {
        @Override
        public void reset(@NonNull Object object) {
            // Do nothing.
        }
    };

    @SuppressWarnings("unchecked")
    @NonNull
    public static <T extends Poolable> Pool<T> create(int size,
            @NonNull Factory<T> factory) {
        // The double cast is unchecked but harmless, because the no-op resetter never touches its
        // argument; SimplePool rejects a size of zero or less with IllegalArgumentException.
        return new FactoryPool<T>(new SimplePool<T>(size), factory, (Resetter<T>) (Resetter) NOOP_RESETTER);
    }

    public static final class FactoryPool<T> implements Pool<T> {
        public final Factory<T> factory;
        public final Resetter<T> resetter;
        public final Pool<T> pool;

        public FactoryPool(@NonNull Pool<T> pool, @NonNull Factory<T> factory,
                    @NonNull Resetter<T> resetter) {
            this.pool = pool;
            this.factory = factory;
            this.resetter = resetter;
        }

        @NonNull
        @Override
        public T acquire() {
            T result = pool.acquire();
            if (result == null) {
                result = factory.create();
                if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
                    result.getClass().toString();
                }
            }
            // A Poolable must report a PoolState.Default, or this cast throws ClassCastException.
            if (result instanceof Poolable) {
                ((PoolState.Default) ((Poolable) result).getPoolState()).released = false;
            }
            return result;
        }

        @Override
        public boolean release(@NonNull T instance) {
            if (instance instanceof Poolable) {
                ((PoolState.Default) ((Poolable) instance).getPoolState()).released = true;
            }
            // The flag and reset come before the pool decides, so if a full pool returns false the
            // object is still reset and marked released, and the pool does not keep it.
            resetter.reset(instance);
            return pool.release(instance);
        }
    }

    /**
     * 可放入资源池的对象
     */
    public interface Poolable {
        PoolState getPoolState();
    }

    /**
     * 释放对象时调用的重置器
     */
    public interface Resetter<T> {
        /**
         * 重置方法
         */
        void reset(@NonNull T object);
    }

    /**
     * 用于池化内容制造的工厂
     */
    public interface Factory<T> {
        /** 创建池化内容 */
        T create();
    }

}
