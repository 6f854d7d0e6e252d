package app.chapter.parser;

/**
 * LZX decompressor for the compressed section: the content is cut into blocks of the reset table's
 * unit length, each decoded in turn into the sliding window, and the decoder starts afresh at every
 * reset point (resetAt). Blocks between reset points must be decoded in order.
 */
public final class LzxDecoder {
	private static final int MIN_MATCH = 2;
	private static final int NUM_CHARS = 256;
	private static final int NUM_PRIMARY_LENGTHS = 7;
	private static final int NUM_SECONDARY_LENGTHS = 249;
	private static final int BLOCKTYPE_INVALID = 0;
	private static final int BLOCKTYPE_VERBATIM = 1;
	private static final int BLOCKTYPE_ALIGNED = 2;
	private static final int BLOCKTYPE_UNCOMPRESSED = 3;

	private static final int PRETREE_SYMBOLS = 20;
	private static final int PRETREE_BITS = 6;
	private static final int MAINTREE_SYMBOLS = NUM_CHARS + 50 * 8;
	private static final int MAINTREE_BITS = 12;
	private static final int LENGTH_SYMBOLS = NUM_SECONDARY_LENGTHS + 1;
	private static final int LENGTH_BITS = 12;
	private static final int ALIGNED_SYMBOLS = 8;
	private static final int ALIGNED_BITS = 7;

	private static final int[] EXTRA_BITS = new int[51];
	private static final int[] POSITION_BASE = new int[51];

	static {
		for (int i = 0, j = 0; i <= 50; i += 2) {
			EXTRA_BITS[i] = j;
			if (i + 1 <= 50) {
				EXTRA_BITS[i + 1] = j;
			}
			if (i != 0 && j < 17) {
				j++;
			}
		}
		for (int i = 0, j = 0; i <= 50; i++) {
			POSITION_BASE[i] = j;
			j += 1 << EXTRA_BITS[i];
		}
	}

	/** The last decoded block's bytes. */
	public byte[] output;

	private byte[] window;
	private int windowSize;
	private int windowPos;
	private int mainElements;
	private int r0, r1, r2;
	private boolean headerRead;
	private int blockType;
	private int blockLength;
	private int blockRemaining;
	private int framesRead;
	private int intelFileSize;
	private int intelCurPos;
	private boolean intelStarted;
	private int currentBlock = -1;

	private final byte[] pretreeLen = new byte[PRETREE_SYMBOLS + 64];
	private final short[] pretreeTable = new short[(1 << PRETREE_BITS) + PRETREE_SYMBOLS * 2];
	private final byte[] maintreeLen = new byte[MAINTREE_SYMBOLS + 64];
	private final short[] maintreeTable = new short[(1 << MAINTREE_BITS) + MAINTREE_SYMBOLS * 2];
	private final byte[] lengthLen = new byte[LENGTH_SYMBOLS + 64];
	private final short[] lengthTable = new short[(1 << LENGTH_BITS) + LENGTH_SYMBOLS * 2];
	private final byte[] alignedLen = new byte[ALIGNED_SYMBOLS + 64];
	private final short[] alignedTable = new short[(1 << ALIGNED_BITS) + ALIGNED_SYMBOLS * 2];

	// bit input: 16-bit little-endian words, read from the top bit down
	private byte[] in;
	private int inPos;
	private int inEnd;
	private int bitBuf;
	private int bitsLeft;

	/** Sets up a window of windowSize bytes (a power of two from 2^15 to 2^21). */
	public void init(int windowSize) {
		int bits = 15;
		while ((1 << bits) < windowSize && bits < 21) {
			bits++;
		}
		this.windowSize = 1 << bits;
		this.window = new byte[this.windowSize];
		int positionSlots = bits == 20 ? 42 : bits == 21 ? 50 : bits << 1;
		this.mainElements = NUM_CHARS + (positionSlots << 3);
		resetAt(0);
	}

	/** Starts afresh: the next block decoded is block blockIndex. */
	public void resetAt(int blockIndex) {
		r0 = r1 = r2 = 1;
		headerRead = false;
		framesRead = 0;
		blockRemaining = 0;
		blockType = BLOCKTYPE_INVALID;
		intelCurPos = 0;
		intelStarted = false;
		windowPos = 0;
		java.util.Arrays.fill(maintreeLen, (byte) 0);
		java.util.Arrays.fill(lengthLen, (byte) 0);
		currentBlock = blockIndex - 1;
	}

