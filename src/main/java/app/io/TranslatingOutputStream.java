/*
 * Wraps a non-null stream and, for each byte, writes the char at lookup[byte & 0xff] instead, of
 * which out.write keeps the low 8 bits; flush and close pass straight through. The empty default
 * lookup must be replaced by one with 256 entries, or writes throw.
 */
package app.io;

import java.io.IOException;
import java.io.OutputStream;

public class TranslatingOutputStream extends OutputStream {

    public OutputStream out;
    public char[] lookup = new char[] {};

    public TranslatingOutputStream(OutputStream out) {
        if (out == null)
            throw new NullPointerException();
        this.out = out;
    }

    @Override
    public void close() throws IOException {
        out.close();
    }

    @Override
    public void flush() throws IOException {
        out.flush();
    }

    @Override
    public void write(int index) throws IOException {
        out.write(lookup[index & 0xff]);  // index masked to 0..255
    }

}
