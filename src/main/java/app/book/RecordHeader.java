package app.book;

public final class RecordHeader
{
	public int version;
	public int length;
	public String signature;
	/**
	 * byte is signed, so flag values above 127 read back as negative.
	 */
	public byte flags;
}
