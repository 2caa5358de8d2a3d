// Stand-in for the product's download site (www.downloads.example and prompts.example), which
// cannot be reached: serves the sample files under a folder by URL path, with directory listings
// in the HTML the program's RemoteFileFetcher reads. The program reaches it as an HTTP proxy:
// start it, then run the program with -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=<port>.
package downloadsite;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * Serves a folder over HTTP on 127.0.0.1. A request for a file sends the file; a request for a
 * folder sends a listing with one {@code <A HREF="name">} line per file. The host named in the
 * request does not matter: proxy requests (absolute URLs) and plain requests are served by path.
 */
public class DownloadSite {

	private final File root;
	private final HttpServer server;

	/**
	 * Starts serving at once.
	 *
	 * @param root folder whose tree is served, e.g. stubs/downloadsite/site
	 * @param port port to listen on, 0 for any free port
	 */
	public DownloadSite(File root, int port) throws IOException {
		this.root = root.getCanonicalFile();
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	/**
	 * Stops the site after the given time even if nobody calls stop.
	 */
	public void stopAfter(long millis) {
		Thread timer = new Thread(() -> {
			try {
				Thread.sleep(millis);
			} catch (InterruptedException e) {
				return;
			}
			stop();
		}, "download site timer");
		timer.setDaemon(true);
		timer.start();
	}

	private void handle(HttpExchange exchange) throws IOException {
		try {
			String path = URLDecoder.decode(exchange.getRequestURI().getRawPath(), StandardCharsets.UTF_8);
			File file = new File(root, path).getCanonicalFile();
			if (!file.toPath().startsWith(root.toPath()) || !file.exists()) {
				send(exchange, 404, "text/plain", ("Not found: " + path + "\n").getBytes(StandardCharsets.UTF_8));
			} else if (file.isDirectory()) {
				send(exchange, 200, "text/html", listing(file, path).getBytes(StandardCharsets.UTF_8));
			} else {
				send(exchange, 200, contentType(file.getName()), Files.readAllBytes(file.toPath()));
			}
		} finally {
			exchange.close();
		}
	}

	/**
	 * The listing format the program parses: upper-case tags, one link per line, spaces as %20.
	 */
	private static String listing(File folder, String path) {
		StringBuilder html = new StringBuilder();
		html.append("<HTML><HEAD><TITLE>Index of ").append(path).append("</TITLE></HEAD>\n<BODY>\n");
		String[] names = folder.list();
		Arrays.sort(names);
		for (String name : names) {
			if (new File(folder, name).isFile()) {
				String href = name.replace("&", "&amp;").replace(" ", "%20");
				html.append("<A HREF=\"").append(href).append("\">").append(name).append("</A><BR>\n");
			}
		}
		html.append("</BODY></HTML>\n");
		return html.toString();
	}

	private static String contentType(String name) {
		String lower = name.toLowerCase();
		if (lower.endsWith(".xml")) {
			return "application/xml";
		} else if (lower.endsWith(".jpg") || lower.endsWith(".jpeg")) {
			return "image/jpeg";
		} else if (lower.endsWith(".png")) {
			return "image/png";
		} else if (lower.endsWith(".html") || lower.endsWith(".htm")) {
			return "text/html";
		}
		return "text/plain";
	}

	private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	/**
	 * Usage: DownloadSite [port [folder]]; port 8089 and folder stubs/downloadsite/site unless
	 * given. Runs until stopped.
	 */
	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
		File folder = new File(args.length > 1 ? args[1] : "stubs/downloadsite/site");
		if (!folder.isDirectory()) {
			System.err.println("No folder " + folder.getAbsolutePath());
			System.exit(2);
		}
		DownloadSite site = new DownloadSite(folder, port);
		System.out.println("Download site stand-in serving " + folder.getAbsolutePath() + " on 127.0.0.1:"
				+ site.getPort() + "; use -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=" + site.getPort());
	}
}
