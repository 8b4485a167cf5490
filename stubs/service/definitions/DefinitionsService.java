package definitions;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Stand-in for the app's online definitions service (getdefhtmlV2.php?q=word), which is not part
 * of this project: a small HTTP server on 127.0.0.1 with a few words of its own. A known word gets
 * a page with the app's marker meta tag and the entry's title; any other word gets the service's
 * "not found" heading. The query string is answered whatever the method; the last request's
 * method is kept for the tests.
 */
public class DefinitionsService implements AutoCloseable {
    /** Word to entry title and text; two words share the entry "ordenador". */
    private static final Map<String, String[]> WORDS = Map.of(
            "ordenador", new String[] { "ordenador", "m. Máquina electrónica que procesa datos." },
            "computadora", new String[] { "ordenador", "m. Máquina electrónica que procesa datos." },
            "teclado", new String[] { "teclado", "m. Conjunto de teclas de un instrumento o una máquina." });

    private final HttpServer server;
    private volatile String lastMethod;

    public DefinitionsService() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/getdefhtmlV2.php", this::answer);
        server.start();
    }

    /** The address to which the app appends the word. */
    public String searchUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/getdefhtmlV2.php?q=";
    }

    /** The method of the last request, or null before any. */
    public String lastMethod() {
        return lastMethod;
    }

    /** The page the service gives for a word. */
    public static String page(String word) {
        String[] entry = WORDS.get(word.toLowerCase());
        if (entry == null) {
            return "<html><body><h2>No se ha encontrado una definicion</h2></body></html>";
        }
        return "<html><head><meta name=\"ralrezo\" content=\"ralrezo\"><title>" + entry[0] + "</title></head>"
                + "<body><p><b>" + entry[0] + "</b> " + entry[1] + "</p></body></html>";
    }

    private void answer(HttpExchange exchange) throws IOException {
        lastMethod = exchange.getRequestMethod();
        exchange.getRequestBody().readAllBytes();
        String query = exchange.getRequestURI().getRawQuery();
        String word = "";
        for (String pair : query == null ? new String[0] : query.split("&")) {
            if (pair.startsWith("q=")) word = URLDecoder.decode(pair.substring(2), StandardCharsets.UTF_8);
        }
        byte[] body = page(word).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
