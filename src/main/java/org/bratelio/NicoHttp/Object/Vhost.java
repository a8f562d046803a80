/*
 * Binds a host name and port to its own Handler by registering with the VhostHandler on that
 * port's Server, creating the server and manager on first use. Instances come from create, which
 * caches them under "host:port" keys.
 */
package org.bratelio.NicoHttp.Object;

import java.util.HashMap;
import java.util.Map;

import org.bratelio.NicoHttp.Object.Http.Handler;
import org.bratelio.NicoHttp.Object.Http.Server;

// 虚拟主机
public class Vhost {
    private String Host;
    private int Port;
    private Handler Handler;

    static { initialize(); }
    private Vhost(String Host, int Port) { // 此类中构建新实例不应当使用 new, 进行处理(以防出现实例覆盖后的问题), 改用create方法以构建实例
        this.Host = Host;
        this.Port = Port;

        // getManager may start the port's server here, so construction throws UncheckedIOException
        // if the port cannot be bound.
        getManager().register(this);
    }

    public String getHost() {
        return Host;
    }
    public int getPort() {
        return Port;
    }
    public Handler getHandler() {
        return Handler;
    }

    public Vhost setHandler(Handler handler) {
        if (getHandler() != null) {
            getHandler().onDisable();
        }
        this.Handler = handler;
        if (getHandler() != null) {
            getHandler().onEnable();
        }

        return this;
    }

    public Server getServer() {
        return Server.create(getPort());
    }
    public VhostHandler getManager() {
        Server server = getServer();
        // The port's server must hold a VhostHandler or no handler; any other handler makes this
        // cast throw ClassCastException.
        return (VhostHandler) (server.getHandler() != null
                ? server.getHandler()
                : server.setHandler(new VhostHandler()).getHandler()
        );
    }

    private static Map<String, Vhost> Vhosts;

    public static void initialize() {
        Vhosts = new HashMap<>();
    }

    public static Map<String, Vhost> getVhosts() {
        return Vhosts;
    }

    public static boolean isCreated(String Host, int Port) {
        return getVhosts().containsKey(Host + ":" + Port);
    }

    public static Vhost create(String Host, int Port) {
        String Key = Host + ":" + Port;

        // After the server on 8080 stops, create("a.com", 8080) builds a new Vhost that starts a
        // new server, registers with its fresh manager and replaces the cached entry.
        if (isCreated(Host, Port) && Server.isCreated(Port)) { // 端口的服务器停止后重新建立
            return getVhosts().get(Key);
        } else {
            Vhost V = new Vhost(Host, Port);
            getVhosts().put(Key, V);
            return V;
        }
    }
}
