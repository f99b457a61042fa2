package app.definition.util;

import config.Options;

import app.di.DefinitionRegistry;

import org.koin.core.definition.BeanDefinition;

import sun.misc.Unsafe;

/**
 * Static helpers for registering bean definitions, string building and field compare-and-set; the
 * class is final and holds no state.
 */
public final class BeanDefinitionUtils {

    /**
     * Sets the definition's created-at-start and override options, each also enabled by the
     * registry's default, then adds the definition to the registry.
     * Bit 1 and bit 2 of {@code functionArgCounts} make the matching flag fall back to false.
     */
    public static void applyDefinitionOptions(
            boolean createdAtStart,
            boolean override,
            int functionArgCounts,
            DefinitionRegistry registry,
            BeanDefinition beanDefinition) {

        // A set bit 1 forces the flag to false before the registry default is applied, so the
        // registry default can still turn it back on.
        boolean isCreatedAtStart = (functionArgCounts & 1) != 0 ? false : createdAtStart;
        boolean isOverride = (functionArgCounts & 2) != 0 ? false : override;
        Options options = beanDefinition.d;
        // Either source is enough: with createdAtStart false and defaultCreatedAtStart true, the
        // definition is still created at start.
        options.isCreatedAtStart = isCreatedAtStart || registry.defaultCreatedAtStart;
        options.override = isOverride || registry.defaultIsRoot;
        // Added only after both options are set, so the registry never holds a definition with
        // half-applied options.
        registry.definitions.add(beanDefinition);
    }

    /**
     * Returns the decimal form of a followed by b, for example 3 and "x" give "3x"; a null b
     * yields "3null".
     */
    public static String concat(int a, String b) {
        return a + b;
    }
	
	/**
     * Performs a compare-and-set on an {@code Object} field of the given object, retrying
     * while the field still holds the expected value.
     *
     * @param o the object containing the field
     * @param offset the offset of the field
     * @param expected the expected value
     * @param x the new value
     * @return {@code true} if successful; {@code false} once the field holds a value other
     *         than the expected one.
     */
    public static boolean compareAndSetField(final Unsafe unsafe,
                                             final Object o,
                                             final long offset,
                                             final Object expected,
                                             final Object x) {
        // A failed swap is retried only while the field still reads as expected, since the failure
        // may be spurious rather than a real change.
        do {
            if (unsafe.compareAndSwapObject(o, offset, expected, x)) return true;
        } while (unsafe.getObject(o, offset) == expected);
        return false;
    }
}