	public int getCurrentBlock() {
		return currentBlock;
	}

	public byte[] getOutput() {
		return output;
	}

	/** Decodes block blockIndex from its compressed bytes into outLength bytes of output. */
	public boolean decodeBlock(int blockIndex, byte[] data, int outLength) {
		if (window == null || data == null || outLength <= 0 || outLength > windowSize) {
			return false;
		}
		try {
			if (!decompress(data, outLength)) {
				return false;
			}
		} catch (RuntimeException e) {
			ChmError.getInstance().set(ChmError.CODE_FAILURE, "Lzx", "decodeBlock", String.valueOf(e));
			return false;
		}
		currentBlock = blockIndex;
		return true;
	}

	private void initBits(byte[] data) {
		in = data;
		inPos = 0;
		inEnd = data.length;
		bitBuf = 0;
		bitsLeft = 0;
	}

	private void ensureBits(int n) {
		while (bitsLeft < n) {
			int lo = inPos < inEnd ? in[inPos] & 0xFF : 0;
			int hi = inPos + 1 < inEnd ? in[inPos + 1] & 0xFF : 0;
			bitBuf |= ((hi << 8) | lo) << (16 - bitsLeft);
			bitsLeft += 16;
			inPos += 2;
		}
	}

	private int peekBits(int n) {
		return bitBuf >>> (32 - n);
	}

	private void removeBits(int n) {
		bitBuf <<= n;
		bitsLeft -= n;
	}

	private int readBits(int n) {
		if (n == 0) {
			return 0;
		}
		ensureBits(n);
		int v = peekBits(n);
		removeBits(n);
		return v;
	}

	private int readHuffSym(short[] table, byte[] lens, int tableBits, int maxSymbols) {
		ensureBits(16);
		int i = table[peekBits(tableBits)];
		if (i >= maxSymbols) {
			int j = 1 << (32 - tableBits);
			do {
				j >>>= 1;
				if (j == 0) {
					throw new IllegalStateException("bad huffman code");
				}
				i <<= 1;
				i |= (bitBuf & j) != 0 ? 1 : 0;
			} while ((i = table[i]) >= maxSymbols);
		}
		removeBits(lens[i]);
		return i;
	}

	/** Builds the fast lookup table for the code lengths; false when they make no valid code. */
	private static boolean makeDecodeTable(int nsyms, int nbits, byte[] length, short[] table) {
		int bitNum = 1;
		int pos = 0;
		int tableMask = 1 << nbits;
		int bitMask = tableMask >>> 1;
		int nextSymbol = bitMask;
		while (bitNum <= nbits) {
			for (int sym = 0; sym < nsyms; sym++) {
				if (length[sym] == bitNum) {
					int leaf = pos;
					if ((pos += bitMask) > tableMask) {
						return false;
					}
					for (int fill = bitMask; fill-- > 0; ) {
						table[leaf++] = (short) sym;
					}
				}
			}
			bitMask >>>= 1;
			bitNum++;
		}
		if (pos != tableMask) {
			for (int sym = pos; sym < tableMask; sym++) {
				table[sym] = 0;
			}
			pos <<= 16;
			tableMask <<= 16;
			bitMask = 1 << 15;
			while (bitNum <= 16) {
				for (int sym = 0; sym < nsyms; sym++) {
					if (length[sym] == bitNum) {
						int leaf = pos >>> 16;
						for (int fill = 0; fill < bitNum - nbits; fill++) {
							if (table[leaf] == 0) {
								table[nextSymbol << 1] = 0;
								table[(nextSymbol << 1) + 1] = 0;
								table[leaf] = (short) nextSymbol++;
							}
							leaf = table[leaf] << 1;
							if (((pos >>> (15 - fill)) & 1) != 0) {
								leaf++;
							}
						}
						table[leaf] = (short) sym;
						if ((pos += bitMask) > tableMask) {
							return false;
						}
					}
				}
				bitMask >>>= 1;
				bitNum++;
			}
		}
		if (pos == tableMask) {
			return true;
		}
		for (int sym = 0; sym < nsyms; sym++) {
			if (length[sym] != 0) {
				return false;
			}
		}
		return true;
	}

