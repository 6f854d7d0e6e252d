/*
 * Writes protobuf fields to a zzjl output, one call per field or list. A writer links itself into
 * its output's transient__4 field, and getInstance reuses that link, so an output keeps one
 * writer. sint values are zigzag-mapped before writing. Packed lists write one length-delimited
 * block whose byte count is summed before any element goes out. Messages and groups recurse
 * through a MessageSchema that writes back through the same output's writer.
 */
package app.events;

import com.google.android.gms.internal.measurement.zzin;
import com.google.android.gms.internal.measurement.zzjd;
import com.google.android.gms.internal.measurement.zzjl;
import com.google.android.gms.internal.measurement.zzkm;
import com.google.android.gms.internal.measurement.zzkt;
import com.google.android.gms.internal.measurement.zzll;

import java.io.IOException;
import java.util.List;

public final class ProtoFieldWriter implements FieldWriter {
  /**
   * Every method writes to this stream, and its transient__4 field points back at this writer.
   */
  public final zzjl output;

  public ProtoFieldWriter(zzjl output) {
    zzkm.transient__7(output, "output");
    this.output = output;
    // The back-link lets getInstance return this writer later and lets nested schemas reach the
    // same writer instead of a new one.
    output.transient__4 = this;
  }

  /**
   * Returns the writer already attached to the given output, or attaches a new one.
   */
  public static ProtoFieldWriter getInstance(zzjl output) {
    // A second call with the same output returns the writer made by the first call.
    return output.transient__4 != null ? output.transient__4 : new ProtoFieldWriter(output);
  }

  /**
   * (value >> 31) is 0 for a non-negative value and -1 for a negative one, so -1 maps to 1, 1 to 2
   * and -2 to 3. Small magnitudes of either sign therefore stay small.
   */
  @Override
  public final void writeSInt32(int fieldNumber, int value) throws IOException {
    // zigzag-encoded
    output.strictfp__4(fieldNumber, (value >> 31) ^ (value + value));
  }

  /**
   * This is the same call as writeFixed32, because the 32 bits go out unchanged.
   */
  @Override
  public final void writeSFixed32(int fieldNumber, int value) throws IOException {
    output.transient__14(fieldNumber, value);
  }

  /**
   * writeInt64 and writeUInt64 pass the same long to implements__6, since its bits are identical
   * whether read as signed or unsigned.
   */
  @Override
  public final void writeInt64(int fieldNumber, long value) throws IOException {
    output.implements__6(fieldNumber, value);
  }

  @Override
  public final void writeUInt64(int fieldNumber, long value) throws IOException {
    output.implements__6(fieldNumber, value);
  }

  @Override
  public final void writeFixed64(int fieldNumber, long value) throws IOException {
    output.transient__15(fieldNumber, value);
  }

  /**
   * floatToRawIntBits keeps the exact bit pattern, NaN payloads included, and sends it through the
   * same call as a fixed32.
   */
  @Override
  public final void writeFloat(int fieldNumber, float value) throws IOException {
    output.transient__14(fieldNumber, Float.floatToRawIntBits(value));
  }

  /**
   * Raw bits keep NaN payloads and the sign of zero.
   */
  @Override
  public final void writeDouble(int fieldNumber, double value) throws IOException {
    output.transient__15(fieldNumber, Double.doubleToRawLongBits(value));
  }

  /**
   * Enum numbers take the same path as uint32 values.
   */
  @Override
  public final void writeEnum(int fieldNumber, int value) throws IOException {
    output.implements__5(fieldNumber, value);
  }

  /**
   * The 63-bit shift gives the same mapping as for 32 bits: -3 becomes (-1) ^ (-6) = 5, and 3
   * becomes 6.
   */
  @Override
  public final void writeSInt64(int fieldNumber, long value) throws IOException {
    // zigzag-encoded
    output.implements__6(fieldNumber, (value >> 63) ^ (value + value));
  }

  @Override
  public final void writeString(int fieldNumber, String value) throws IOException {
    output.transient__17(fieldNumber, value);
  }

  @Override
  public final void writeBytes(int fieldNumber, zzjd value) throws IOException {
    output.transient__16(fieldNumber, value);
  }

  @Override
  public final void writeUInt32(int fieldNumber, int value) throws IOException {
    output.implements__5(fieldNumber, value);
  }

  @Override
  public final void writeSFixed64(int fieldNumber, long value) throws IOException {
    output.transient__15(fieldNumber, value);
  }

  @Override
  public final void writeInt32(int fieldNumber, int value) throws IOException {
    output.strictfp__4(fieldNumber, value);
  }

  @Override
  public final void writeFixed32(int fieldNumber, int value) throws IOException {
    output.transient__14(fieldNumber, value);
  }

