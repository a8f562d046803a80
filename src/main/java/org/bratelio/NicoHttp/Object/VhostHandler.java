/*
 * Dispatches each request to the handler of the Vhost registered for the request's host name,
 * keeping one map per Server.
 */
package org.bratelio.NicoHttp.Object;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.bratelio.NicoHttp.Event.Exchange;
import org.bratelio.NicoHttp.Object.Http.Handler;

// 虚拟主机管理器
public class VhostHandler extends Handler {
    private Map<String, Vhost> Vhosts;

    public Map<String, Vhost> getVhosts() {
        return Vhosts != null
                ? Vhosts
                : (Vhosts = new HashMap<>());
    }

    public Vhost getVhost(String Host) {
        return getVhosts().get(Host);
    }
    public boolean isRegister(String Host) {
        return getVhost(Host) != null;
    }

    public VhostHandler register(Vhost vhost) { // 注册方法
        // The first Vhost registered under a host keeps it; later ones with the same name are
        // ignored.
        if (!isRegister(vhost.getHost())) {
            getVhosts().put(vhost.getHost(), vhost);
        }

        return this;
    }

    @Override
    public void onRequest(Exchange event) throws IOException {
        // URL.getHost drops the port, so Host "a.com:8080" matches a Vhost registered as "a.com".
        String Host = event.getURL().getHost();

        // With no match nothing is written, and Server then closes the exchange without a
        // response.
        if (isRegister(Host) && getVhost(Host).getHandler() != null) {
            getVhost(Host).getHandler().onRequest(event);
        }
    }
}
