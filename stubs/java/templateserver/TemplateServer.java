// Stand-in for the app's template server (which can't be had here): serves a folder over HTTP on
// 127.0.0.1 at a free port. In a .json file, HOST stands for this server's host:port.
package templateserver;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class TemplateServer {
	public final HttpServer server;

	public TemplateServer(final File folder) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			File f = new File(folder, exchange.getRequestURI().getPath().substring(1));
			byte[] body = f.isFile() ? Files.readAllBytes(f.toPath()) : new byte[0];
			if (f.getName().endsWith(".json"))
				body = new String(body, StandardCharsets.UTF_8).replace("HOST", host()).getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(f.isFile() ? 200 : 404, body.length == 0 ? -1 : body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
	}

	public String host() {
		return "127.0.0.1:" + server.getAddress().getPort();
	}

	/** The URL of a file of the folder. */
	public String url(String file) {
		return "http://" + host() + "/" + file;
	}

	public void stop() {
		server.stop(0);
	}
}
