/*
 * Reads an optional host and port from the arguments and puts an Auth handler on that virtual
 * host.
 */
package org.bratelio.NicoHttp;

import org.bratelio.NicoHttp.Object.Vhost;
import org.bratelio.NicoHttp.Server.Auth;

// 启动类: 在给定的主机名和端口上提供 Server/Auth (默认 localhost 8080)
public class NicoHttp {
    public static void main(String[] args) {
        String Host = args.length > 0 ? args[0] : "localhost";
        // A non-numeric port argument throws NumberFormatException.
        int Port = args.length > 1 ? Integer.parseInt(args[1]) : 8080;

        Vhost.create(Host, Port).setHandler(new Auth());
        System.out.println("NicoHttp 正在监听 http://" + Host + ":" + Port + "/");
    }
}
