/*
 * Checks one request through a bare Server handler: query arguments and request headers are
 * readable, and response headers set on the exchange are sent. Setting a null value removes a
 * header set earlier.
 */
package org.bratelio.NicoHttp;

import static org.junit.jupiter.api.Assertions.*;

import java.io.IOException;
import java.net.http.HttpResponse;

import org.bratelio.NicoHttp.Event.Exchange;
import org.bratelio.NicoHttp.Object.Http.Handler;
import org.bratelio.NicoHttp.Object.Http.Server;
import org.junit.jupiter.api.Test;

class ExchangeTest extends HttpTest {
    @Test
    void readsArgsAndHeadersInAnyCase() throws Exception {
        int Port = freePort();
        Server.create(Port).setHandler(new Handler() {
            @Override
            public void onRequest(Exchange event) throws IOException {
                // Setting X-Who to null after nico is expected to drop it, so both getHeader and
                // the client see no X-Who.
                event.setHeader("Content-Type", "text/plain").setHeader("X-Who", "nico").setHeader("X-Who", null);
                event.sendHeader(200, 0);
                event.write(event.getArgs().get("a") + "," + event.getArgs().get("b") + "|"
                        + event.getRequest("User-Agent") + "|" + event.getHeader("Content-Type") + "|" + event.getHeader("X-Who"));
            }
        });

        // Expected body: 1,2 from the query, the sent User-Agent, then text/plain and null from
        // the response headers.
        HttpResponse<String> Response = get(Port, "/path?a=1&b=2", "User-Agent", "Nico-Test");
        assertEquals("1,2|Nico-Test|text/plain|null", Response.body());
        assertEquals("text/plain", Response.headers().firstValue("Content-Type").orElse(null));
        assertTrue(Response.headers().firstValue("X-Who").isEmpty());
    }
}
