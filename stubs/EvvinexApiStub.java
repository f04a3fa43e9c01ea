// Stand-in for the evvinex API on 127.0.0.1:PORT: prints each batch with its path, key and project.
import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;

public class EvvinexApiStub {
    public static void main(String[] args) throws Exception {
        var server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext("/", exchange -> {
            var headers = exchange.getRequestHeaders();
            System.out.println(exchange.getRequestURI() + " " + headers.getFirst("X-API-KEY") + " "
                    + headers.getFirst("X-PROJECT-ID") + " " + new String(exchange.getRequestBody().readAllBytes()));
            exchange.sendResponseHeaders(202, -1);
        });
        server.start();
    }
}
