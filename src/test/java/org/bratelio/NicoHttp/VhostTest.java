/*
 * Checks that two virtual hosts on one port are chosen by the request's Host header and that an
 * unknown host gets no answer. A host created again after stopAll must serve its new handler.
 */
package org.bratelio.NicoHttp;

import static org.junit.jupiter.api.Assertions.*;

import java.io.IOException;

import org.bratelio.NicoHttp.Object.Http.Server;
import org.bratelio.NicoHttp.Object.Vhost;
import org.junit.jupiter.api.Test;

class VhostTest extends HttpTest {
    @Test
    void routesByHostName() throws Exception {
        int Port = freePort();
        Vhost A = Vhost.create("a.test", Port).setHandler(new Answer("a"));
        Vhost.create("b.test", Port).setHandler(new Answer("b"));
        // Creating the same name and port again returns the same Vhost instead of a new one.
        assertSame(A, Vhost.create("a.test", Port));

        assertEquals("a", get(Port, "/", "Host", "a.test:" + Port).body());
        assertEquals("b", get(Port, "/", "Host", "b.test:" + Port).body());
        // 未注册的主机名得不到回答
        assertThrows(IOException.class, () -> get(Port, "/", "Host", "c.test:" + Port));

        // 服务器停止后重新建立的虚拟主机照常回答
        Server.stopAll();
        // The new handler answers c, which shows the request reaches this Vhost rather than the
        // one that was stopped.
        Vhost.create("a.test", Port).setHandler(new Answer("c"));
        assertEquals("c", get(Port, "/", "Host", "a.test:" + Port).body());
    }
}
