package reader;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;

/**
 * Reads a request's head one byte at a time, straight from the socket stream: nothing is read ahead,
 * so the body that follows the head is still in the stream for whoever reads it next.
 */
public class LineReader extends Reader {
	public InputStream input;

	public LineReader(InputStream input) {
		this.input = input;
	}

	@Override
	public int read() throws IOException {
		return input.read();
	}

	@Override
	public int read(char[] buf, int off, int len) throws IOException {
		int n = 0;
		while (n < len) {
			int c = input.read();
			if (c == -1) {
				return n == 0 ? -1 : n;
			}
			buf[off + n++] = (char) c;
			if (c == '\n') {
				break;
			}
		}
		return n;
	}

	@Override
	public void close() throws IOException {
		input.close();
	}
}
