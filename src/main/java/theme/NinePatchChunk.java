/*
 * Parses the serialized nine-patch chunk that Bitmap.getNinePatchChunk returns, using native byte
 * order. The layout is a flag byte, three counts, two skipped ints, four padding ints, one more
 * skipped int, then the x divs, y divs and colors. A zero flag byte gives null.
 */
package theme;

import android.graphics.Rect;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class NinePatchChunk {
	public Rect padding;

	public static final int TRANSPARENT_COLOR = 0x00000000;

	public static final int NO_COLOR = 0x00000001;

	public int[] xDivs;

	public int[] yDivs;

	public int[] colors;

	public NinePatchChunk() {
		this.padding = new Rect();
	}

	public static void readIntArray(int[] data, ByteBuffer buffer) {

		for (int i = 0, n = data.length; i < n; ++i) {

			data[i] = buffer.getInt();
		}
	}

	/**
	 * Div counts must be even and non-zero: 2 and 4 pass, while 0 and 3 throw.
	 */
	public static void checkDivs(int length) {
		if (length == 0 || ((length & 0x01) != 0)) {
			throw new RuntimeException("invalid nine-patch: " + length);
		}
	}

	public static NinePatchChunk decode(byte[] data) {

		ByteBuffer buffer = ByteBuffer.wrap(data).order(ByteOrder.nativeOrder());

		int wasDeserialized = buffer.get();

		if (wasDeserialized == 0) {
			return null;
		}

		NinePatchChunk chunk = new NinePatchChunk();
		// The counts are single signed bytes read in order: x divs, y divs, colors.
		chunk.xDivs = new int[buffer.get()];
		chunk.yDivs = new int[buffer.get()];
		chunk.colors = new int[buffer.get()];

		checkDivs(chunk.xDivs.length);
		checkDivs(chunk.yDivs.length);

		// skip 8 bytes
		buffer.getInt();
		buffer.getInt();

		// Padding is stored in the order left, right, top, bottom.
		chunk.padding.left = buffer.getInt();
		chunk.padding.right = buffer.getInt();
		chunk.padding.top = buffer.getInt();
		chunk.padding.bottom = buffer.getInt();

		// skip 4 bytes
		buffer.getInt();

		// If the data is shorter than the counts require, the buffer throws
		// BufferUnderflowException.
		readIntArray(chunk.xDivs, buffer);
		readIntArray(chunk.yDivs, buffer);
		readIntArray(chunk.colors, buffer);

		return chunk;
	}
}
