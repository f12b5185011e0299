// Stand-in for the online template host: a small HTTP server on this machine's loopback that serves
// a folder. A folder's address answers with the names of its subfolders, sorted, one a line, from
// the query's start=N on (what ItemListTask asks for); a file's address answers with the file.
//   java -cp target/classes templatehost.TemplateHost PORT FOLDER
package templatehost;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class TemplateHost implements HttpHandler {
    private final File root;

    private TemplateHost(File root) throws IOException {
        this.root = root.getCanonicalFile();
    }

    /** Serves root on 127.0.0.1:port (0 picks a free port) until the server is stopped. */
    public static HttpServer start(int port, File root) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", new TemplateHost(root));
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]), new File(args[1]));
        System.out.println("Serving " + args[1] + " at http://127.0.0.1:" + server.getAddress().getPort());
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        File file = new File(root, exchange.getRequestURI().getPath()).getCanonicalFile();
        byte[] body;
        int status = 200;
        if (!file.toPath().startsWith(root.toPath()) || !file.exists()) {
            status = 404;
            body = "not found".getBytes(StandardCharsets.UTF_8);
        } else if (file.isDirectory()) {
            body = String.join("\n", subfolders(file, startOf(exchange.getRequestURI().getQuery())))
                    .getBytes(StandardCharsets.UTF_8);
        } else {
            body = Files.readAllBytes(file.toPath());
        }
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static int startOf(String query) {
        if (query != null) {
            for (String pair : query.split("&")) {
                if (pair.startsWith("start=")) {
                    return Integer.parseInt(pair.substring("start=".length()));
                }
            }
        }
        return 0;
    }

    private static List<String> subfolders(File folder, int start) {
        List<String> names = new ArrayList<>();
        File[] children = folder.listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory()) {
                    names.add(child.getName());
                }
            }
        }
        Collections.sort(names);
        return names.subList(Math.min(start, names.size()), names.size());
    }
}
