/*
 * Stand-in for the app's store details page, which can't be had here: a small local HTTP server
 * that serves that page with "Current Version" and, beside it, the version it was given when
 * started (with none given, the page has no such entry). The app reaches it as an HTTP proxy, as
 * GET http://play.google.com/store/apps/details?id=..., through the JVM's http.proxyHost and
 * http.proxyPort. Any other path answers 404.
 *
 * Start: java stubs/playstore/StorePage.java PORT [VERSION]
 */
package playstore;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public class StorePage {

    /** Serves the details page on 127.0.0.1 at port (0 picks a free one) until stopped. */
    public static HttpServer start(int port, String version) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/store/apps/details", exchange -> {
            String details = version == null ? ""
                    : "<div><div>Current Version</div><span>" + version + "</span></div>";
            byte[] page = ("<html><body><h1>Brain Game</h1>" + details + "</body></html>")
                    .getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
            exchange.sendResponseHeaders(200, page.length);
            try (OutputStream body = exchange.getResponseBody()) {
                body.write(page);
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        String version = args.length > 1 ? args[1] : null;
        HttpServer server = start(Integer.parseInt(args[0]), version);
        System.out.println("Store page stand-in on 127.0.0.1:" + server.getAddress().getPort()
                + ", Current Version " + version);
    }
}
