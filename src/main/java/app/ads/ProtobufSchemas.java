/*
 * Holds two extension schemas. The lite schema is always built. The full schema is loaded
 * reflectively by class name and left null if that class is absent or cannot be constructed.
 */
package app.ads;

public final class ProtobufSchemas {
    public static final ExtensionSchema FULL_SCHEMA;
    public static final ExtensionSchema LITE_SCHEMA = new ExtensionSchemaLite();

    static {
        ExtensionSchema schema;
        try {
            schema = (ExtensionSchema) Class.forName("com.google.protobuf.ExtensionSchemaFull").getDeclaredConstructor(new Class[0]).newInstance(new Object[0]);
        } catch (Exception e) {
            schema = null;
        }
        FULL_SCHEMA = schema;
    }

    /**
     * Fails only when called, so code that needs only the lite schema still works without the full
     * runtime.
     */
    public static ExtensionSchema getFullSchema() {
        ExtensionSchema schema = FULL_SCHEMA;
        if (schema != null) {
            return schema;
        }
        throw new IllegalStateException("Protobuf runtime is not correctly loaded.");
    }

    public static ExtensionSchema getLiteSchema() {
        return LITE_SCHEMA;
    }
}
