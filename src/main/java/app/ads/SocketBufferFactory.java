/*
 * SSLSocketFactory that delegates to the platform default factory and applies SocketConfig
 * settings to each socket returned by its overridden createSocket methods. Each of those methods
 * builds the socket through the delegate and then passes it through configure. Cipher suite
 * queries are answered by the delegate unchanged.
 */
package app.ads;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.SocketException;

import javax.net.ssl.SSLSocketFactory;

public final class SocketBufferFactory extends SSLSocketFactory {
    public final SocketConfig config;
    public final SSLSocketFactory delegate = (SSLSocketFactory) SSLSocketFactory.getDefault();

    public SocketBufferFactory(SocketConfig socketConfig) {
        this.config = socketConfig;
    }

    private final Socket configure(Socket socket) throws SocketException {
        SocketConfig config = this.config;
        // Only a positive receive buffer size is applied; zero or a negative value leaves the
        // socket's default size in place.
        if (SocketConfig.getReceiveBufferSize(config) > 0) {
            socket.setReceiveBufferSize(SocketConfig.getReceiveBufferSize(config));
        }
        // This runs for every socket, whether or not a buffer size was set; a SocketException from
        // either step propagates out of createSocket.
        SocketConfig.configureSocket(this.config, socket);
        return socket;
    }

    @Override // javax.net.SocketFactory
    public final Socket createSocket(String str, int i) throws IOException {
        return configure(this.delegate.createSocket(str, i));
    }

    @Override // javax.net.ssl.SSLSocketFactory
    public final String[] getDefaultCipherSuites() {
        return this.delegate.getDefaultCipherSuites();
    }

    @Override // javax.net.ssl.SSLSocketFactory
    public final String[] getSupportedCipherSuites() {
        return this.delegate.getSupportedCipherSuites();
    }

    @Override // javax.net.SocketFactory
    public final Socket createSocket(String str, int i, InetAddress inetAddress, int i2) throws IOException {
        return configure(this.delegate.createSocket(str, i, inetAddress, i2));
    }

    @Override // javax.net.SocketFactory
    public final Socket createSocket(InetAddress inetAddress, int i) throws IOException {
        return configure(this.delegate.createSocket(inetAddress, i));
    }

    @Override // javax.net.SocketFactory
    public final Socket createSocket(InetAddress inetAddress, int i, InetAddress inetAddress2, int i2) throws IOException {
        return configure(this.delegate.createSocket(inetAddress, i, inetAddress2, i2));
    }

    @Override // javax.net.ssl.SSLSocketFactory
    public final Socket createSocket(Socket socket, String str, int i, boolean z) throws IOException {
        return configure(this.delegate.createSocket(socket, str, i, z));
    }
}
