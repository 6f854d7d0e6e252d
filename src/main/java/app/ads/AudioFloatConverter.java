/*
 * Converts audio buffers of 3-byte or 4-byte little-endian integer samples into 4-byte float
 * samples. implements__3 checks the input format first, and transient__5 then converts each
 * buffer, writing every sample through writeFloatSample.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzdp;
import com.google.android.gms.internal.ads.zzdq;
import com.google.android.gms.internal.ads.zzds;
import com.google.android.gms.internal.ads.zzfn;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class AudioFloatConverter extends zzds {
    public static final int NAN_BITS = Float.floatToIntBits(Float.NaN);

    @Override // com.google.android.gms.internal.ads.zzds
    public final void transient__5(ByteBuffer byteBuffer) {
        int position = byteBuffer.position();
        int limit = byteBuffer.limit();
        int size = limit - position;
        int encoding = this.implements__3.continue__3;
        ByteBuffer output;
        // Encoding 536870912 is read as 3-byte samples and 805306368 as 4-byte samples. Any other
        // encoding throws here, although implements__3 also accepts 4.
        if (encoding != 536870912) {
            if (encoding != 805306368) {
                throw new IllegalStateException();
            }
            // 4 bytes per sample, little-endian
            output = transient__6(size);
            while (position < limit) {
                writeFloatSample((byteBuffer.get(position) & 255) | ((byteBuffer.get(position + 1) & 255) << 8) | ((byteBuffer.get(position + 2) & 255) << 16) | ((byteBuffer.get(position + 3) & 255) << 24), output);
                position += 4;
            }
        } else {
            // 3 bytes per sample, little-endian, moved into the top bytes of an int
            output = transient__6((size / 3) * 4);
            while (position < limit) {
                writeFloatSample(((byteBuffer.get(position) & 255) << 8) | ((byteBuffer.get(position + 1) & 255) << 16) | ((byteBuffer.get(position + 2) & 255) << 24), output);
                position += 3;
            }
        }
        ((Buffer) byteBuffer).position(byteBuffer.limit());
        ((Buffer) output).flip();
    }

    @Override // com.google.android.gms.internal.ads.zzds
    public final zzdp implements__3(zzdp inputFormat) throws zzdq {
        int encoding = inputFormat.continue__3;
        int sdkLevel = zzfn.transient__4;
        // Encoding 4 maps to the shared zzdp.volatile__4. The other two accepted encodings keep
        // the input's other two fields and change the encoding to 4.
        if (encoding == 536870912 || encoding == 805306368 || encoding == 4) {
            return encoding == 4 ? zzdp.volatile__4 : new zzdp(inputFormat.transient__4, inputFormat.implements__3, 4);
        }
        throw new zzdq("Unhandled input format:", inputFormat);
    }

    // Scales the signed 32-bit sample by 1 / 2^31 and writes NaN as 0.
    public static void writeFloatSample(int sample, ByteBuffer byteBuffer) {
        // Signed full range maps onto [-1, 1): the bytes 00 00 00 80, read as Integer.MIN_VALUE,
        // give exactly -1.0f.
        int floatToIntBits = Float.floatToIntBits((float) (sample * 4.656612875245797E-10d));
        if (floatToIntBits == NAN_BITS) {
            floatToIntBits = Float.floatToIntBits(0.0f);
        }
        byteBuffer.putInt(floatToIntBits);
    }
}
