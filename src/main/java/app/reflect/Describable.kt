package app.reflect

/**
 * Marks a type that classifies values (a class or a type parameter).
 */
interface Describable
