package app.chapter.parser;

import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * The header of a PMGL directory chunk after its "PMGL" signature: the length of the free space
 * (quick reference area) at the chunk's end, and the previous and next chunk numbers.
 */
public final class ChunkHeader {
	public static final int HEADER_SIZE = 16;

	/** Length of the free space at the end of the chunk. */
	public int size;
	public int prevChunk;
	public int nextChunk;

	public boolean read(RandomAccessFile raf) throws IOException {
		byte[] buf = new byte[HEADER_SIZE];
		if (raf.read(buf, 0, HEADER_SIZE) != HEADER_SIZE) {
			ChmError.getInstance().set(ChmError.CODE_FAILURE, "PMGL", "read", "chunk header too short");
			return false;
		}
		size = ByteReader.readInt32LE(buf, 0);
		prevChunk = ByteReader.readInt32LE(buf, 8);
		nextChunk = ByteReader.readInt32LE(buf, 12);
		return true;
	}
}
