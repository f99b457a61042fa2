/*
 * Empty generic type that pairs a containing message type with a value type.
 */
package app.measurement;

public final class ExtensionDescriptor<ContainingType extends MessageBase, Type> {
}
