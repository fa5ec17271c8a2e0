/*
 * Replacement for the shop server shop-server.example (not reachable here): serves, from the
 * files in stubs/shop, what routes.txt maps each request (path and query) to. It listens on port
 * 80 of the address that shop-server.example resolves to: 127.0.0.1 through the hosts file
 * stubs/hosts.
 */
package shopserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShopServer implements HttpHandler {
	private static HttpServer server;
	private final File dir;
	private final Map<String, String[]> routes = new HashMap<String, String[]>();

	private ShopServer(File dir) throws IOException {
		this.dir = dir;
		List<String> lines = Files.readAllLines(new File(dir, "routes.txt").toPath(), StandardCharsets.UTF_8);
		for (String line : lines) {
			String[] parts = line.trim().split("\\s+");
			if (parts.length == 3 && !parts[0].startsWith("#")) {
				routes.put(parts[0], new String[] { parts[1], parts[2] });
			}
		}
	}

	/** Starts the server once per process; a server already bound to the port is kept. */
	public static synchronized void start() throws IOException {
		if (server != null) {
			return;
		}
		File dir = new File(System.getProperty("stubs.dir", "stubs"), "shop");
		try {
			server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("shop-server.example"), 80), 0);
		} catch (BindException alreadyRunning) {
			return;
		}
		server.createContext("/", new ShopServer(dir));
		server.start();
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		String query = exchange.getRequestURI().getRawQuery();
		String key = exchange.getRequestURI().getRawPath() + (query == null ? "" : "?" + query);
		String[] route = routes.get(key);
		byte[] body;
		int status = 200;
		if (route != null) {
			body = Files.readAllBytes(new File(dir, route[0]).toPath());
			exchange.getResponseHeaders().set("Content-Type", route[1]);
		} else {
			status = 404;
			body = ("no such page: " + key).getBytes(StandardCharsets.UTF_8);
		}
		exchange.sendResponseHeaders(status, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}
}
