package reflection

/**
 * Declaration container backed only by a Java class, used when Kotlin reflection is not present.
 */
internal class ClassReferenceImpl(
    val jClass: Class<*>,
    moduleName: String
): ClassContainer {
    /**
     * Returns the same class that equals and hashCode compare.
     */
    override val javaClass: Class<*>
        get() = jClass

    /** Members can only be listed through Kotlin reflection, which is not present. */
    override val members: Collection<kotlin.reflect.KCallable<*>>
        get() = throw KotlinReflectionNotSupportedError()

    /**
     * Equality and hash depend only on the Java class; moduleName is ignored by both.
     */
    override fun equals(other: Any?): Boolean =
        other is ClassReferenceImpl && jClass == other.jClass

    override fun hashCode(): Int =
        jClass.hashCode()

    override fun toString(): String =
        "${jClass} (Kotlin reflection is not available)"
}