	/** Reads the code lengths first..last-1, coded against the previous lengths through a pretree. */
	private void readLengths(byte[] lens, int first, int last) {
		for (int x = 0; x < PRETREE_SYMBOLS; x++) {
			pretreeLen[x] = (byte) readBits(4);
		}
		if (!makeDecodeTable(PRETREE_SYMBOLS, PRETREE_BITS, pretreeLen, pretreeTable)) {
			throw new IllegalStateException("bad pretree");
		}
		for (int x = first; x < last; ) {
			int z = readHuffSym(pretreeTable, pretreeLen, PRETREE_BITS, PRETREE_SYMBOLS);
			if (z == 17) {
				int y = readBits(4) + 4;
				while (y-- > 0 && x < last) {
					lens[x++] = 0;
				}
			} else if (z == 18) {
				int y = readBits(5) + 20;
				while (y-- > 0 && x < last) {
					lens[x++] = 0;
				}
			} else if (z == 19) {
				int y = readBits(1) + 4;
				z = readHuffSym(pretreeTable, pretreeLen, PRETREE_BITS, PRETREE_SYMBOLS);
				z = lens[x] - z;
				if (z < 0) {
					z += 17;
				}
				while (y-- > 0 && x < last) {
					lens[x++] = (byte) z;
				}
			} else {
				z = lens[x] - z;
				if (z < 0) {
					z += 17;
				}
				lens[x++] = (byte) z;
			}
		}
	}

	private int readInt32Raw() {
		int v = 0;
		for (int k = 0; k < 4; k++) {
			int b = inPos < inEnd ? in[inPos] & 0xFF : 0;
			v |= b << (8 * k);
			inPos++;
		}
		return v;
	}

