package com.ixmeria.sdklib.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the SDK's server (Extra.URL), which can't be had: a small HTTP server on this
 * machine's loopback. It answers /android/device, /android/role and /android/logout with a JSON
 * result, any other path with 404, and prints and keeps what each request carried: its path and
 * the fields of its User-Agent1 header (Base64 of "key=value&..."). The app reaches it through
 * the JVM's proxy settings (http.proxyHost, http.proxyPort), as the URLs name another host.
 */
public class SdkServer {

    public static final String[] PATHS = {"/android/device", "/android/role", "/android/logout"};

    /** What one request carried. */
    public static final class Received {
        public final String path;
        public final Map<String, String> fields;

        Received(String path, Map<String, String> fields) {
            this.path = path;
            this.fields = fields;
        }
    }

    public final List<Received> received = new CopyOnWriteArrayList<>();
    private final HttpServer server;

    public SdkServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** Sends the app's HTTP requests here. */
    public void useAsProxy() {
        System.setProperty("http.proxyHost", server.getAddress().getHostString());
        System.setProperty("http.proxyPort", String.valueOf(port()));
    }

    public void stop() {
        server.stop(0);
    }

    /** The fields of a User-Agent1 value; none for a missing header. */
    public static Map<String, String> fields(String header) {
        Map<String, String> fields = new LinkedHashMap<>();
        if (header != null) {
            for (String pair : new String(Base64.getDecoder().decode(header), StandardCharsets.UTF_8).split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    fields.put(pair.substring(0, eq), pair.substring(eq + 1));
                }
            }
        }
        return fields;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> fields = fields(exchange.getRequestHeaders().getFirst("User-Agent1"));
        received.add(new Received(path, fields));
        System.out.println("SDK server: " + exchange.getRequestMethod() + " " + path + " " + fields);

        boolean known = List.of(PATHS).contains(path);
        byte[] body = (known ? "{\"result\":1,\"desc\":\"ok\"}" : "no such path").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", known ? "application/json" : "text/plain");
        exchange.sendResponseHeaders(known ? 200 : 404, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
