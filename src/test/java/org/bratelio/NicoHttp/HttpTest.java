package org.bratelio.NicoHttp;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

import org.bratelio.NicoHttp.Event.Exchange;
import org.bratelio.NicoHttp.Object.Http.Handler;
import org.bratelio.NicoHttp.Object.Http.Server;
import org.junit.jupiter.api.AfterEach;

// 测试共用: 空闲端口, 回环上的请求, 测试后停止所有服务器
abstract class HttpTest {
    private static final HttpClient Client = HttpClient.newHttpClient();

    @AfterEach
    void stopServers() {
        Server.stopAll();
    }

    static int freePort() throws IOException {
        // Port 0 lets the system choose a port. The socket is closed on return, so the port is
        // likely to stay free but is not reserved.
        try (ServerSocket Socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            return Socket.getLocalPort();
        }
    }

    // Headers: 成对的名与值
    static HttpResponse<String> get(int Port, String Path, String... Headers) throws Exception {
        HttpRequest.Builder Request = HttpRequest.newBuilder(URI.create("http://127.0.0.1:" + Port + Path));
        // HttpRequest.Builder.headers throws IllegalArgumentException on an empty or odd-length
        // array, so the call is skipped when no headers are given.
        if (Headers.length > 0) {
            Request.headers(Headers);
        }
        return Client.send(Request.build(), HttpResponse.BodyHandlers.ofString());
    }

    // 以 200 回答固定文本的处理器
    static class Answer extends Handler {
        private final String Text;

        Answer(String text) {
            Text = text;
        }

        @Override
        public void onRequest(Exchange event) throws IOException {
            event.sendHeader(200, 0);
            event.write(Text);
        }
    }
}
