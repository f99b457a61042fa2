/*
 * Builds a new object on every resolve by calling create with the given parameters; nothing is
 * cached.
 */
package app.di.instances

import org.koin.core.definition.BeanDefinition
import app.di.context.ResolveContext

class FactoryBeanInstance<T>(beanDefinition: BeanDefinition<T>): BeanInstance<T>(beanDefinition = beanDefinition) {
    override fun <T> resolve(parameters: ResolveContext): T {
        return create(parameters)
    }
}
