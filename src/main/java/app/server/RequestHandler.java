/*
 * Callback contract for the local server. isOpen decides whether an accepted socket is served, and
 * writeResponse writes a reply to an output stream.
 */
package app.server;

import java.io.IOException;
import java.io.OutputStream;

/**
 * @Description: RequestHandler
 */
public interface RequestHandler {
    boolean writeResponse(OutputStream out, String content, int resourceType, int htmlNum) throws IOException;
    public abstract boolean isReady();
    public abstract boolean isOpen();
}
