/*
 * Runs one HttpServer per port, kept in a static map so that create returns the existing instance
 * for that port. The constructor binds, routes every path to one callback and starts; the callback
 * rebuilds the URL, hands an Exchange to the current Handler, then closes the exchange. stop tears
 * this down and removes the port from the map.
 */
package org.bratelio.NicoHttp.Object.Http;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

import org.bratelio.AcademiesCore.Message.Analysis;
import org.bratelio.NicoHttp.Event.Exchange;

// HTTP服务器, 其实是对HttpServer的封装类
// 封装类, 请使用create方法创建
public class Server {
    /**
     * Keyed by port; entries are added by create and removed by stop.
     */
    private static Map<Integer, Server> Servers;

    static { initialize(); }
    private HttpServer Handle;
    private int Port;
    private Handler Handler;

    private Server(int Port) throws IOException { // 构造方法, 应用于新建的Handle
        this.Port = Port;
        Handle = HttpServer.create(new InetSocketAddress(getPort()), 0);

        // 简单地监听所有的传入请求
        getHandle().createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                // With no handler the connection is closed without any response headers.
                if (getHandler() == null) { // 尚未设置处理器
                    exchange.close();
                    return;
                }

                // 交给处理器处理请求
                getHandler().onRequest(new Exchange(
                        exchange,
                        new URL(new Analysis().setRegex("http://{Host}{RequestURI}")
                                .setData(new HashMap<String, String>() {{
                                    put("Host", exchange.getRequestHeaders().getFirst("Host"));
                                    put("RequestURI", exchange.getRequestURI().toString());
                                }}).updateText().getText()
                        ),
                        Server.this
                ));

                exchange.close(); // 关闭当前连接
            }
        });

        // A cached pool lets requests run concurrently, so a handler may be called from several
        // threads at once.
        getHandle().setExecutor(Executors.newCachedThreadPool());

        getHandle().start();
    }

    public static void initialize() { // 初始化方法
        Servers = new HashMap<>();
    }
    public static Map<Integer, Server> getServers() {
        return Servers;
    }

    public static void stopAll() {
        // stop() 会从Map中移除自身, 故遍历副本
        for (Server server : new ArrayList<>(getServers().values())) {
            server.stop();
        }
    }
    public HttpServer getHandle() {
        return Handle;
    }
    public int getPort() {
        return Port;
    }

    public Handler getHandler() {
        return Handler;
    }

    public Server setHandler(Handler handler) {
        // Swapping calls onDisable on the old handler and onEnable on the new one; setting the
        // same handler again runs both on it.
        if (getHandler() != null) {
            getHandler().onDisable();
        }

        this.Handler = handler;

        if (getHandler() != null) {
            getHandler().onEnable();
        }

        return this;
    }

    public Server stop() {
        getHandle().stop(0);

        setHandler(null);

        getServers().remove(getPort());
        Handle = null;

        return this;
    }

    public static boolean isCreated(int Port) {
        return getServers().containsKey(Port);
    }

    public static Server create(int Port) {
        if (getServers().containsKey(Port)) { // 查找Map里是否存在了该Port记录
            return getServers().get(Port);    // 存在Port记录则直接返回实例
        } else {
            try { // 不存在Port记录则新建一个
                Server s = new Server(Port);
                getServers().put(s.getPort(), s);
                return s;
            } catch (IOException e) { // 端口被占用等, 交出原因
                // Bind failures such as a port in use surface as UncheckedIOException, and nothing
                // is added to the map.
                throw new UncheckedIOException(e);
            }
        }
    }
}
