package org.bratelio.NicoHttp;

import static org.junit.jupiter.api.Assertions.*;

import java.io.IOException;

import org.bratelio.NicoHttp.Object.Vhost;
import org.junit.jupiter.api.Test;

class VhostTest extends HttpTest {
    @Test
    void routesByHostName() throws Exception {
        int Port = freePort();
        Vhost A = Vhost.create("a.test", Port).setHandler(new Answer("a"));
        Vhost.create("b.test", Port).setHandler(new Answer("b"));
        assertSame(A, Vhost.create("a.test", Port));

        assertEquals("a", get(Port, "/", "Host", "a.test:" + Port).body());
        assertEquals("b", get(Port, "/", "Host", "b.test:" + Port).body());
        // 未注册的主机名得不到回答
        assertThrows(IOException.class, () -> get(Port, "/", "Host", "c.test:" + Port));
    }
}
