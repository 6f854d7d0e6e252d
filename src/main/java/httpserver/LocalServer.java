/*
 * Owns at most one HttpListener, shared through a lazily created instance, and reports its address
 * on 127.0.0.1. start reuses a bound listener by swapping its handler, or replaces it, and records
 * the bound port for getUrl; stop shuts the listener down and clears it.
 */
package httpserver;

public class LocalServer {
    public int port;
    public HttpListener listener;
    public ThreadGroup threadGroup;
    public static final int UNSET_PORT = 0;

    public static LocalServer instance = null;

    public static LocalServer getInstance() {
        if (instance == null)
            instance = new LocalServer();
        return instance;
    }

    public LocalServer() {
        this.threadGroup = new ThreadGroup(LocalServer.class.getName());
    }

    public LocalServer(ServerHost handler, int port) {
        this.port = port;
        this.threadGroup = new ThreadGroup(LocalServer.class.getName());
    }

    public void stop() {
        if (null != this.listener) {
            this.listener.shutdown();
            this.listener = null;
        }
    }

    @Override
    public void finalize() throws Throwable {
        stop();
    }

    public boolean isRunning() {
        return listener != null;
    }

    /**
     * With port 0 the system picks a free port, and this.port is updated to it afterwards. On any
     * failure the listener is dropped and false returned. A bound listener keeps its port even if
     * a different one is asked for.
     */
    public boolean start(ServerHost handler, int port) {
        if (UNSET_PORT == port)
            port = UNSET_PORT;
        this.port = port;
        try {
            if (null != this.listener) {
                if (this.listener.isBound()) {
                    this.port = this.listener.getLocalPort();
                    this.listener.setHandler(handler);
                    return true;
                }
                this.listener.shutdown();
            }
            this.listener = new HttpListener(handler, this.threadGroup, port);
            this.port = this.listener.getLocalPort();
            this.listener.start();
        } catch (Exception e) {
            this.listener = null;
            e.printStackTrace();
            return false;
        }
        return true;
    }

    public String getUrl() {
        return "http://127.0.0.1:" + this.port;
    }
}
