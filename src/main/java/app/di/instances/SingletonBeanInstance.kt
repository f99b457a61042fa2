/*
 * Holds one lazily built object per definition: the first resolve calls create and stores the
 * result, and later calls return that same stored value.
 */
package app.di.instances

import org.koin.core.definition.BeanDefinition
import app.di.context.ResolveContext

class SingletonBeanInstance<T>(beanDefinition: BeanDefinition<T>): BeanInstance<T>(beanDefinition = beanDefinition) {
    var instance: T? = null
    override fun <T> resolve(parameters: ResolveContext): T {
        if(instance == null){
            instance = create(parameters)
        }
        // A null from create ends in an error here rather than a null return.
        val instance = instance as? T ?: error("Single instance created couldn't return value")
        return instance
    }

}
