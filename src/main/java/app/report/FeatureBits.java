/*
 * Holds a dated array of 64-bit words whose length is fixed at construction. Each word can be
 * read, replaced whole, or have one bit set.
 */
package app.report;

import java.util.Date;

/*
 * Feature flags kept as one 64-bit word per index; bits are numbered 1..64.
 */
public class FeatureBits extends TimedRecord {
	public long bits[];
	public FeatureBits(Date date, int max) {
		super(date);
		bits = new long[max];
	}

	public int size() {
		return bits == null ? 0 : bits.length;
	}
	
	public long getWord(int index) throws IndexOutOfBoundsException{
		// Only the upper bound is checked here. A negative index reaches the array access, whose
		// ArrayIndexOutOfBoundsException is a subclass of the declared exception.
		if(index >= size()) {
			throw new IndexOutOfBoundsException("Feature Index > Max");
		}
		
		return bits[index];
	}
	
	public void setBit(int index, int bit) throws IndexOutOfBoundsException, IllegalArgumentException{
		if(index >= size()) {
			throw new IndexOutOfBoundsException("Feature Index > Max");
		}
		
		if(bit<1 || bit>64) {
			throw new IllegalArgumentException("FeatureBit Error");
		}
		
		// Bit n sets position n-1, so bit 1 ORs in 0x1 and bit 64 sets the sign bit (1L<<63). The
		// long literal keeps the shift 64-bit, where an int 1 would wrap at 32.
		bits[index] |= 1L<<(bit-1);
	}

	public void setWord(int index, long word) throws IndexOutOfBoundsException {
		if(index >= size()) {
			throw new IndexOutOfBoundsException("Feature Index > Max");
		}
		
		bits[index] = word;
	}
	
}
