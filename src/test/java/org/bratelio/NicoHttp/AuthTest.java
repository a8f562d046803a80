/*
 * Starts the whole program on a free loopback port and checks Basic authentication end to end: no
 * header gets 401 with a realm challenge and a message body, and the accepted credential gets 200
 * with a JSON object of its two parts. A wrong password, a credential without a colon and a
 * non-Basic scheme all get 401.
 */
package org.bratelio.NicoHttp;

import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.Gson;

import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;

import org.junit.jupiter.api.Test;

class AuthTest extends HttpTest {
    /**
     * Formats a Basic header value from the credential's UTF-8 bytes in standard Base64.
     */
    private static String basic(String Credential) {
        return "Basic " + Base64.getEncoder().encodeToString(Credential.getBytes(StandardCharsets.UTF_8));
    }

    @Test
    void answersLoggedInUserWithJsonAndOthersWith401() throws Exception {
        int Port = freePort();
        NicoHttp.main(new String[] {"127.0.0.1", String.valueOf(Port)});

        HttpResponse<String> Refused = get(Port, "/");
        assertEquals(401, Refused.statusCode());
        assertEquals("Basic realm=\"Nico\"", Refused.headers().firstValue("WWW-Authenticate").orElse(null));
        assertEquals("你没有登录\n", Refused.body());

        HttpResponse<String> Allowed = get(Port, "/", "Authorization", basic("HUAJI:23333"));
        assertEquals(200, Allowed.statusCode());
        // Gson parses the body into a map, so key order and spacing do not affect the comparison.
        assertEquals(Map.of("username", "HUAJI", "password", "23333"), new Gson().fromJson(Allowed.body(), Map.class));

        // 错误的密码, 没有 ":" 的凭据, 非 Basic 的认证头
        for (String Header : new String[] {basic("huaji:2333"), basic("huaji"), "Bearer aHVhamk6MjMzMzM="}) {
            assertEquals(401, get(Port, "/", "Authorization", Header).statusCode(), Header);
        }
    }
}
