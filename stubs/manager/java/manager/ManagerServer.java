// Small working replacement for the manager server of the agreement texts, see README: it serves
// each request's path by the file at that path under stubs/manager/files, else 404. The app
// reaches it as its HTTP proxy, so the absolute-form request still carries the original path.
package manager;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class ManagerServer {
    public static final Path ROOT = Paths.get("stubs/manager/files").toAbsolutePath().normalize();

    /** Starts the server on a free loopback port and points the JVM's HTTP proxy at it. */
    public static HttpServer startAsProxy() throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            Path file = ROOT.resolve(exchange.getRequestURI().getPath().replaceFirst("^/+", "")).normalize();
            byte[] body = file.startsWith(ROOT) && Files.isRegularFile(file) ? Files.readAllBytes(file) : null;
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            if (body != null) {
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
            exchange.close();
        });
        server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        return server;
    }
}
