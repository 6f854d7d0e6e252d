/*
 * Reads a four-byte little-endian length from the current file position into length, while
 * signature keeps the constant set by the constructor. An IOException is recorded in ChmError and
 * makes read return false.
 */
package app.chapter.parser;

import java.io.IOException;
import java.io.RandomAccessFile;

public class PmgiHeader {
	
	public final static String SIGNATURE = "PMGI";
	public final static int SIGNATURE_SIZE = 4;
	public final static int PAGE_HEADER_SIZE = 8;
	
	public String signature;
	public int length;
	
	public PmgiHeader() {
		signature = SIGNATURE;
		length = 0;
	}

	public boolean read(RandomAccessFile raf) {
		byte [] header = new byte[SIGNATURE_SIZE];
		
		try {
			raf.read(header, 0, SIGNATURE_SIZE);
			// unsigned long length;
			length = ByteReader.readInt32LE(header, 0);

		}catch (IOException e) {
			ChmError.getInstance().set(ChmError.CODE_FAILURE, SIGNATURE, "read", e.getLocalizedMessage());
			return false;
		}

		return true;
	}
}
