package adserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the ad and push servers the SDK names (http://adserver.example/...). It is not the
 * real service: it answers POST /ftad/appadreq (AdEndpoint) and /ftad/appadpushreq (PushEndpoint)
 * from inventory files in stubs/server/www, serves that folder's images, pages and APK files, and
 * records every request it gets (the click, view and stats reports among them).
 * The app's URLs stay as they are: a run points the JVM's http.proxyHost/http.proxyPort at this
 * server (see {@link #useAsProxy()}), and it serves whatever host was asked for.
 */
public final class StandInServer implements HttpHandler {

	public static final File WWW = new File(System.getProperty("adserver.www", "stubs/server/www"));

	/** "METHOD path?query" then, for a POST, " body", one entry per request, in order. */
	public final List hits = Collections.synchronizedList(new ArrayList());

	private HttpServer server;

	public final int start() throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", this);
		server.start();
		return server.getAddress().getPort();
	}

	/** Points the JVM's HTTP proxy settings at this server, so that every host the app asks for lands here. */
	public final void useAsProxy() {
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
	}

	public final void stop() {
		server.stop(0);
	}

	/** The recorded requests whose path starts with the given prefix. */
	public final List hitsTo(String pathPrefix) {
		List found = new ArrayList();
		synchronized (hits) {
			for (Object hit : hits) {
				if (((String) hit).substring(((String) hit).indexOf(' ') + 1).startsWith(pathPrefix)) found.add(hit);
			}
		}
		return found;
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		String method = exchange.getRequestMethod();
		String path = exchange.getRequestURI().getRawPath();
		String query = exchange.getRequestURI().getRawQuery();
		String body = new String(readAll(exchange.getRequestBody()), "UTF-8");
		hits.add(method + " " + path + (query == null ? "" : "?" + query) + ("POST".equals(method) ? " " + body : ""));
		byte[] answer = null;
		String type = "application/octet-stream";
		if (path.equals("/ftad/appadreq")) {
			answer = AdEndpoint.answer(Params.parse(body)).getBytes("UTF-8");
			type = "application/json; charset=utf-8";
		} else if (path.equals("/ftad/appadpushreq")) {
			answer = PushEndpoint.answer(Params.parse(body)).getBytes("UTF-8");
			type = "application/json; charset=utf-8";
		} else {
			File file = new File(WWW, path);
			if (file.isFile() && file.getCanonicalPath().startsWith(WWW.getCanonicalPath())) {
				answer = Files.readAllBytes(file.toPath());
				type = path.endsWith(".html") ? "text/html; charset=utf-8"
						: path.endsWith(".png") ? "image/png"
						: path.endsWith(".jpg") ? "image/jpeg"
						: path.endsWith(".apk") ? "application/vnd.android.package-archive" : "text/plain; charset=utf-8";
			} else if (path.startsWith("/report/")) {
				answer = "ok".getBytes("UTF-8");
				type = "text/plain";
			}
		}
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(answer == null ? 404 : 200, answer == null ? -1 : answer.length);
		if (answer != null) {
			OutputStream out = exchange.getResponseBody();
			out.write(answer);
			out.close();
		}
		exchange.close();
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n; (n = in.read(buffer)) > 0;) out.write(buffer, 0, n);
		return out.toByteArray();
	}
}
