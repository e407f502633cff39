// Stand-in for the ad server, which can't be had here: not the real server. It answers GetAds from stubs/ads.json
// (setting a cookie with an expiry), GetSpecialOffer from stubs/offer.json and the icons from stubs/, answers "ok"
// to any other post, and prints and keeps every request (path, form fields, cookie). Run: java stubs/AdServer.java PORT
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdServer implements HttpHandler {
	public static final List<Map<String, String>> requests = Collections.synchronizedList(new ArrayList<Map<String, String>>());
	private int cookies;

	public static void main(final String[] args) throws IOException {
		System.out.println("Ad server stand-in on port " + start(Integer.parseInt(args[0])));
	}

	public static int start(final int port) throws IOException {
		final HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", new AdServer());
		server.start();
		return server.getAddress().getPort();
	}

	@Override
	public synchronized void handle(final HttpExchange exchange) throws IOException {
		final String path = exchange.getRequestURI().getPath();
		final Map<String, String> request = new HashMap<String, String>();
		request.put("path", path);
		request.put("cookie", exchange.getRequestHeaders().getFirst("Cookie"));
		for (final String field : new String(exchange.getRequestBody().readAllBytes(), "UTF-8").split("&")) {
			final String[] nameValue = field.split("=", 2);
			if (nameValue.length == 2) {
				request.put(URLDecoder.decode(nameValue[0], "UTF-8"), URLDecoder.decode(nameValue[1], "UTF-8"));
			}
		}
		String file = null;
		if (path.endsWith(".png")) {
			file = path.substring(1);
		} else if (path.endsWith("/GetAds")) {
			file = "ads.json";
			request.put("set-cookie", "sid=" + ++cookies);
			exchange.getResponseHeaders().add("Set-Cookie", request.get("set-cookie") + "; Expires=Fri, 01-Jan-2100 00:00:00 GMT; Path=/");
		} else if (path.endsWith("/GetSpecialOffer")) {
			file = "offer.json";
		}
		System.out.println(request);
		requests.add(request);
		final byte[] body = file == null ? "ok".getBytes() : Files.readAllBytes(Paths.get("stubs", file));
		exchange.sendResponseHeaders(200, body.length);
		exchange.getResponseBody().write(body);
		exchange.close();
	}
}
