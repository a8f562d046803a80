/*
 * Wraps one HttpExchange with its rebuilt URL and dispatching object, offering map views of query
 * arguments and headers plus UTF-8 body writers. Response headers must be set and sendHeader
 * called before any write, because the underlying exchange sends its headers first.
 */
package org.bratelio.NicoHttp.Event;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import org.bratelio.AcademiesCore.Message.Analysis;

// HttpExchange的封装类, 适配Map
public class Exchange {
    private HttpExchange Exchange;
    private URL URL;
    private Object Parent;
    private Map<String, String> Args;
    public HttpExchange getExchange() {
        return Exchange;
    }

    public URL getURL() {
        return URL;
    }
    public Object getParent() {
        return Parent;
    }

    /**
     * Clazz is unused; the unchecked cast fails with ClassCastException only where the caller
     * stores the result.
     */
    public <T> T getParent(Class<T> Clazz) {
        return (T) getParent();
    }

    public Map<String, String> getArgs() {
        // Parsed once and cached; a URL with no query gives an empty map, and for a=1&a=2 the
        // later value 2 wins.
        return Args != null
                ? Args
                : (Args = new HashMap<String, String>() {{
                    String Query = Exchange.this.getURL().getQuery();
                    if (Query != null) {
                        for (String pair : Query.split("&")) {
                            Map<String, String> parsed = new Analysis().setRegex("{Key}={Value}")
                                    .setText(pair).updateData().getData();
                            put(parsed.get("Key"), parsed.get("Value"));
                        }
                    }
                }});
    }
    public Exchange(HttpExchange exchange, URL URL, Object Parent) {
        Exchange = exchange;
        this.URL = URL;
        this.Parent = Parent;
    }

    /**
     * Null writes nothing but still returns true; an IOException is printed and returns false.
     */
    public boolean write(Object Data) {
        try {
            if (Data != null) {
                getExchange().getResponseBody().write(Data.toString().getBytes(StandardCharsets.UTF_8));
            }

            return true;
        } catch (IOException E) {
            E.printStackTrace();
            return false;
        }
    }

    public boolean writeln(Object Data) {
        // String concatenation makes writeln(null) write "null\n".
        return write(Data + "\n");
    }

    public boolean writeln(Object[] Array) {
        // Stops at the first failure, with earlier lines already written.
        for (Object Data : Array) {
            if (!writeln(Data)) {
                return false;
            }
        }

        return true;
    }

    public Map<String, String> getHeaders() {
        // A fresh case-insensitive copy is built on each call, keeping only the first value of
        // each header; editing it does not change the response.
        return new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER) {{
            Headers headers = Exchange.this.getExchange().getResponseHeaders();
            for (String Key : headers.keySet()) {
                put(Key, headers.getFirst(Key));
            }
        }};
    }

    public String getHeader(String Name) {
        return getHeaders().get(Name);
    }
    public Exchange setHeader(String Name, String Data) {
        Headers headers = getExchange().getResponseHeaders();

        if (Data != null) {
            // Replaces all existing values for the name with this one; null removes the header.
            headers.put(Name, Collections.singletonList(Data));
        } else {
            headers.remove(Name);
        }

        return this;
    }

    public Exchange sendHeader(int Code, long ResponseLength) throws IOException {
        // In HttpServer a length of 0 means a chunked body of any length follows, and -1 means no
        // body.
        getExchange().sendResponseHeaders(Code, ResponseLength);
        return this;
    }

    public Map<String, String> getRequests() {
        // Same copy as getHeaders but over request headers, so getRequest("authorization") finds
        // "Authorization".
        return new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER) {{
            Headers headers = Exchange.this.getExchange().getRequestHeaders();
            for (String Key : headers.keySet()) {
                put(Key, headers.getFirst(Key));
            }
        }};
    }

    public String getRequest(String Name) {
        return getRequests().get(Name);
    }
}
