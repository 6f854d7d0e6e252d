/*
 * Reads the 84-byte ITSP header at the current file position, checks its signature and that the
 * int at offset 4 equals 1, then decodes little-endian ints at fixed offsets into the public
 * fields. Failures are recorded in ChmError and reported by returning false.
 */
package app.chapter.parser;

import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Header of the directory section of the ITS file.
 */
public class ItspHeader {
	public static final String SIGNATURE = "ITSP";
	public static final int VERSION = 1;
	public static final int HEADER_SIZE = 84;

	public String signature;
	public int dirBlockLength;
	public int dirStart;
	public int dirLength;
	public int blockLength;
	public int blockCount;
	public int indexRootBlock;
	public int dirChunkCount;
	public int lastListingBlock;
	public int indexHeadBlock;
	public int contentBlockIndex;

	public ItspHeader() {

	}

	public boolean read(RandomAccessFile raf) throws IOException {
		// read dir ItspHeader
		byte[] buf = new byte[HEADER_SIZE];
		raf.read(buf, 0, HEADER_SIZE);

		signature = new String(buf, 0, 4);
		if (!signature.equals(SIGNATURE)) {
			ChmError.getInstance().set(ChmError.CODE_FAILURE, SIGNATURE, "read", "signature error:" + signature);
			return false;
		}
		// version field
		dirBlockLength = ByteReader.readInt32LE(buf, 4);
		// dirBlockLength holds the version field here, so any value other than 1 is rejected.
		if (dirBlockLength != VERSION) {
			ChmError.getInstance().set(ChmError.CODE_FAILURE, SIGNATURE, "read",
					"version error:" + dirBlockLength);
			return false;
		}

		// Fields are read by byte offset, not in field order: offset 44 is read before 32 and 36,
		// and offsets 12 and 40 are not decoded.
		dirStart = ByteReader.readInt32LE(buf, 8);
		dirLength = ByteReader.readInt32LE(buf, 16);
		blockLength = ByteReader.readInt32LE(buf, 20);
		blockCount = ByteReader.readInt32LE(buf, 24);
		indexRootBlock = ByteReader.readInt32LE(buf, 28);
		dirChunkCount = ByteReader.readInt32LE(buf, 44);
		lastListingBlock = ByteReader.readInt32LE(buf, 32);
		indexHeadBlock = ByteReader.readInt32LE(buf, 36);
		contentBlockIndex = ByteReader.readInt32LE(buf, 48);

		return true;
	}
}
