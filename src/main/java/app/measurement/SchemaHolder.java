/*
 * Holds the lite extension handler and, when ExtensionSchemaFull can be created reflectively, a
 * full one. fullSchema stays null if any exception occurs during that creation.
 */
package app.measurement;

public final class SchemaHolder {
    public static final ExtensionHandler<?> liteSchema;
    public static final ExtensionHandler<?> fullSchema;

    static {
        liteSchema = new LiteSchemaProvider();
        ExtensionHandler<?> schema;
        try {
            schema = (ExtensionHandler) Class.forName("com.google.protobuf.ExtensionSchemaFull").getDeclaredConstructor((Class[]) null).newInstance((Object[]) null);
        } catch (Exception unused) {
            schema = null;
        }
        fullSchema = schema;
    }
}
