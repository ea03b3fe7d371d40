// Stand-in for the news site's feed server, which can't be reached here: serves one RSS file
// over HTTP on 127.0.0.1, whatever the request. Run: java stubs/feedserver/FeedServer.java PORT FILE
package feedserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;

public class FeedServer {

	public static void main(String[] args) throws IOException {
		byte[] feed = Files.readAllBytes(Paths.get(args[1]));
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
		server.createContext("/", exchange -> {
			exchange.sendResponseHeaders(200, feed.length);
			try (OutputStream body = exchange.getResponseBody()) {
				body.write(feed);
			}
		});
		server.start();
	}
}
