package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the game's server, on this machine: prints and keeps each statistics message,
 * answers the update query from update.properties beside it and serves the apk it names, and
 * answers a user's info for a 360 auth code.
 */
public final class GameServer {

	static final Path DATA = Path.of("stubs", "server");
	public static final List<String> messages = new CopyOnWriteArrayList<>();
	private static HttpServer server;

	public static synchronized void start(int port) throws IOException {
		if (server != null)
			return;
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/stat", exchange -> {
			String message = URLDecoder.decode(new String(exchange.getRequestBody().readAllBytes(),
					StandardCharsets.UTF_8), StandardCharsets.UTF_8);
			messages.add(message);
			System.out.println("server <- statistics " + message);
			reply(exchange, 200, "ok".getBytes());
		});
		server.createContext("/update", exchange -> {
			Properties update = new Properties();
			try (Reader in = Files.newBufferedReader(DATA.resolve("update.properties"))) {
				update.load(in);
			}
			String url = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/apk/" + update.getProperty("apk");
			reply(exchange, 200, ("{\"versionCode\":" + update.getProperty("versionCode")
					+ ",\"versionName\":\"" + update.getProperty("versionName")
					+ "\",\"forced\":\"" + update.getProperty("forced")
					+ "\",\"description\":\"" + update.getProperty("description")
					+ "\",\"apk\":\"" + update.getProperty("apk") + "\",\"url\":\"" + url + "\"}")
					.getBytes(StandardCharsets.UTF_8));
		});
		server.createContext("/apk/", exchange -> {
			Path apk = DATA.resolve(Path.of(exchange.getRequestURI().getPath()).getFileName());
			if (Files.isRegularFile(apk))
				reply(exchange, 200, Files.readAllBytes(apk));
			else
				reply(exchange, 404, new byte[0]);
		});
		server.createContext("/user", exchange -> {
			String query = exchange.getRequestURI().getQuery();
			String code = query != null && query.startsWith("code=") ? query.substring(5) : "";
			System.out.println("server <- user info for " + code);
			if (code.isEmpty())
				reply(exchange, 404, "{}".getBytes());
			else
				reply(exchange, 200, ("{\"id\":\"" + Integer.toHexString(code.hashCode())
						+ "\",\"name\":\"player_" + code + "\"}").getBytes(StandardCharsets.UTF_8));
		});
		server.start();
	}

	private static void reply(HttpExchange exchange, int status, byte[] body) throws IOException {
		exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}
}
