/*
 * Keeps one shared loopback ServerListener thread. startServer either starts a new listener or
 * reuses one that is still listening by swapping in a new handler. stopServer shuts the listener
 * down. getUrl builds the http address from the port the socket actually bound, and listener
 * threads are placed in the ThreadGroup made by the constructor.
 */
package app.server;

/**
 * @Description: 本地服务
 */
public class LocalServer {
	public static LocalServer instance = null;
	public static final int DEFAULT_PORT = 0;
	public ThreadGroup group;
	public ServerListener server;
	public int port;
	
	public static LocalServer getInstance() {
		if (instance == null) {
			instance = new LocalServer();
		}

		return instance;
	}
	
    public boolean isRunning() {
    	return server != null;
    }
    
    public void stopServer() {
    	if(server != null) {
    		server.shutdown();
    		server = null;
    	}
    }
    
    @Override
    public void finalize() throws Throwable
    {    
    	stopServer();
    }
    
    public boolean startServer(RequestHandler handler, int port) {
    	// DEFAULT_PORT is 0, so a requested 0 stays 0 and the socket binds any free port. The real
    	// port is then read back from the listener.
    	this.port = port == 0 ? DEFAULT_PORT : port;
		try {
			if (server != null) {
				// A listener that is not bound is shut down and replaced. A bound one is kept, and
				// only its handler changes.
				if (!server.isListening()) {
					server.shutdown();
				} else {
					this.port = server.getPort();
					server.setHandler(handler);
					return true;
				}
			}
			server = new ServerListener(handler, group, this.port);
			this.port = server.getPort();
			server.start();
		} catch (Exception e) {
			// Clearing server on failure makes isRunning report false.
			server = null;
			e.printStackTrace();
			return false;
		}
		return true;
    }
    
    public String getUrl() {
    	return "http://127.0.0.1:"+port;
    }
    
    public LocalServer() {
    	group = new ThreadGroup(LocalServer.class.getName());
    }
    
    public LocalServer(RequestHandler handler, int port) {
    	this.port = port;
    	group = new ThreadGroup(LocalServer.class.getName());
    }
}
