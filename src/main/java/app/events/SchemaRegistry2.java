/*
 * Keeps one process-wide cache that maps each message class to a Schema, built on first request by
 * a MessageSchemaFactory. schemaFor checks the cache, builds a schema on a miss, and stores it
 * with putIfAbsent.
 */
package app.events;

import com.google.android.gms.internal.measurement.zzkm;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public final class SchemaRegistry2 {
    public static SchemaRegistry2 getInstance() {
        return INSTANCE;
    }

    public static final SchemaRegistry2 INSTANCE = new SchemaRegistry2();

    /**
     * Entries are never removed, so each class keeps the first schema stored for it.
     */
    public final ConcurrentMap<Class<?>, Schema> schemaCache = new ConcurrentHashMap<>();
    public final SchemaFactory schemaFactory;

    public SchemaRegistry2() {
        MessageSchemaFactory messageSchemaFactory = new MessageSchemaFactory();

        schemaFactory = messageSchemaFactory;
    }

    public final Schema schemaFor(Class<?> messageType) {
        zzkm.transient__7(messageType, "messageType");
        Schema schema = schemaCache.get(messageType);
        if (schema == null) {
            // A schema is not already cached for the message type. Create one.
            schema = schemaFactory.createSchema(messageType);
            zzkm.transient__7(messageType, "messageType");
            zzkm.transient__7(schema, "schema");
            // If two threads miss together, both build a schema. The one that stores second gets
            // the stored schema back and discards its own, so every caller sees one instance per
            // class.
            Schema previous = schemaCache.putIfAbsent(messageType, schema);
            if (previous != null) {
                // Another schema instance was cached in the meantime, return the first instance.
                return previous;
            }
        }
        return schema;
    }
}
