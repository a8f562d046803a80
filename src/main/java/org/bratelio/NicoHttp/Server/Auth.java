/*
 * Sample handler guarding a page with Basic authentication: a matching login gets 200 and a JSON
 * echo of the supplied username and password, anything else gets a 401 challenge and a text
 * notice.
 */
package org.bratelio.NicoHttp.Server;

import java.io.IOException;
import java.util.HashMap;

import org.bratelio.AcademiesCore.Util.Maps;
import org.bratelio.NicoHttp.Event.Exchange;
import org.bratelio.NicoHttp.Object.Http.Handler;
import org.bratelio.NicoHttp.Object.Security.Authorization;

public class Auth extends Handler {
    @Override
    public void onRequest(Exchange event) throws IOException {
        event.setHeader("Content-Type", "text/html;charset=utf-8");
        Authorization auth = new Authorization(event, "Nico");
        if (auth.getData() != null) {
            final String User = auth.getUser();
            final String Password = auth.getPassword();

            // The username comparison ignores case; the password comparison does not.
            if ("huaji".equalsIgnoreCase(User) && "23333".equals(Password)) {
                event.sendHeader(200, 0);
                event.writeln(Maps.toJson(new HashMap<String, String>(){{
                    put("username", User);
                    put("password", Password);
                }}));

                return;
            }

            auth.request();
        } else {
            auth.request();
        }

        // Reached only on failure, after request() sent the 401, so this text goes into the
        // chunked body; the log line below likewise runs only for failed logins.
        event.writeln("你没有登录");

        System.out.println("收到来自 " + event.getExchange().getRemoteAddress().toString() + " 的 " + event.getExchange().getRequestMethod() + " 请求, 目标: " + event.getURL());
    }
}
