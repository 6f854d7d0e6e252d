/*
 * Thread that accepts connections on a loopback ServerSocket. While the handler is open it passes
 * each socket to a new ConnectionThread, otherwise it closes the socket. The socket is bound in
 * the constructor, so getPort is valid before start. The loop runs until shutdown sets the stop
 * flag, interrupts the thread and closes the socket.
 */
package app.server;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * @Description: ServerListener
 */
public class ServerListener extends Thread{
    public RequestHandler handler;
    public ServerSocket serverSocket;
    /**
     * Volatile so the loop thread sees a stop written by shutdown from another thread.
     */
    public volatile boolean stopped;
    public int port;
    
    public final boolean isListening(){
    	return (serverSocket != null && serverSocket.isBound());
    }
    
    public final int getPort(){
    	return serverSocket != null ? serverSocket.getLocalPort() : 0;
    }
    
    @Override
    public void run() {
    	while( !stopped )
    	{
    		try{
				Socket socket = serverSocket.accept();
				synchronized (handler) {
					if (handler != null)
					{
						if (handler.isOpen()) {
							new ConnectionThread(handler, socket).start();
						} else {
							socket.close();
						}
					}
				}
			} catch(InterruptedIOException e) {
				// accept timed out or was interrupted; loop re-checks the stop flag
			} catch (IOException e) {
				// After shutdown closes the socket, accept throws here. The loop then sees stopped
				// set and exits.
				e.printStackTrace();
			}
    	}
    }
    
    public void shutdown() {
    	stopped = true;
    	this.interrupt();
        try {
        	 // Closing the socket wakes a thread blocked in accept.
        	 serverSocket.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
    }
    
    public ServerListener(RequestHandler handler, ThreadGroup tg, int port) throws IOException
    {
    	super(tg, "Listener:"+port);
    	this.handler = handler;
    	this.port = port;
    	// Backlog 0 means the implementation default, and binding to loopback admits only local
    	// connections. Port 0 picks a free port.
    	serverSocket = new ServerSocket(port, 0, InetAddress.getLoopbackAddress());
    	// 60 × 10 × 1000 = 600000 ms, so accept wakes at least every ten minutes to re-check the
    	// stop flag.
    	serverSocket.setSoTimeout(60 * 10 * 1000); //10分钟
    	if(!serverSocket.getReuseAddress()) {
    		serverSocket.setReuseAddress(true);
    	}
    }
    
    public synchronized void setHandler(RequestHandler handler)
    {
    	this.handler = handler;
    }
}
