/*
 * Collects Koin bean definitions, first merging each definition's two option flags with this
 * registry's defaults.
 */
package app.di

import definitions.DefinitionOption
import config.b_2
import org.koin.core.definition.BeanDefinition

class DefinitionRegistry(
    val defaultCreatedAtStart: Boolean,
    val defaultIsRoot: Boolean
) {
    val definitions = ArrayList<BeanDefinition<*>>()
    val options = ArrayList<DefinitionOption>()

    fun <T> addDefinition(definition: BeanDefinition<T>, option: b_2) {
        // Each flag is ORed with its default. For example, option.a false and
        // defaultCreatedAtStart true store true, so a true default can't be switched off per
        // definition.
        definition.d.a = option.a || defaultCreatedAtStart
        definition.d.b = (option.b || defaultIsRoot)
        definitions.add(definition)
    }

}