	private boolean decompress(byte[] data, int outLen) {
		initBits(data);
		int togo = outLen;

		if (!headerRead) {
			int i = 0, j = 0;
			if (readBits(1) != 0) {
				i = readBits(16);
				j = readBits(16);
			}
			intelFileSize = (i << 16) | j;
			headerRead = true;
		}

		while (togo > 0) {
			if (blockRemaining == 0) {
				if (blockType == BLOCKTYPE_UNCOMPRESSED) {
					if ((blockLength & 1) != 0) {
						inPos++;
					}
					bitBuf = 0;
					bitsLeft = 0;
				}
				blockType = readBits(3);
				int i = readBits(16);
				int j = readBits(8);
				blockRemaining = blockLength = (i << 8) | j;
				switch (blockType) {
					case BLOCKTYPE_ALIGNED:
						for (i = 0; i < 8; i++) {
							alignedLen[i] = (byte) readBits(3);
						}
						if (!makeDecodeTable(ALIGNED_SYMBOLS, ALIGNED_BITS, alignedLen, alignedTable)) {
							return false;
						}
						// the main and length trees follow, as in a verbatim block
					case BLOCKTYPE_VERBATIM:
						readLengths(maintreeLen, 0, 256);
						readLengths(maintreeLen, 256, mainElements);
						if (!makeDecodeTable(MAINTREE_SYMBOLS, MAINTREE_BITS, maintreeLen, maintreeTable)) {
							return false;
						}
						if (maintreeLen[0xE8] != 0) {
							intelStarted = true;
						}
						readLengths(lengthLen, 0, NUM_SECONDARY_LENGTHS);
						if (!makeDecodeTable(LENGTH_SYMBOLS, LENGTH_BITS, lengthLen, lengthTable)) {
							return false;
						}
						break;
					case BLOCKTYPE_UNCOMPRESSED:
						intelStarted = true;
						ensureBits(16);
						if (bitsLeft > 16) {
							inPos -= 2;
						}
						bitBuf = 0;
						bitsLeft = 0;
						r0 = readInt32Raw();
						r1 = readInt32Raw();
						r2 = readInt32Raw();
						break;
					default:
						return false;
				}
			}

			int thisRun;
			while ((thisRun = blockRemaining) > 0 && togo > 0) {
				if (thisRun > togo) {
					thisRun = togo;
				}
				togo -= thisRun;
				blockRemaining -= thisRun;
				windowPos &= windowSize - 1;
				if (windowPos + thisRun > windowSize) {
					return false;
				}
				if (blockType == BLOCKTYPE_UNCOMPRESSED) {
					for (int k = 0; k < thisRun; k++) {
						window[windowPos++] = inPos < inEnd ? in[inPos] : 0;
						inPos++;
					}
					continue;
				}
				boolean aligned = blockType == BLOCKTYPE_ALIGNED;
				while (thisRun > 0) {
					int mainElement = readHuffSym(maintreeTable, maintreeLen, MAINTREE_BITS, MAINTREE_SYMBOLS);
					if (mainElement < NUM_CHARS) {
						window[windowPos++] = (byte) mainElement;
						thisRun--;
						continue;
					}
					mainElement -= NUM_CHARS;
					int matchLength = mainElement & NUM_PRIMARY_LENGTHS;
					if (matchLength == NUM_PRIMARY_LENGTHS) {
						matchLength += readHuffSym(lengthTable, lengthLen, LENGTH_BITS, LENGTH_SYMBOLS);
					}
					matchLength += MIN_MATCH;
					int matchOffset = mainElement >>> 3;
					if (matchOffset > 2) {
						int extra = EXTRA_BITS[matchOffset];
						if (!aligned) {
							if (matchOffset != 3) {
								matchOffset = POSITION_BASE[matchOffset] - 2 + readBits(extra);
							} else {
								matchOffset = 1;
							}
						} else {
							matchOffset = POSITION_BASE[matchOffset] - 2;
							if (extra > 3) {
								matchOffset += readBits(extra - 3) << 3;
								matchOffset += readHuffSym(alignedTable, alignedLen, ALIGNED_BITS, ALIGNED_SYMBOLS);
							} else if (extra == 3) {
								matchOffset += readHuffSym(alignedTable, alignedLen, ALIGNED_BITS, ALIGNED_SYMBOLS);
							} else if (extra > 0) {
								matchOffset += readBits(extra);
							} else {
								matchOffset = 1;
							}
						}
						r2 = r1;
						r1 = r0;
						r0 = matchOffset;
					} else if (matchOffset == 0) {
						matchOffset = r0;
					} else if (matchOffset == 1) {
						matchOffset = r1;
						r1 = r0;
						r0 = matchOffset;
					} else {
						matchOffset = r2;
						r2 = r0;
						r0 = matchOffset;
					}

					thisRun -= matchLength;
					int dest = windowPos;
					int src;
					if (windowPos >= matchOffset) {
						src = dest - matchOffset;
					} else {
						src = dest + (windowSize - matchOffset);
						int copyLength = matchOffset - windowPos;
						if (copyLength < matchLength) {
							matchLength -= copyLength;
							windowPos += copyLength;
							while (copyLength-- > 0) {
								window[dest++] = window[src++];
							}
							src = 0;
						}
					}
					windowPos += matchLength;
					if (windowPos > windowSize) {
						return false;
					}
					while (matchLength-- > 0) {
						window[dest++] = window[src++];
					}
				}
			}
		}

		byte[] out = new byte[outLen];
		int end = windowPos == 0 ? windowSize : windowPos;
		System.arraycopy(window, end - outLen, out, 0, outLen);

		// undo the E8 call translation of x86 code
		if (intelStarted && intelFileSize != 0 && framesRead++ < 32768 && outLen > 10) {
			int curPos = intelCurPos;
			intelCurPos = curPos + outLen;
			int p = 0;
			int dataEnd = outLen - 10;
			while (p < dataEnd) {
				if ((out[p++] & 0xFF) != 0xE8) {
					curPos++;
					continue;
				}
				int absOff = (out[p] & 0xFF) | ((out[p + 1] & 0xFF) << 8) | ((out[p + 2] & 0xFF) << 16) | ((out[p + 3] & 0xFF) << 24);
				if (absOff >= -curPos && absOff < intelFileSize) {
					int relOff = absOff >= 0 ? absOff - curPos : absOff + intelFileSize;
					out[p] = (byte) relOff;
					out[p + 1] = (byte) (relOff >>> 8);
					out[p + 2] = (byte) (relOff >>> 16);
					out[p + 3] = (byte) (relOff >>> 24);
				}
				p += 4;
				curPos += 5;
			}
		} else if (intelFileSize != 0) {
			intelCurPos += outLen;
		}
		output = out;
		return true;
	}
}
