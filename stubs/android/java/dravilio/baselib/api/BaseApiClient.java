// Stand-in for the base library: HTTP client (GET, form POST, multipart POST) that parses answers with Gson
// and reports to an ApiCallback on the main thread.
package dravilio.baselib.api;

import android.os.Handler;
import android.os.Looper;

import com.dravilio.fastdevelop.afinal.http.AjaxParams;
import com.google.gson.JsonParseException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

import dravilio.baselib.app.AppContext;
import dravilio.baselib.bean.NetResult;

public class BaseApiClient {
	private static final String FIXED_HOST = "http://203.0.113.10";
	protected AppContext ac;
	private final Handler main = new Handler(Looper.getMainLooper());

	public BaseApiClient(AppContext ac) {
		this.ac = ac;
	}

	/** A URL on the fixed server address goes to the yayi.server system property when it is set. */
	public static String rewrite(String url) {
		String server = System.getProperty("yayi.server");
		if (server != null && server.length() > 0 && url.startsWith(FIXED_HOST)) {
			return server + url.substring(FIXED_HOST.length());
		}
		return url;
	}

	public void get(ApiCallback callback, String url, AjaxParams params, Class<?> clazz, String tag) {
		call(callback, false, url, params, clazz, tag);
	}

	public void post(ApiCallback callback, String url, AjaxParams params, Class<?> clazz, String tag) {
		call(callback, true, url, params, clazz, tag);
	}

	public Object getSync(String url, AjaxParams params, Class<?> clazz) throws Exception {
		return parse(request(false, url, params), clazz);
	}

	/** Name of the method that took the stack trace, skipping the frames of the trace call itself. */
	public String getMethodName(StackTraceElement[] st) {
		for (StackTraceElement e : st) {
			String cls = e.getClassName();
			if (!cls.equals("java.lang.Thread") && !cls.equals("dalvik.system.VMStack")) {
				return e.getMethodName();
			}
		}
		return "";
	}

	private void call(final ApiCallback cb, final boolean post, final String url, final AjaxParams params,
			final Class<?> clazz, final String tag) {
		main.post(() -> cb.onApiStart(tag));
		new Thread(() -> {
			String body;
			try {
				body = request(post, url, params);
			} catch (final Exception e) {
				e.printStackTrace();
				main.post(() -> cb.onApiFailure(e, 0, e.getMessage(), tag));
				return;
			}
			try {
				final NetResult res = parse(body, clazz);
				main.post(() -> cb.onApiSuccess(res, tag));
			} catch (RuntimeException e) {
				e.printStackTrace();
				main.post(() -> cb.onParseError(tag));
			}
		}).start();
	}

	private NetResult parse(String body, Class<?> clazz) {
		NetResult res = (NetResult) NetResult.gson.fromJson(body, clazz);
		if (res == null) {
			throw new JsonParseException("empty answer");
		}
		if (!res.isOK()) {
			ac.lastErrorMsg = res.error_msg;
		}
		return res;
	}

	private String request(boolean post, String url, AjaxParams params) throws IOException {
		String query = encode(params.getUrlParams());
		if (!post && query.length() > 0) {
			url += (url.contains("?") ? "&" : "?") + query;
		}
		HttpURLConnection conn = (HttpURLConnection) new URL(rewrite(url)).openConnection();
		conn.setConnectTimeout(15000);
		conn.setReadTimeout(30000);
		try {
			if (post) {
				conn.setDoOutput(true);
				if (params.isHasFile()) {
					writeMultipart(conn, params);
				} else {
					conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
					OutputStream out = conn.getOutputStream();
					out.write(query.getBytes("UTF-8"));
					out.close();
				}
			}
			// Error answers may come with an error status; their JSON body is still the answer.
			InputStream in = conn.getResponseCode() >= 400 ? conn.getErrorStream() : conn.getInputStream();
			if (in == null) {
				throw new IOException("HTTP " + conn.getResponseCode());
			}
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			copy(in, body);
			return body.toString("UTF-8");
		} finally {
			conn.disconnect();
		}
	}

	private static String encode(Map<String, String> map) throws IOException {
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, String> e : map.entrySet()) {
			if (sb.length() > 0) {
				sb.append('&');
			}
			sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
					.append(URLEncoder.encode(e.getValue(), "UTF-8"));
		}
		return sb.toString();
	}

	private static void writeMultipart(HttpURLConnection conn, AjaxParams params) throws IOException {
		String boundary = "----yayi" + System.nanoTime();
		conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
		OutputStream out = conn.getOutputStream();
		for (Map.Entry<String, String> e : params.getUrlParams().entrySet()) {
			out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + e.getKey()
					+ "\"\r\nContent-Type: text/plain; charset=UTF-8\r\n\r\n" + e.getValue() + "\r\n").getBytes("UTF-8"));
		}
		for (Map.Entry<String, File> e : params.getFileParams().entrySet()) {
			out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + e.getKey() + "\"; filename=\""
					+ e.getValue().getName() + "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
			copy(new FileInputStream(e.getValue()), out);
			out.write("\r\n".getBytes("UTF-8"));
		}
		out.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
		out.close();
	}

	private static void copy(InputStream in, OutputStream out) throws IOException {
		byte[] buf = new byte[8192];
		for (int n; (n = in.read(buf)) > 0;) {
			out.write(buf, 0, n);
		}
		in.close();
	}
}
