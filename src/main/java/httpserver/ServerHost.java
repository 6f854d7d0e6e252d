/*
 * Serves accepted connections; HttpListener hands a socket over only while isOpen returns true.
 */
package httpserver;

import java.io.IOException;
import java.io.OutputStream;

public interface ServerHost {
    boolean isOpen();

    public boolean sendFile(OutputStream outputStream, String file, int start, int end) throws IOException;

    public boolean isReady();
}
