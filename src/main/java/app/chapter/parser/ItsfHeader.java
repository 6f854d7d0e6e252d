/*
 * Parses the ITSF header at the current file position. It reads 88 bytes, checks the four-byte
 * signature and a version of 2 or 3, then decodes the little-endian fields and picks a charset
 * name from one of them. For version 3 it reads 8 more bytes as the file size. On failure it
 * records the reason in ChmError and returns false.
 */
package app.chapter.parser;

import java.io.IOException;
import java.io.RandomAccessFile;

public final class ItsfHeader {

	public static final String SIGNATURE = "ITSF";
	public static final int VERSION_TWO = 2;
	public static final int VERSION_THREE = 3;
	public static final int HEADER_SIZE_V2 = 88;
	public static final int HEADER_SIZE_V3 = HEADER_SIZE_V2 + 8;
	
	public String signature;	// ITSF
	public int version;			// must be 2 or 3
	public int dirChunkSize;
	public int dirIndexCount;	// language id, selects the charset
	public int languageId;
	public long dirOffset;		// file offset of directory
	public long fileSize;       // file size
	public long dataOffset;		// data offset
	public String charset = "iso-8859-1";
	
	/**
	 * Version 3 headers are 96 bytes, 8 more than version 2. Any other value, such as one left by
	 * a rejected read, gives 0.
	 */
	public int getHeaderSize() {
		if(version == VERSION_TWO)	return  HEADER_SIZE_V2;
		else if(version == VERSION_THREE)	return HEADER_SIZE_V3;
		return 0;
	}
	
	public ItsfHeader() {	}

	public boolean read(RandomAccessFile raf) throws IOException {
		// read header
		byte [] buf = new byte[HEADER_SIZE_V2];
		raf.read(buf, 0, HEADER_SIZE_V2);

		 // Signature "ITSF".
		signature = new String(buf, 0, 4);
		if(!signature.equals(SIGNATURE)) {
			ChmError.getInstance().set(ChmError.CODE_FAILURE, SIGNATURE, "read", "signature error:" + signature);
			return false;
		}
		
		version = ByteReader.readInt32LE(buf, 4);
		if(version != VERSION_TWO && version != VERSION_THREE) {
			ChmError.getInstance().set(ChmError.CODE_FAILURE, SIGNATURE, "read", "version error:" + version);
			return false;
		}

		languageId = ByteReader.readInt32LE(buf, 8);
		
		dirChunkSize = ByteReader.readInt32LE(buf, 16);
		dirIndexCount = ByteReader.readInt32LE(buf, 20);

		// Must follow the read of dirIndexCount, because lookupCharset switches on that field.
		charset = lookupCharset();
		dirOffset = ByteReader.readInt64LE(buf, 72);	
		dataOffset = ByteReader.readInt64LE(buf, 80);
		// The extra version-3 field sits directly after the 88 bytes already read, so the file
		// pointer is already there and the first 8 bytes of buf are reused.
		if (version == 3) {
			raf.read(buf, 0, 8);
			fileSize = ByteReader.readInt64LE(buf, 0);
		}else {
			// Version 2 has no size field, so the size is derived; for example, dirOffset 120 and
			// dataOffset 4216 give 4336.
			fileSize = dirOffset + dataOffset;
		}
		return true;
	}
	
	/**
	 * Maps a language identifier to a Java charset name. For example, 0x0804 gives gbk, while
	 * unlisted values, including 0, fall back to iso-8859-1.
	 */
	public String lookupCharset()
	{
		switch (dirIndexCount)
		{
		case 0x0401: // Saudi Arabian Arabic
			return "iso-8859-6";

		case 0x0408:	// Greek
			return "ISO-8859-7";

		case 0x040D:	// Israel
			return "ISO-8859-8";

		case 0x0419:	// Russia
			return "ISO-8859-5";

		case 0x041F:	// Turkey (Turkish)
			return "ISO-8859-9";

		case 0x0804:	// chinese 
			return "gbk";

		case 0x0C04:	// Chinese - Hong Kong
		case 0x0404: 	// Chinese - Taiwan
			return "big5";

		case 0x0405:	// Czech
			return "ISO-8859-2";

		case 0x0411: 	// Japan
			return "euc-jp";

		case 0x0412: 	// Korea
			return "euc-kr";
		}

		return "iso-8859-1";
	}

}
