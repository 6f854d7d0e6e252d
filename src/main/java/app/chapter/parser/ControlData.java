package app.chapter.parser;

import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * The LZXC control data of the compressed section: the LZX window size and how often (in blocks of
 * the reset table) the decoder starts afresh.
 */
public final class ControlData {
	public static final String SIGNATURE = "LZXC";
	public static final int SIZE = 28;

	public int version;
	/** Blocks between decoder resets. */
	public int resetInterval;
	/** Window size in bytes. */
	public int windowSize;
	public int windowsPerReset;

	public boolean read(RandomAccessFile raf) throws IOException {
		byte[] buf = new byte[SIZE];
		if (raf.read(buf, 0, SIZE) != SIZE || !SIGNATURE.equals(new String(buf, 4, 4, "iso-8859-1"))) {
			ChmError.getInstance().set(ChmError.CODE_FAILURE, SIGNATURE, "read", "control data error");
			return false;
		}
		version = ByteReader.readInt32LE(buf, 8);
		int resetBytes = ByteReader.readInt32LE(buf, 12);
		windowSize = ByteReader.readInt32LE(buf, 16);
		windowsPerReset = ByteReader.readInt32LE(buf, 20);
		// Version 2 counts both in units of 0x8000 bytes.
		if (version == 2) {
			resetBytes *= 0x8000;
			windowSize *= 0x8000;
		}
		if (windowSize < 0x8000 || windowsPerReset <= 0) {
			ChmError.getInstance().set(ChmError.CODE_FAILURE, SIGNATURE, "read", "window size error:" + windowSize);
			return false;
		}
		// A block is half a window, so the interval in blocks is the reset bytes over half a window.
		resetInterval = Math.max(1, resetBytes / (windowSize / 2) * windowsPerReset);
		return true;
	}

	public int getWindowSize() {
		return windowSize;
	}
}
