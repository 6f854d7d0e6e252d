/*
 * Reads encoded fields one at a time. A caller checks isAtEnd, inspects getTag for the current
 * field, then calls the read method matching that field. Scalar methods return a single value.
 * List methods add decoded values to the list the caller supplies. Message and group methods fill
 * an existing target using the given MessageSchema and zzgoi.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzgno;
import com.google.android.gms.internal.ads.zzgoi;

import java.io.IOException;
import java.util.List;

public interface ProtoReader {

    /**
     * Callers loop until this returns true; reading past the end is not expected.
     */
    boolean isAtEnd() throws IOException;

    int getTag();

    void readDoubleList(List list) throws IOException;

    void readFloatList(List list) throws IOException;

    void readInt64List(List list) throws IOException;

    void readUInt64List(List list) throws IOException;

    void readInt32List(List list) throws IOException;

    void readFixed64List(List list) throws IOException;

    void readFixed32List(List list) throws IOException;

    void readBoolList(List list) throws IOException;

    void readStringList(List list) throws IOException;

    /**
     * The message-list and group-list forms both take a MessageSchema and a zzgoi alongside the
     * destination list. The group form is marked deprecated.
     */
    void readMessageList(List list, MessageSchema schema, zzgoi extensions) throws IOException;

    @Deprecated
    void readGroupList(List list, MessageSchema schema, zzgoi extensions) throws IOException;

    void readBytesList(List list) throws IOException;

    void readUInt32List(List list) throws IOException;

    void readEnumList(List list) throws IOException;

    void readSFixed32List(List list) throws IOException;

    void readSFixed64List(List list) throws IOException;

    void readSInt32List(List list) throws IOException;

    double readDouble() throws IOException;

    float readFloat() throws IOException;

    long readUInt64() throws IOException;

    long readInt64() throws IOException;

    int readInt32() throws IOException;

    long readFixed64() throws IOException;

    int readFixed32() throws IOException;

    boolean readBool() throws IOException;

    String readString() throws IOException;

    String readStringUtf8() throws IOException;

    /**
     * mergeMessage and mergeGroup write into a target the caller already owns instead of returning
     * a new object.
     */
    void mergeMessage(Object target, MessageSchema schema, zzgoi extensions) throws IOException;

    void mergeGroup(Object target, MessageSchema schema, zzgoi extensions) throws IOException;

    zzgno readBytes() throws IOException;

    int readUInt32() throws IOException;

    int readEnum() throws IOException;

    int readSFixed32() throws IOException;

    long readSFixed64() throws IOException;

    int readSInt32() throws IOException;

    long readSInt64() throws IOException;

    int readRawVarint32() throws IOException;
}
