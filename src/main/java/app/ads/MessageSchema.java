/*
 * Provides the schema for messages made only of unknown fields and, optionally, extensions.
 * Storage of unknown fields goes to an UnknownFieldSchema, and storage of extensions to an
 * ExtensionSchema. The constructor decides once, from the default instance, whether extensions
 * exist, and that flag gates the extension branch of each operation. Equality, hashing and merging
 * work on the unknown fields, and newInstance derives a message from the default instance.
 * parseFrom reads tags in a loop, decoding message-set items and length-delimited extension
 * fields, and always stores the mutable unknown-field set back on the message when it leaves.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzgno;
import com.google.android.gms.internal.ads.zzgoi;
import com.google.android.gms.internal.ads.zzgot;
import com.google.android.gms.internal.ads.zzgow;
import com.google.android.gms.internal.ads.zzgpi;
import com.google.android.gms.internal.ads.zzgqg;
import com.google.android.gms.internal.ads.zzgrr;

import java.io.IOException;

public final class MessageSchema implements ParseContext {
    public final UnknownFieldSchema unknownFieldSchema;
    public final boolean hasExtensions;
    public final ExtensionSchema extensionSchema;
    public final zzgqg defaultInstance;

    public MessageSchema(UnknownFieldSchema unknownFieldSchema, ExtensionSchema extensionSchema, zzgqg defaultInstance) {
        this.unknownFieldSchema = unknownFieldSchema;
        // Computed once; each method below checks this flag instead of asking the extension schema
        // again.
        this.hasExtensions = extensionSchema.hasExtensions(defaultInstance);
        this.extensionSchema = extensionSchema;
        this.defaultInstance = defaultInstance;
    }

    public static MessageSchema create(UnknownFieldSchema unknownFieldSchema, ExtensionSchema extensionSchema, zzgqg defaultInstance) {
        return new MessageSchema(unknownFieldSchema, extensionSchema, defaultInstance);
    }

    @Override
    public final boolean equals2(Object message, Object other) {
        if (!this.unknownFieldSchema.getUnknownFields(message).equals(this.unknownFieldSchema.getUnknownFields(other))) {
            return false;
        }
        if (this.hasExtensions) {
            this.extensionSchema.getExtensions(message);
            this.extensionSchema.getExtensions(other);
            throw null;
        }
        return true;
    }

    @Override
    public final int computeHashCode(Object message) {
        UnknownFieldSchema unknownFieldSchema = this.unknownFieldSchema;
        // The result is the value getSerializedSizeOf reports for the message's unknown fields,
        // not a hash of their contents.
        int serializedSizeOf = unknownFieldSchema.getSerializedSizeOf(unknownFieldSchema.getUnknownFields(message));
        if (this.hasExtensions) {
            this.extensionSchema.getExtensions(message);
            throw null;
        }
        return serializedSizeOf;
    }

    @Override
    public final int hashCodeOfValue(Object message) {
        // Here the unknown-field set's own hashCode is used.
        int hashCode = this.unknownFieldSchema.getUnknownFields(message).hashCode();
        if (this.hasExtensions) {
            this.extensionSchema.getExtensions(message);
            throw null;
        }
        return hashCode;
    }

    @Override
    public final Object newInstance() {
        zzgqg defaultInstance = this.defaultInstance;
        // Messages of type zzgow are created through protected__4; any other default instance goes
        // through continue__3().J().
        if (defaultInstance instanceof zzgow) {
            return ((zzgow) defaultInstance).protected__4();
        }
        return defaultInstance.continue__3().J();
    }

    @Override
    public final void makeImmutable(Object message) {
        this.unknownFieldSchema.makeImmutable(message);
        this.extensionSchema.makeImmutable(message);
    }

    @Override
    public final void mergeFrom(Object message, Object other) {
        SchemaUtil.mergeUnknownFields(this.unknownFieldSchema, message, other);
        if (this.hasExtensions) {
            this.extensionSchema.getExtensions(other);
            throw null;
        }
    }

    @Override
    public final boolean isInitialized(Object message) {
        this.extensionSchema.getExtensions(message);
        throw null;
    }

    @Override
    public final void parseFrom(Object message, ProtoReader reader, zzgoi extensionRegistry) throws IOException {
        UnknownFieldSchema unknownFieldSchema = this.unknownFieldSchema;
        ExtensionSchema extensionSchema = this.extensionSchema;
        // Both sets are taken once, before the loop, so every field read lands in the same
        // objects; the finally block stores the unknown fields back even when parsing throws.
        Object mutableUnknownFields = unknownFieldSchema.getMutableUnknownFields(message);
        ExtensionFieldSet extensions = extensionSchema.getMutableExtensions(message);
        try {
            // A value of Integer.MAX_VALUE from readInt32 ends the loop, and getTag then gives the
            // tag that was just read.
            while (reader.readInt32() != Integer.MAX_VALUE) {
                int tag = reader.getTag();
                // Tag 11 opens a message-set item group holding a type id (16) and a payload (26).
                if (tag == 11) {
                    // typeId stays 0 and extension stays null until a type id arrives. A payload
                    // that comes before its type id is held as raw bytes until the group ends.
                    int typeId = 0;
                    Object extension = null;
                    zzgno payload = null;
                    while (reader.readInt32() != Integer.MAX_VALUE) {
                        int itemTag = reader.getTag();
                        // Tag 16 is field 2 with wire type 0 (2 << 3 = 16); the type id looks up
                        // the extension through the registry.
                        if (itemTag == 16) {
                            typeId = reader.readRawVarint32();
                            extension = extensionSchema.findExtensionByNumber(extensionRegistry, this.defaultInstance, typeId);
                            continue;
                        }
                        // Tag 26 is field 3, length-delimited (3 << 3 | 2). If a matching
                        // extension is already known, the payload is parsed straight into the
                        // extension set; otherwise its bytes are kept.
                        if (itemTag == 26) {
                            if (extension != null) {
                                extensionSchema.parseLengthPrefixedMessageSetItem(reader, extension, extensionRegistry, extensions);
                                continue;
                            }
                            payload = reader.readBytes();
                            continue;
                        }
                        // Any other tag goes to isAtEnd, and a false result leaves the inner loop.
                        if (!reader.isAtEnd()) {
                            break;
                        }
                    }
                    // The item must close with tag 12, which is field 1 with wire type 4, end
                    // group; any other tag raises the exception from zzgpi.zzb.
                    if (reader.getTag() != 12) {
                        throw zzgpi.zzb();
                    }
                    // Held bytes are parsed now if an extension matched, or else stored as an
                    // unknown length-delimited field numbered typeId. When no bytes were held,
                    // because the payload was parsed directly or never arrived, nothing more is
                    // recorded.
                    if (payload != null) {
                        if (extension != null) {
                            extensionSchema.parseMessageSetItem(payload, extension, extensionRegistry, extensions);
                            continue;
                        }
                        unknownFieldSchema.addLengthDelimited(mutableUnknownFields, typeId, payload);
                    }
                    continue;
                }
                boolean keepReading;
                // Outside message-set items, a length-delimited tag whose number (tag >>> 3) names
                // a known extension is parsed into the extension set; tag 42, for example, is
                // field 5. Tags that match no extension go to mergeOneField.
                if ((tag & 7) == 2) {
                    Object extension = extensionSchema.findExtensionByNumber(extensionRegistry, this.defaultInstance, tag >>> 3);
                    if (extension != null) {
                        extensionSchema.parseLengthPrefixedMessageSetItem(reader, extension, extensionRegistry, extensions);
                        continue;
                    }
                    keepReading = unknownFieldSchema.mergeOneField(mutableUnknownFields, reader);
                } else {
                    // Tags of other wire types go to isAtEnd; whichever call returns false ends
                    // parsing.
                    keepReading = reader.isAtEnd();
                }
                if (!keepReading) {
                    return;
                }
            }
            return;
        } finally {
            // Runs on every exit, exceptions included, so fields read before a failure stay on the
            // message.
            unknownFieldSchema.replaceUnknownFields(message, mutableUnknownFields);
        }
    }

    @Override
    public final void parseBytes(Object message, byte[] data, int position, int limit, DecoderRegisters registers) throws IOException {
        zzgow generatedMessage = (zzgow) message;
        // Same swap as getMutableUnknownFields: the shared empty set is replaced before anything
        // can be added.
        if (generatedMessage.zzc == zzgrr.volatile__4()) {
            generatedMessage.zzc = zzgrr.interface__4();
        }
        zzgot extendableMessage = (zzgot) message;
        throw null;
    }

    @Override
    public final void writeTo(Object message, ProtoWriter writer) throws IOException {
        this.extensionSchema.getExtensions(message);
        throw null;
    }
}
