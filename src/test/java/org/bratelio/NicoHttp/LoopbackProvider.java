/*
 * Wraps the JDK's default HttpServerProvider so that every HTTP server created in the tests binds
 * to the loopback address on the requested port. HTTPS servers are passed through unchanged.
 */
package org.bratelio.NicoHttp;

import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsServer;
import com.sun.net.httpserver.spi.HttpServerProvider;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;

// 测试用: 由 surefire 的 argLine 指定为 HttpServerProvider, 让 Server 只监听回环地址
public class LoopbackProvider extends HttpServerProvider {
    private final HttpServerProvider Default;

    public LoopbackProvider() throws ReflectiveOperationException {
        // The default provider is built by reflection because its class is internal to the JDK and
        // cannot be named at compile time.
        Default = (HttpServerProvider) Class.forName("sun.net.httpserver.DefaultHttpServerProvider")
                .getConstructor().newInstance();
    }

    @Override
    public HttpServer createHttpServer(InetSocketAddress Address, int Backlog) throws IOException {
        return Default.createHttpServer(new InetSocketAddress(InetAddress.getLoopbackAddress(), Address.getPort()), Backlog);
    }

    @Override
    public HttpsServer createHttpsServer(InetSocketAddress Address, int Backlog) throws IOException {
        return Default.createHttpsServer(Address, Backlog);
    }
}
