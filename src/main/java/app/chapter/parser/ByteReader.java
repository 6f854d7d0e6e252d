package app.chapter.parser;

/**
 * utils for read bytes
 *
 */
public final class ByteReader {

	/**
	 * read int32LE
	 * @param src source array
	 * @param offset offset
	 * @return int
	 */
	public static int readInt32LE(byte[]src, int offset) {
		// Each byte is masked with 0xff before shifting, so a negative byte does not sign-extend
		// into the upper bits. Example: bytes 78 56 34 12 (hex) give 0x12345678. A top byte of
		// 0x80 or more gives a negative int.
		return (((int)src[offset + 3] & 0xff) << 24)
				| (((int)src[offset + 2] & 0xff) << 16)
				| (((int)src[offset + 1] & 0xff) << 8)
				| (int) src[offset] & 0xff;
	}
	
	/**
	 * read int16LE
	 * @param src source array
	 * @param offset offset
	 * @return int
	 */
	public static int readInt16LE(byte[]src, int offset) {
		// The result always lies in 0..65535 and is never negative.
		return (((int)src[offset + 1] & 0xff) << 8) 
				| ((int)src[offset] & 0xff);
	}
		
	/**
	 * read int32BE
	 * @param src source array
	 * @param offset offset
	 * @return int
	 */
	public static int readInt32BE(byte[]src, int offset) {
		// Same masking as the little-endian reader, but the first byte is the most significant.
		return (((int) src[offset] & 0xff) << 24)
				| (((int) src[offset + 1] & 0xff) << 16)
				| (((int) src[offset + 2] & 0xff) << 8)
				| ((int) src[offset +3 ] & 0xff);
	}

	/**
	 * read int16BE
	 * @param src source array
	 * @param offset offset
	 * @return int
	 */
	public static int readInt16BE(byte[]src, int offset){
		// The result always lies in 0..65535.
		return (((int) src[offset] & 0xff) << 8) 
				| ((int)src[offset + 1] & 0xff);
	}
	
	/**
	 * read int64BE
	 * @param src source array
	 * @param offset offset
	 * @return long
	 */
	public static long readInt64BE(byte[]src, int offset) {
		// Each byte is cast to long before shifting. An int shift uses only the low five bits of
		// its distance, so shifting an int by 56 would really shift by 24.
		return (((long) src[offset] & 0xff) << 56)
				| (((long) src[offset + 1] & 0xff) << 48)
				| (((long) src[offset + 2] & 0xff) << 40)
				| (((long) src[offset + 3] & 0xff) << 32)
				| (((long) src[offset + 4] & 0xff) << 24)
				| (((long) src[offset + 5] & 0xff) << 16)
				| (((long) src[offset + 6] & 0xff) << 8)
				| ((long) src[offset + 7] & 0xff); 

	}

	/**
	 * read int64LE
	 * @param src source array
	 * @param offset offset
	 * @return long
	 */
	public static long readInt64LE(byte[]src,int offset) {
		// Bytes 01 00 00 00 00 00 00 00 (hex) give 1. A top byte of 0x80 or more gives a negative
		// long.
		return (((long) src[offset + 7] & 0xff) << 56)
				| (((long) src[offset + 6] & 0xff) << 48)
				| (((long) src[offset + 5] & 0xff) << 40)
				| (((long) src[offset + 4] & 0xff) << 32)
				| (((long) src[offset + 3] & 0xff) << 24)
				| (((long) src[offset + 2] & 0xff) << 16)
				| (((long) src[offset + 1] & 0xff) << 8)
				| ((long) src[offset] & 0xff);
	}

	/**
	 * get file parent path
	 * @param path Path
	 * @return parent path
	 */
    public static String parentPath(String path)
    {
    	// Null, or a path with no '/', gives "". Example: "a/b/c.htm" gives "a/b", and "/x" gives
    	// "".
    	String result = "";
		if(path != null) {
    		int i = path.lastIndexOf('/');
    		if(-1 != i) result = path.substring(0, i);
    	}
		return result;
    }
}
