/*
 * ExtensionHandler for lite messages: supports accepts only ExtendableMessageBase instances, and
 * the accessors cast their argument to that type to reach its extensions field, so other types
 * raise ClassCastException.
 */
package app.measurement;

public final class LiteSchemaProvider extends ExtensionHandler {
    public LiteSchemaProvider() {
    }

    @Override
    public final boolean supports(MessageBase meta) {
        return meta instanceof ExtendableMessageBase;
    }

    @Override
    public final ExtensionFields getBuilder(Object obj) {
        ExtendableMessageBase inputWrapper = (ExtendableMessageBase) obj;
        ExtensionFields fields = inputWrapper.extensions;
        throw null;
    }

    @Override
    public final void setBuilder(Object message) {
        ExtendableMessageBase inputWrapper = (ExtendableMessageBase) message;
        ExtensionFields fields = inputWrapper.extensions;
        throw null;
    }
}
