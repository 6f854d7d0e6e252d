package app.chapter.parser;

import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * The LZX reset table: the uncompressed length of a block (unitLength) and where each block's
 * compressed data starts in the content.
 */
public final class ResetTable {
	public static final int HEADER_SIZE = 40;

	public int version;
	public int blockCount;
	public long uncompressedLength;
	public long compressedLength;
	/** Uncompressed bytes per block. */
	public long unitLength;
	public long[] offsets;

	public boolean read(RandomAccessFile raf, int length) throws IOException {
		if (length < HEADER_SIZE) {
			ChmError.getInstance().set(ChmError.CODE_FAILURE, "ResetTable", "read", "length error:" + length);
			return false;
		}
		byte[] buf = new byte[length];
		raf.read(buf, 0, length);
		version = ByteReader.readInt32LE(buf, 0);
		blockCount = ByteReader.readInt32LE(buf, 4);
		int entrySize = ByteReader.readInt32LE(buf, 8);
		int tableOffset = ByteReader.readInt32LE(buf, 12);
		uncompressedLength = ByteReader.readInt64LE(buf, 16);
		compressedLength = ByteReader.readInt64LE(buf, 24);
		unitLength = ByteReader.readInt64LE(buf, 32);
		if (unitLength <= 0 || blockCount < 0 || entrySize != 8 || tableOffset + (long) blockCount * 8 > length) {
			ChmError.getInstance().set(ChmError.CODE_FAILURE, "ResetTable", "read", "table error");
			return false;
		}
		offsets = new long[blockCount];
		for (int i = 0; i < blockCount; i++) {
			offsets[i] = ByteReader.readInt64LE(buf, tableOffset + i * 8);
		}
		return true;
	}
}
