// Stand-in for the app's API server (http://203.0.113.10): a loopback HTTP server that tests and the
// start command run in-process; they point the app at it with the system property yayi.server.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public class StubServer {

	/** A file part of a multipart request. */
	static class Part {
		final String filename;
		final byte[] data;

		Part(String filename, byte[] data) {
			this.filename = filename;
			this.data = data;
		}
	}

	private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

	private final YayiApi api;
	private final HttpServer http;
	private final ExecutorService pool;

	/** Binds 127.0.0.1 on a free port; data from the folder in yayi.data (default stubs/server/data). */
	public static StubServer start() {
		try {
			return new StubServer(new File(System.getProperty("yayi.data", "stubs/server/data")));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	private StubServer(File data) throws IOException {
		api = new YayiApi(data);
		http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		pool = Executors.newFixedThreadPool(4, r -> {
			Thread t = new Thread(r, "stub-server");
			t.setDaemon(true);
			return t;
		});
		http.setExecutor(pool);
		http.createContext("/", this::serve);
		api.base = url();
		http.start();
	}

	public String url() {
		return "http://127.0.0.1:" + http.getAddress().getPort();
	}

	public void stop() {
		http.stop(0);
		pool.shutdownNow();
	}

	/** The live state the server holds for a user (profile, bound, collects, teeth, reservations...). */
	public JsonObject user(String userId) {
		synchronized (api) {
			return api.user(userId);
		}
	}

	/** The live app data (home banners, VIP plans, config). */
	public JsonObject app() {
		synchronized (api) {
			return api.app;
		}
	}

	/** The live news data (news types and banners). */
	public JsonObject news() {
		synchronized (api) {
			return api.newsData;
		}
	}

	/** The live data of a dentist (scores and comments included), or null. */
	public JsonObject doctor(String doctorId) {
		synchronized (api) {
			return api.doctors.get(doctorId);
		}
	}

	private void serve(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath();
			if (path.startsWith("/DoctorApp/file/")) {
				String name = path.substring(16);
				byte[] up = api.uploads.get(name);
				String type = URLConnection.guessContentTypeFromName(name);
				send(ex, 200, up != null && type != null ? type : "image/png", up != null ? up : png(name));
				return;
			}
			if (path.startsWith("/page/")) {
				String html;
				synchronized (api) {
					html = api.page(path.substring(6));
				}
				send(ex, html == null ? 404 : 200, "text/html; charset=utf-8",
						(html == null ? "<html><body>页面不存在</body></html>" : html).getBytes(StandardCharsets.UTF_8));
				return;
			}
			Map<String, String> q = new HashMap<String, String>();
			Map<String, Part> files = new HashMap<String, Part>();
			form(ex.getRequestURI().getRawQuery(), q);
			byte[] body = readAll(ex.getRequestBody());
			String ct = ex.getRequestHeaders().getFirst("Content-Type");
			if (ct != null && ct.startsWith("multipart/form-data"))
				multipart(body, ct.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1"), q, files);
			else if (body.length > 0)
				form(new String(body, StandardCharsets.UTF_8), q);
			JsonObject out = new JsonObject();
			int status = 200;
			String json;
			synchronized (api) {
				try {
					JsonElement content = api.handle(path.replaceAll("^/+|/+$", ""), q, files);
					if (content == null) {
						status = 404;
						out.addProperty("error_code", 1);
						out.addProperty("error_msg", "接口不存在");
					} else {
						out.addProperty("error_code", 0);
						out.add("content", content);
					}
				} catch (YayiApi.ApiError e) {
					out.addProperty("error_code", e.code);
					out.addProperty("error_msg", e.getMessage());
				}
				json = GSON.toJson(out);
			}
			send(ex, status, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
		} catch (RuntimeException e) {
			e.printStackTrace();
			send(ex, 500, "application/json; charset=utf-8",
					"{\"error_code\":1,\"error_msg\":\"服务器错误\"}".getBytes(StandardCharsets.UTF_8));
		} finally {
			ex.close();
		}
	}

	private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, bytes.length);
		OutputStream os = ex.getResponseBody();
		os.write(bytes);
		os.close();
	}

	private static void form(String s, Map<String, String> q) throws IOException {
		if (s == null)
			return;
		for (String pair : s.split("&")) {
			if (pair.isEmpty())
				continue;
			int i = pair.indexOf('=');
			q.put(URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8"),
					i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
		}
	}

	/** Text parts go into q, parts with a filename into files. */
	private static void multipart(byte[] body, String boundary, Map<String, String> q, Map<String, Part> files) {
		String s = new String(body, StandardCharsets.ISO_8859_1); // one char per byte
		String delim = "--" + boundary;
		int pos = s.indexOf(delim);
		while (pos >= 0 && !s.startsWith("--", pos + delim.length())) {
			int start = s.indexOf("\r\n", pos) + 2, end = s.indexOf("\r\n" + delim, start), head = s.indexOf("\r\n\r\n", start);
			if (end < 0 || head < 0 || head > end)
				break;
			String headers = new String(s.substring(start, head).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
			String name = attr(headers, "name"), filename = attr(headers, "filename");
			byte[] data = Arrays.copyOfRange(body, head + 4, end);
			if (name != null && filename != null)
				files.put(name, new Part(filename, data));
			else if (name != null)
				q.put(name, new String(data, StandardCharsets.UTF_8));
			pos = end + 2;
		}
	}

	private static String attr(String headers, String key) {
		Matcher m = Pattern.compile("[;\\s]" + key + "=\"([^\"]*)\"").matcher(headers);
		return m.find() ? m.group(1) : null;
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		for (int n; (n = in.read(buf)) > 0;)
			out.write(buf, 0, n);
		return out.toByteArray();
	}

	/** A small solid-colour placeholder picture; the colour comes from the name. */
	private static byte[] png(String name) throws IOException {
		int rgb = Color.HSBtoRGB((name.hashCode() & 0xffff) / 65536f, 0.45f, 0.85f);
		BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
		for (int y = 0; y < 96; y++)
			for (int x = 0; x < 96; x++)
				img.setRGB(x, y, rgb);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(img, "png", out);
		return out.toByteArray();
	}
}
