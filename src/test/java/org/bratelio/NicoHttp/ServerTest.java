/*
 * Tests the Server registry keyed by port. create returns the existing server for a port, and
 * setHandler swaps handlers with disable and enable callbacks in order. stop removes the entry and
 * closes the port, stopAll empties the registry, and a busy port surfaces as a BindException
 * inside an UncheckedIOException.
 */
package org.bratelio.NicoHttp;

import static org.junit.jupiter.api.Assertions.*;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.BindException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import org.bratelio.NicoHttp.Object.Http.Handler;
import org.bratelio.NicoHttp.Object.Http.Server;
import org.junit.jupiter.api.Test;

class ServerTest extends HttpTest {
    /**
     * Log of handler callbacks. JUnit makes a new instance per test method, so each test starts
     * with an empty log.
     */
    private final List<String> Calls = new ArrayList<>();

    private Handler recorded(String Name) {
        return new Answer(Name) {
            @Override
            public void onEnable() {
                Calls.add("enable " + Name);
            }
            @Override
            public void onDisable() {
                Calls.add("disable " + Name);
            }
        };
    }

    @Test
    void servesItsHandlerUntilStopped() throws Exception {
        int Port = freePort();
        Server server = Server.create(Port).setHandler(recorded("a"));
        assertSame(server, Server.create(Port));
        assertEquals("a", get(Port, "/").body());

        server.setHandler(recorded("b"));
        assertEquals("b", get(Port, "/").body());
        // Replacing the handler is expected to disable the old one before enabling the new one.
        assertEquals(List.of("enable a", "disable a", "enable b"), Calls);

        server.stop();
        assertEquals("disable b", Calls.get(3));
        assertFalse(Server.getServers().containsKey(Port));
        // After stop nothing listens on the port, so the client's connection fails with an
        // IOException.
        assertThrows(IOException.class, () -> get(Port, "/"));
    }

    @Test
    void stopAllStopsEveryServer() throws Exception {
        Server.create(freePort()).setHandler(new Answer("a"));
        Server.create(freePort()).setHandler(new Answer("b"));
        assertEquals(2, Server.getServers().size());

        Server.stopAll();
        assertTrue(Server.getServers().isEmpty());
    }

    @Test
    void busyPortGivesTheBindError() throws Exception {
        // Holding a loopback socket on a system-chosen port keeps that port busy while create is
        // tried.
        try (ServerSocket Busy = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            UncheckedIOException Error = assertThrows(UncheckedIOException.class, () -> Server.create(Busy.getLocalPort()));
            assertInstanceOf(BindException.class, Error.getCause());
        }
    }
}
