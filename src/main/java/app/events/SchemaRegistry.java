package app.events;

/**
 * A registry of schemas used for serialization. The full runtime may or may not be present,
 * so its schema is looked up at runtime.
 */
public final class SchemaRegistry {
  // The full schema instance, or null if the full runtime is not present.
  public static final SchemaImpl fullSchema = loadFullSchema();

  public static final SchemaImpl liteSchema = new SchemaImpl();

  public static SchemaImpl getLiteSchema() {
    return liteSchema;
  }

  /**
   * May return null, so callers must check before using it.
   */
  public static SchemaImpl getFullSchema() {
    return fullSchema;
  }

  private static SchemaImpl loadFullSchema() {
    SchemaImpl result = null;

    try {
      // Any exception during loading leaves fullSchema null, not only a missing class.
      result = (SchemaImpl) Class.forName("com.google.protobuf.NewInstanceSchemaFull")
          .getDeclaredConstructor().newInstance();
    } catch (Exception ignore) {
      // full runtime not available
    }
    return result;
  }
}
