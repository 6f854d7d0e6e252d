/*
 * Implements the unknown-field hooks for zzgow messages by reading and writing their zzc field,
 * which holds a zzgrr set. Each add method builds a protobuf wire tag, the field number shifted
 * left three bits and ORed with the wire type, and passes the tag and value to transient__8. The
 * shared instance from zzgrr.volatile__4 stands for an empty set. For that reason, paths that
 * mutate first swap in a fresh set from zzgrr.interface__4, and a parser fills the mutable set and
 * then stores it back with replaceUnknownFields.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzgno;
import com.google.android.gms.internal.ads.zzgow;
import com.google.android.gms.internal.ads.zzgrr;

import java.io.IOException;

public final class GeneratedMessageSchema extends UnknownFieldSchema {
    @Override
    public final Object getMutableUnknownFields(Object message) {
        zzgow generatedMessage = (zzgow) message;
        zzgrr unknownFields = generatedMessage.zzc;
        // Identity check: the shared empty set must never be mutated, so a fresh set is attached
        // to the message and returned in its place.
        if (unknownFields == zzgrr.volatile__4()) {
            zzgrr fresh = zzgrr.interface__4();
            generatedMessage.zzc = fresh;
            return fresh;
        }
        return unknownFields;
    }

    @Override
    public final int getSerializedSizeOf(Object unknownFields) {
        return ((zzgrr) unknownFields).implements__3();
    }

    @Override
    public final void makeImmutable(Object message) {
        ((zzgow) message).zzc.strictfp__3();
    }

    @Override
    public final Object getUnknownFields(Object message) {
        return ((zzgow) message).zzc;
    }

    @Override
    public final int getSerializedSize(Object unknownFields) {
        return ((zzgrr) unknownFields).transient__4();
    }

    @Override
    public final Object freezeAndReturn(Object unknownFields) {
        ((zzgrr) unknownFields).strictfp__3();
        return unknownFields;
    }

    /**
     * Wire type 0 (varint) leaves the tag as fieldNumber << 3; field 5 gives tag 40.
     */
    @Override
    public final void addLong(Object unknownFields, int fieldNumber, long value) {
        ((zzgrr) unknownFields).transient__8(fieldNumber << 3, Long.valueOf(value));
    }

    @Override
    public final Object mergeUnknownFields(Object message, Object other) {
        // When other is the empty instance there is nothing to merge, and message is returned
        // unchanged.
        if (!zzgrr.volatile__4().equals(other)) {
            // An empty message set is the shared instance and must not change, so transient__6
            // builds a new combined set; otherwise other is merged into message in place.
            if (zzgrr.volatile__4().equals(message)) {
                zzgrr otherFields = (zzgrr) other;
                message = zzgrr.transient__6((zzgrr) message, otherFields);
            } else {
                zzgrr otherFields = (zzgrr) other;
                ((zzgrr) message).transient__5(otherFields);
            }
        }
        return message;
    }

    @Override
    public final void setUnknownFields(Object message, Object unknownFields) {
        ((zzgow) message).zzc = (zzgrr) unknownFields;
    }

    /**
     * Unknown fields are always kept during parsing.
     */
    @Override
    public final boolean shouldDiscardUnknownFields(ProtoReader reader) {
        return false;
    }

    @Override
    public final void replaceUnknownFields(Object message, Object unknownFields) {
        ((zzgow) message).zzc = (zzgrr) unknownFields;
    }

    /**
     * Wire type 5 is a four-byte fixed value; field 5 gives (5 << 3) | 5 = 45.
     */
    @Override
    public final void addFixed32(Object unknownFields, int fieldNumber, int value) {
        ((zzgrr) unknownFields).transient__8((fieldNumber << 3) | 5, Integer.valueOf(value));
    }

    /**
     * Wire type 1 marks an eight-byte fixed value.
     */
    @Override
    public final void addFixed64(Object unknownFields, int fieldNumber, long value) {
        ((zzgrr) unknownFields).transient__8((fieldNumber << 3) | 1, Long.valueOf(value));
    }

    /**
     * Wire type 3 is the start-group tag.
     */
    @Override
    public final void addGroup(Object unknownFields, int fieldNumber, Object group) {
        ((zzgrr) unknownFields).transient__8((fieldNumber << 3) | 3, group);
    }

    /**
     * Wire type 2 marks a length-delimited value.
     */
    @Override
    public final void addLengthDelimited(Object unknownFields, int fieldNumber, zzgno value) {
        ((zzgrr) unknownFields).transient__8((fieldNumber << 3) | 2, value);
    }

    @Override
    public final void writeUnknownFieldsTo(Object unknownFields, ProtoWriter writer) throws IOException {
        ((zzgrr) unknownFields).transient__9(writer);
    }

    @Override
    public final Object newUnknownFields() {
        return zzgrr.interface__4();
    }
}