  @Override
  public final void writeBool(int fieldNumber, boolean value) throws IOException {
    output.transient__18(fieldNumber, value);
  }

  /**
   * A zzkt list is read with zzf(i), and each entry may be a String or a zzjd. Each entry is
   * written with the call matching its form, on the same field number. Any other list must hold
   * only Strings, or the cast throws.
   */
  @Override
  public final void writeStringList(int fieldNumber, List value) throws IOException {
    if (value instanceof zzkt) {
      final zzkt lazyList = (zzkt) value;
      for (int i = 0; i < value.size(); ++i) {
        final Object object = lazyList.zzf(i);
        if (object instanceof String) {
          output.transient__17(fieldNumber, (String) object);
        } else {
          output.transient__16(fieldNumber, (zzjd) object);
        }
      }
    } else {
      for (int i = 0; i < value.size(); ++i) {
        output.transient__17(fieldNumber, (String) value.get(i));
      }
    }
  }

  /**
   * One field is written per zzjd element, and an empty list writes nothing.
   */
  @Override
  public final void writeBytesList(int fieldNumber, List value) throws IOException {
    for (int i = 0; i < value.size(); ++i) {
      output.transient__16(fieldNumber, (zzjd) value.get(i));
    }
  }

  /**
   * In packed form, one tag with wire type 2 is followed by the byte count and then the bare
   * values. The count needs a first pass because it must come before the data. volatile__4 sizes
   * exactly what implements__4 writes, so the prefix matches the bytes that follow. An empty list
   * writes a tag and a zero length when packed, and nothing when unpacked.
   */
  @Override
  public final void writeUInt32List(int fieldNumber, List value, boolean packed)
      throws IOException {
    if (packed) {
      output.continue__6(fieldNumber, 2);

      int dataSize = 0;
      for (int i = 0; i < value.size(); i++) {
        dataSize += zzjl.volatile__4((Integer) value.get(i));
      }
      output.continue__5(dataSize);
      for (int i = 0; i < value.size(); i++) {
        output.implements__4((Integer) value.get(i));
      }
    } else {
      for (int i = 0; i < value.size(); i++) {
        output.implements__5(fieldNumber, (Integer) value.get(i));
      }
    }
  }

  /**
   * Each sfixed32 takes 4 bytes, so three values give a length of 12.
   */
  @Override
  public final void writeSFixed32List(int fieldNumber, List value, boolean packed)
      throws IOException {
    if (packed) {
      output.continue__6(fieldNumber, 2);

      int dataSize = 0;
      for (int i = 0; i < value.size(); i++) {
        ((Integer) value.get(i)).intValue();
        dataSize += 4;
      }
      output.continue__5(dataSize);
      for (int i = 0; i < value.size(); i++) {
        output.transient__13((Integer) value.get(i));
      }
    } else {
      for (int i = 0; i < value.size(); i++) {
        output.transient__14(fieldNumber, (Integer) value.get(i));
      }
    }
  }

  /**
   * The layout matches the sfixed32 list, and each value's bits go out unchanged.
   */
  @Override
  public final void writeFixed32List(int fieldNumber, List value, boolean packed)
      throws IOException {
    if (packed) {
      output.continue__6(fieldNumber, 2);

      int dataSize = 0;
      for (int i = 0; i < value.size(); i++) {
        ((Integer) value.get(i)).intValue();
        dataSize += 4;
      }
      output.continue__5(dataSize);
      for (int i = 0; i < value.size(); i++) {
        output.transient__13((Integer) value.get(i));
      }
    } else {
      for (int i = 0; i < value.size(); i++) {
        output.transient__14(fieldNumber, (Integer) value.get(i));
      }
    }
  }

  /**
   * Packed int32 values are sized with strictfp__3 and written with continue__5, the same call
   * that writes the length prefix.
   */
  @Override
  public final void writeInt32List(int fieldNumber, List value, boolean packed)
      throws IOException {
    if (packed) {
      output.continue__6(fieldNumber, 2);

      int dataSize = 0;
      for (int i = 0; i < value.size(); i++) {
        dataSize += zzjl.strictfp__3((Integer) value.get(i));
      }
      output.continue__5(dataSize);
      for (int i = 0; i < value.size(); i++) {
        output.continue__5((Integer) value.get(i));
      }
    } else {
      for (int i = 0; i < value.size(); i++) {
        output.strictfp__4(fieldNumber, (Integer) value.get(i));
      }
    }
  }

