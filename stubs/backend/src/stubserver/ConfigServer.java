// Stand-in for the app's own config backend: serves the AdResponse JSON that MainApi asks for
// (GET /config/<package>) and the icons that half_url points at (GET /icons/<name>), from a folder.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public class ConfigServer {

    /** Usage: java stubs/backend/src/stubserver/ConfigServer.java [port] [folder] */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18080;
        File folder = new File(args.length > 1 ? args[1] : "stubs/backend/config");
        start(port, folder);
        System.out.println("Config server on http://127.0.0.1:" + port + "/ serving " + folder.getAbsolutePath());
    }

    public static HttpServer start(int port, File folder) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/config/", exchange -> serve(exchange, new File(folder, name(exchange, "/config/") + ".json"), "application/json"));
        server.createContext("/icons/", exchange -> serve(exchange, new File(new File(folder, "icons"), name(exchange, "/icons/")), "image/png"));
        server.start();
        return server;
    }

    private static String name(HttpExchange exchange, String prefix) {
        return new File(exchange.getRequestURI().getPath().substring(prefix.length())).getName();
    }

    private static void serve(HttpExchange exchange, File file, String type) throws IOException {
        if (!file.isFile()) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] body = Files.readAllBytes(file.toPath());
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
