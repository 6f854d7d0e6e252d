/*
 * Accepts TCP connections on one port in its own thread. Each connection gets its own
 * RequestHandler thread while the ServerHost reports itself open; otherwise the socket is closed
 * at once. The volatile stopped flag, set by shutdown from another thread, ends the loop.
 */
package httpserver;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.ServerSocket;
import java.net.Socket;

public class HttpListener extends Thread {
    public ServerSocket serverSocket;
    public ServerHost handler;
    public volatile boolean stopped;

    public int port;

    public final boolean isBound()
    {
        return this.serverSocket != null && this.serverSocket.isBound();
    }

    /**
     * Returns the port actually bound, which differs from the requested one when 0 let the system
     * choose; 0 if there is no socket.
     */
    public final int getLocalPort() {
        if (null != this.serverSocket)
            return this.serverSocket.getLocalPort();
        return 0;
    }

    public HttpListener(ServerHost handler, ThreadGroup threadGroup, int port) throws IOException {
        super(threadGroup, "Listener:" + port);
        this.handler = handler;
        this.port = port;
        this.serverSocket = new ServerSocket(this.port);
        // Bounds each accept to ten minutes so the loop periodically rechecks stopped.
        this.serverSocket.setSoTimeout(600 * 1000);//10min
        boolean reuseAddress = this.serverSocket.getReuseAddress();
        if (!reuseAddress)
            this.serverSocket.setReuseAddress(true);
    }

    @Override
    public void run() {
        while (!this.stopped) {
            try {
                Socket socket = this.serverSocket.accept();

                synchronized (this.handler) {
                    if (this.handler != null && this.handler.isOpen()) {
                        RequestHandler requestHandler = new RequestHandler(this.handler, socket);
                        requestHandler.start();
                    } else {
                        socket.close();
                    }
                }
            } catch (InterruptedIOException ioException) {
                // An accept timeout raises SocketTimeoutException, a subclass of
                // InterruptedIOException, and simply restarts the wait.
                continue;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Closing the socket makes a blocked accept throw, which the loop catches before seeing
     * stopped and exiting.
     */
    public void shutdown() {
        this.stopped = true;
        interrupt();
        try {
            this.serverSocket.close();
        } catch (IOException ioException) {
            ioException.printStackTrace();
        }
    }

    public synchronized void setHandler(ServerHost serverHost) {
        this.handler = serverHost;
    }
}