  /**
   * Both passes apply the identical zigzag mapping, so the summed size matches what is written.
   * Elements -1, 1 and -2 go out as 1, 2 and 3.
   */
  @Override
  public final void writeSInt32List(int fieldNumber, List value, boolean packed)
      throws IOException {
    if (packed) {
      output.continue__6(fieldNumber, 2);

      int dataSize = 0;
      for (int i = 0; i < value.size(); i++) {
        int element = (Integer) value.get(i);
        dataSize += zzjl.strictfp__3((element >> 31) ^ (element + element));
      }
      output.continue__5(dataSize);
      for (int i = 0; i < value.size(); i++) {
        int element = (Integer) value.get(i);
        output.continue__5((element >> 31) ^ (element + element));
      }
    } else {
      for (int i = 0; i < value.size(); i++) {
        int element = (Integer) value.get(i);
        output.strictfp__4(fieldNumber, (element >> 31) ^ (element + element));
      }
    }
  }

  /**
   * The uint64 and int64 lists are handled identically: when packed, each value is sized with
   * continue__3 and written with implements__7.
   */
  @Override
  public final void writeUInt64List(int fieldNumber, List value, boolean packed)
      throws IOException {
    if (packed) {
      output.continue__6(fieldNumber, 2);

      int dataSize = 0;
      for (int i = 0; i < value.size(); i++) {
        dataSize += zzjl.continue__3((Long) value.get(i));
      }
      output.continue__5(dataSize);
      for (int i = 0; i < value.size(); i++) {
        output.implements__7((Long) value.get(i));
      }
    } else {
      for (int i = 0; i < value.size(); i++) {
        output.implements__6(fieldNumber, (Long) value.get(i));
      }
    }
  }

  /**
   * Each value takes 8 bytes, so four longs give a length of 32.
   */
  @Override
  public final void writeFixed64List(int fieldNumber, List value, boolean packed)
      throws IOException {
    if (packed) {
      output.continue__6(fieldNumber, 2);

      int dataSize = 0;
      for (int i = 0; i < value.size(); i++) {
        ((Long) value.get(i)).longValue();
        dataSize += 8;
      }
      output.continue__5(dataSize);
      for (int i = 0; i < value.size(); i++) {
        output.transient__19((Long) value.get(i));
      }
    } else {
      for (int i = 0; i < value.size(); i++) {
        output.transient__15(fieldNumber, (Long) value.get(i));
      }
    }
  }

  @Override
  public final void writeSFixed64List(int fieldNumber, List value, boolean packed)
      throws IOException {
    if (packed) {
      output.continue__6(fieldNumber, 2);

      int dataSize = 0;
      for (int i = 0; i < value.size(); i++) {
        ((Long) value.get(i)).longValue();
        dataSize += 8;
      }
      output.continue__5(dataSize);
      for (int i = 0; i < value.size(); i++) {
        output.transient__19((Long) value.get(i));
      }
    } else {
      for (int i = 0; i < value.size(); i++) {
        output.transient__15(fieldNumber, (Long) value.get(i));
      }
    }
  }

  @Override
  public final void writeInt64List(int fieldNumber, List value, boolean packed)
      throws IOException {
    if (packed) {
      output.continue__6(fieldNumber, 2);

      int dataSize = 0;
      for (int i = 0; i < value.size(); i++) {
        dataSize += zzjl.continue__3((Long) value.get(i));
      }
      output.continue__5(dataSize);
      for (int i = 0; i < value.size(); i++) {
        output.implements__7((Long) value.get(i));
      }
    } else {
      for (int i = 0; i < value.size(); i++) {
        output.implements__6(fieldNumber, (Long) value.get(i));
      }
    }
  }

  /**
   * Each element is mapped as in writeSInt64 before it is sized and written, so 3 becomes 6.
   */
  @Override
  public final void writeSInt64List(int fieldNumber, List value, boolean packed)
      throws IOException {
    if (packed) {
      output.continue__6(fieldNumber, 2);

      int dataSize = 0;
      for (int i = 0; i < value.size(); i++) {
        long element = (Long) value.get(i);
        dataSize += zzjl.continue__3((element >> 63) ^ (element + element));
      }
      output.continue__5(dataSize);
      for (int i = 0; i < value.size(); i++) {
        long element = (Long) value.get(i);
        output.implements__7((element >> 63) ^ (element + element));
      }
    } else {
      for (int i = 0; i < value.size(); i++) {
        long element = (Long) value.get(i);
        output.implements__6(fieldNumber, (element >> 63) ^ (element + element));
      }
    }
  }

  /**
   * Each float contributes 4 bytes of raw bits, so two floats give a length of 8.
   */
  @Override
  public final void writeFloatList(int fieldNumber, List value, boolean packed)
      throws IOException {
    if (packed) {
      output.continue__6(fieldNumber, 2);

      int dataSize = 0;
      for (int i = 0; i < value.size(); i++) {
        ((Float) value.get(i)).floatValue();
        dataSize += 4;
      }
      output.continue__5(dataSize);
      for (int i = 0; i < value.size(); i++) {
        output.transient__13(Float.floatToRawIntBits((Float) value.get(i)));
      }
    } else {
      for (int i = 0; i < value.size(); i++) {
        output.transient__14(fieldNumber, Float.floatToRawIntBits((Float) value.get(i)));
      }
    }
  }

  /**
   * Each double contributes 8 bytes of raw bits.
   */
  @Override
  public final void writeDoubleList(int fieldNumber, List value, boolean packed)
      throws IOException {
    if (packed) {
      output.continue__6(fieldNumber, 2);

      int dataSize = 0;
      for (int i = 0; i < value.size(); i++) {
        ((Double) value.get(i)).doubleValue();
        dataSize += 8;
      }
      output.continue__5(dataSize);
      for (int i = 0; i < value.size(); i++) {
        output.transient__19(Double.doubleToRawLongBits((Double) value.get(i)));
      }
    } else {
      for (int i = 0; i < value.size(); i++) {
        output.transient__15(fieldNumber, Double.doubleToRawLongBits((Double) value.get(i)));
      }
    }
  }

  /**
   * Enum values use the uint32 sizing and writing calls.
   */
  @Override
  public final void writeEnumList(int fieldNumber, List value, boolean packed)
      throws IOException {
    if (packed) {
      output.continue__6(fieldNumber, 2);

      int dataSize = 0;
      for (int i = 0; i < value.size(); i++) {
        dataSize += zzjl.volatile__4((Integer) value.get(i));
      }
      output.continue__5(dataSize);
      for (int i = 0; i < value.size(); i++) {
        output.implements__4((Integer) value.get(i));
      }
    } else {
      for (int i = 0; i < value.size(); i++) {
        output.implements__5(fieldNumber, (Integer) value.get(i));
      }
    }
  }

  /**
   * Each bool is one byte, 1 for true and 0 for false, so the length equals the element count.
   */
  @Override
  public final void writeBoolList(int fieldNumber, List value, boolean packed)
      throws IOException {
    if (packed) {
      output.continue__6(fieldNumber, 2);

      int dataSize = 0;
      for (int i = 0; i < value.size(); i++) {
        ((Boolean) value.get(i)).booleanValue();
        dataSize++;
      }
      output.continue__5(dataSize);
      for (int i = 0; i < value.size(); i++) {
        output.transient__12(((Boolean) value.get(i)).booleanValue() ? (byte) 1 : (byte) 0);
      }
    } else {
      for (int i = 0; i < value.size(); i++) {
        output.transient__18(fieldNumber, (Boolean) value.get(i));
      }
    }
  }

  /**
   * Wire type 3 opens a group, which carries no length. A writeEndGroup with the same field number
   * (wire type 4) must close it.
   */
  @Override
  @Deprecated
  public final void writeStartGroup(int fieldNumber) throws IOException {
    output.continue__6(fieldNumber, 3);
  }

  @Override
  @Deprecated
  public final void writeEndGroup(int fieldNumber) throws IOException {
    output.continue__6(fieldNumber, 4);
  }

  /**
   * Output must be an ArrayOutput, or the cast throws. The tag is built inline, so field 5 gives 5
   * << 3 | 2 = 42.
   */
  @Override
  public final void writeMessage(int fieldNumber, Object value, MessageSchema schema)
      throws IOException {
    zzll message = (zzll) value;
    ArrayOutput arrayOutput = (ArrayOutput) output;
    // Length-delimited: tag, then the (cached) serialized size, then the message body.
    arrayOutput.continue__5(fieldNumber << 3 | 2);
    zzin sizedMessage = (zzin) message;
    int size = sizedMessage.volatile__4();
    // A size of -1 means the size is not yet known. The computed size is stored back with
    // transient__7, so a later write of the same message skips the recount.
    if (size == -1) {
      size = schema.getSerializedSize(sizedMessage);
      sizedMessage.transient__7(size);
    }
    arrayOutput.continue__5(size);
    // The body goes through the writer held in the output's transient__4 field.
    schema.writeTo(message, arrayOutput.transient__4);
  }

  /**
   * A group needs no size, because its body sits between a start tag and an end tag carrying the
   * same field number.
   */
  @Override
  public final void writeGroup(int fieldNumber, Object value, MessageSchema schema)
      throws IOException {
    zzll message = (zzll) value;
    output.continue__6(fieldNumber, 3);
    schema.writeTo(message, output.transient__4);
    output.continue__6(fieldNumber, 4);
  }
}
